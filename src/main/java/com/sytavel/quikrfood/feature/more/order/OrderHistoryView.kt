/*
 * Screen contract the presenter drives: list setup, the adapter's order and status data, and the
 * status infos.
 */
package com.sytavel.quikrfood.feature.more.order

import com.sytavel.quikrfood.initial.BaseView

interface OrderHistoryView :  BaseView {
    fun initRecycleView()
    fun setAdapter(list: List<Order>, appInfosList: List<OrderStatusInfos>)
    fun setOrderStatusInfos(appInfosList: List<OrderStatusInfos>)
}
