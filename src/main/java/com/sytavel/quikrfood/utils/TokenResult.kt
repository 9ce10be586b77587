/*
 * Realm record storing a token for each cart product ID, keyed uniquely.
 */
package com.sytavel.quikrfood.utils

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class TokenResult : RealmObject() {

    @PrimaryKey
    var cartProductID: String? = null
    var token: String? = null

}
