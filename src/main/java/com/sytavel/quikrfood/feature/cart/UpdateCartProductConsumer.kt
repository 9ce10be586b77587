/*
 * Handles the response to updating a cart product. On success the body's cart product is written
 * with copyToRealmOrUpdate in an async Realm transaction and emitted once the write commits. An
 * error response goes through Jackson into Errors and GlobalUtils.getError. When the error body
 * cannot be parsed, the parse exception is emitted instead.
 */
package com.sytavel.quikrfood.feature.cart

import com.fasterxml.jackson.databind.ObjectMapper
import com.sytavel.quikrfood.feature.cart.cart.AddToCartResponse
import com.sytavel.quikrfood.feature.cart.cart.CartProduct
import com.sytavel.quikrfood.feature.shared.model.error.Errors
import com.sytavel.quikrfood.utils.GlobalUtils

import io.reactivex.SingleEmitter
import io.reactivex.functions.Consumer
import io.realm.Realm

import retrofit2.Response

internal class UpdateCartProductConsumer(
    private val emitter: SingleEmitter<CartProduct>
) : Consumer<Response<AddToCartResponse>> {

    override fun accept(result: Response<AddToCartResponse>) {
        if (result.isSuccessful) {
            val cartProductResponse = result.body()

            // This instance stays open until one of the transaction callbacks closes it.
            val realmInstance = Realm.getDefaultInstance()
            realmInstance.executeTransactionAsync(
                Realm.Transaction { realm ->
                    realm.copyToRealmOrUpdate(cartProductResponse?.cartProduct)
                },
                Realm.Transaction.OnSuccess {
                    realmInstance.close()
                    emitter.onSuccess(cartProductResponse?.cartProduct!!)
                },
                Realm.Transaction.OnError {
                    realmInstance.close()
                    emitter.onError(it)
                }
            )
        } else {
            val errors = try {
                val objectMapper = ObjectMapper()
                objectMapper.readValue(result.errorBody()?.bytes(), Errors::class.java)
            } catch (e: Exception) {
                emitter.onError(e)
                // Returning here keeps the emitter from being signalled a second time with the API
                // error below.
                return
            }

            emitter.onError(Throwable(GlobalUtils.getError(errors)))
        }
    }
}
