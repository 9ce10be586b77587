/*
 * Realm transaction success callback with an empty body, so completion triggers no follow-up work.
 */
package com.sytavel.quikrfood.feature.cart

import io.realm.Realm

internal object CartProductTokenSuccess : Realm.Transaction.OnSuccess {
    override fun onSuccess() {
    }
}
