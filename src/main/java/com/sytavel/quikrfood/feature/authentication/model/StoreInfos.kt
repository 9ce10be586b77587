/*
 * Holds one store's details as a JSON:API resource of type storeinfos that is also a Realm object,
 * so the same class can be parsed from a response and kept in the local database. Each field maps
 * to a hyphenated JSON attribute name. Every field is a nullable string that starts as null, so
 * any attribute missing from the payload stays null.
 */
package com.sytavel.quikrfood.feature.authentication.model

import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Type
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

@Type("storeinfos")
open class StoreInfos : RealmObject() {
    /**
     * The id is both the JSON:API resource id and the Realm primary key, so it identifies the
     * record when parsing and in local storage.
     */
    @Id
    @PrimaryKey
    @JsonProperty("id")
    var id: String? = null

    @JsonProperty("store-name")
    var name: String? = null

    @JsonProperty("store-name1")
    var name1: String? = null

    @JsonProperty("store-name2")
    var name2: String? = null

    @JsonProperty("address1")
    var address1: String? = null

    @JsonProperty("address2")
    var address2: String? = null

    @JsonProperty("address")
    var address: String? = null

    @JsonProperty("postcode")
    var postcode: String? = null

    @JsonProperty("phone")
    var phone: String? = null

    @JsonProperty("fax")
    var fax: String? = null

    @JsonProperty("store-category-code")
    var CategoryCode: String? = null

    @JsonProperty("store-category-name")
    var CategoryName: String? = null

    @JsonProperty("store-bar-code")
    var storeBarCode: String? = null

    @JsonProperty("store-index")
    var storeIndex: String? = null

    @JsonProperty("contact-code")
    var contactCode: String? = null

    @JsonProperty("contact-name")
    var contactName: String? = null

    @JsonProperty("updated-at")
    var updatedAt: String? = null

    @JsonProperty("created-at")
    var createdAt: String? = null
}
