/*
 * Forwards a failure of the add-to-cart request stream unchanged to the CartProduct emitter,
 * ending that Single with the same Throwable.
 */
package com.sytavel.quikrfood.feature.cart

import io.reactivex.SingleEmitter
import io.reactivex.functions.Consumer

import com.sytavel.quikrfood.feature.cart.cart.CartProduct

internal class PostCartProductsErrorConsumer(private val emitter: SingleEmitter<CartProduct>) :
    Consumer<Throwable> {

    override fun accept(t: Throwable) {
        emitter.onError(t)
    }
}
