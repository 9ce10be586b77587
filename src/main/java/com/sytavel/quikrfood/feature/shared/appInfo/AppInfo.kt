/*
 * A plain data model with no logic. jsonapi-converter maps the resource id and its attributes onto
 * these fields, and the payment-method relationship into a RealmList of Payment; unknown
 * attributes are ignored. AppInfoInteractor saves it with copyToRealmOrUpdate and reads it back.
 * It then copies tax, currency, service tax and both delivery charges into TaxCurrencyResult.
 */
package com.sytavel.quikrfood.feature.shared.appInfo

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * JSON:API resource "appinfos" (GET appinfos): the shop's settings. Stored in Realm for the
 * offline paths. Amounts are texts, as the server sends them.
 */
@Type("appinfos")
@JsonIgnoreProperties(ignoreUnknown = true)
open class AppInfo : RealmObject() {

    /**
     * Id marks the JSON:API resource id and PrimaryKey the Realm key. copyToRealmOrUpdate needs
     * this key, so saving an AppInfo with an id already stored replaces that record instead of
     * adding a second one.
     */
    @Id
    @PrimaryKey
    @JsonProperty("id")
    var id: String? = null

    @JsonProperty("tax")
    var tax: String? = null

    @JsonProperty("currency")
    var currency: String? = null

    @JsonProperty("about")
    var about: String? = null

    @Relationship("payment-method")
    var paymentMethod: RealmList<Payment>? = null

    @JsonProperty("terms-of-service")
    var termsOfService: String? = null

    @JsonProperty("privacy-policy")
    var privacyPolicy: String? = null

    @JsonProperty("restaurant")
    var restaurant: Boolean? = null

    @JsonProperty("service-tax")
    var serviceTax: String? = null

    @JsonProperty("warehouse-selection")
    var warehouseSelection: Boolean? = null

    @JsonProperty("minimum-price")
    var minimumPrice: String? = null

    @JsonProperty("company-taxable")
    var companyTaxable: Boolean? = null

    @JsonProperty("delivery-charge")
    var deliveryCharge: String? = null

    @JsonProperty("delivery-waver-charge")
    var deliveryWaverCharge: String? = null

    @JsonProperty("system-type")
    var systemType: String? = null
}
