/*
 * Uploads the cart as a JSON body in a bulk request for id. On success it stops SyncIntentService,
 * marks the stored cart with sync = false, saves the returned cart products in the same Realm
 * transaction and emits them. On failure the error body is parsed with Gson, and the first error's
 * detail is used as the message, falling back to "Error in server".
 */
package com.sytavel.quikrfood.feature.cart

import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.sytavel.quikrfood.feature.cart.cart.BulkAddToCartResponse
import com.sytavel.quikrfood.feature.cart.cart.Cart
import com.sytavel.quikrfood.feature.cart.cart.CartProduct
import com.sytavel.quikrfood.feature.service.SyncIntentService
import ralbelor.fastmovers.feature.shared.model.ErrorResponse
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class OnlineCartSyncOnSubscribe(
    private val repository: CartRepository,
    private val id: String,
    private val sessionId: String,
    private val accessToken: String,
    private val json: String,
    private val context: Context

) : SingleOnSubscribe<List<CartProduct>> {
    override fun subscribe(emitter: SingleEmitter<List<CartProduct>>) {
        // The json string is sent unchanged, with a UTF-8 JSON media type.
        val requestBody =
            RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json)

        repository.apiServiceV2.addQuickList(
            id,
            "YOUR_API_KEY",
            sessionId,
            accessToken,
            requestBody
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ res ->
                if (res.isSuccessful) {
                    val products = res.body()
                    // The sync service is stopped as soon as the server accepts the upload, before
                    // any local writes.
                    context.stopService(Intent(context.applicationContext, SyncIntentService::class.java))

                    val temp = products?.cartProductList
                    val realm = Realm.getDefaultInstance()
                    realm.beginTransaction()
                    // This cast requires a stored Cart row, so with none it throws inside this
                    // callback.
                    val cart = realm.where(Cart::class.java).findFirst() as Cart
                    cart.sync = false
                    realm.copyToRealmOrUpdate(cart)
                    // The stored cart and the returned products are written in a single
                    // transaction.
                    realm.copyToRealmOrUpdate(temp)
                    realm.commitTransaction()
                    realm.close()
                    // When the body holds no product list, the local changes are still committed
                    // but nothing is emitted.
                    if (temp != null) {
                        emitter.onSuccess(temp)
                    }
                } else {
                    try {
                        val jsonObject = res.errorBody()?.string()
                        val gson = Gson()
                        val temp = gson.fromJson(jsonObject, ErrorResponse::class.java)
                        val message =
                            temp?.errors?.getOrNull(0)?.let { if (it != null) it.detail else null }
                        message?.let { emitter.onError(Throwable(message)) } ?: emitter.onError(
                            Throwable("Error in server")
                        )
                    } catch (exc: Exception) {
                        // Any failure while reading or parsing the error body gives the same
                        // generic message.
                        emitter.onError(Throwable("Error in server"))

                    }
                }
            }, {
                // Transport failures reach the emitter unchanged.
                emitter.onError(it)
            })
    }
}
