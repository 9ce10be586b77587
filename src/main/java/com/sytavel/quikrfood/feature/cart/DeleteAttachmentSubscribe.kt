/*
 * Starts the delete-attachment API call when the Single is subscribed, running it on the IO
 * scheduler and delivering results on the Android main thread. DeleteAttachmentResponseConsumer
 * receives this instance as parent and reads attachmentId from it to delete the matching local
 * row.
 */
package com.sytavel.quikrfood.feature.cart

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class DeleteAttachmentSubscribe(
    val repository: CartRepository,
    val accessToken: String,
    val attachmentId: String
) : SingleOnSubscribe<Any> {

    override fun subscribe(emitter: SingleEmitter<Any>) {
        repository
            .apiService
            .deleteAttachment("YOUR_API_KEY", accessToken, attachmentId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                DeleteAttachmentResponseConsumer(this, emitter),
                DeleteAttachmentErrorConsumer(emitter)
            )
    }
}
