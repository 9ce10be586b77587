/*
 * Loads feedback categories and submits feedback for a Mosby MVP view. getFeedbackCategory picks
 * its source: the local database when offline, otherwise a network call that depends on whether an
 * access token is stored. Every category result goes through onSuccess or onFailure, which drive
 * the loading and empty states on the view. Both postFeedback overloads build a request body with
 * getJson and, on success, show a dialog whose OK button clears the form. Callbacks check that the
 * view is still attached before touching it, because the view can detach while a request is in
 * flight.
 */
package com.sytavel.quikrfood.feature.feedback

import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.shared.listener.DialogListner
import com.sytavel.quikrfood.utils.CustomDialog
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.constants.Constant

import io.reactivex.android.schedulers.AndroidSchedulers

import org.json.JSONException
import org.json.JSONObject

class FeedbackPresenter(private var context: Context) : MvpBasePresenter<FeedbackView>() {
    private var interactor: FeedbackInteractor? = FeedbackInteractor()

    /**
     * sessionId is passed unchanged to whichever interactor call is chosen, and the database
     * branch does not use it at all.
     */
    fun getFeedbackCategory(sessionId: String) {
        if (GlobalUtils.isNetworkAvailable(context)) {
            if (view != null) {
                view?.showLoading()
            }
            val token = GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, context)
            // A missing or empty stored token selects the plain category request; any other token
            // value selects the access-token variant. Both variants deliver results on the main
            // thread.
            if (token == null || TextUtils.isEmpty(token)) {
                interactor?.getFeedbackCategory(context, sessionId)
                    ?.observeOn(
                        AndroidSchedulers.mainThread())
                    ?.subscribe(
                        { feedbackSectionList ->
                            onSuccess(feedbackSectionList)
                        },
                        { throwable ->
                            onFailure(throwable.localizedMessage ?: "")
                        })
            } else {
                interactor?.getFeedbackAccessCategory(context, sessionId)
                    ?.observeOn(
                        AndroidSchedulers.mainThread())
                    ?.subscribe(
                        { feedbackSectionList ->
                            onSuccess(feedbackSectionList)
                        },
                        { throwable ->
                            onFailure(throwable.localizedMessage ?: "")
                        })


            }
        } else {
            // Offline: categories come from the local database
            val single = interactor!!.getFeedbackCategoryDb()
            // Unlike the network branches, this branch calls neither showLoading nor observeOn, so
            // the callbacks run on whatever thread the database Single emits on.
            single.subscribe({ feedbackSectionList -> onSuccess(feedbackSectionList) }, { throwable -> onFailure(throwable.localizedMessage ?: "") })
        }
    }

    /**
     * Sender name and email are read from preferences inside getJson, and contact is sent as an
     * empty string. When offline, it only shows a no-network popup and does not call the
     * interactor.
     */
    fun postFeedback(content: String, section: String, sessionId: String) {
        if (GlobalUtils.isNetworkAvailable(context)) {
            if (view != null) {
                view?.showLoading()
            }

            val jsonData = getJson(content, section)
            Log.d("JsonData", jsonData)

            interactor?.postFeedback(jsonData, context, sessionId)
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(
                    {
                        // If the view has detached, the result is ignored and no dialog appears.
                        if (view != null) {
                            view?.hideLoading()
                            // hideLoading runs for any emission, but the success dialog and the
                            // empty-view reset happen only when the result is non-null.
                            if (it != null) {
                                view?.hideEmptyView()
                                CustomDialog.showMessagePop(context, context.getString(R.string.text_feedback_successful),
                                    object : DialogListner {
                                        override fun onOkClicked() {
                                            // The form is cleared only after the user confirms the
                                            // dialog, not as soon as the post succeeds.
                                            view?.clearFeedback()
                                        }
                                    })
                            }
                        }
                    },
                    { throwable -> onFailure(throwable.localizedMessage ?: "") }
                )
        } else {
            GlobalUtils.showMessagePop(context, context.getString(R.string.error_no_network))
        }
    }


    /**
     * Same flow as the two-argument overload, except the caller supplies email, name and contact
     * rather than reading them from preferences.
     */
    fun postFeedback(content: String, section: String, email: String, name: String, contact: String, sessionId: String) {
        if (GlobalUtils.isNetworkAvailable(context)) {
            if (view != null) {
                view?.showLoading()
            }

            val jsonData = getJson(content, section, email, name, contact)
            Log.d("JsonData", jsonData)
            interactor?.postFeedback(jsonData, context, sessionId)
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(
                    { feedback ->
                        if (view != null) {
                            view?.hideLoading()
                            if (feedback != null) {
                                view?.hideEmptyView()
                                CustomDialog.showMessagePop(context, context.getString(R.string.text_feedback_successful),
                                    object : DialogListner {
                                        override fun onOkClicked() {
                                            view?.clearFeedback()
                                        }
                                    })
                            }
                        }
                    },
                    { throwable -> onFailure(throwable.localizedMessage ?: "") }
                )
        } else {
            GlobalUtils.showMessagePop(context, context.getString(R.string.error_no_network))
        }

    }

    /**
     * The list must not be null because of the !! below. An empty list shows the empty view; a
     * list with entries, for example three sections, hides the empty view and passes all of them
     * to setFeedbackCategory.
     */
    private fun onSuccess(feedbackList: List<FeedbackSection>?) {
        if (view != null) {
            view?.hideLoading()

            if (feedbackList!!.size > 0) {
                view?.hideEmptyView()
                view?.setFeedbackCategory(feedbackList)
            } else {
                view?.showEmptyView()
            }
        }
    }

    private fun onFailure(error: String) {
        var error = error
        // The error text "no data" is a special case: it is swapped for the localized info string
        // and shown in the empty view. Any other message goes to GlobalUtils.checkError.
        if (error == "no data") {
            if (view != null) {
                view?.hideLoading()
                view?.hideEmptyView()
                error = context.getString(R.string.info_no_data)
                view?.showEmptyView(error)
            }
        } else {
            // Copying view into a local makes it smart-cast to non-null, so checkError can receive
            // it.
            val currentView = view
            if (currentView != null) {
                GlobalUtils.checkError(error, currentView, context)
            }
        }
    }

    /**
     * Builds {"data":{"type":"string","attributes":{content, sender-name, email, contact,
     * section}}}, and each attribute value is passed through GlobalUtils.getJsonData first.
     */
    private fun getJson(title: String, type: String, email: String, name: String, contact: String): String {
        val jsonObject = JSONObject()
        try {
            val jsonAttributes = JSONObject()
            jsonAttributes.put("content", GlobalUtils.getJsonData(title))
            jsonAttributes.put("sender-name", GlobalUtils.getJsonData(name))
            jsonAttributes.put("email", GlobalUtils.getJsonData(email))
            jsonAttributes.put("contact", GlobalUtils.getJsonData(contact))
            jsonAttributes.put("section", GlobalUtils.getJsonData(type))

            val jsonData = JSONObject()
            jsonData.put("type", "string")
            jsonData.put("attributes", jsonAttributes)

            // "data" is attached last, so an exception in any earlier put makes the method return
            // "{}".
            jsonObject.put("data", jsonData)
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return jsonObject.toString()
    }

    /**
     * Produces the same JSON shape as the five-argument overload. Name and email come from
     * preferences, and contact is getJsonData applied to an empty string.
     */
    private fun getJson(title: String, type: String): String {
        val jsonObject = JSONObject()
        try {
            val jsonAttributes = JSONObject()
            jsonAttributes.put("content", GlobalUtils.getJsonData(title))
            jsonAttributes.put("sender-name", GlobalUtils.getJsonData(GlobalUtils.getFromPref(Constant.NAME, context)))
            jsonAttributes.put("email", GlobalUtils.getJsonData(GlobalUtils.getFromPref(Constant.EMAIL_ADDRESS, context)))
            jsonAttributes.put("contact", GlobalUtils.getJsonData(""))
            jsonAttributes.put("section", GlobalUtils.getJsonData(type))

            val jsonData = JSONObject()
            jsonData.put("type", "string")
            jsonData.put("attributes", jsonAttributes)

            jsonObject.put("data", jsonData)
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return jsonObject.toString()
    }

}
