/*
 * Describes a payment method both as a JSON:API resource of type "payment-method" and as a Realm
 * object, so one instance can be parsed from a server response and stored locally without
 * conversion. Unknown JSON attributes are skipped rather than failing the parse.
 */
package com.sytavel.quikrfood.feature.shared.appInfo

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Type

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

@Type("payment-method")
@JsonIgnoreProperties(ignoreUnknown = true)
open class Payment : RealmObject() {

    /**
     * One value serves as the JSON:API id and the Realm primary key, so a second object with an
     * equal id refers to the same stored row.
     */
    @Id
    @PrimaryKey
    @JsonProperty("id")
    var id: String? = null

    @JsonProperty("title")
    var title: String? = null

    @JsonProperty("default")
    var isDefault: Boolean = false

    @JsonProperty("live")
    var isLive: Boolean = false

    @JsonProperty("merchant-id")
    var merchantId: String? = null

    @JsonProperty("merchant-secret")
    var merchantSecret: String? = null

    @JsonProperty("merchant-code")
    var merchantCode: String? = null
}
