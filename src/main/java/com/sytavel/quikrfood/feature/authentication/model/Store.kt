/*
 * Models a JSON:API "stores" resource, parsed by jsonapi-converter and stored in Realm under its
 * id, with its store info and images pulled in as relationships. It also implements Serializable.
 * Links follow the same order as the other models: migrateToList before saving, migrateToLink
 * after loading.
 */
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

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("stores")
open class Store : RealmObject(), Serializable {

    @Id
    @PrimaryKey
    @JsonProperty("id")
    var id: String? = null

    @JsonProperty("is-order-allowed")
    var isOrderAllowed: Boolean? = null

    @JsonProperty("created-by")
    var createdBy: Int = 0

    @JsonProperty("latitude")
    var latitude: String? = null

    @JsonProperty("longtude")
    var longitude: String? = null

    @JsonProperty("created-at")
    var createdAt: String? = null

    @JsonProperty("updated-at")
    var updatedAt: String? = null

    @Relationship("storeinfo")
    var storeInfos: StoreInfos? = null

    /**
     * To-many relationship, held in a RealmList so Realm can persist the Images rows together with
     * the store.
     */
    @Relationship("images")
    var images: RealmList<Images>? = null

    @Links
    @Ignore
    @JsonProperty("links")
    private var links: com.github.jasminb.jsonapi.Links? = null

    @JsonIgnore
    private var linkList: RealmList<JsonMap>? = null

    @JsonIgnore
    var distance: Float? = null

    init {
        isOrderAllowed = false
        // Starts at 0.0f, so an unset distance reads as zero, not null.
        distance = 0.0f
    }

    // links is not stored by Realm; linkList holds its persisted copy
    fun migrateToList() {
        linkList = GlobalUtils.getMap(links!!)
    }

    fun migrateToLink() {
        links = GlobalUtils.getMap(linkList!!)
    }

}
