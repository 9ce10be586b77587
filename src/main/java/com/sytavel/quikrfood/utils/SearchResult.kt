/*
 * Shares one Boolean flag through a single instance, created on the first call; the flag is false
 * by default and after resetData, and getData, setData and the data property all read or write
 * isFirstLaunch.
 */
package com.sytavel.quikrfood.utils

class SearchResult {

    var isFirstLaunch: Boolean

    init {
        isFirstLaunch = false
    }

    companion object {

        private var sharedInstance: SearchResult? = null

        fun getInstance(): SearchResult {
            if (sharedInstance == null) {
                sharedInstance = SearchResult()
            }

            return sharedInstance!!
        }

    }

    fun resetData() {
        isFirstLaunch = false
    }

    fun getData():Boolean{
        return isFirstLaunch
    }

    fun setData(isFirstLaunch: Boolean) {
        this.isFirstLaunch = isFirstLaunch
    }

    var data: Boolean
        /**
         * The JVM names keep this property's accessors apart from getData and setData.
         */
        @JvmName("dataProperty") get() = isFirstLaunch
        @JvmName("setDataProperty") set(isFirstLaunch) {
            this.isFirstLaunch = isFirstLaunch
        }
}
