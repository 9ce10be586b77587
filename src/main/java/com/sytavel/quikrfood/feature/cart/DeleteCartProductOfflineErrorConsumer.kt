/*
 * Relays every Throwable it receives to the wrapped Cart emitter, ending that Single with the same
 * error.
 */
package com.sytavel.quikrfood.feature.cart

import com.sytavel.quikrfood.feature.cart.cart.Cart

import io.reactivex.SingleEmitter
import io.reactivex.functions.Consumer

internal class DeleteCartProductOfflineErrorConsumer(
    private val emitter: SingleEmitter<Cart>
) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        emitter.onError(error)
    }
}
