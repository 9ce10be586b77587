/*
 * Models a JSON:API "feedback" resource that Jackson reads from hyphenated keys and Realm stores
 * by id. Realm skips links, and Jackson skips linkList, so the link data lives in links after
 * parsing and in linkList once persisted; call migrateToList before saving and migrateToLink after
 * loading to copy it across.
 */
package com.sytavel.quikrfood.feature.feedback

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

@Type("feedback")
open class Feedback : RealmObject() {
    @JsonProperty("id")
    @PrimaryKey
    @Id
    var id: String? = null

    @JsonProperty("sender-name")
    var senderName: String? = null

    @JsonProperty("email")
    var email: String? = null

    @JsonProperty("contact")
    var contact: String? = null

    @JsonProperty("content")
    var content: String? = null

    @JsonProperty("section")
    var section: String? = null

    @JsonProperty("created-at")
    var createdAt: String? = null

    @JsonProperty("updated-at")
    var updatedAt: String? = null

    @Ignore
    @JsonProperty("links")
    @Links
    var links: com.github.jasminb.jsonapi.Links? = null

    @JsonIgnore
    var linkList: RealmList<JsonMap>? = null

    /**
     * Needs links to be set; if it is null the !! throws and linkList is left unchanged.
     */
    fun migrateToList() {
        linkList = GlobalUtils.getMap(links!!)
    }

    /**
     * Needs linkList to be set, so only call it on an object that went through migrateToList
     * before saving.
     */
    fun migrateToLink() {
        links = GlobalUtils.getMap(linkList!!)
    }

}
