/*
 * Maps a JSON:API "cheques" resource onto a Realm object that can be stored locally. Realm skips
 * the links field because it is marked @Ignore. Before saving, call migrateToList to copy links
 * into linkList, which Realm does store. After loading, call migrateToLink to rebuild links. Each
 * of the two methods uses !! on its source field, so it throws if that field is still null.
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

@Type("cheques")
open class Cheques : RealmObject() {

    @field:Id
    @PrimaryKey
    @field:JsonProperty("id")
    var id: String? = null

    @field:JsonProperty("created-at")
    var createdAt: String? = null

    @field:JsonProperty("updated-at")
    var updatedAt: String? = null

    @field:JsonProperty("cheque-number")
    var chequeNumber: String? = null

    @Ignore
    @field:JsonProperty("links")
    @field:Links
    var links: com.github.jasminb.jsonapi.Links? = null

    @field:JsonIgnore
    var linkList: RealmList<JsonMap>? = null

    fun migrateToList() {
        linkList = GlobalUtils.getMap(links!!)
    }

    fun migrateToLink() {
        links = GlobalUtils.getMap(linkList!!)
    }
}
