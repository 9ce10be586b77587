/*
 * Maps a JSON:API "cart-attachment" resource read through Jackson onto a Realm object keyed by id.
 * The links field carries @Ignore, so Realm does not store it. migrateToList copies links into
 * linkList before saving, and migrateToLink rebuilds links from linkList after loading.
 */
package com.sytavel.quikrfood.feature.cart.addToCart

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Links
import com.github.jasminb.jsonapi.annotations.Type
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.JsonMap
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("cart-attachment")
open class CartAttachment : RealmObject() {

    @Id
    @JsonProperty("id")
    @PrimaryKey
    var id: String? = null

    @JsonProperty("file")
    var file: String? = null

    @JsonProperty("file_name")
    var fileName: String? = null

    @JsonProperty("product_id")
    var productID: String? = null

    @JsonProperty("created-at")
    var createdDate: String? = null

    @JsonProperty("updated-at")
    var updatedAt: String? = null

    @JsonProperty("links")
    @Links
    @Ignore
    private var links: com.github.jasminb.jsonapi.Links? = null

    @JsonIgnore
    private var linkList: RealmList<JsonMap>? = null

    fun migrateToList() {
        // Needs links to be set, because the !! throws when a resource was parsed without a links
        // block.
        this.linkList = GlobalUtils.getMap(links!!)
    }

    fun migrateToLink() {
        // Needs linkList to be present, so it is meant for objects already filled by
        // migrateToList.
        this.links = GlobalUtils.getMap(linkList!!)
    }
}
