/*
 * Emits detached copies of every stored TokenResult, read inside a write transaction that is
 * committed straight away. An empty table gives an empty list.
 */
package com.sytavel.quikrfood.feature.cart

import com.sytavel.quikrfood.utils.TokenResult
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.realm.Realm
import java.util.ArrayList

object GetTokenOfflineOnSubscribe: SingleOnSubscribe<List<TokenResult>> {
    override fun subscribe(e: SingleEmitter<List<TokenResult>>) {
        val realm = Realm.getDefaultInstance()
        realm.beginTransaction()
        val results = realm.where(TokenResult::class.java).findAll()
        var items: List<TokenResult>? = ArrayList<TokenResult>()
        // The ArrayList assigned above is replaced here by the copied results.
        items = realm.copyFromRealm(results)
        realm.commitTransaction()
        // The copies remain readable after this close.
        realm.close()
        if (items != null) {
            e.onSuccess(items)
        } else {
            e.onError(Throwable(""))
        }
    }
}
