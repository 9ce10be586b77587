/*
 * Adds this screen's callbacks to the base fragment view: receiving the category list and cart
 * updates.
 */
package com.sytavel.quikrfood.feature.category.categoryMain.view

import com.sytavel.quikrfood.feature.category.Category
import com.sytavel.quikrfood.initial.FragBaseView

interface CategoryMainView : FragBaseView {
    fun setAdapter(categoryList:MutableList<Category>)

    fun updateTotalPrice(totalPrice: String)

    fun updateCartNotification()
}
