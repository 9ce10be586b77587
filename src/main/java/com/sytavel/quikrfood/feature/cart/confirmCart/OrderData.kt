/*
 * Gson model that maps the JSON key data to a CartOrder.
 */
package com.sytavel.quikrfood.feature.cart.confirmCart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OrderData {
    @SerializedName("data")
    @Expose
    var data: CartOrder? = null
}
