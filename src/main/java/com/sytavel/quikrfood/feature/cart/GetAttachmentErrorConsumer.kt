/*
 * Ends the get-attachment Single by passing any received Throwable to the list emitter unchanged.
 */
package com.sytavel.quikrfood.feature.cart

import com.sytavel.quikrfood.feature.cart.addToCart.CartAttachment

import io.reactivex.SingleEmitter
import io.reactivex.functions.Consumer

internal class GetAttachmentErrorConsumer(
    private val emitter: SingleEmitter<List<CartAttachment>>
) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        emitter.onError(error)
    }
}
