/*
 * Holds one shared set of three strings (a navigation source, a deep-link type and an id) that
 * callers write and later read back through a single instance, created on the first getInstance
 * call. Each field starts empty, and resetData empties all three again.
 */
package com.sytavel.quikrfood.utils

class LoginResult {

    var navigateFrom: String
    var deepLinkType: String
    var id: String

    init {
        navigateFrom = ""
        deepLinkType = ""
        id = ""
    }

    companion object {

        private var sharedInstance: LoginResult? = null

        val instance: LoginResult
            /**
             * These JVM names, and the ones on the properties below, keep the property getters
             * from clashing with the explicit get functions that have the same signatures.
             */
            @JvmName("instance") get() = getInstance()

        fun getInstance(): LoginResult {
            if (sharedInstance == null) {
                sharedInstance = LoginResult()
            }

            return sharedInstance!!
        }

    }

    fun resetData() {
        navigateFrom = ""
        deepLinkType = ""
        id = ""
    }

    fun getType():String{
        return deepLinkType
    }

    fun setType(deepLinkType: String) {
        this.deepLinkType = deepLinkType
    }

    fun getIDs(): String {
        return id
    }
    fun sedtIDs(id: String) {
        this.id = id
    }

    fun getNavigate(): String {
        return navigateFrom
    }
    fun setNavigate(navigateFrom: String) {
        this.navigateFrom = navigateFrom
    }

    val navigate: String
        @JvmName("navigateProperty") get() = navigateFrom

    val type: String
        @JvmName("typeProperty") get() = deepLinkType

    val iDs: String
        @JvmName("iDsProperty") get() = id
}
