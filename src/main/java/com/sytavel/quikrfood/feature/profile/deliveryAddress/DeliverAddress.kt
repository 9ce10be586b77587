/*
 * Delivery address model that is read from JSON:API responses through the jsonapi and Jackson
 * annotations and is also stored as a Realm object with id as its primary key. Realm ignores the
 * links field, so migrateToList copies it into the stored linkList through GlobalUtils.getMap, and
 * migrateToLink rebuilds links from linkList after loading.
 */
package com.sytavel.quikrfood.feature.profile.deliveryAddress

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Links
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.JsonMap

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

@Type("delivery-address")
open class DeliverAddress : RealmObject() {

    @JsonProperty("id")
    @PrimaryKey
    @Id
    var id: String? = null

    @JsonProperty("title")
    var title: String? = null

    @JsonProperty("longitude")
    var longitude: String? = null

    @JsonProperty("latitude")
    var latitude: String? = null

    @JsonProperty("created-at")
    var createdAt: String? = null

    @JsonProperty("updated-at")
    var updatedAt: String? = null

    /**
     * This JSON key uses an underscore, while the timestamp keys above use hyphens.
     */
    @JsonProperty("is_default")
    var isDefault: Boolean? = null

    @Relationship("storeusers")
    var storeUser: StoreUser? = null

    @Ignore
    @JsonProperty("links")
    @Links
    private var links: com.github.jasminb.jsonapi.Links? = null

    @JsonIgnore
    private var linkList: RealmList<JsonMap>? = null

    /**
     * Requires links to be set, as it is after JSON parsing; a null value throws here.
     */
    fun migrateToList(){
        linkList = GlobalUtils.getMap(links!!)
    }

    /**
     * Requires linkList to have been filled earlier by migrateToList; a null value throws here.
     */
    fun migrateToLink(){
        links = GlobalUtils.getMap(linkList!!)
    }

}
