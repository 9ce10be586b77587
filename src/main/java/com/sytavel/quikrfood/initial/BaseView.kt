/*
 * Shared MVP view contract covering view lookup, loading indicator and empty state, each with
 * optional message variants.
 */
package com.sytavel.quikrfood.initial

import com.hannesdorfmann.mosby.mvp.MvpView

interface BaseView : MvpView {

    fun findViews()

    fun showLoading()

    fun hideLoading()

    fun showLoading(msg: String)

    fun showEmptyView()

    fun showEmptyView(msg: String)

    fun hideEmptyView()

}
