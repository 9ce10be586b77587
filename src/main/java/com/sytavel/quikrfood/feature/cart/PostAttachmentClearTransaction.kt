package com.sytavel.quikrfood.feature.cart

import com.sytavel.quikrfood.feature.cart.addToCart.CartAttachment
import io.realm.Realm

/**
 * Removes the stored attachments. The cart and its products are left in place.
 */
object PostAttachmentClearTransaction : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.delete(CartAttachment::class.java)
    }

}
