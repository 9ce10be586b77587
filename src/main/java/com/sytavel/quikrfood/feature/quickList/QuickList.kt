/*
 * Models one quick-list entry. Jackson reads it as a JSON:API "quicklists" resource, and Realm
 * stores it keyed by id. Product and unit come from JSON:API relationships. The checked and
 * in-cart flags are local state that is kept out of JSON. Realm ignores links, so the migrate
 * methods copy links to and from a Realm list of map entries.
 */
package com.sytavel.quikrfood.feature.quickList

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Links
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type
import com.sytavel.quikrfood.feature.product.Product
import com.sytavel.quikrfood.feature.product.Units
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.JsonMap

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

@Type("quicklists")
@JsonIgnoreProperties(ignoreUnknown = true)
open class QuickList : RealmObject() {

    @Id
    @PrimaryKey
    @JsonProperty("id")
    var id: String? = null

    @Ignore
    @Links
    @JsonProperty("links")
    private var links: com.github.jasminb.jsonapi.Links? = null

    @Relationship("product")
    var product: Product? = null

    @Relationship("unit")
    var unit: Units? = null

    @JsonProperty("quantity")
    var quantity: String? = null

    @JsonProperty("created-at")
    var createdAt: String? = null

    @JsonProperty("updated-at")
    var updatedAt: String? = null

    @JsonIgnore
    var isChecked: Boolean? = null

    @JsonIgnore
    var isInCart: Boolean = false

    @JsonIgnore
    private var linkList: RealmList<JsonMap>? = null

    /**
     * isChecked starts false, so the adapter's isChecked!! does not throw for newly built entries.
     */
    init {
        this.isChecked = false
    }

    /**
     * Throws if links is null. It fills the Realm-stored linkList from links.
     */
    fun migrateToList() {
        this.linkList = GlobalUtils.getMap(links!!)
    }

    /**
     * This is the reverse of migrateToList. It throws if linkList was never filled.
     */
    fun migrateToLink() {
        this.links = GlobalUtils.getMap(linkList!!)
    }


}
