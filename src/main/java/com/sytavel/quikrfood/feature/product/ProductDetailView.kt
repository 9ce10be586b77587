package com.sytavel.quikrfood.feature.product

import com.sytavel.quikrfood.initial.BaseView

/**
 * View for the product detail screen
 */
interface ProductDetailView : BaseView {

    fun initToolbar()

    fun setData(product: Product)
    /**
     * Also receives the current like state and the favourite's ID.
     */
    fun setData(isLiked: Boolean, product: Product, favoriteID: String)

    /**
     *  Updates the shown favourite state
     */
    fun setFavourite(isLiked: Boolean)
}
