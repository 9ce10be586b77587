/*
 * Gson model of a coupon result that holds the coupon's rules, such as type, value, filter, value
 * bounds and product ids, next to the totals worked out for the order. Most amounts arrive as
 * strings, and only applicableTotal is numeric.
 */
package com.sytavel.quikrfood.feature.cart.cart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Coupon {

    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("code")
    @Expose
    var couponCode: String? = null

    @SerializedName("coupon-type")
    @Expose
    var couponType: String? = null

    @SerializedName("coupon-value")
    @Expose
    var couponValue: String? = null

    @SerializedName("coupon-filter")
    @Expose
    var couponFilter: String? = null

    @SerializedName("min_value")
    @Expose
    var minValue: String? = null

    @SerializedName("max_value")
    @Expose
    var maxValue: String? = null

    /**
     * Ids of the products the coupon is tied to; this stays null when the field is absent.
     */
    @SerializedName("products")
    @Expose
    var products: List<Int>? = null

    @SerializedName("face-value")
    @Expose
    var faceValue: String? = null

    @SerializedName("discount")
    @Expose
    var discount: String? = null

    @SerializedName("order-total")
    @Expose
    var orderAmount: String? = null

    @SerializedName("sub-total")
    @Expose
    var subTotal: String? = null

    @SerializedName("total")
    @Expose
    var total: String? = null

    @SerializedName("delivery-charge")
    @Expose
    var deliveryCharge: String? = null

    @SerializedName("applicable-total")
    @Expose
    var applicableTotal: Float? = null//applicable amount total

    @SerializedName("coupon-discount")
    @Expose
    var couponDiscount: String? = null

    /**
     * Taxable has no Gson annotations and starts as false.
     */
    var taxable:Boolean ?= false
}
