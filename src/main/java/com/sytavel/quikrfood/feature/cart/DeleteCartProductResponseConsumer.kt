/*
 * Handles the delete-cart-product response in two stages. On success it removes the matching
 * CartProduct from Realm, then fetches the cart through the repository and relays that result to
 * the emitter. Identifiers for both stages come from the parent DeleteCartProductSubscribe. On
 * failure the error body is parsed into Errors and emitted as a Throwable.
 */
package com.sytavel.quikrfood.feature.cart

import com.fasterxml.jackson.databind.ObjectMapper
import com.sytavel.quikrfood.feature.cart.cart.Cart
import com.sytavel.quikrfood.feature.cart.cart.CartProduct
import com.sytavel.quikrfood.feature.shared.model.error.Errors
import com.sytavel.quikrfood.utils.GlobalUtils

import io.reactivex.SingleEmitter
import io.reactivex.functions.Consumer
import io.realm.Realm

import retrofit2.Response

internal class DeleteCartProductResponseConsumer(
    private val parent: DeleteCartProductSubscribe,
    private val emitter: SingleEmitter<Cart>
) : Consumer<Response<Any>> {

    override fun accept(response: Response<Any>) {
        if (response.isSuccessful) {
            Realm.getDefaultInstance().apply {
                // The lookup runs before the transaction opens. A missing row yields null,
                // deletion is skipped, and the empty transaction still commits.
                val cartProduct = where(CartProduct::class.java)
                    .equalTo("id", parent.cartProductId)
                    .findFirst()

                beginTransaction()
                cartProduct?.deleteFromRealm()
                commitTransaction()
                close()
            }

            // The Single resolves with whatever getCart emits rather than the local Realm copy. A
            // getCart failure is relayed as this Single's error. No schedulers are set here, so
            // threading follows getCart.
            parent
                .repository
                .getCart(
                    parent.accessToken,
                    parent.warehouseId,
                    parent.storeId,
                    parent.sessionId
                )
                .subscribe(
                    object : Consumer<Cart> {
                        override fun accept(cart: Cart) {
                            emitter.onSuccess(cart)
                        }
                    },
                    object : Consumer<Throwable> {
                        override fun accept(error: Throwable) {
                            emitter.onError(error)
                        }
                    }
                )
        } else {
            // An unreadable error body is emitted as the parse exception itself, skipping
            // GlobalUtils.getError.
            val mapper = ObjectMapper()
            val errors = try {
                mapper.readValue(response.errorBody()?.bytes(), Errors::class.java)
            } catch (ex: Exception) {
                emitter.onError(ex)
                return
            }
            val error = GlobalUtils.getError(errors)

            emitter.onError(Throwable(error))
        }
    }
}
