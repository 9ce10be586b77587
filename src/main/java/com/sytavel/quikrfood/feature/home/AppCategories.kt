/*
 * Describes one app category as read from JSON:API "appcategories" resources by the jasminb
 * converter, mapped by Gson, and stored in Realm keyed by id. Realm cannot store the converter's
 * links object, so the category keeps the links twice: links in memory for the converter, and
 * linkList for the database. migrateToList and migrateToLink copy between the two forms and must
 * be called around saving and loading.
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
import com.sytavel.quikrfood.feature.product.Product
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.JsonMap
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("appcategories")
open class AppCategories : RealmObject() {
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

    @JsonProperty("description")
    @Expose
    @SerializedName("description")
    var description: String? = null

    @JsonProperty("position")
    @Expose
    @SerializedName("position")
    var position: Int? = null

    @JsonIgnore
    private var linkList: RealmList<JsonMap>? = null
    @Ignore
    @JsonProperty("links")
    @Links
    private var links: com.github.jasminb.jsonapi.Links? = null

    /**
     * Filled from the "products" relationship, so related Product resources are resolved by the
     * converter and not read as plain attributes.
     */
    @Relationship("products")
    @Expose
    @SerializedName("products")
    var productList: RealmList<Product>? = null


    @JsonProperty("status")
    var status: Boolean? = null

    @JsonProperty("created-at")
    var createdAt: String? = null

    @JsonProperty("updated-at")
    var updatedAt: String? = null

    /**
     * Call after parsing and before writing to Realm. It throws a NullPointerException when links
     * is null, for example when the response had no links block.
     */
    fun migrateToList() {
        this.linkList = GlobalUtils.getMap(links!!)
    }

    /**
     * Call after reading from Realm to rebuild links. It throws when linkList was never filled.
     */
    fun migrateToLink() {
        this.links = GlobalUtils.getMap(linkList!!)
    }


}
