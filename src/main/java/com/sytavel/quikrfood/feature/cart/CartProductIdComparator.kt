/*
 * Orders elements by their CartProduct id; every element must be a CartProduct or the cast throws.
 */
package com.sytavel.quikrfood.feature.cart

import com.sytavel.quikrfood.feature.cart.cart.CartProduct

class CartProductIdComparator<T> : Comparator<T>{
    override fun compare(p0: T, p1: T): Int = compareValues((p0 as CartProduct).id, (p1 as CartProduct).id)
}
