/*
 * Uploads a file as a multipart request together with the product and cart ids, and turns the
 * outcome into a Single of CartAttachment. When the response carries an attachment, it is saved
 * through PostAttachmentTransaction in an async Realm transaction and emitted only after that
 * write ends. When the body is empty, PostAttachmentClearTransaction runs synchronously and an
 * empty CartAttachment is emitted. Error responses are parsed with Jackson into Errors and
 * reported as a Throwable whose message comes from GlobalUtils.getError.
 */
package com.sytavel.quikrfood.feature.cart

import com.fasterxml.jackson.databind.ObjectMapper
import com.sytavel.quikrfood.feature.cart.addToCart.CartAttachment
import com.sytavel.quikrfood.feature.shared.model.error.Errors
import com.sytavel.quikrfood.utils.GlobalUtils

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

internal class AttachmentSubscribe(
    private val repository: CartRepository,
    private val accessToken: String,
    private val file: File,
    private val productId: String,
    private val cartId: String
) : SingleOnSubscribe<CartAttachment> {

    override fun subscribe(e: SingleEmitter<CartAttachment>) {

        // Product and cart ids go as plain-text parts, while the file part uses a wildcard media
        // type.
        val type = "text/plain".toMediaTypeOrNull()

        // The request runs on the io scheduler and results are handled on the main thread, which
        // matters because Realm's executeTransactionAsync below needs a thread with a Looper.
        repository.apiService.postAttachments(
            accessToken,
            "YOUR_API_KEY",
            MultipartBody.Part.createFormData(
                "file",
                file.name,
                RequestBody.create("*/*".toMediaTypeOrNull(), file)
            ),
            RequestBody.create(type, productId),
            RequestBody.create(type, cartId)
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (it.isSuccessful) {
                        val body = it.body()?.get()

                        if (body != null) {
                            body.migrateToList()

                            val cartAttachment = body

                            val realm = Realm.getDefaultInstance()
                            realm.executeTransactionAsync(
                                PostAttachmentTransaction(body),
                                Realm.Transaction.OnSuccess {
                                    // Both transaction callbacks close the realm opened above
                                    // before emitting, so the instance is released however the
                                    // write ends.
                                    realm.close()
                                    e.onSuccess(cartAttachment)
                                },
                                Realm.Transaction.OnError { t ->
                                    realm.close()
                                    e.onError(t)
                                })
                        } else {
                            // use closes this instance after the synchronous clear, before the
                            // empty result is emitted.
                            Realm.getDefaultInstance().use { realm ->
                                realm.executeTransaction(
                                    PostAttachmentClearTransaction
                                )
                            }

                            e.onSuccess(CartAttachment())
                        }

                    } else {
                        val objectMapper = ObjectMapper()
                        val errors = try {
                            objectMapper.readValue(
                                it.errorBody()?.bytes(),
                                Errors::class.java
                            )
                        } catch (t: Exception) {
                            // An error body that cannot be read into Errors, a null one included,
                            // is reported as the parse exception, and the repository disposable is
                            // then left alone.
                            e.onError(t)
                            return@subscribe
                        }

                        // Only a parsed API error disposes the repository's shared disposable
                        // before the message is emitted.
                        if (!repository.disposable.isDisposed) {
                            repository.disposable.dispose()
                        }

                        e.onError(Throwable(GlobalUtils.getError(errors)))
                    }
                },
                {
                    e.onError(it)
                }
            )
    }
}
