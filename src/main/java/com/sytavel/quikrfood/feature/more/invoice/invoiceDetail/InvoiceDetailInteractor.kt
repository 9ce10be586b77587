/*
 * Passes invoice lookups by id straight to InvoiceRepository and returns them as a Single.
 */
package com.sytavel.quikrfood.feature.more.invoice.invoiceDetail

import com.sytavel.quikrfood.feature.more.invoice.Invoice
import com.sytavel.quikrfood.feature.more.invoice.InvoiceRepository

import io.reactivex.Single

class InvoiceDetailInteractor {
    private val invoiceRepository: InvoiceRepository = InvoiceRepository()

    fun getInvoiceDb(id: String): Single<Invoice> {
        return invoiceRepository.getInvoiceDetail(id)
    }
}
