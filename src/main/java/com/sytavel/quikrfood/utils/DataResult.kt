/*
 * Single shared store for a selected Category, a list of arbitrary items and several flags that
 * screens read and write. Many properties are aliases for the same field: confirm and isConfirm
 * both use confirmData, and callProductApiCart and isCallProductApiCart both use callProductApi.
 * resetData() puts every field back to its default, and the instance is created on first access.
 */
package com.sytavel.quikrfood.utils

import com.sytavel.quikrfood.feature.category.Category

class DataResult {

    var category = Category()
    var confirmData = false
    var hasCategoryProductTrue: Boolean = false
    var hasSubcategoryProductTrue: Boolean = false
    /**
     * The field is public and nullable, but resetData() and dataa unwrap it with !!, so setting it
     * to null makes both throw.
     */
    var data: ArrayList<Any>? = ArrayList()
    var callProductApi: Boolean = false

    fun setData(category: Category) {
        this.category = category
    }

    fun resetData() {
        category = Category()
        confirmData = false
        hasCategoryProductTrue = false
        hasSubcategoryProductTrue = false
        callProductApi = false
        // The list is cleared in place, so any other reference to it becomes empty too.
        this.data!!.clear()
    }

    val data_2: Category
        get() = category


    var callProductApiCart: Boolean
        get() = callProductApi
        set(callProductApiwCart) {
            this.callProductApi = callProductApiwCart
        }

    // Setting appends to the existing list instead of replacing it
    var dataa: ArrayList<Any>
        get() = data!!
        set(data) {
            // Example: if the list holds [a], assigning [b, c] leaves [a, b, c].
            this.data!!.addAll(data)
        }

    val subCategoryProductCall: Boolean
        get() = hasSubcategoryProductTrue

    /**
     * A separate function is needed because subCategoryProductCall is read-only.
     */
    fun setSubcategoryProductCall(bool: Boolean) {
        this.hasSubcategoryProductTrue = bool
    }

    var categoryProductCall: Boolean
        get() = hasCategoryProductTrue
        set(bool) {
            this.hasCategoryProductTrue = bool
        }

    var confirm: Boolean
        get() = confirmData
        set(confirmData) {
            this.confirmData = confirmData
        }

    var isConfirm: Boolean
        get() = confirmData
        /**
         * The setter of a property named isConfirm would compile to setConfirm, which clashes with
         * confirm's setter, so it is renamed.
         */
        @JvmName("setIsConfirm") set(confirmData) {
            this.confirmData = confirmData
        }

    var isCallProductApiCart: Boolean
        get() = callProductApi
        /**
         * Renamed for the same reason: it would otherwise clash with callProductApiCart's setter
         * setCallProductApiCart.
         */
        @JvmName("setIsCallProductApiCart") set(callProductApiCart) {
            this.callProductApi = callProductApiCart
        }


    companion object {

        private var sharedInstance: DataResult? = null

        val instance: DataResult
            /**
             * Renamed so the property getter does not clash with the getInstance() function below.
             */
            @JvmName("instance") get() {
                if (sharedInstance == null) {
                    sharedInstance = DataResult()
                }

                return sharedInstance!!
            }

        @JvmStatic
        fun getInstance(): DataResult = instance
    }
}
