/*
 * Loads one invoice by id through InvoiceDetailInteractor and reports the result to the attached
 * view. A loaded invoice fills the adapter and clears the loading and empty states. An error is
 * sorted by its message into an empty-view text or GlobalUtils.checkError.
 */
package com.sytavel.quikrfood.feature.more.invoice.invoiceDetail

import android.content.Context
import android.text.TextUtils
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.more.invoice.Invoice
import com.sytavel.quikrfood.utils.GlobalUtils

class InvoiceDetailPresenter(private val context: Context) :
    MvpBasePresenter<InvoiceDetailView>() {

    private val interactor = InvoiceDetailInteractor()

    fun getInvoiceDetail(id: String) {
        if (view != null)
            view?.showLoading()
        interactor.getInvoiceDb(id).subscribe({
            onSuccess(it)
        }, {
            // A null message falls back to the server-error text, so the empty-text branch below
            // is reached only for an empty message.
            onFailure(it.localizedMessage ?: context.getString(R.string.error_in_server))
        })

    }

    private fun onSuccess(response: Invoice) {
        if (view != null) {
            view?.setAdapter(response)
            view?.hideLoading()
            view?.hideEmptyView()

        }
    }


    private fun onFailure(msg: String) {

        if (TextUtils.isEmpty(msg)) {
            view?.hideLoading()
            val msg = context.getString(R.string.info_no_search_result)
            view?.showEmptyView(msg)
        } else if (msg == "no data") {
            view?.hideLoading()
            val msg = context.getString(R.string.info_no_data)

            view?.showEmptyView(msg)

        } else {
            if (view != null) {
                GlobalUtils.checkError(msg, view, context)

            }
        }

    }
}
