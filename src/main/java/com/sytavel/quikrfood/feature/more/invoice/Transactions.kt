/*
 * Holds one JSON:API resource of type "transactions" that is also stored as a Realm object, with
 * an id, timestamps and a transaction number. Realm skips the links field because of @Ignore, so
 * migrateToList copies it into the stored linkList before saving, and migrateToLink rebuilds links
 * after reading.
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

@Type("transactions")
open class Transactions : RealmObject() {

    /**
     * This one id is both the Realm primary key and the JSON:API resource id.
     */
    @PrimaryKey
    @Id
    @JsonProperty("id")
    var id: String? = null

    @JsonProperty("created-at")
    var createdAt: String? = null

    @JsonProperty("updated-at")
    var updatedAt: String? = null

    @JsonProperty("transaction-number")
    var transactionNumber: String? = null

    @Ignore
    @Links
    @JsonProperty("links")
    var links: com.github.jasminb.jsonapi.Links? = null

    @JsonIgnore
    var linkList: RealmList<JsonMap>? = null
    /**
     * Needs links to be set, or the !! throws a NullPointerException.
     */
    fun migrateToList() {
        linkList = GlobalUtils.getMap(links!!)
    }

    /**
     * Needs linkList to be set, which happens only after migrateToList ran on the saved object.
     */
    fun migrateToLink() {
        links = GlobalUtils.getMap(linkList!!)
    }
}
