/*
 * Cart result callback like the cart one, but adding also passes a productIndex.
 */
package com.sytavel.quikrfood.feature.shared.listener

import com.sytavel.quikrfood.feature.cart.cart.CartProduct

interface OnCartAddUpdateSearchListner {
    fun onFailure()
    fun onAddCart(position: Int, cartProduct: CartProduct, productIndex: Int)
    fun onUpdateCart(position: Int)
}
