/*
 * Handles the delete-attachment response. On success it removes the CartAttachment whose id
 * matches the parent's attachmentId from Realm and signals success. Otherwise it parses the error
 * body and emits the resulting message as a Throwable.
 */
package com.sytavel.quikrfood.feature.cart

import android.util.Log

import com.fasterxml.jackson.databind.ObjectMapper
import com.sytavel.quikrfood.feature.cart.addToCart.CartAttachment
import com.sytavel.quikrfood.feature.shared.model.error.Errors
import com.sytavel.quikrfood.utils.GlobalUtils

import io.reactivex.SingleEmitter
import io.reactivex.functions.Consumer
import io.realm.Realm

import java.io.IOException

import retrofit2.Response

internal class DeleteAttachmentResponseConsumer(
    private val parent: DeleteAttachmentSubscribe,
    private val emitter: SingleEmitter<Any>
) : Consumer<Response<Any>> {

    override fun accept(response: Response<Any>) {
        if (response.isSuccessful) {
            // findFirst returns null when the attachment is not stored locally; the safe call then
            // skips deletion, and the empty transaction still commits.
            Realm.getDefaultInstance().apply {
                beginTransaction()
                where(CartAttachment::class.java)
                    .equalTo("id", parent.attachmentId)
                    .findFirst()
                    ?.deleteFromRealm()
                commitTransaction()
                close()
            }

            // Success carries no data; an empty string satisfies the non-null Any type of the
            // emitter.
            emitter.onSuccess("")
        } else {
            try {
                val mapper = ObjectMapper()
                val errors = mapper.readValue(response.errorBody()?.bytes(), Errors::class.java)
                val error = GlobalUtils.getError(errors)

                emitter.onError(Throwable(error))
            } catch (e: IOException) {
                Log.d("error", e.toString())
                e.printStackTrace()

                emitter.onError(Throwable(""))
            }
        }
    }
}
