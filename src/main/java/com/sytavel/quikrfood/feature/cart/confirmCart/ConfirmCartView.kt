/*
 * Declares the callbacks a confirm-cart presenter calls on the screen: show delivery addresses,
 * payment options and coupon data, check payment for an order, hide payment or radio controls, and
 * return to the dashboard.
 */
package com.sytavel.quikrfood.feature.cart.confirmCart

import com.sytavel.quikrfood.feature.cart.cart.Coupon
import com.sytavel.quikrfood.feature.profile.deliveryAddress.DeliverAddress
import com.sytavel.quikrfood.feature.shared.appInfo.Payment
import com.sytavel.quikrfood.initial.FragBaseView

interface ConfirmCartView: FragBaseView {
    fun setDeliveryAddress(deliveryAddresses: List<DeliverAddress>)
    fun checkPayment(order: CartOrder?)
    fun setPayment(payment: List<Payment>)
    fun setCouponData(cupon: Coupon?)
    fun hidePayment()
    fun navigateToDashboard()
    fun hideRadio()
    fun setAppInfo()
}
