/*
 * Gson wrapper that takes the cart from a response's top-level "data" field.
 */
package com.sytavel.quikrfood.feature.cart.cart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CartResponse {

    @SerializedName("data")
    @Expose
    var cart: Cart? = null

}
