/*
 * Forwards a failure of the update-cart-product request stream unchanged to the CartProduct
 * emitter, ending that Single with the same Throwable.
 */
package com.sytavel.quikrfood.feature.cart

import com.sytavel.quikrfood.feature.cart.cart.CartProduct

import io.reactivex.SingleEmitter
import io.reactivex.functions.Consumer

internal class UpdateCartProductErrorConsumer(
    private val emitter: SingleEmitter<CartProduct>
) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        emitter.onError(t)
    }
}
