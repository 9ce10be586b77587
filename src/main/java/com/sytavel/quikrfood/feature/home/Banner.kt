/*
 * Holds one home-screen banner as parsed from JSON:API "banners" resources, mapped by Gson, and
 * saved in Realm under its id. Besides the banner image, it carries fields naming what the banner
 * leads to: linkTo, subCategory, product, keyword and websiteUrl. links lives only in memory, and
 * linkList is its Realm-stored form. The two migrate methods keep them in step and expect the
 * source side to be non-null.
 */
package com.sytavel.quikrfood.feature.home

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Links
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.sytavel.quikrfood.feature.category.SubCategory
import com.sytavel.quikrfood.feature.product.Product
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.JsonMap
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("banners")
open class Banner : RealmObject() {

    @Id
    @PrimaryKey
    @JsonProperty("id")
    @Expose
    @SerializedName("id")
    var id: String? = null

    @JsonProperty("type")
    @Expose
    @SerializedName("type")
    var type: String? = null

    @JsonProperty("title")
    @Expose
    @SerializedName("title")
    var title: String? = null

    @JsonProperty("short-description")
    @Expose
    @SerializedName("short-description")
    var shortDescription: String? = null

    /**
     * BannerPagerAdapter passes this address to Picasso for each page.
     */
    @JsonProperty("banner-image")
    @Expose
    @SerializedName("banner-image")
    var bannerImages: String? = null

    @JsonProperty("link-to")
    @Expose
    @SerializedName("link-to")
    var linkTo: String? = null

    @Expose
    @SerializedName("sub-category")
    var subCategory: SubCategory? = null

    @Relationship("product")
    @Expose
    @SerializedName("product")
    var product: Product? = null

    @JsonProperty("keyword")
    @Expose
    @SerializedName("keyword")
    var keyword: String? = null

    @JsonProperty("website-url")
    @Expose
    @SerializedName("website-url")
    var websiteUrl: String? = null

    @JsonProperty("position")
    @Expose
    @SerializedName("position")
    var position: Int? = null

    /**
     * Kept as text here, while AppCategories stores status as a Boolean.
     */
    @JsonProperty("status")
    @Expose
    @SerializedName("status")
    var status: String? = null

    @JsonProperty("created-at")
    var createdAt: String? = null

    @JsonProperty("updated-at")
    var updatedAt: String? = null

    @Ignore
    @JsonProperty("links")
    @Links
    private var links: com.github.jasminb.jsonapi.Links? = null

    @JsonIgnore
    private var linkList: RealmList<JsonMap>? = null

    /**
     * Copies links into linkList before the banner is written to Realm. It throws a
     * NullPointerException when links is null.
     */
    fun migrateToList() {
        this.linkList = GlobalUtils.getMap(links!!)
    }

    /**
     * Restores links from the stored linkList after a Realm read. It throws in the same way when
     * linkList is null.
     */
    fun migrateToLink() {
        this.links = GlobalUtils.getMap(linkList!!)
    }


}
