/*
 * Carries invoices and their status definitions together as one emitted value.
 */
package com.sytavel.quikrfood.feature.more.invoice

import java.util.ArrayList

class InvoiceData {
    var invoiceList: List<Invoice> = ArrayList()
    var infosList: List<InvoiceStatusInfos> = ArrayList()
}
