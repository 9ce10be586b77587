/*
 * Holds supplier, category, description and inventory details for a product as a Realm object that
 * is also a JSON:API "productinfos" resource. Realm does not store the JSON:API links object, so
 * it is kept in an @Ignore field and mirrored into a stored list of JsonMap entries. migrateToList
 * copies links into that list, and migrateToLink rebuilds links from it, both through
 * GlobalUtils.getMap.
 */
package com.sytavel.quikrfood.feature.product

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Links
import com.github.jasminb.jsonapi.annotations.Type
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.JsonMap

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

@Type("productinfos")
@JsonIgnoreProperties(ignoreUnknown = true)
open class ProductInfos : RealmObject() {
    @Id
    @Expose
    @PrimaryKey
    @SerializedName("id")
    @JsonProperty("id")
    var id: String? = null
    /**
     * Realm stores this field but Jackson skips it; it is the persisted counterpart of links.
     */
    @JsonIgnore
    private var linkList: RealmList<JsonMap>? = null
    @Links
    @Ignore
    @JsonProperty("links")
    private var links: com.github.jasminb.jsonapi.Links? = null

    @Expose
    @SerializedName("product-category")
    @JsonProperty("product-category")
    var productCategory: String? = null

    @Expose
    @SerializedName("supplier-code")
    @JsonProperty("supplier-code")
    var supplierCode: String? = null

    @Expose
    @SerializedName("description")
    @JsonProperty("description")
    var description: String? = null

    @Expose
    @SerializedName("supplier-name")
    @JsonProperty("supplier-name")
    var supplierName: String? = null

    @Expose
    @SerializedName("inventory")
    @JsonProperty("inventory")
    var inventory: String? = null

    /**
     * Throws if links is null, so call it only on an instance parsed with links present, before
     * saving to Realm.
     */
    fun migrateToList() {
        linkList = GlobalUtils.getMap(links!!)
    }

    /**
     * Throws if linkList is null, so call it only on an instance whose list was filled by
     * migrateToList.
     */
    fun migrateToLink() {
        links = GlobalUtils.getMap(linkList!!)
    }


}
