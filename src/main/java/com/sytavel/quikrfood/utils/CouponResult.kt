package com.sytavel.quikrfood.utils

import com.sytavel.quikrfood.feature.cart.cart.Coupon

class CouponResult {
    var coupon: Coupon? = null


    fun resetData() {
        coupon = null
    }

    var data: Coupon?
        get() = coupon
        set(coupon) {
            this.coupon = coupon
        }


    companion object {

        private var sharedInstance: CouponResult? = null

        /**
         * The instance is created on first access and shared for the whole process. The coupon
         * stays null until it is set.
         */
        val instance: CouponResult
            get() {
                if (sharedInstance == null) {
                    sharedInstance = CouponResult()
                }

                return sharedInstance!!
            }
    }
}
