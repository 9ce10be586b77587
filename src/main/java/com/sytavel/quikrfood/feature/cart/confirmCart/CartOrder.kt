package com.sytavel.quikrfood.feature.cart.confirmCart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The order that confirming a cart creates (OrderData.data). Its id is the order id that the
 * payment step (eSewa, Khalti, the card page) sends.
 */
class CartOrder {

    @SerializedName("id")
    @Expose
    var id: String? = null
}
