/*
 * Fetches the cart for a warehouse and session from the server, stores it in Realm and emits it
 * through a Single. When a successful response has a body, the cart is flagged with sync = false
 * and checked against stored tokens. It is then saved by an asynchronous Realm transaction, and it
 * is emitted only once that save succeeds. A successful response without a body wipes the stored
 * cart and products and emits an empty Cart. An error response is parsed with Jackson into Errors,
 * which becomes the error message, and the request's disposable is kept in repository.disposable
 * next to the others.
 */
package com.sytavel.quikrfood.feature.cart

import com.fasterxml.jackson.databind.ObjectMapper
import com.sytavel.quikrfood.feature.cart.cart.Cart
import com.sytavel.quikrfood.feature.cart.cart.CartProduct
import com.sytavel.quikrfood.feature.shared.model.error.Errors
import com.sytavel.quikrfood.utils.GlobalUtils
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

class GetCartOnSubscribe(private val repository: CartRepository, private val warehouseId : String,
                         private val sessionId : String,
                         private val accessToken : String
): SingleOnSubscribe<Cart> {
    override fun subscribe(e: SingleEmitter<Cart>) {
        val disposable = repository.apiServiceV2
            .getCarts(warehouseId, "YOUR_API_KEY" ,sessionId , accessToken)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ res ->
                when {
                    res.isSuccessful -> {
                        val getCartsResponse = res.body()
                        if (getCartsResponse != null) {
                            // The cart is stored with sync = false, the same flag
                            // OnlineCartSyncOnSubscribe sets once a bulk upload has been accepted.
                            getCartsResponse.cart?.sync = false
                            // The product token check runs only when at least one TokenResult is
                            // stored, and failures while reading tokens go to
                            // GetCartErrorConsumer, which ignores them.
                            repository.getTokenOffline()
                                .subscribe(
                                    { tokenResults ->
                                        if (tokenResults.size > 0) {
                                            repository.checkCartProductToken(
                                                getCartsResponse.cart?.cartproducts!!,
                                                tokenResults
                                            )
                                        }
                                    }
                                    , GetCartErrorConsumer()
                                )

                            // This Realm instance is closed inside the OnSuccess and OnError
                            // callbacks rather than at the end of this block, because the
                            // asynchronous transaction finishes later.
                            val realm = Realm.getDefaultInstance()
                            realm.executeTransactionAsync(
                                GetCartSaveTransaction(getCartsResponse),
                                Realm.Transaction.OnSuccess {
                                    realm.close()
                                    // Subscribers receive the cart only after
                                    // GetCartSaveTransaction has committed, so a later offline
                                    // read sees the same data.
                                    e.onSuccess(
                                        getCartsResponse.cart ?: throw NullPointerException()
                                    )
                                },
                                Realm.Transaction.OnError { realm.close(); e.onError(it) }
                            )


                        } else {
                            //If cart is empty on Server clear offline cart
                            Realm.getDefaultInstance().use { it.executeTransaction { realm ->
                                realm.delete(Cart::class.java)
                                // Both tables are cleared and then a blank Cart row is written, so
                                // GetOfflineCartOnSubscribe still finds a Cart row afterwards.
                                realm.delete(CartProduct::class.java)
                                realm.copyToRealmOrUpdate(Cart())
                            } }
                            // A new Cart instance is emitted, not the managed row written just
                            // above.
                            e.onSuccess(Cart())
                        }
                    }
                    else -> {
                        val objectMapper = ObjectMapper()
                        // If the error body cannot be read as Errors, that parse exception is
                        // emitted instead, and return@subscribe leaves only this lambda.
                        val errors = try {
                            objectMapper.readValue(res.errorBody()?.bytes(), Errors::class.java)
                        } catch (t: Exception) {
                            e.onError(t)
                            return@subscribe
                        }
                        // repository.disposable is disposed, unless it already is, before the
                        // server error is emitted, which ends the subscriptions held there.
                        if (!repository.disposable.isDisposed)
                            repository.disposable.dispose()
                        e.onError(Throwable(GlobalUtils.getError(errors)))
                    }
                }
            }, {
                // Transport failures, such as no network, reach the emitter unchanged.
                e.onError(it)
            }
            )

        repository.disposable.add(disposable)
    }
}
