/*
 * Keeps a warehouse ID, a cart warehouse ID, a category ID and a guest flag in one shared instance
 * that is created on first use. Each alias accessor (id, cartWarehouseId, guestUsers,
 * getcategoryIDs/setcategoryIDs) reads and writes its plain field, so both names always hold the
 * same value.
 */
package com.sytavel.quikrfood.utils

class WarehouseResult {
    companion object {
        private var INSTANCE: WarehouseResult? = null
        val instance: WarehouseResult
            @JvmName("instance") get() = getInstance()

        fun getInstance(): WarehouseResult {
            // The first call creates the instance, and every later call returns that same one.
            if (INSTANCE == null) {
                INSTANCE = WarehouseResult()
            }
            return INSTANCE!!
        }
    }
    var warehouseID: String = ""

    var id: String
        get() = warehouseID
        set(categoryID) {
            warehouseID = categoryID
        }

    var cartWarehouseID: String = ""

    var cartWarehouseId: String
        get() = cartWarehouseID
        set(cartWarehouseID) {
            this.cartWarehouseID = cartWarehouseID
        }
    var categoryID: String = ""
    var guestUser: Boolean = false

    fun getcategoryIDs(): String {
        return categoryID
    }

    fun setcategoryIDs(categoryID: String) {
        this.categoryID = categoryID
    }

    var guestUsers: Boolean
        get() = guestUser
        set(guestUser) {
            this.guestUser = guestUser
        }

    /**
     * categoryID is left unchanged by this reset.
     */
    fun resetData() {
        warehouseID = ""
        cartWarehouseID = ""
        guestUser = false
    }
}
