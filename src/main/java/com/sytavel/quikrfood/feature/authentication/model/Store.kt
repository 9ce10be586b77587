package com.sytavel.quikrfood.feature.authentication.model

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Links
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type
import com.sytavel.quikrfood.feature.product.Images
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.JsonMap

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

import java.io.Serializable

/**
 * JSON:API "stores" resource that Realm also stores; attributes not declared here are dropped on
 * parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Type("stores")
open class Store : RealmObject(), Serializable {

    @Id
    @PrimaryKey
    @JsonProperty("id")
    private var id: String? = null

    @JsonProperty("is-order-allowed")
    private var isOrderAllowed: Boolean? = null

    /**
     * Non-null Int, so a missing "created-by" reads as 0, the same as an explicit 0.
     */
    @JsonProperty("created-by")
    private var createdBy: Int = 0

    @JsonProperty("latitude")
    private var latitude: String? = null

    /**
     * Filled only from the "longtude" key; renaming the key changes which attribute feeds
     * longitude.
     */
    @JsonProperty("longtude")
    private var longitude: String? = null

    @JsonProperty("created-at")
    private var createdAt: String? = null

    @JsonProperty("updated-at")
    private var updatedAt: String? = null

    @Relationship("storeinfo")
    private var storeInfos: StoreInfos? = null

    @Relationship("images")
    private var images: RealmList<Images>? = null

    @Links
    @Ignore
    @JsonProperty("links")
    private var links: com.github.jasminb.jsonapi.Links? = null

    @JsonIgnore
    private var linkList: RealmList<JsonMap>? = null

    /**
     * Never read from or written to JSON, but Realm still persists it; it is set locally.
     */
    @JsonIgnore
    private var distance: Float? = null

    /**
     * Stores built in code, or parsed without "is-order-allowed", start with ordering off and a
     * distance of 0.
     */
    init {
        isOrderAllowed = false
        distance = 0.0f
    }


    fun getId() : String? { return id }
    fun setId (id: String?) { this.id = id }
    fun isOrderAllowed() : Boolean? { return isOrderAllowed }
    fun setOrderAllowed (orderAllowed: Boolean?) { this.isOrderAllowed = orderAllowed }
    fun getCreatedBy() : Int { return createdBy }
    fun setCreatedBy (createdBy: Int) { this.createdBy = createdBy }
    fun getLatitude() : String? { return latitude }
    fun setLatitude (latitude: String?) { this.latitude = latitude }
    fun getLongitude() : String? { return longitude }
    fun setLongitude (longitude: String?) { this.longitude = longitude }
    fun getCreatedAt() : String? { return createdAt }
    fun setCreatedAt (createdAt: String?) { this.createdAt = createdAt }
    fun getUpdatedAt() : String? { return updatedAt }
    fun setUpdatedAt (updatedAt: String?) { this.updatedAt = updatedAt }
    fun getStoreInfos() : StoreInfos? { return storeInfos }
    fun setStoreInfos (storeInfos: StoreInfos?) { this.storeInfos = storeInfos }
    fun getImages() : RealmList<Images>? { return images }
    fun setImages (images: RealmList<Images>?) { this.images = images }
    fun getDistance() : Float? { return distance }
    fun setDistance (distance: Float?) { this.distance = distance }


    // links is not stored by Realm; linkList holds its persisted copy
    fun migrateToList() {
        // Throws if links is null, so call this only when the payload carried links.
        linkList = GlobalUtils.getMap(links!!)
    }

    fun migrateToLink() {
        // Restores links after a Realm read; throws if linkList was never filled.
        links = GlobalUtils.getMap(linkList!!)
    }

}
