/*
 * Drives the sales list view. getData shows database data on first load, and getDataOnSwipe
 * reloads from the network when online or from the database otherwise. Both paths end in onSuccess
 * or onFailure, which touch the view only while one is attached, since Mosby's view is null after
 * detach.
 */
package com.sytavel.quikrfood.feature.sales

import android.content.Context

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.authentication.model.Store
import com.sytavel.quikrfood.utils.GlobalUtils

class SalesListPresenter (private var context: Context): MvpBasePresenter<SalesListView>() {
    private var salesListIntercator: SalesListInteractor? = SalesListInteractor()

    //Refresh on swipe: from the network when online, otherwise from the local DB
    fun getDataOnSwipe(){
        // The offline branch skips showLoading, while onSuccess and onFailure still call
        // hideLoading.
        if(GlobalUtils.isNetworkAvailable(context)) {
            view?.showLoading()
            val loginResponse = salesListIntercator?.getSalesDashboard(context)
            loginResponse?.subscribe({
                salesData ->
                onSuccess(salesData.salesDashboardModel,salesData.storelist)
            },{
                // An error without a message becomes an empty string, which is then passed on to
                // GlobalUtils.checkError.
                throwable ->
                onFailure(throwable.localizedMessage ?: "")
            })
        }else{
            salesListIntercator?.getSaleDashboardDB()?.subscribe({
                salesData ->
                onSuccess(salesData.salesDashboardModel,salesData.storelist)
            },{
                throwable ->
                onFailure(throwable.localizedMessage ?: "")
            })
        }
    }
    //initial inflating data
    fun getData(){
        view?.showLoading()
        salesListIntercator?.getSaleDashboardDB()?.subscribe({
            salesData ->
            onSuccess(salesData.salesDashboardModel,salesData.storelist)
        },{
            error -> onFailure(error.localizedMessage ?: "")
        })
    }

    private fun onSuccess(salesList: List<SalesDashboardModel>, storeList: List<Store>){
        view?.let { view->
            view.hideLoading()
            view.hideEmptyView()
            view.setSalesData(salesList)
            // An empty store list hides the list instead of setting an empty adapter, and the
            // dashboard data is still shown.
            if(storeList.size > 0){
                view.setAdapter(storeList)
            }else{
                view.hideRecyclerView()
            }
        }
    }

    private fun onFailure(message: String){
        // The exact message "no_data" means there is nothing to show, so the view shows the
        // no-data text instead of the error handling.
        if(message == "no_data"){
            view?.let { view ->
                view.hideLoading()
                view.hideEmptyView()
                view.showEmptyView(context.getString(R.string.info_no_data))
            }
        }else
            view?.let { GlobalUtils.checkError(message, it, context) }
    }
}
