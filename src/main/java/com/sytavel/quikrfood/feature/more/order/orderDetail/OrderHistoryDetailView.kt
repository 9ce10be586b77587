/*
 * Screen contract driven by OrderHistoryDetailPresenter; the loading and empty-state calls the
 * presenter makes come from BaseView.
 */
package com.sytavel.quikrfood.feature.more.order.orderDetail

import com.sytavel.quikrfood.feature.more.order.Order
import com.sytavel.quikrfood.initial.BaseView

interface OrderHistoryDetailView : BaseView {
    override fun findViews()
    fun setAdapter(orderDetail: MutableList<OrderDetail>)
    fun setServiceCharge(order: Order?)
    fun initRecycleView()

}
