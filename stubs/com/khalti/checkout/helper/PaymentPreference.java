// Stand-in for the Khalti checkout SDK's PaymentPreference (com.khalti.checkout.helper): the
// payment options a checkout offers.
package com.khalti.checkout.helper;

public enum PaymentPreference {
    KHALTI,
    EBANKING,
    MOBILE_BANKING,
    CONNECT_IPS,
    SCT
}
