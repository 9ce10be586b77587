/*
 * The offer screen implements this contract so the presenter can show products.
 */
package com.sytavel.quikrfood.feature.offer

import com.sytavel.quikrfood.feature.product.Product
import com.sytavel.quikrfood.initial.BaseView

interface ProductOfferView : BaseView {
    fun initToolbar()

    fun initRecycleView()

    fun setAdapter(data: List<Product>)

}
