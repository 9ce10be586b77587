/*
 * Keeps a single process-wide type string and id in one instance, created on the first getInstance
 * call and emptied by resetData; data, getData and setData all read or write the same type field.
 */
package com.sytavel.quikrfood.utils

class OrderResult {

    var type: String
    var id: String

    init {
        type = ""
        id = ""
    }

    companion object {

        private var sharedInstance: OrderResult? = null

        val instance: OrderResult
            @JvmName("instance") get() = getInstance()

        fun getInstance(): OrderResult {
            if (sharedInstance == null) {
                sharedInstance = OrderResult()
            }

            return sharedInstance!!
        }

    }

    fun resetData() {
        type = ""
        id = ""
    }

    fun getData():String{
        return type
    }

    fun setData(type: String) {
        this.type = type
    }

    fun getID(): String{
        return id
    }
    fun setID(id: String) {
        this.id = id
    }

    var data: String
        /**
         * The renamed accessors avoid JVM signature clashes with the getData and setData functions
         * declared above.
         */
        @JvmName("dataProperty") get() = type
        @JvmName("setDataProperty") set(type) {
            this.type = type
        }
}
