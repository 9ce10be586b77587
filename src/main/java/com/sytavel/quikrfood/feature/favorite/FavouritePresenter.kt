/*
 * Loads, shows and deletes the user's favorites for a FavouriteView. Every load ends in onSuccess
 * or onFailure, which hide the loading state and choose between the list and the empty view.
 * getData always reads the local store through favoriteDataDB; getFavoriteOnSwipe fetches remotely
 * when online and falls back to that store when offline. UI updates are skipped while no view is
 * attached.
 */
package com.sytavel.quikrfood.feature.favorite

import android.content.Context

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.product.ProductInteractor
import com.sytavel.quikrfood.utils.CustomDialog
import com.sytavel.quikrfood.utils.GlobalUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class FavouritePresenter(private val context: Context) : MvpBasePresenter<FavouriteView>() {

    private var interactor: FavoriteInteractor? =
        FavoriteInteractor()
    private var productInteractor: ProductInteractor? =
        ProductInteractor()

    fun getFavoriteOnSwipe(sessionId: String) {

        if (GlobalUtils.isNetworkAvailable(context)) {
            if (view != null) view!!.showLoading()
            // The remote result is delivered on the main thread because onSuccess and onFailure
            // touch views.
            val favorite=interactor?.getFavorite(context,sessionId)
            favorite?.observeOn(AndroidSchedulers.mainThread())?.subscribe({ list: List<Favorite> ->
                onSuccess(
                    list
                )
            }) { throwable: Throwable ->
                onFailure(
                    throwable.localizedMessage ?: ""
                )
            }
        } else {
            // Offline: fall back to the locally stored favorites
            interactor!!.favoriteDataDB
                .subscribe({ list: List<Favorite> ->
                    onSuccess(list)
                },
                    { throwable: Throwable ->
                        onFailure(
                            throwable.localizedMessage ?: ""
                        )
                    })
        }
    }

    fun getData() {
        if (view!=null)
        view!!.showLoading()
        interactor!!.favoriteDataDB.subscribe({ list: List<Favorite> ->
            onSuccess(list)
        }
        )
        { throwable: Throwable -> onFailure(throwable.localizedMessage ?: "") }
    }

    /**
     * Expects a non-null list; an empty one shows the info_no_data message instead of setting the
     * adapter.
     */
    fun onSuccess(favorite: List<Favorite>?) {
        view?.let {
            it.hideLoading()

            if (favorite!!.isNotEmpty()) {
                it.hideEmptyView()
                it.setAdapter(favorite)

            } else {
                it.showEmptyView(context.getString(R.string.info_no_data))
            }
        }

    }

    fun onFailure(message: String) {
        // A failure whose message is exactly "no data" is shown as an empty list rather than an
        // error; any other message goes to GlobalUtils.checkError.
        if (message == "no data") {
            view?.let {
                it.hideLoading()
                it.hideEmptyView()
                it.showEmptyView(context.getString(R.string.info_no_data))
            }
        } else{
            view?.let { GlobalUtils.checkError(message, it, context) }


        }
    }

    fun deleteFavorite(favoriteID: String, sessionId: String){
        if (GlobalUtils.isNetworkAvailable(context)){
            if (view != null) view!!.showLoading()
            // Delete first, then reload the favorites list
            val deleteFavorite = productInteractor?.deleteFavorite(context,favoriteID,sessionId)?.toObservable()
            // concat subscribes to the reload only after the delete completes, so the refreshed
            // list already lacks the removed item; if the delete fails, the error ends the stream
            // and no reload happens.
            val zip = Observable.concat(deleteFavorite,interactor?.getFavorite(context, sessionId)?.toObservable())
 zip.observeOn(AndroidSchedulers.mainThread()).subscribe({ any: Any? ->
     if (any is List<*>){
         onSuccess(any as List<Favorite>)
     }

}) { throwable: Throwable ->
     onFailure(
         throwable.localizedMessage ?: ""
     )
 }

    }else{
        // Offline, nothing is deleted and the shown list stays as it is.
        CustomDialog.showMessagePop(context,context.getString(R.string.text_no_internet))
    }
    }

}
