/*
 * Callbacks the user dashboard presenter drives once it has saved a new cart count.
 */
package com.sytavel.quikrfood.feature.dashboard

import com.hannesdorfmann.mosby.mvp.MvpView

import java.util.ArrayList

interface UserDashboardView : MvpView {
    fun setupTabIcons()
    fun setList(list: ArrayList<Any>)
    fun initToolbar()
    fun updateCartNotification()
}
