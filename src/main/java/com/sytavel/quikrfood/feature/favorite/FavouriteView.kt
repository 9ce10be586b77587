/*
 * Screen contract for the favorites list, adding adapter and list setup calls to BaseView.
 */
package com.sytavel.quikrfood.feature.favorite

import com.sytavel.quikrfood.initial.BaseView

interface FavouriteView  : BaseView {
    fun setAdapter(productList: List<Favorite>)
    fun notifyAdaptor()
    fun initRecycleView()
}
