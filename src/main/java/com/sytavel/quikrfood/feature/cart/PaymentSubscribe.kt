/*
 * Posts a JSON payment body for a store and warehouse with the access token and session id, and
 * reports the result as a Single of Any. A successful response emits an empty string and carries
 * no data from the response. A failed response is parsed by Jackson into Errors and turned into a
 * Throwable message through GlobalUtils.getError. When the error body cannot be parsed, the parse
 * exception is emitted as it is.
 */
package com.sytavel.quikrfood.feature.cart

import com.fasterxml.jackson.databind.ObjectMapper
import com.sytavel.quikrfood.feature.shared.model.error.Errors
import com.sytavel.quikrfood.utils.GlobalUtils

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

internal class PaymentSubscribe(
    private val repository: CartRepository,
    private val json: String?,
    private val storeId: String,
    private val warehouseId: String,
    private val accessToken: String,
    private val sessionId: String
) : SingleOnSubscribe<Any> {

    override fun subscribe(e: SingleEmitter<Any>) {

        // With a null json nothing is sent and the emitter is never signalled, so the Single
        // neither succeeds nor fails.
        json?.let {
            val body = RequestBody.create(
                "application/json; charset=utf-8".toMediaTypeOrNull(),
                json
            )

            // RequestBody.create returns a non-null body, so this block runs whenever json is
            // present.
            body?.let {

                repository.apiService.postPayment(
                    storeId,
                    warehouseId,
                    "YOUR_API_KEY",
                    accessToken,
                    body,
                    sessionId
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            if (it.isSuccessful) {
                                e.onSuccess("")
                            } else {
                                // An error body that cannot be read into Errors makes readValue
                                // throw, and that exception is emitted in place of a message built
                                // from Errors.
                                try {
                                    val objectMapper = ObjectMapper()
                                    val errors =
                                        objectMapper.readValue(
                                            it.errorBody()?.bytes(),
                                            Errors::class.java
                                        )

                                    e.onError(Throwable(GlobalUtils.getError(errors)))
                                } catch (ex: Exception) {
                                    e.onError(ex)
                                }
                            }
                        },
                        {
                            e.onError(it)
                        }
                    )
            }
        }
    }
}
