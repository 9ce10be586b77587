/*
 * Wraps a response whose "data" object Gson parses into a single Category.
 */
package com.sytavel.quikrfood.feature.category

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CategoryDetailResponse {
    @SerializedName("data")
    @Expose
    var categoryDetail: Category? = null
}
