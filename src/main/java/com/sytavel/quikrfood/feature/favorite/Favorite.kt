/*
 * Describes a favourited product as both a JSON API resource of type "favourites" and a Realm row
 * keyed by id. Realm cannot store the links object, so migrateToList copies it into linkList
 * before saving and migrateToLink rebuilds it after loading.
 */
package com.sytavel.quikrfood.feature.favorite

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.Links
import com.github.jasminb.jsonapi.annotations.Id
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

@Type("favourites")
@JsonIgnoreProperties(ignoreUnknown = true)
open class Favorite: RealmObject() {
    @Id
    @com.google.gson.annotations.SerializedName("id")
    @Expose
    @JsonProperty("id")
    @PrimaryKey
    var id: String? = null

    @com.github.jasminb.jsonapi.annotations.Links
    @JsonProperty("links")
    @Ignore
    var links:Links?= null


    // Persisted form of links, which Realm cannot store directly
    @JsonIgnore
    var linkList: RealmList<JsonMap>? = null

    /**
     * Must run before persisting, and throws if links is null, as it would be when the response
     * carried no links.
     */
    fun migrateToList() {
        this.linkList = GlobalUtils.getMap(links!!)
    }

    /**
     * Reverses migrateToList for objects read from Realm; linkList must already be set.
     */
    fun migrateToLink() {
        links= GlobalUtils.getMap(linkList!!)
    }

    /**
     * Filled from the JSON API relationship named product rather than from a plain attribute.
     */
    @com.google.gson.annotations.SerializedName("product")
    @Expose
    @Relationship("product")
    var product:Product? = null

    @com.google.gson.annotations.SerializedName("position")
    @Expose
    @JsonProperty("position")
    var position: String? = null

    @com.google.gson.annotations.SerializedName("store-user-id")
    @Expose
    var storeUserId: Int? = null

}
