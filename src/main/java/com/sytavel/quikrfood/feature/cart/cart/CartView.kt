/*
 * Cart screen contract that shows a snackbar message or displays a cart, which may be null.
 */
package com.sytavel.quikrfood.feature.cart.cart

import com.sytavel.quikrfood.initial.FragBaseView

interface CartView : FragBaseView{
    fun callSnackBar(msg: String)
    fun populateData(data: Cart?)
}
