/*
 * Callbacks the quick-list presenter uses to show items, clear checked rows and refresh the cart
 * badge.
 */
package com.sytavel.quikrfood.feature.quickList

import com.sytavel.quikrfood.initial.FragBaseView

interface QuickListView : FragBaseView {

    fun setAdapter(categoryList: List<QuickList>)




    fun uncheckCheckBox()
    fun updateCartNotification()
}
