/*
 * Realm transaction that deletes every Cart and CartProduct row and stores one newly constructed
 * Cart, so a single default cart remains.
 */
package com.sytavel.quikrfood.feature.cart

import com.sytavel.quikrfood.feature.cart.cart.Cart
import com.sytavel.quikrfood.feature.cart.cart.CartProduct

import io.realm.Realm

internal object ResetCartTransaction : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.delete(Cart::class.java)
        realm.delete(CartProduct::class.java)
        realm.copyToRealmOrUpdate(Cart())
    }
}
