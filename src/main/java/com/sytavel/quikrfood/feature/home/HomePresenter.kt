/*
 * Drives the home screen: it picks a data source from network state and the stored access token,
 * then turns the returned HomeData into one mixed list for the view's adapter. Every load ends in
 * onSuccess or onFailure, and both refresh the cart badge when a view is present. onFailure treats
 * the message "no_data" as the empty state rather than as an error.
 */
package com.sytavel.quikrfood.feature.home

import android.content.Context
import android.text.TextUtils
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.constants.Constant

class HomePresenter internal constructor(private val context: Context) : MvpBasePresenter<HomeView>() {

    private val interactor: HomeInteractor = HomeInteractor()

    /**
     * Online with a non-empty stored token uses the access-token request. Online without a token
     * uses the plain request. Offline reads the local store and skips showLoading.
     */
    fun getHomeOnSwipe(sessionId: String) {
        if (GlobalUtils.isNetworkAvailable(context)) {
            view?.showLoading()
            val accessToken = GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, context)
            if (accessToken != null && !TextUtils.isEmpty(accessToken)) {
                interactor.getAccessHomeData(context, sessionId)?.subscribe(
                        { data -> onSuccess(data) }
                ) { throwable -> throwable.localizedMessage?.let { onFailure(it) } }
            } else {
                interactor.getHomeData(context, sessionId)?.subscribe(
                        { data -> onSuccess(data) }
                ) { throwable -> throwable.localizedMessage?.let { onFailure(it) } }
            }
        } else {
            interactor.getHomeDataDB(context).subscribe(
                    { data -> onSuccess(data) }
            ) { throwable -> throwable.localizedMessage?.let { onFailure(it) } }
        }
    }

    /**
     * Reads only the local store, and shows loading first.
     */
    fun getData() {
        view?.showLoading()
        interactor.getHomeDataDB(context).subscribe(
                { data -> onSuccess(data) }
        ) { throwable -> throwable.localizedMessage?.let { onFailure(it) } }
    }

    private fun onSuccess(home: HomeData?) {
        if (view != null) {
            view!!.hideLoading()
            view!!.updateCartNotification()
            // Final order is banners first, then the sorted categoryList as one nested element,
            // then app categories that have products. For example, homes A and B both with banners
            // give [B's BannerItem, A's BannerItem, categoryList, categories...].
            val itemList = ArrayList<Any>()
            if (home?.homeList!!.size > 0 && home.homeList != null) {
                view!!.hideEmptyView()
                var tempCategories = ArrayList<AppCategories>()
                home.homeList.map { it.appCategoriesList }.forEach { appCategories ->
                    appCategories?.let {
                        it.forEach { appCategories1 ->
                            if (appCategories1.productList!!.size > 0) tempCategories.add(appCategories1)
                        }
                        // Re-sorting after each home's categories are appended keeps the
                        // accumulated list ordered by position across all homes, not just within
                        // one.
                        tempCategories = ArrayList(tempCategories.sortedBy { appCategories2 -> appCategories2.position })
                    }
                }
                itemList.addAll(tempCategories)
                // Inserted as a single ArrayList element at index 0, so the adapter receives the
                // whole category strip as one item ahead of the app categories.
                itemList.add(0, ArrayList(home.categoryList!!.sortedBy({ categories -> categories.postition })))
                home.homeList.map { homeItem -> homeItem.banner }.forEach { banners ->
                    if (banners!!.size > 0) {
                        // Each insert at index 0 pushes earlier items down, so banners of later
                        // homes end up above those of earlier homes.
                        itemList.add(0, BannerItem(ArrayList(banners.sortedBy({ banner -> banner.position }))))
                    }
                }
                view!!.setAdapter(itemList)
            } else {
                view!!.showEmptyView(context.getString(R.string.info_no_data))
            }
        }
    }

    private fun onFailure(message: String) {
        if (isViewAttached) view?.updateCartNotification()
        // "no_data" is the message HomeRepository emits for an empty cache or a bodiless response,
        // so it becomes the empty view instead of an error.
        if (message == "no_data") {
            view?.hideLoading()
            view?.hideEmptyView()
            view?.showEmptyView(context.getString(R.string.info_no_data))
        } else {
            view?.let { GlobalUtils.checkError(message, it, context) }
        }
    }

}
