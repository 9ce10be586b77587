/*
 * Maps one push notification from a JSON:API resource of type pushnotifications and also stores it
 * as a Realm row, with id as both the JSON:API id and the primary key. Realm cannot hold the
 * JSON:API links object, so Realm ignores links and Jackson ignores linkList. migrateToList copies
 * links into linkList before a write, and migrateToLink restores links after a read.
 */
package com.sytavel.quikrfood.feature.more.notificationCenter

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

@Type("pushnotifications")
open class Notification : RealmObject() {

    @JsonIgnore
    private var linkList: RealmList<JsonMap>? = null

    @Id
    @PrimaryKey
    @JsonProperty("id")
    var id: String? = null

    @JsonProperty("message")
    var message: String? = null

    @JsonProperty("send-time")
    var sendTime: String? = null

    @JsonProperty("title")
    var title: String? = null

    @JsonProperty("type")
    var type: String? = null

    @JsonProperty("type-id")
    var typeId: String? = null

    @Links
    @Ignore
    @JsonProperty("links")
    private var links: com.github.jasminb.jsonapi.Links? = null

    // Copies the JSON:API links into the list that Realm can store
    fun migrateToList() {
        // Needs links to be set, because the !! throws otherwise.
        linkList = GlobalUtils.getMap(links!!)
    }

    // Rebuilds the JSON:API links from the stored list
    fun migrateToLink() {
        // Needs linkList to be set, which holds only if migrateToList ran before the row was
        // saved.
        links = GlobalUtils.getMap(linkList!!)
    }
}
