/*
 * Realm transaction that replaces every stored TokenResult with the given list. It deletes the
 * whole table first, so tokens missing from the new list do not survive the upsert.
 */
package com.sytavel.quikrfood.feature.cart

import com.sytavel.quikrfood.utils.TokenResult

import io.realm.Realm
import io.realm.RealmModel

import kotlin.jvm.internal.Ref

internal class CheckCartProductTokenTransaction(
    private val tokenResult: List<TokenResult>
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.delete(TokenResult::class.java)
        realm.copyToRealmOrUpdate(tokenResult)
    }
}
