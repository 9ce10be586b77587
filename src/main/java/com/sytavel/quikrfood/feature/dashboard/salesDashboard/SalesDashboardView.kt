/*
 * Sales dashboard screen contract: toolbar, tabbed pager with a GPS flag, cart badge and list
 * hooks.
 */
package com.sytavel.quikrfood.feature.dashboard.salesDashboard

import com.sytavel.quikrfood.initial.BaseView

import java.util.ArrayList

interface SalesDashboardView : BaseView {
    fun initToolbar()
    fun setList(list: ArrayList<Any>)
    fun updateCartNotification()
    fun setupViewPager(isGpsEnabled: Boolean)
    fun setupTabIcons()
}
