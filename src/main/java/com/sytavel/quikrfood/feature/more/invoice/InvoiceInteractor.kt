/*
 * Loads invoice data for the screen. For remote data it first gets an access token, then requests
 * the invoices and the invoice statuses and merges both results into one InvoiceData. Cached reads
 * and searches are passed straight to InvoiceRepository.
 */
package com.sytavel.quikrfood.feature.more.invoice

import android.content.Context

import com.sytavel.quikrfood.utils.LoginManager

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class InvoiceInteractor {

    private val invoiceRepository = InvoiceRepository()
    private val loginManager = LoginManager()

    fun getInvoice(context: Context): Observable<InvoiceData> {

        // The two repository calls start only after the token Single succeeds. zip waits for one
        // value from each source before emitting. An error from the token lookup or from either
        // request ends the stream with that error, and no partial InvoiceData is produced.
        return loginManager.getAccessToken(context)
            .flatMapObservable { accessToken ->
                Observable.zip(invoiceRepository.getInvoice(accessToken).toObservable(),
                    invoiceRepository.getInvoiceStatus().toObservable(),
                    BiFunction<List<Invoice>, List<InvoiceStatusInfos>, InvoiceData> { t1, t2 ->
                        val data = InvoiceData()
                        data.invoiceList = t1
                        data.infosList = t2
                        return@BiFunction data

                    })
            }
    }

    /**
     * Reads previously stored invoice data without needing a token or a network call.
     */
    fun getInvoiceDb(): Single<InvoiceData> {
        return invoiceRepository.getInvoiceDb()
    }

    fun getSearch(
        invoiceID: String, searchProduct: Boolean, dateList: List<String>,
        searchDate: Boolean, status: String, searchStatus: Boolean,
        orderStatusInfosList: List<InvoiceStatusInfos>
    ): Single<InvoiceData> {

        // Every argument is passed to the repository unchanged. Each search value sits next to its
        // flag, and the filtering itself happens in InvoiceRepository.getSearch.
        return invoiceRepository.getSearch(
            invoiceID,
            searchProduct,
            dateList,
            searchDate,
            status,
            searchStatus,
            orderStatusInfosList
        )
    }
}
