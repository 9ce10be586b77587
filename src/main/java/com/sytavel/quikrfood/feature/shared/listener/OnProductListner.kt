package com.sytavel.quikrfood.feature.shared.listener

import com.sytavel.quikrfood.feature.product.Product

/**
 * Reports that the user selected the given Product from a list.
 */
interface OnProductListner {
    fun onClicked(product: Product)
}
