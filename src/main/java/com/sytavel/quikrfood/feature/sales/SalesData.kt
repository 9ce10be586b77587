/*
 * Bundles the token, dashboard entries and stores passed from interactor to presenter.
 */
package com.sytavel.quikrfood.feature.sales

import com.sytavel.quikrfood.feature.authentication.model.Store

class SalesData {
    var token: String = ""
    var salesDashboardModel: List<SalesDashboardModel> = arrayListOf()
    var storelist: List<Store> = arrayListOf()
}
