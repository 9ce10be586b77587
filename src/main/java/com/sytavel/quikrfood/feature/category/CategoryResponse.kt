/*
 * Wraps a response whose "data" array Gson parses into Category objects.
 */
package com.sytavel.quikrfood.feature.category

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CategoryResponse {
    @SerializedName("data")
    @Expose
    var categoryList: List<Category>? = null
}
