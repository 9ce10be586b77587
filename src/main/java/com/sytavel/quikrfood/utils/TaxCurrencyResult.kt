/*
 * Process-wide holder for tax, service tax, currency, delivery charges, a home-refresh flag and an
 * id, reached through a lazily created companion instance. The getter and setter methods read and
 * write the same public properties, so values set on one screen stay visible to later readers
 * until they are changed or resetData runs.
 */
package com.sytavel.quikrfood.utils

class TaxCurrencyResult {

    var tax: String? = ""
    var serviceTax: String? = ""
    var currency: String? = ""
    var deliveryCharge: String? = ""
    var deliveryWaverCharge: String? = ""
    var refreshHome: Boolean? = false
    var id: Int? = 0

    /**
     * Puts tax, service tax, currency, delivery charge, home refresh and id back to their initial
     * values.
     */
    fun resetData() {
        tax = ""
        serviceTax = ""
        currency = ""
        deliveryCharge = ""
        refreshHome = false
        id = 0
    }

    fun getTaxData(): String? {
        return tax
    }

    fun getServiceTaxData(): String? {
        return serviceTax
    }

    val currencyData: String?
        get() = currency

    fun setTaxData(tax: String?) {
        this.tax = tax
    }

    fun getDeliveryChargeData(): String? {
        return deliveryCharge
    }

    fun setDeliveryChargeData(deliveryCharge: String?) {
        this.deliveryCharge = deliveryCharge
    }

    fun getDeliveryWaverChargeData(): String? {
        return deliveryWaverCharge
    }

    fun setDeliveryWaverChargeData(deliveryWaverCharge: String?) {
        this.deliveryWaverCharge = deliveryWaverCharge
    }

    fun setServiceTaxData(serviceTax: String?) {
        this.serviceTax = serviceTax
    }

    fun getID(): Int? {
        return id
    }

    fun getHomeRefresh(): Boolean? {
        return refreshHome
    }

    fun setHomeRefresh(refreshHome: Boolean?) {
        this.refreshHome = refreshHome
    }

    fun setID(id: Int?) {
        this.id = id
    }

    fun setCurrencyData(currency: String?) {
        this.currency = currency
    }

    companion object {
        /**
         * Created on first access to instance; the same object is returned after that.
         */
        private var savedInstance: TaxCurrencyResult? = null

        val instance: TaxCurrencyResult
            /**
             * Renaming the JVM getter avoids a clash with the getInstance() function below, which
             * has the same JVM signature.
             */
            @JvmName("instance") get() {
                if (savedInstance == null) {
                    savedInstance = TaxCurrencyResult()
                }
                return savedInstance as TaxCurrencyResult
            }

        @JvmStatic
        fun getInstance(): TaxCurrencyResult = instance
    }
}
