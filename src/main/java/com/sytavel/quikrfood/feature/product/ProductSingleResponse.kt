/*
 * Gson wrapper that maps a response's "data" field onto one Product.
 */
package com.sytavel.quikrfood.feature.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProductSingleResponse {

    @SerializedName("data")
    @Expose
    var product: Product? = null
}
