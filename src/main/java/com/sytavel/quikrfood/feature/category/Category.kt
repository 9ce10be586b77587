/*
 * Models a category that Gson reads from JSON and Realm persists, linking it to nested
 * subcategories, a profile and products. Realm needs the class open and its fields mutable.
 */
package com.sytavel.quikrfood.feature.category

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.sytavel.quikrfood.feature.product.Product
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Category : RealmObject() {

    /**
     * Realm primary key; saving another category with the same id targets the same row.
     */
    @PrimaryKey
    @SerializedName("id")
    @Expose
    var id: String? = null
    @SerializedName("title")
    @Expose
    var title: String? = null
    @SerializedName("description")
    @Expose
    var description: String? = null
    @SerializedName("icon")
    @Expose
    var icon: String? = null
    @SerializedName("postition")
    @Expose
    var postition: Int? = null
    /**
     * Hyphenated keys cannot be Kotlin names, so SerializedName maps them; rating values arrive as
     * strings.
     */
    @SerializedName("rating-count")
    @Expose
    var ratingCount: String? = null
    @SerializedName("avg-rating")
    @Expose
    var avgRating: String? = null
    @SerializedName("user-rating")
    @Expose
    var userRating: String? = null
    @SerializedName("status")
    @Expose
    var status: Boolean? = null
    @SerializedName("parent_id")
    @Expose
    var parentId: String? = null
    @SerializedName("subcategories")
    @Expose
    var subcategoryList: RealmList<SubCategory>? = null
    @SerializedName("profile")
    @Expose
    var profile: ProfileCategory? = null
    @SerializedName("hasProduct")
    @Expose
    var hasProduct: Boolean? = null
    /**
     * It has no Expose or SerializedName, so a Gson set to read only exposed fields leaves it
     * null.
     */
    var productList: RealmList<Product>? = null
}
