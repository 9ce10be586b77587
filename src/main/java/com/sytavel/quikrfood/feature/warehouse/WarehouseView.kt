/*
 * Screen contract for loading state, cart deletion success and showing Warehouse items.
 */
package com.sytavel.quikrfood.feature.warehouse

interface WarehouseView {
    fun showLoading()

    fun hideLoading()

    fun cartDeleteSuccess()

    fun setAdapter(city: List<Warehouse>)
}
