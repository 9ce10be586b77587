/*
 * Holds one order as both a JSON:API resource and a Realm record. The Jackson and jsonapi
 * annotations map the hyphenated API attributes and the "orderproducts" relationship. Realm stores
 * the same fields, with id as the primary key. Because Realm skips links, migrateToList copies it
 * into the storable linkList before saving, and migrateToLink rebuilds it after loading.
 */
package com.sytavel.quikrfood.feature.more.order

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Links
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type
import com.sytavel.quikrfood.feature.more.order.orderDetail.OrderDetail
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.JsonMap

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

import java.text.ParseException
import java.util.Date

/**
 * Unknown JSON attributes are dropped instead of failing the parse. The class stays open because
 * Realm subclasses model classes.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Type("orders")
open class Order : RealmObject() {
    @JsonProperty("id")
    @Id
    @PrimaryKey
    var id: String?=null

    @JsonProperty("created-at")
    var createdAt: String?=null

    @JsonProperty("updated-at")
    var updatedAt: String?=null

    @JsonProperty("order-number")
    var orderNumber: String?=null

    @JsonProperty("delivery-charge")
    var deliveryCharge: String?=null

    @JsonProperty("status")
    var status: String?=null

    @JsonProperty("order-date")
    var orderDate: String?=null

    @JsonProperty("service-charge")
    var serviceCharge: String?=null

    @JsonProperty("service-charge-total")
    var serviceChargeTotal: String?=null

    @JsonProperty("coupon_code")
    var couponCode: String?=null

    @JsonProperty("coupon_value")
    var couponValue: String?=null

    /**
     * Not read from JSON; only setDate fills it, from orderDate.
     */
    @JsonIgnore
    var date: Date? = null

    @JsonIgnore
    private var linkList:RealmList<JsonMap>?=null


    @Links
    @Ignore
    @JsonProperty("links")
    private var links: com.github.jasminb.jsonapi.Links? = null

    @Relationship("orderproducts")
    var orderDetail: RealmList<OrderDetail>? = null


    fun setLinks(links: com.github.jasminb.jsonapi.Links?) {
        this.links=links
    }

    fun getLinks():com.github.jasminb.jsonapi.Links?{
        return links
    }

    fun getLinkList():RealmList<JsonMap>?{
        return linkList
    }
    fun setLinkList(linkList:RealmList<JsonMap>?){
        this.linkList=linkList
    }

    /**
     * Needs links to be set, as it is after a parse; if links is null, the !! throws.
     */
    fun migrateToList(){
        this.linkList=GlobalUtils.getMap(links!!)
    }
    fun migrateToLink(){
        this.links=GlobalUtils.getMap(linkList!!)
    }
    @Throws(ParseException::class)
    fun setDate() {
        // Requires orderDate to be non-null. A ParseException from parseApiDate goes up to the
        // caller.
        date = GlobalUtils.parseApiDate(orderDate!!)
    }



}
