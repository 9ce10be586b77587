/*
 * JSON:API resource "invoicestatusinfos" that Jackson fills and Realm stores, keyed by id. Realm
 * does not persist the @Ignore links, so they are kept in linkList while stored.
 */
package com.sytavel.quikrfood.feature.more.invoice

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

@Type("invoicestatusinfos")
open class InvoiceStatusInfos : RealmObject() {

    @PrimaryKey
    @Id
    @JsonProperty("id")
    var id: String? = null

    @JsonProperty("status")
    var status: String? = null

    @JsonProperty("color")
    var color: String? = null

    @JsonProperty("translation")
    var translation: String? = null

    @JsonProperty("created-at")
    var createdAt: String? = null

    @JsonProperty("updated-at")
    var updatedAt: String? = null

    @Ignore
    @Links
    @JsonProperty("links")
    var links: com.github.jasminb.jsonapi.Links? = null

    @JsonIgnore
    var linkList: RealmList<JsonMap>? = null

    /**
     * Needs links to be non-null or !! throws; called on each status before it is written to
     * Realm.
     */
    fun migrateToList() {
        linkList = GlobalUtils.getMap(links!!)
    }

    /**
     * Needs linkList to be non-null; used after reading statuses back from Realm.
     */
    fun migrateToLink() {
        links = GlobalUtils.getMap(linkList!!)
    }

}
