/*
 * Handles the get-attachment response. A non-null attachment list is prepared with migrateToList,
 * written to Realm asynchronously through GetAttachmentSaveTransaction, and emitted once the write
 * finishes. On an HTTP error the body is parsed into Errors, the repository's shared disposable is
 * disposed, and the derived message is emitted as a Throwable.
 */
package com.sytavel.quikrfood.feature.cart

import com.fasterxml.jackson.databind.ObjectMapper
import com.github.jasminb.jsonapi.JSONAPIDocument
import com.sytavel.quikrfood.feature.cart.addToCart.CartAttachment
import com.sytavel.quikrfood.feature.shared.model.error.Errors
import com.sytavel.quikrfood.utils.GlobalUtils

import io.reactivex.SingleEmitter
import io.reactivex.functions.Consumer
import io.realm.Realm

import retrofit2.Response

internal class GetAttachmentResponseConsumer(
    private val parent: GetAttachmentSubscribe,
    private val emitter: SingleEmitter<List<CartAttachment>>
) : Consumer<Response<JSONAPIDocument<List<CartAttachment>>>> {

    override fun accept(response: Response<JSONAPIDocument<List<CartAttachment>>>) {
        if (response.isSuccessful) {
            var cartAttachment: List<CartAttachment>? = response.body()?.get()

            if (cartAttachment != null) {
                for (attachment in cartAttachment) {
                    // Each attachment is prepared with migrateToList before the save transaction
                    // copies it into Realm.
                    attachment.migrateToList()
                }

                // The val copy lets the anonymous callbacks capture a non-null list, since a
                // captured var keeps its nullable type.
                val finalCartAttachment = cartAttachment

                // This instance must stay open until the async transaction reports back, so it is
                // closed in each callback rather than here.
                val realm = Realm.getDefaultInstance()
                realm.executeTransactionAsync(
                        GetAttachmentSaveTransaction(finalCartAttachment),
                        object : Realm.Transaction.OnSuccess {
                            override fun onSuccess() {
                                realm.close()
                                // Emission follows the completed write, so subscribers only
                                // receive the list after it is persisted.
                                emitter.onSuccess(finalCartAttachment)
                            }
                        },
                        object : Realm.Transaction.OnError {
                            override fun onError(error: Throwable) {
                                realm.close()
                                emitter.onError(error)
                            }
                        }
                )
            } else {
                // A null body clears the stored attachments and emits an empty list.
                Realm.getDefaultInstance().use { it.executeTransaction(PostAttachmentClearTransaction) }
                emitter.onSuccess(ArrayList())
            }

            val deliverAddresses = response.body()?.get()

            if (deliverAddresses != null) {
                emitter.onSuccess(deliverAddresses)
            }
        } else {
            val mapper = ObjectMapper()
            // A failure to read or parse the error body is emitted directly and returns early, so
            // the disposable below is left untouched.
            val errors = try {
                mapper.readValue(response.errorBody()?.bytes(), Errors::class.java)
            } catch (ex: Exception) {
                emitter.onError(ex)
                return
            }

            // The shared disposable is disposed only on this error path and only if it is still
            // active.
            if (!parent.repository.disposable.isDisposed) {
                parent.repository.disposable.dispose()
            }

            val error = GlobalUtils.getError(errors)

            emitter.onError(Throwable(error))
        }
    }
}
