/*
 * Models a JSON:API "profiles" resource for a user, parsed by jsonapi-converter and kept in Realm
 * under its id. Plain attributes map to hyphenated keys, while store, sales region and sales role
 * arrive as relationships resolved into their own Realm objects. Links use the same pair of calls
 * as Devices: migrateToList before saving and migrateToLink after loading.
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

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("profiles")
open class Profile : RealmObject() {

    @Id
    @PrimaryKey
    @JsonProperty("id")
    var id: String? = null

    @JsonProperty("email")
    var email: String? = null

    @JsonProperty("username")
    var username: String? = null

    @JsonProperty("first-name")
    var firstName: String? = null

    @JsonProperty("last-name")
    var lastName: String? = null

    @JsonProperty("phone")
    var phoneNo: String? = null

    @JsonProperty("mobile-number")
    var mobileNo: String? = null

    /**
     * Coordinates are kept as strings, so callers must parse them before doing any math.
     */
    @JsonProperty("latitude")
    var latitude: String? = null

    /**
     * The wire key is "longtude"; only the annotation value decides the mapping, not the Kotlin
     * name.
     */
    @JsonProperty("longtude")
    var longitude: String? = null

    @JsonProperty("verified")
    var verified: Boolean? = null

    @JsonProperty("created-at")
    var createdDate: String? = null

    @JsonProperty("updated-at")
    var updatedDate: String? = null

    @JsonProperty("type")
    var type: String? = null

    @JsonProperty("image")
    var image: String? = null

    @Relationship("store")
    var store: Store? = null

    @Relationship("salesregion")
    var salesRegion: SalesRegion? = null

    @Relationship("salesrole")
    var salesRole: SalesRole? = null

    @Links
    @Ignore
    @JsonProperty("links")
    private var links: com.github.jasminb.jsonapi.Links? = null

    @JsonIgnore
    private var linkList: RealmList<JsonMap>? = null

    init {
        // New profiles start unverified instead of null; Jackson replaces this only when the
        // payload carries "verified".
        verified = false
    }

    // links is not stored by Realm; linkList holds its persisted copy
    fun migrateToList() {
        linkList = GlobalUtils.getMap(links!!)
    }

    fun migrateToLink() {
        // linkList!! throws NullPointerException on a profile whose links were never copied into
        // the list.
        links = GlobalUtils.getMap(linkList!!)
    }

}
