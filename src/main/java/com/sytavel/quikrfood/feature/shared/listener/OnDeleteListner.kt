package com.sytavel.quikrfood.feature.shared.listener

import com.sytavel.quikrfood.feature.product.Product

/**
 * Reports that the user asked to delete the given Product.
 */
interface OnDeleteListner {
    fun onDeleteClicked(product: Product)
}
