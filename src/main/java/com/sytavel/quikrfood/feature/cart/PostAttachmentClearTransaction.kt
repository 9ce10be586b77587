package com.sytavel.quikrfood.feature.cart

import com.sytavel.quikrfood.feature.cart.cart.Cart
import com.sytavel.quikrfood.feature.cart.cart.CartProduct
import io.realm.Realm

/**
 * Removes all carts and cart products and stores one new empty Cart. Attachments are left in
 * place.
 */
object PostAttachmentClearTransaction : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.delete(Cart::class.java)
        realm.delete(CartProduct::class.java)
        realm.copyToRealmOrUpdate(Cart())
    }

}
