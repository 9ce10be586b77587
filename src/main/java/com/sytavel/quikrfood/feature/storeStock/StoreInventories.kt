/*
 * Maps one JSON:API "store-inventories" resource and also stores it in Realm. The parsed links
 * cannot be persisted as they are, so links is hidden from Realm and linkList from Jackson;
 * migrateToList must run before saving and migrateToLink after loading, and each needs its source
 * field non-null.
 */
package com.sytavel.quikrfood.feature.storeStock

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Links
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type
import com.sytavel.quikrfood.feature.product.Product
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.JsonMap

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("store-inventories")
open class StoreInventories : RealmObject(){
    @PrimaryKey
    @Id
    @JsonProperty("id")
    var id: String?=null

    @Relationship("product")
    var product: Product?=null

    /**
     * Kept as text; the stock screen writes edited quantities straight into this field.
     */
    @JsonProperty(value = "quantity")
    var quantity: String?=null

    @Ignore
    @JsonProperty(value = "links")
    @Links
    private var links: com.github.jasminb.jsonapi.Links? = null

    @JsonIgnore
    private var linkList: RealmList<JsonMap>? = null


    fun migrateToList() {
        linkList = GlobalUtils.getMap(links!!)
    }
    fun migrateToLink() {
       links=(GlobalUtils.getMap(linkList!!))
    }

}
