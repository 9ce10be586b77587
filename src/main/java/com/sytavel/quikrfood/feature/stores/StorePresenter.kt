/*
 * Loads stores for StoreView and turns each outcome into view calls. getData always reads the
 * local cache, while getDataOnSwipe goes to the network when a connection exists and falls back to
 * the cache otherwise. Every path ends in onSuccess or onFailure, which check that a view is
 * attached before touching it, since a result can arrive after detach.
 */
package com.sytavel.quikrfood.feature.stores

import android.content.Context
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.authentication.model.Store
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.LoginManager

class StorePresenter(private val context: Context) : MvpBasePresenter<StoreView>() {
    private var interactor: StoreInteractor?
    private var loginManager: LoginManager?

    init {
        interactor = StoreInteractor()
        loginManager = LoginManager()
    }


    /**
     * An empty list shows the no-data message instead of the adapter.
     */
    private fun onSuccess(it: List<Store>) {

        if (view != null) {
            view!!.hideLoading()
            if (it.size > 0) {
                view!!.hideEmptyView()
                view!!.setAdapter(it)
            } else {
                view!!.showEmptyView(context.getString(R.string.info_no_data))
            }
        }
    }

    private fun onFailure(it: String) {
        // "no_data" is the message StoreRepository raises for an empty cache or a response without
        // a body; any other message goes to GlobalUtils.checkError.
        if (it == "no_data") {
            if (view != null) {
                view!!.hideLoading()
                view!!.hideEmptyView()
                view!!.showEmptyView(context.getString(R.string.info_no_data))
            }
        } else if (view != null) {
            GlobalUtils.checkError(it, view!!, context)
        }
    }



    fun getDataOnSwipe() {
        if (GlobalUtils.isNetworkAvailable(context)) {
            if (view != null) {
                view!!.showLoading()
            }
            interactor?.getStoreList(context)?.subscribe(
                    { it -> onSuccess(it) },
                    { it -> onFailure(it.localizedMessage ?: "") }
            )
        } else {
            // Offline, no loading indicator is shown before the cache is read.
            interactor?.getStoreDb()?.subscribe(
                    { it -> onSuccess(it) },
                    { it -> onFailure(it.localizedMessage ?: "") }
            )
        }
    }

    fun getData() {
        if (view != null) {
            view!!.showLoading()
        }

        interactor?.getStoreDb()?.subscribe(
                { it -> onSuccess(it) },
                { it -> onFailure(it.localizedMessage ?: "") }
        )


    }

}
