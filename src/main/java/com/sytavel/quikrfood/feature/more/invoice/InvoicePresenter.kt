/*
 * Drives the invoice screen's view from InvoiceInteractor results. getData uses the remote source
 * when the network is available and the local store otherwise, showing loading first. getAllData
 * rereads the local store, and search filters through the interactor. Every result goes to
 * onSuccess or onFailure, which check that a view is attached before showing rows, an empty
 * message or an error.
 */
package com.sytavel.quikrfood.feature.more.invoice

import android.content.Context
import android.text.TextUtils

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.initial.BaseView
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.LoginManager

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class InvoicePresenter(private val context: Context) : MvpBasePresenter<InvoiceView>() {
    private val interactor: InvoiceInteractor = InvoiceInteractor()
    private var loginManager = LoginManager()

    fun getData() {
        // Nullable: if getInvoice returns null, the safe calls below subscribe to nothing.
        val invoices: Observable<InvoiceData>?
        if (GlobalUtils.isNetworkAvailable(context)) {
            if (view != null) {
                view!!.showLoading()
            }
            invoices = interactor.getInvoice(context)
            // Callbacks are moved to the main thread because onSuccess and onFailure update views.
            invoices
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({ invoiceData ->
                    onSuccess(
                        invoiceData.invoiceList,
                        invoiceData.infosList
                    )
                }, { throwable ->
                    onFailure(throwable.localizedMessage ?: context.getString(R.string.error_in_server))
                })


        } else {
            if (view != null) {
                view!!.showLoading()
            }
            // The offline path reads the local store and applies no observeOn, so its callbacks
            // run on whatever thread the store emits on.
            interactor.getInvoiceDb()
                .subscribe({ invoiceData ->
                    onSuccess(
                        invoiceData.invoiceList,
                        invoiceData.infosList
                    )
                }, { throwable ->
                    onFailure(throwable.localizedMessage ?: context.getString(R.string.error_in_server))
                })
        }


    }

    private fun onSuccess(
        productRs: List<Invoice>,
        appInfosList: List<InvoiceStatusInfos>,
        status: String = ""
    ) {
        if (view != null) {
            // A search keeps the status list the spinner was built from; any other load hands the
            // status infos to the view before the rows that read them.
            if (status != "search") {
                view!!.setOrderStatusInfos(appInfosList)
            }
            // An empty list, such as a search that matches no invoices, shows the no-data message
            // instead of replacing the adapter.
            if (productRs == null || productRs.size == 0) {
                val info = context.getString(R.string.info_no_data)
                view!!.showEmptyView(info)
            } else {
                view!!.setAdapter(productRs, appInfosList)
                view!!.hideEmptyView()
            }
            // Loading is hidden on both branches, even for the getAllData and search paths, which
            // never call showLoading.
            view!!.hideLoading()

        }

    }

    /**
     * orderStatusInfosList must be non-null, because the !! throws before the interactor is
     * called. The "search" tag makes onSuccess keep the existing status infos.
     */
    fun search(product: String, searchProduct: Boolean, dateList: List<String>, searchDate: Boolean, status: String, searchStatus: Boolean, orderStatusInfosList: List<InvoiceStatusInfos>?) {
        interactor.getSearch(
            product,
            searchProduct,
            dateList,
            searchDate,
            status,
            searchStatus,
            orderStatusInfosList!!
        )
        .subscribe({ invoiceData ->
            onSuccess(
                invoiceData.invoiceList,
                invoiceData.infosList,
                "search"
            )
        }, { throwable -> onFailure(throwable.localizedMessage ?: context.getString(R.string.error_in_server)) })
    }

    /**
     * Rereads the local store whatever the network state is, and does not call showLoading.
     */
    fun getAllData(){
        interactor.getInvoiceDb()
            .subscribe({ invoiceData ->
                onSuccess(
                    invoiceData.invoiceList,
                    invoiceData.infosList
                )
            }, { throwable ->
                onFailure(throwable.localizedMessage ?: context.getString(R.string.error_in_server))
            })
    }


    /**
     * Maps the message to a view reaction: an empty message gives the no-search-result text, "no
     * data" gives the no-data text, and anything else goes to GlobalUtils.checkError.
     */
    private fun onFailure(e: String) {
        if (view == null) return
        if (TextUtils.isEmpty(e)) {
            view!!.hideLoading()
            val info = context.getString(R.string.info_no_search_result)
            view!!.showEmptyView(info)

        } else if (e == "no data") {
            view!!.hideLoading()
            val info = context.getString(R.string.info_no_data)
            view!!.showEmptyView(info)

        } else {

            if (view != null) {
                // The cast requires the attached view to implement BaseView, or it throws
                // ClassCastException.
                GlobalUtils.checkError(e, view as BaseView, context)
            }
        }
    }
}
