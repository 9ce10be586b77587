/*
 * Holds the home, category and favorite lists plus the cart. Every field starts as an empty value,
 * never null.
 */
package com.sytavel.quikrfood.feature.loading

import com.sytavel.quikrfood.feature.cart.cart.Cart
import com.sytavel.quikrfood.feature.category.Category
import com.sytavel.quikrfood.feature.favorite.Favorite
import com.sytavel.quikrfood.feature.home.Home

class LoadingData {
    var homeList: List<Home> = ArrayList()
    var categoryList: List<Category> = ArrayList()
    var cart: Cart = Cart()
    var favoriteList: List<Favorite> = ArrayList()
}
