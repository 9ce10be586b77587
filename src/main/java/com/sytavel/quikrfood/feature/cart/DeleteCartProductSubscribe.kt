/*
 * Wraps the delete-cart-product call on repository.apiServiceV2 as a SingleOnSubscribe. The
 * request runs on the IO scheduler and results are observed on the Android main thread. The
 * response consumer receives this instance as parent and reads repository, accessToken, sessionId,
 * cartProductId, warehouseId and storeId from it, so these fields must stay visible to it.
 */
package com.sytavel.quikrfood.feature.cart

import com.sytavel.quikrfood.feature.cart.cart.Cart

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class DeleteCartProductSubscribe(
    val repository: CartRepository,
    val accessToken: String,
    val sessionId: String,
    val cartProductId: String,
    val warehouseId: String,
    val storeId: String
) : SingleOnSubscribe<Cart> {

    override fun subscribe(emitter: SingleEmitter<Cart>) {
        repository
            .apiServiceV2
            .deleteCartProduct("YOUR_API_KEY", accessToken, sessionId, cartProductId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                DeleteCartProductResponseConsumer(this, emitter),
                DeleteCartProductErrorConsumer(emitter)
            )
    }
}
