/*
 * A home screen implements this so that its presenter can fill the lists and banners, hide the
 * banner and refresh the cart badge.
 */
package com.sytavel.quikrfood.feature.home

import com.sytavel.quikrfood.initial.BaseView

interface HomeView : BaseView {
    fun setAdapter(appCategoriesList: List<Any>)
    fun initRecycleView()
    fun notifyAdaptor()
    fun setBannerAdapter(bannerList: List<Banner>)
    fun hideBanner()
    fun updateCartNotification()
}
