/*
 * Shared holder for one Coupon that screens pass between each other; the single instance is
 * created on first access and lives as long as the process. The data property and setData() both
 * write the coupon, and the JvmName annotations keep their JVM method names, and those of instance
 * and getInstance(), from clashing.
 */
package com.sytavel.quikrfood.utils

import com.sytavel.quikrfood.feature.cart.cart.Coupon

class CouponResult {
    var coupon: Coupon? = null


    fun resetData() {
        coupon = null
    }

    var data: Coupon?
        @JvmName("dataProperty") get() = coupon
        @JvmName("setDataProperty") set(coupon) {
            this.coupon = coupon
        }

    fun setData(coupon: Coupon?) {
        this.coupon = coupon
    }


    companion object {

        private var sharedInstance: CouponResult? = null

        val instance: CouponResult
            @JvmName("instance") get() {
                if (sharedInstance == null) {
                    sharedInstance = CouponResult()
                }

                return sharedInstance!!
            }

        @JvmStatic
        fun getInstance(): CouponResult = instance
    }
}
