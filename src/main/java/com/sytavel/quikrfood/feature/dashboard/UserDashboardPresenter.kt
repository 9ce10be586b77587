/*
 * Fetches the cart for the warehouse saved in preferences and the given session, stores its
 * product count as a string preference and, if a view is still attached, asks it to refresh the
 * cart badge. Results arrive on the Android main thread. A failed request also clears the stored
 * count.
 */
package com.sytavel.quikrfood.feature.dashboard

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.cart.CartInteractor
import com.sytavel.quikrfood.feature.shared.customViews.ProgressDialogFactory
import com.sytavel.quikrfood.feature.warehouse.WarehouseInteractor
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.constants.Constant

import io.reactivex.android.schedulers.AndroidSchedulers

class UserDashboardPresenter(private val context: Context) : MvpBasePresenter<UserDashboardView>() {
    private val cartInteractor = CartInteractor()
    private val warehouseInteractor = WarehouseInteractor()

    fun getCartData(sessionId: String) {
        // The call chain uses safe calls, so if getCart returns null nothing is subscribed and the
        // stored count stays as it was.
        cartInteractor.getCart(context, GlobalUtils.getFromPref(Constant.WAREHOUSE, context), sessionId)?.observeOn(AndroidSchedulers.mainThread())?.subscribe({ cart ->
            val cartCount = if (cart?.cartproducts != null) cart.cartproducts!!.size.toString() else ""
            Log.d("CartCount", cartCount)
            // The count is stored as text: a cart with 3 products saves "3", and a null cart or
            // product list saves "".
            GlobalUtils.savePref(Constant.CART_ITEMS_NO, cartCount, context)
            // The response can arrive after the view detaches, so the badge update runs only while
            // one is attached.
            if (isViewAttached) {
                view!!.updateCartNotification()
            }
        }, { e ->
            GlobalUtils.checkError(e.localizedMessage, context)
            // After the error is reported, the count is reset to the same empty value a cart
            // without products produces.
            GlobalUtils.savePref(Constant.CART_ITEMS_NO, "", context)
        })

    }


    private fun onFailure(message: String) {
        ProgressDialogFactory.getInstance(context as Activity).dismiss()
        if (TextUtils.isEmpty(message))
            GlobalUtils.showMessagePop(context, (context as Activity).resources.getString(R.string.error_in_server))
        else if (message == "no_data")
            GlobalUtils.showMessagePop(context, context.getString(R.string.info_no_data))
        else
            GlobalUtils.showMessagePop(context, message)
    }
}
