/*
 * Pairs quick-list entries with a cart. Both start as non-null values: an empty list and a new
 * Cart.
 */
package com.sytavel.quikrfood.feature.quickList

import com.sytavel.quikrfood.feature.cart.cart.Cart

class QuickData {
    var quickList: List<QuickList> = ArrayList()
    var cart: Cart = Cart()
}
