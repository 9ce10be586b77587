/*
 * Gson wrapper that reads the coupon result from the response's top-level "data" field.
 */
package com.sytavel.quikrfood.feature.cart.cart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CouponResponse {

    @SerializedName("data")
    @Expose
    var cupon: Coupon? = null

}
