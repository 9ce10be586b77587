/*
 * Ends the confirm-cart Single by passing any received Throwable to the CartOrder emitter
 * unchanged.
 */
package com.sytavel.quikrfood.feature.cart

import com.sytavel.quikrfood.feature.cart.confirmCart.CartOrder

import io.reactivex.SingleEmitter
import io.reactivex.functions.Consumer

internal class ConfirmCartErrorConsumer(
    private val emitter: SingleEmitter<CartOrder>
) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        emitter.onError(error)
    }
}
