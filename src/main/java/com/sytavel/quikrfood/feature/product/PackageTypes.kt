/*
 * A JSON:API "packagetypes" resource that Jackson maps into a Realm object keyed by id. Unknown
 * JSON fields are ignored.
 */
package com.sytavel.quikrfood.feature.product

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Type

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

@Type("packagetypes")
@JsonIgnoreProperties(ignoreUnknown = true)
open class PackageTypes : RealmObject() {
    @Id
    @PrimaryKey
    @JsonProperty("id")
    var id: String? = null

    @JsonProperty("unit-value")
    var unitValue: Double? = null

    @JsonProperty("title")
    var title: String? = null

    /**
     * Stays false when the JSON has no status.
     */
    @JsonProperty("status")
    var status: Boolean = false

    @JsonProperty("moq")
    var moq: Double? = null

    /**
     * Timestamps are kept as the raw strings and never parsed.
     */
    @JsonProperty("created-at")
    var createdAt: String? = null

    @JsonProperty("updated-at")
    var updatedAt: String? = null
}
