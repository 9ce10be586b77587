package com.sytavel.quikrfood.feature.shared.listener

import com.sytavel.quikrfood.feature.product.Product

/**
 * Reports a tapped Product, or tells the listener that a cell needs updating.
 */
interface OnClickProductListner {
    fun onClicked(product: Product)
    fun onUpdateCell()
}
