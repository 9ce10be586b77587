/*
 * Ends the delete-cart-product Single by passing any received Throwable to the Cart emitter
 * unchanged.
 */
package com.sytavel.quikrfood.feature.cart

import com.sytavel.quikrfood.feature.cart.cart.Cart

import io.reactivex.SingleEmitter
import io.reactivex.functions.Consumer

internal class DeleteCartProductErrorConsumer(
    private val emitter: SingleEmitter<Cart>
) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        emitter.onError(error)
    }
}
