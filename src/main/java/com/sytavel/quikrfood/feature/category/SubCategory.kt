/*
 * Models a subcategory that Gson fills and Realm stores. It can hold products, its own profile and
 * further subcategories, so the data forms a tree of any depth.
 */
package com.sytavel.quikrfood.feature.category

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.sytavel.quikrfood.feature.product.Product
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class SubCategory : RealmObject() {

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

    @SerializedName("position")
    @Expose
    var position : Int? = null

    @SerializedName("icon")
    @Expose
    var icon: String? = null

    @SerializedName("status")
    @Expose
    var status: Boolean? = null

    @SerializedName("rating-count")
    @Expose
    var ratingCount: String? = null

    @SerializedName("avg-rating")
    @Expose
    var avgRating: String? = null

    @SerializedName("user-rating")
    @Expose
    var userRating: String? = null

    @SerializedName("hasProduct")
    @Expose
    var hasProduct: Boolean? = null

    /**
     * Integer here but a String in Category, so each parent id parses differently.
     */
    @SerializedName("parent_id")
    @Expose
    var parentId: Int? = null

    @SerializedName("products")
    @Expose
    var productList: RealmList<Product>? = null

    @SerializedName("subcategories")
    @Expose
    var subcategoryList: RealmList<SubCategory>? = null

    @SerializedName("profile")
    @Expose
    var profile: ProfileCategory? = null

    /**
     * Gson uses the no-argument constructor, so this runs first. Without a "subcategories" key the
     * list stays empty, not null; with one, Gson replaces it.
     */
    init {
        subcategoryList = RealmList()
    }
}
