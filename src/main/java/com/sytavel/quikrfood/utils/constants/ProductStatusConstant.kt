/*
 * Product status labels; IN_STORE's value contains a space.
 */
package com.sytavel.quikrfood.utils.constants

object ProductStatusConstant {
    val DAMAGED = "Damaged"
    val RETURNED = "Returned"
    val SOLD = "Sold"
    val IN_STORE = "In Store"
}
