/*
 * Stores a JSON:API feedback-section resource as a Realm object keyed by id.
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

@Type("feedback-section")
open class FeedbackSection : RealmObject() {


    @JsonProperty("title")
    var title: String? = null

    @PrimaryKey
    @Id
    @JsonProperty("id")
    var id: String? = null

    @JsonProperty("created-at")
    var createdAt: String? = null

    @JsonProperty("updated-at")
    var updatedAt: String? = null

    /**
     * Filled by the JSON:API converter but ignored by Realm, so it is lost on storage unless it is
     * mirrored into linkList.
     */
    @Links
    @Ignore
    @JsonProperty("links")
    var links: com.github.jasminb.jsonapi.Links? = null

    @JsonIgnore
    var linkList: RealmList<JsonMap>? = null


    /**
     * Must run before saving; throws if links is null.
     */
    fun migrateToList() {
        linkList = GlobalUtils.getMap(links!!)
    }


    /**
     * Reverse of migrateToList, for sections loaded from Realm; requires linkList to be set.
     */
    fun migrateToLink() {
        links = GlobalUtils.getMap(linkList!!)

    }

}
