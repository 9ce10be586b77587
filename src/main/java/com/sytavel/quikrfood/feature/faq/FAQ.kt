/*
 * A FAQ entry, mapped from JSON:API "faq" resources through the Jackson and jsonapi annotations
 * and also stored as a Realm object keyed by id. Realm ignores links, so migrateToList converts it
 * into the storable linkList and migrateToLink rebuilds links from that list. isExpanded is view
 * state only, skipped by both JSON and Realm.
 */
package com.sytavel.quikrfood.feature.faq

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

@Type("faq")
open class FAQ: RealmObject() {
    @JsonProperty("question")
    var question:String? = null

    @JsonProperty("answer")
    var answer: String? = null

    @Id
    @PrimaryKey
    @JsonProperty("id")
    var id: String? = null

    @Ignore
    @Links
    @JsonProperty("links")
    var links: com.github.jasminb.jsonapi.Links? = null

    @JsonIgnore
    @Ignore
    var isExpanded: Boolean = false

    @JsonIgnore
    var linkList: RealmList<JsonMap>? = null

    fun migrateToList() {
        this.linkList = GlobalUtils.getMap(this.links!!)
    }

    fun migrateToLink() {
        this.links = GlobalUtils.getMap(this.linkList!!)
    }

}
