/*
 * Issues the get-attachment request for a product and cart when the Single is subscribed, on the
 * IO scheduler with results observed on the Android main thread. GetAttachmentResponseConsumer
 * receives this instance as parent and uses its repository to dispose the shared disposable on
 * HTTP errors. Stream failures go to GetAttachmentErrorConsumer.
 */
package com.sytavel.quikrfood.feature.cart

import com.sytavel.quikrfood.feature.cart.addToCart.CartAttachment

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class GetAttachmentSubscribe(
    val repository: CartRepository,
    val accessToken: String,
    val productId: String,
    val cartId: String
) : SingleOnSubscribe<List<CartAttachment>> {

    override fun subscribe(emitter: SingleEmitter<List<CartAttachment>>) {
        repository
                .apiService
                .getAttachment("YOUR_API_KEY", accessToken, productId, cartId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        GetAttachmentResponseConsumer(this, emitter),
                        GetAttachmentErrorConsumer(emitter)
                )
    }
}
