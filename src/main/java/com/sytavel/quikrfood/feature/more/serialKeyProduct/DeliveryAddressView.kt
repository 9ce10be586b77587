/*
 * The contract the presenter uses to hand over the address list together with the user's Profile;
 * loading and empty-state calls come from BaseView.
 */
package com.sytavel.quikrfood.feature.more.serialKeyProduct

import com.sytavel.quikrfood.feature.authentication.model.Profile
import com.sytavel.quikrfood.feature.profile.deliveryAddress.DeliverAddress
import com.sytavel.quikrfood.initial.BaseView

interface DeliveryAddressView : BaseView {
    fun populateData(dataList : List<DeliverAddress>, profile: Profile)
}
