/*
 * Declares what a category product screen exposes: it takes a list of products to show and
 * refreshes its cart notification.
 */
package com.sytavel.quikrfood.feature.categorySingle

import com.sytavel.quikrfood.feature.product.Product
import com.sytavel.quikrfood.initial.FragBaseView

interface CategoryChildSingleView : FragBaseView {

    fun setAdapter(itmArray: List<Product>)
    fun updateCartNotification()
}
