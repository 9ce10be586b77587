/*
 * View contract that receives a list of order status entries through setData, on top of BaseView.
 */
package com.sytavel.quikrfood.feature.more.order.orderDetail

import com.sytavel.quikrfood.feature.more.order.OrderStatusInfos
import com.sytavel.quikrfood.initial.BaseView

interface OrderView : BaseView {
    fun setData(orderStatusInfosList: List<OrderStatusInfos>)
}
