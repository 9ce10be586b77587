/*
 * Invoice screen contract: setAdapter receives the Invoice the presenter loads by id.
 */
package com.sytavel.quikrfood.feature.more.invoice.invoiceDetail

import com.sytavel.quikrfood.feature.more.invoice.Invoice
import com.sytavel.quikrfood.initial.BaseView

interface InvoiceDetailView : BaseView {
    override fun findViews()
    fun initRecycleView()
    fun setAdapter(invoice: Invoice)


}
