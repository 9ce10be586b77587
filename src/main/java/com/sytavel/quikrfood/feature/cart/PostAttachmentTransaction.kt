package com.sytavel.quikrfood.feature.cart

import com.sytavel.quikrfood.feature.cart.addToCart.CartAttachment
import io.realm.Realm

/**
 * Replaces all stored attachments with the given one, so at most one CartAttachment row remains.
 */
class PostAttachmentTransaction(private val cartAttachment : CartAttachment) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.delete(CartAttachment::class.java)
        realm.copyToRealmOrUpdate(cartAttachment)
    }

}
