/*
 * Gson wrapper that reads a single CartProduct from the "data" key.
 */
package com.sytavel.quikrfood.feature.cart.cart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AddToCartResponse {

    @SerializedName("data")
    @Expose
    var cartProduct: CartProduct? = null

}
