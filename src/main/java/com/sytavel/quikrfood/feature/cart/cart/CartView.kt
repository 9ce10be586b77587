package com.sytavel.quikrfood.feature.cart.cart

import com.sytavel.quikrfood.initial.FragBaseView

interface CartView : FragBaseView{
    /**
     * The message may be null.
     */
    fun callSnackBar(msg: String?)
    /**
     * Implementations must handle a null cart.
     */
    fun populateData(data: Cart?)
}
