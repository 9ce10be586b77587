/*
 * After the no-address popup is dismissed, opens MapActivity with two extras: the profile id read
 * from preferences under the key id, and confirmCart under the key type.
 */
package com.sytavel.quikrfood.feature.cart.confirmCart

import com.sytavel.quikrfood.feature.profile.deliveryAddress.mapActivity.MapActivity
import com.sytavel.quikrfood.feature.shared.listener.DialogListner
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.constants.Constant

class NoAddressOkListener(private val listener: ConfirmClickListener): DialogListner {

    override fun onOkClicked() {
        val mapBufferMap = HashMap<String, String>()
        mapBufferMap["id"] = GlobalUtils.getFromPref(Constant.PROFILE_ID, listener.fragment.context!!)
        mapBufferMap["type"] = "confirmCart"
        GlobalUtils.navigateActivitywithData(listener.fragment.context!!, false, MapActivity::class.java, mapBufferMap, 0, 0)
    }
}
