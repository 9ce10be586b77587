/*
 * Callbacks a view implements to set up its list and show invoices with their status infos.
 */
package com.sytavel.quikrfood.feature.more.invoice

import com.sytavel.quikrfood.initial.BaseView

interface InvoiceView: BaseView {
    fun initRecycleView()
    fun setOrderStatusInfos(appInfosList: List<InvoiceStatusInfos>)
    fun setAdapter(list: List<Invoice>, appInfosList: List<InvoiceStatusInfos>)
}
