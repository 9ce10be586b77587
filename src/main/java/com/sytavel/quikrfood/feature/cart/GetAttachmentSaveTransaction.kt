/*
 * Realm transaction that replaces all stored CartAttachment rows with the given list. It deletes
 * the whole table first, so attachments missing from the list are dropped.
 */
package com.sytavel.quikrfood.feature.cart

import com.sytavel.quikrfood.feature.cart.addToCart.CartAttachment

import io.realm.Realm

internal class GetAttachmentSaveTransaction(
    private val cartAttachment: List<CartAttachment>
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.delete(CartAttachment::class.java)
        realm.copyToRealmOrUpdate(cartAttachment)
    }
}
