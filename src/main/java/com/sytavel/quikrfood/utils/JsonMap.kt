package com.sytavel.quikrfood.utils

import io.realm.RealmObject

/**
 * One JSON:API link (name and href) stored in Realm, since Realm cannot store a Map.
 */
open class JsonMap() : RealmObject() {

    var key: String? = null

    var value: String? = null

    constructor(key: String?, value: String?) : this() {
        this.key = key
        this.value = value
    }
}
