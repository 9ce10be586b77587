/*
 * Callbacks a sales screen implements to receive dashboard models and stores, hide its list, and
 * init.
 */
package com.sytavel.quikrfood.feature.sales

import com.sytavel.quikrfood.feature.authentication.model.Store
import com.sytavel.quikrfood.initial.BaseView

interface SalesListView : BaseView {
    fun setSalesData(categoryList: List<SalesDashboardModel>)
    fun hideRecyclerView()
    fun init()
    fun setAdapter(list: List<Store>)
}
