/*
 * Stores a single token string in one shared instance, created on the first call; setData writes
 * it, getData reads it and resetData restores the empty string.
 */
package com.sytavel.quikrfood.utils

class ProductResult {

    var token: String

    init {

        token = ""

    }

    companion object {

        private var sharedInstance: ProductResult? = null

        fun getInstance(): ProductResult {
            if (sharedInstance == null) {
                sharedInstance = ProductResult()
            }

            return sharedInstance!!
        }

    }

    fun resetData() {

        token = ""

    }

    fun getData():String{

        return token

    }

    fun setData(token: String) {

        this.token = token

    }


}
