/*
 * Reads the stored attachments for one product id from Realm and emits copies detached from the
 * database. When no Cart row is stored, an empty list is emitted and the attachments table is
 * never queried.
 */
package com.sytavel.quikrfood.feature.cart

import com.sytavel.quikrfood.feature.cart.addToCart.CartAttachment
import com.sytavel.quikrfood.feature.cart.cart.Cart
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.realm.Realm

class GetOfflineAttachmentOnSubscribe(private val productID : String): SingleOnSubscribe<List<CartAttachment>>{
    override fun subscribe(e: SingleEmitter<List<CartAttachment>>) {
        val realm = Realm.getDefaultInstance()
        var attachmentCarts: List<CartAttachment>

        attachmentCarts = arrayListOf()
        if (realm.where(Cart::class.java).findFirst() != null) {
            val results = realm.where(CartAttachment::class.java).equalTo("productID", productID).findAll()
            if (results != null) {
                // copyFromRealm makes copies that stay usable after the Realm is closed below.
                e.onSuccess(realm.copyFromRealm(results))
            } else {
                e.onError(Throwable(""))
            }
        } else {
            e.onSuccess(attachmentCarts)
        }
        // The Realm is closed only after either branch has emitted.
        realm.close()
    }
}
