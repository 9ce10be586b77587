/*
 * Cart result callback: failure, item added with its CartProduct, or item updated at a position.
 */
package com.sytavel.quikrfood.feature.shared.listener

import com.sytavel.quikrfood.feature.cart.cart.CartProduct

interface OnCartAddUpdateListner {
    fun onFailure()
    fun onAddCart(position: Int, cartProduct: CartProduct)
    fun onUpdateCart(position: Int)
}
