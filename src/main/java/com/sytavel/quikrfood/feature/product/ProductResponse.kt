package com.sytavel.quikrfood.feature.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProductResponse {

    /**
     * Gson fills this from the JSON "data" array; it stays null when that field is absent.
     */
    @SerializedName("data")
    @Expose
    var productList: List<Product>? = null
}
