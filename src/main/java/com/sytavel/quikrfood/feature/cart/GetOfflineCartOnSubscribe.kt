/*
 * Emits a detached copy of the first stored Cart, or a new empty Cart when none is stored. Each
 * branch closes the Realm before it emits.
 */
package com.sytavel.quikrfood.feature.cart

import com.sytavel.quikrfood.feature.cart.cart.Cart
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.realm.Realm

object GetOfflineCartOnSubscribe: SingleOnSubscribe<Cart>{
    override fun subscribe(e: SingleEmitter<Cart>) {
        val realm = Realm.getDefaultInstance()
        if (realm.where(Cart::class.java).findFirst() != null) {
            val result = realm.where(Cart::class.java).findFirst()
            if (result != null) {
                // The copy is taken before close, because managed Realm objects cannot be read
                // once their instance is closed.
                val cart = realm.copyFromRealm(result)
                realm.close()
                e.onSuccess(cart)
            } else {
                realm.close()
                e.onError(Throwable(""))
            }
        } else {
            realm.close()
            // This empty Cart is only emitted and is never written to Realm.
            e.onSuccess(Cart())
        }
    }
}
