/*
 * Empties the stored cart's product list and marks it synced in one Realm write transaction, then
 * emits the updated cart. It edits an unmanaged copy and writes it back with copyToRealmOrUpdate.
 * With no stored cart nothing changes, and the Single fails with an empty message.
 */
package com.sytavel.quikrfood.feature.cart

import com.sytavel.quikrfood.feature.cart.cart.Cart
import com.sytavel.quikrfood.feature.cart.cart.CartProduct

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.realm.Realm

internal object UpdateCartSubscribe : SingleOnSubscribe<Cart> {

    override fun subscribe(e: SingleEmitter<Cart>) {
        val realm = Realm.getDefaultInstance()

        try {
        realm.beginTransaction()

        // copyFromRealm detaches the first cart, so its list is edited as plain objects before
        // being written back.
        var cart = realm.where(Cart::class.java).findFirst()
            ?.let {
                realm.copyFromRealm(it)
            }

        // the stored cart is emptied and marked as synced
        val cartProducts: List<CartProduct> = ArrayList()

        cart?.cartproducts?.clear()
        cart?.cartproducts?.addAll(cartProducts)
        cart?.sync = true

        cart?.let { realm.copyToRealmOrUpdate(it) }

        realm.commitTransaction()

        cart?.let { e.onSuccess(it) } ?: e.onError(Throwable(""))
        } catch (t: Throwable) {
            // Any exception cancels the open transaction before it is rethrown, and finally closes
            // the realm on every path.
            if (realm.isInTransaction) realm.cancelTransaction()
            throw t
        } finally {
            realm.close()
        }
    }
}
