/*
 * Ends the delete-attachment Single by relaying any received Throwable to the emitter unchanged.
 */
package com.sytavel.quikrfood.feature.cart

import io.reactivex.SingleEmitter
import io.reactivex.functions.Consumer

internal class DeleteAttachmentErrorConsumer(
    private val emitter: SingleEmitter<Any>
) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        emitter.onError(error)
    }
}
