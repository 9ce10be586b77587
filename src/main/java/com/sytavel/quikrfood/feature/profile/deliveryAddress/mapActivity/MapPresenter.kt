/*
 * Posts the chosen delivery point through DeliveryAddressInteractor and drives MapView through
 * loading and completion. With no network, only a message dialog is shown. Otherwise, loading is
 * shown and the interactor's result is subscribed to. Success hides the views and navigates back,
 * and errors go to GlobalUtils.checkError.
 */
package com.sytavel.quikrfood.feature.profile.deliveryAddress.mapActivity

import android.content.Context
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.more.serialKeyProduct.DeliveryAddressInteractor
import com.sytavel.quikrfood.utils.CustomDialog
import com.sytavel.quikrfood.utils.GlobalUtils

class MapPresenter(private var context: Context) : MvpBasePresenter<MapView>() {

	private var interactor = DeliveryAddressInteractor()

	fun postDeliverAddress(userID: String, latitude: String, longtitude: String, title: String, sessionId: String) {
		if (GlobalUtils.isNetworkAvailable(context)) {
			if (isViewAttached) {
				view?.showLoading()
			}

			// The interactor takes title before the coordinates, unlike this method's parameter
			// order.
			interactor.postDeliverAddress(context, userID, title, latitude, longtitude, sessionId).subscribe({
				if (view != null) {
					view?.hideEmptyView()
					view?.hideLoading()
					view?.navigateDeliveryAddress()
				}

			}, {
				if (view != null) {
					GlobalUtils.checkError(it.localizedMessage, view!!, context)
				}
			})
		} else {
			CustomDialog.showMessagePop(context, context.getString(R.string.error_no_network))
		}

	}
}
