/*
 * Realm transaction that clears all Cart and CartProduct rows, then stores the response's cart in
 * their place.
 */
package com.sytavel.quikrfood.feature.cart

import com.sytavel.quikrfood.feature.cart.cart.Cart
import com.sytavel.quikrfood.feature.cart.cart.CartProduct
import com.sytavel.quikrfood.feature.cart.cart.CartResponse

import io.realm.Realm

internal class GetCartSaveTransaction(
    private val cartResponse: CartResponse
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.delete(Cart::class.java)
        realm.delete(CartProduct::class.java)
        // The !! makes a response without a cart throw inside the transaction, after both deletes
        // have run.
        realm.copyToRealmOrUpdate(cartResponse.cart!!)
    }
}
