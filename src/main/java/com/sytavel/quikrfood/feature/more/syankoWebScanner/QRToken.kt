/*
 * Realm-persisted model of a JSON:API "token" resource; its id serves as both the JSON:API
 * identifier and the Realm primary key, so saving a token with a known id replaces the stored one.
 */
package com.sytavel.quikrfood.feature.more.syankoWebScanner

import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Type
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

@Type("token")
open class QRToken : RealmObject() {
    @Id
    @PrimaryKey
    @field:JsonProperty(value = "id")
    var id: String? = null
    @field:JsonProperty(value = "qr-token")
    var qrToken: String? = null
    @field:JsonProperty(value = "finger-print")
    var fingerPrint: String? = null
    @field:JsonProperty(value = "ip_address")
    var ipAddress: String? = null
    @field:JsonProperty(value = "accessToken")
    var accessToken: String? = null
}
