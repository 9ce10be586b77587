/*
 * A list filled on construction with five Khalti payment preferences, kept in the order the init
 * block adds them.
 */
package com.sytavel.quikrfood.feature.cart.confirmCart

import com.khalti.checkout.helper.PaymentPreference

class PaymentPreferenceList: ArrayList<PaymentPreference>() {

    init {
        add(PaymentPreference.KHALTI)
        add(PaymentPreference.EBANKING)
        add(PaymentPreference.MOBILE_BANKING)
        add(PaymentPreference.CONNECT_IPS)
        add(PaymentPreference.SCT)
    }

}
