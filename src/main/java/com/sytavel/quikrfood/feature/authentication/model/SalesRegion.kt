/*
 * Holds a "salesregion" resource referenced from Profile, stored in Realm by id. It has no
 * ignoreUnknown setting, so extra attributes fall back to the ObjectMapper's own rule.
 */
package com.sytavel.quikrfood.feature.authentication.model

import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Type

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

@Type("salesregion")
open class SalesRegion : RealmObject() {

    @Id
    @PrimaryKey
    @JsonProperty("id")
    var id: String? = null

    @JsonProperty("title")
    var title: String? = null

    @JsonProperty("created-at")
    var createdDate: String? = null

    @JsonProperty("updated-at")
    var updatedDate: String? = null
}
