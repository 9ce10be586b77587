/*
 * A Realm-stored JSON:API resource of type orderstatusinfos that holds an order status with its
 * translation, color and timestamps. Realm does not store the Links object, so its contents are
 * mirrored in linkList. migrateToList copies links into linkList, and migrateToLink rebuilds links
 * from linkList.
 */
package com.sytavel.quikrfood.feature.more.order

import com.fasterxml.jackson.annotation.JsonIgnore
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

@Type("orderstatusinfos")
open class OrderStatusInfos : RealmObject() {
    @Id
    @PrimaryKey
    @JsonProperty("id")
    var id: String? = null

    @JsonProperty("status")
    var status: String? = null

    @JsonProperty("translation")
    var translation: String? = null

    @JsonProperty("color")
    var color: String? = null

    @JsonProperty("created-at")
    var createdAt: String? = null

    @JsonProperty("updated-at")
    var updatedAt: String? = null

    @JsonIgnore
    var linkList: RealmList<JsonMap>? = null

    /**
     * Throws if links is null, so call it only after links has been deserialized.
     */
    fun migrateToList() {
        linkList = GlobalUtils.getMap(links!!)
    }

    @JsonProperty("links")
    @Links
    @Ignore
    var links: com.github.jasminb.jsonapi.Links? = null

    /**
     * Throws if linkList is null, for example on an object that never went through migrateToList.
     */
    fun migrateToLink() {
        links = GlobalUtils.getMap(linkList!!)
    }
}
