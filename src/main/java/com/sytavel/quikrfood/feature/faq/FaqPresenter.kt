/*
 * Loads FAQ entries for a FaqView from the network when online or from the local cache when
 * offline, then maps the result onto the view's loading, empty and list states. Both paths end in
 * onSuccess or onFailure, and every view call is null-checked because the view may be detached
 * before a result arrives.
 */
package com.sytavel.quikrfood.feature.faq

import android.content.Context
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.utils.GlobalUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class FaqPresenter(private val context: Context) :
    MvpBasePresenter<FaqView>(){

    private var interactor:FaqInteractor? = FaqInteractor()

    fun getFaq(sessionId:String){
        if(GlobalUtils.isNetworkAvailable(context)) {
            if (view != null)
                view!!.showLoading()
            val apiResponse: Single<List<FAQ>>? = interactor?.getFaq(sessionId)
            if (apiResponse != null) {
                // Results move to the main thread before touching the view, and a missing error
                // message becomes an empty string.
                apiResponse.observeOn(AndroidSchedulers.mainThread())?.subscribe(
                    { onSuccess(it) },
                    { th -> onFailure(th.localizedMessage ?: "") }
                )
            }
        }
        else{
            // Offline: fall back to the cached FAQ entries
            interactor!!.getFaqDb().subscribe(
                { onSuccess(it) },
                { th -> onFailure(th.localizedMessage ?: "") }
            )
        }
    }

    private fun onSuccess(feedbackList: List<FAQ>) {
        if (view != null) {
            view!!.hideLoading()
            if(feedbackList.isNotEmpty())
            {
                view!!.hideEmptyView()
                view!!.setFaq(feedbackList)
            }
            else
            {
                view!!.showEmptyView(context.getString(R.string.info_no_data))
            }
        }
    }

    private fun onFailure(message:String) {
        // Matches the error getFaqDb raises for an empty cache, so that case shows the empty view
        // instead of an error.
        if(message=="no data"){
            if (view != null) {
                view!!.hideLoading()
                view!!.hideEmptyView()
                view!!.showEmptyView(context.getString(R.string.info_no_data))
            }
        }
        else {
            if (view != null) {
                GlobalUtils.checkError(message, view!!, context)
            }
        }
    }

}
