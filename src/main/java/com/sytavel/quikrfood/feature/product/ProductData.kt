package com.sytavel.quikrfood.feature.product

import com.sytavel.quikrfood.feature.favorite.Favorite

import java.util.ArrayList

/**
 * Data for the product detail screen:
 * the product and its favorite list
 */
class ProductData {
    /**
     * Both start non-null: an empty list and a blank Product.
     */
    var favoriteList: List<Favorite> = ArrayList()
    var product: Product = Product()
}
