/*
 * Lets the presenter hand loaded cart products to the screen.
 */
package com.sytavel.quikrfood.feature.cart.confirmCart.discount

import com.sytavel.quikrfood.feature.cart.cart.CartProduct

interface DiscountView {
    fun setAdapter(list: MutableList<CartProduct>?)

}
