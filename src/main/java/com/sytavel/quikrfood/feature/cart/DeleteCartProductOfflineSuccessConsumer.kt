/*
 * Forwards a received Cart to the wrapped emitter as the Single's success value, with no Realm
 * changes.
 */
package com.sytavel.quikrfood.feature.cart

import com.sytavel.quikrfood.feature.cart.cart.Cart

import io.reactivex.SingleEmitter
import io.reactivex.functions.Consumer

internal class DeleteCartProductOfflineSuccessConsumer(
    private val emitter: SingleEmitter<Cart>
) : Consumer<Cart> {

    override fun accept(cart: Cart) {
        emitter.onSuccess(cart)
    }
}
