/*
 * A Realm-stored JSON:API resource of type orderproducts that describes one product line of an
 * order, and unknown JSON attributes are skipped. Every scalar arrives as a string, including
 * price and quantities, and the chosen unit is linked as a Units relationship.
 */
package com.sytavel.quikrfood.feature.more.order.orderDetail

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type
import com.sytavel.quikrfood.feature.product.Units

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Product line of an order
 */
@Type("orderproducts")
@JsonIgnoreProperties(ignoreUnknown = true)
open class OrderDetail : RealmObject() {

    @Id
    @PrimaryKey
    @JsonProperty("id")
    var id: String? = null

    @JsonProperty("order-id")
    var orderId: String? = null

    @JsonProperty("unit")
    var unit: String? = null

    /**
     * When this is null or empty, the listing adapter shows selectedUnit's sellingPrice instead.
     */
    @JsonProperty(value = "price")
    var price: String? = null

    @JsonProperty("product-name")
    var productName: String? = null

    @JsonProperty("product-id")
    var productId: String? = null

    @JsonProperty("package-type")
    var packageType: String? = null

    @JsonProperty("remarks")
    var remarks: String? = null

    @JsonProperty("quantity")
    var quantity: String? = null

    /**
     * When this is non-empty, the listing adapter shows it in place of quantity.
     */
    @JsonProperty("new-quantity")
    var newQuantity: String? = null

    @JsonProperty("created-at")
    var createdAt: String? = null

    @JsonProperty("updated-at")
    var updatedAt: String? = null

    /**
     * Resolved through the selectedunit relationship, its sellingPrice is the adapter's price
     * fallback.
     */
    @Relationship(value = "selectedunit")
    var selectedUnit: Units? = null
}
