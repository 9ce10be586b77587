/*
 * Passes the cart-product and taxable-coupon lookups straight to its own DiscountRepository,
 * returning those Singles unchanged.
 */
package com.sytavel.quikrfood.feature.cart.confirmCart.discount

import com.sytavel.quikrfood.feature.cart.cart.Coupon

class DiscountInteractor {
    private val repository = DiscountRepository()
    fun getProduct(product:List<Int>) = repository.getCartproduct(product)
    fun getTaxable(coupon: Coupon) = repository. getTaxable(coupon)



}
