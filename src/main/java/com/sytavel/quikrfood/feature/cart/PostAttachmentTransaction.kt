package com.sytavel.quikrfood.feature.cart

import com.sytavel.quikrfood.feature.cart.addToCart.CartAttachment
import io.realm.Realm

/**
 * Stores the uploaded attachment beside the ones already stored.
 */
class PostAttachmentTransaction(private val cartAttachment : CartAttachment) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.copyToRealmOrUpdate(cartAttachment)
    }

}
