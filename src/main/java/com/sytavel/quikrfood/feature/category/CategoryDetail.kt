/*
 * Plain Gson holder for a category's subcategories and products; it uses ordinary lists and has no
 * RealmObject base, so Realm does not store it.
 */
package com.sytavel.quikrfood.feature.category

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.sytavel.quikrfood.feature.product.Product

class CategoryDetail {
    @SerializedName("subcategories")
    @Expose
    var subcategories: List<SubCategory>? = null
    @SerializedName("products")
    @Expose
    var products: List<Product>? = null

}
