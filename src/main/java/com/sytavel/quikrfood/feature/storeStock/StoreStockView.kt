/*
 * Screen contract for setting up the toolbar and list and showing stock rows.
 */
package com.sytavel.quikrfood.feature.storeStock

import com.sytavel.quikrfood.initial.BaseView

interface StoreStockView: BaseView {

    fun initToolbar()

    fun initRecycleView()

    fun setAdapter(stockList: List<StoreInventories>)
}
