/*
 * Gson wrapper that reads a list of CartProduct entries from the "data" key.
 */
package com.sytavel.quikrfood.feature.cart.cart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BulkAddToCartResponse {


    @SerializedName("data")
    @Expose
    var cartProductList: List<CartProduct>? = null
}
