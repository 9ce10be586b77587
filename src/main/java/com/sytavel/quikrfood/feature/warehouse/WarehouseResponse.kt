/*
 * Gson model of the warehouse response: the JSON "data" array maps to warehouseList, which stays
 * null when that key is absent.
 */
package com.sytavel.quikrfood.feature.warehouse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class WarehouseResponse {

    @SerializedName("data")
    @Expose
    var warehouseList: List<Warehouse>? = null

}
