/*
 * Models a JSON:API "devices" resource that jsonapi-converter fills from a response and Realm
 * stores. Its id doubles as the Realm primary key, and the "user" relationship resolves into a
 * Profile. Links live only in a Realm-ignored field, so migrateToList must run before writing to
 * Realm and migrateToLink after reading back.
 */
package com.sytavel.quikrfood.feature.authentication.model

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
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

/**
 * Jackson skips payload attributes that have no matching property instead of failing the parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Type("devices")
open class Devices : RealmObject() {

    @Id
    @PrimaryKey
    @JsonProperty("id")
    var id: String? = null

    @JsonProperty("device-id")
    var deviceId: String? = null

    @JsonProperty("app-user-id")
    var appUserId: String? = null

    @Relationship("user")
    private var profile: Profile? = null

    @JsonProperty("created-at")
    var createdDate: String? = null

    @JsonProperty("updated-at")
    var updatedDate: String? = null

    @Links
    @Ignore
    @JsonProperty("links")
    private var links: com.github.jasminb.jsonapi.Links? = null

    @JsonIgnore
    private var linkList: RealmList<JsonMap>? = null

    // links is not stored by Realm; linkList holds its persisted copy
    fun migrateToList() {
        // Throws NullPointerException when the resource came without links, so call it only after
        // parsing a document that has them.
        linkList = GlobalUtils.getMap(links!!)
    }

    fun migrateToLink() {
        links = GlobalUtils.getMap(linkList!!)
    }

}
