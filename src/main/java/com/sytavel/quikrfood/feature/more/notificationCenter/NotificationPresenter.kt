/*
 * Loads the notification list for a session and turns the outcome into the view's loading, list
 * and empty states. With a network and a stored access token it uses the interactor's token call,
 * observed on the main thread. With a network but no token it uses the plain call, and offline it
 * reads the cached copy. Every path ends in onSuccess or onFailure, which touch the view only
 * while one is present.
 */
package com.sytavel.quikrfood.feature.more.notificationCenter

import android.content.Context
import android.text.TextUtils
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.constants.Constant
import io.reactivex.android.schedulers.AndroidSchedulers

class NotificationPresenter(private val context: Context) : MvpBasePresenter<NotificationView>() {

    private var interactor: NotificationInteractor = NotificationInteractor()

    fun getPushNotification(sessionId: String) {

        // Loading is shown only on the network paths, yet onSuccess still hides it after an
        // offline read.
        if (GlobalUtils.isNetworkAvailable(context)) {
            if (view != null) {
                view!!.showLoading()
            }

            val token = GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, context)

            // TextUtils.isEmpty covers both null and "". The access call returns a nullable
            // Single, so nothing is subscribed when it yields null.
            if (!TextUtils.isEmpty(token) && token != null)
                interactor.getPushNotificationAccess(context, sessionId)
                        ?.observeOn(AndroidSchedulers.mainThread())
                        ?.subscribe({ notification -> onSuccess(notification) }, { throwable -> onFailure(throwable.localizedMessage ?: "") })
            else
                interactor.getPushNotification(context, sessionId)
                        .subscribe({ notification -> onSuccess(notification) }, { throwable -> onFailure(throwable.localizedMessage ?: "") })
        } else interactor.getPushNotificationDb()
                .subscribe({ notification -> onSuccess(notification) }, { throwable -> onFailure(throwable.localizedMessage ?: "") })

    }

    private fun onSuccess(list: List<Notification>?) {
        if (view != null) {
            if (list != null && list.size != 0) {
                view!!.setAdapter(list)
                view!!.hideEmptyView()
            } else {
                val msg = context.getString(R.string.info_no_data)
                view!!.showEmptyView(msg)
            }
            view!!.hideLoading()
        }
    }

    private fun onFailure(message: String) {
        if (isViewAttached) {
            // This matches the exact message the repository's cache read raises when no rows are
            // stored. Any other message, including the "" used for a null one, goes to
            // GlobalUtils.checkError.
            if (message == "no data") {
                if (view != null) {
                    view!!.hideLoading()
                    view!!.hideEmptyView()
                    val msg = context.getString(R.string.info_no_data)
                    view!!.showEmptyView(msg)
                }
            } else if (view != null) {
                GlobalUtils.checkError(message, view!!, context)
            }
        }
    }

}
