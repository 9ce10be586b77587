/*
 * Holds a token response (token type, lifetime, access and refresh tokens), read from JSON by
 * Jackson and stored as a Realm object; null fields are left out when it is written as JSON.
 */
package com.sytavel.quikrfood.feature.authentication.login

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder
import com.github.jasminb.jsonapi.annotations.Id
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

/**
 * This class represents the login resource
 *
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder(value = ["token_type", "expires_in", "access_token", "refresh_token"])
open class Login : RealmObject() {
    @PrimaryKey
    @Id
    var ID = 0

    @JsonProperty(value = "token_type")
    var tokenType: String? = null

    @JsonProperty(value = "expires_in")
    var expiresIn: Int? = null

    @JsonProperty(value = "access_token")
    var accessToken: String? = null

    @JsonProperty(value = "refresh_token")
    var refreshToken: String? = null

    /**
     * Kept out of JSON, so it stays 0 unless code sets it, but Realm still stores it.
     */
    @JsonIgnore
    var issuedTime: Long = 0

    /**
     * Excluded from both JSON and Realm storage.
     */
    @Ignore
    @JsonIgnore
    var additionalProperties: Map<String, Any> = HashMap()

}
