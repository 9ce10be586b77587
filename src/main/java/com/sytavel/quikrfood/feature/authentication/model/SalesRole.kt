/*
 * Holds a "salesrole" resource referenced from Profile and stored in Realm by id, with no link
 * handling.
 */
package com.sytavel.quikrfood.feature.authentication.model

import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Type

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

@Type("salesrole")
open class SalesRole : RealmObject() {

    @Id
    @PrimaryKey
    @JsonProperty("id")
    var id: String? = null

    @JsonProperty("name")
    var name: String? = null

    /**
     * Non-null and false by default, so a missing "status" reads as false rather than null.
     */
    @JsonProperty("status")
    var status = false

    @JsonProperty("created-at")
    var createdDate: String? = null

    @JsonProperty("updated-at")
    var updatedDate: String? = null
}
