/*
 * Contract through which MapPresenter reaches MapActivity for toolbar setup and post-save
 * navigation.
 */
package com.sytavel.quikrfood.feature.profile.deliveryAddress.mapActivity

import com.sytavel.quikrfood.initial.BaseView

interface MapView : BaseView {
	fun initToolbar()

	fun navigateDeliveryAddress()
}
