/*
 * Realm transaction error callback that discards the failure without logging or rethrowing it.
 */
package com.sytavel.quikrfood.feature.cart

import io.realm.Realm

internal object CartProductTokenError : Realm.Transaction.OnError {
    override fun onError(error: Throwable) {
    }
}
