/*
 * Drives the quick-list screen by loading items from the network when connected or from the local
 * database when not, and sends both outcomes through onSuccess and onFailure to show the list or
 * an empty view. Adding selected items to the cart builds a JSON:API-shaped payload online, or
 * takes an offline path after scheduling an alarm. Both paths then store the cart item count in
 * preferences and refresh the cart badge. Dismissing the confirmation reloads through getData, and
 * getCartData merges stored cart products into a list for a listener.
 */
package com.sytavel.quikrfood.feature.quickList

import android.content.Context
import android.util.Log

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.cart.cart.Cart
import com.sytavel.quikrfood.feature.cart.cart.CartProduct
import com.sytavel.quikrfood.feature.shared.listener.DialogListner
import com.sytavel.quikrfood.feature.shared.listener.OnFinishListener
import com.sytavel.quikrfood.utils.CustomDialog
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.constants.Constant

import io.reactivex.android.schedulers.AndroidSchedulers
import io.realm.Realm

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class QuickListPresenter(internal var context: Context) : MvpBasePresenter<QuickListView>(), OnFinishListener<List<QuickList>> {

    private val quickListInteractor: QuickListInteractor = QuickListInteractor()

    /**
     * Online, it shows loading, fetches with an empty second argument and handles the response on
     * the main thread, saving the cart count before displaying the quick list. Offline, it falls
     * back to the database copy without showing loading.
     */
    fun getQuickListonSwipe() {
            if (GlobalUtils.isNetworkAvailable(context)) {
                view?.showLoading()
                quickListInteractor.getQuickList(context, "")?.observeOn(AndroidSchedulers.mainThread())?.subscribe({ response1 ->
                    updateCart(response1.cart!!)
                    this.onSuccess(response1.quickList)
                }) { throwable1 -> this.onFailure(throwable1.localizedMessage ?: "") }
            } else {
                quickListInteractor.getQuickListDataDB().subscribe({ response -> this.onSuccess(response) }) { throwable -> this.onFailure(throwable.localizedMessage ?: "") }
            }
        }

    /**
     * Saves the number of cart products as a string preference (three products store "3"), then
     * refreshes the badge even when no cart was passed.
     */
    private fun updateCart(response1: Cart?) {
        if (response1 != null) GlobalUtils.savePref(Constant.CART_ITEMS_NO, response1!!.cartproducts!!.size.toString(), context)
        view!!.updateCartNotification()
    }

    /**
     * Reads only the local database, so it is also used to reload the list after items are added
     * to the cart.
     */
    fun getData() {
            if (view != null)
                view!!.showLoading()
            quickListInteractor.getQuickListDataDB().subscribe({ response -> this.onSuccess(response) }) { throwable -> this.onFailure(throwable.localizedMessage ?: "") }
        }

    override fun onSuccess(quickList: List<QuickList>) {

        if (view != null) {
            view!!.hideLoading()
            // An empty list shows the "no data" empty view instead of passing an empty list to the
            // adapter.
            if (quickList!!.size > 0) {
                view!!.hideEmptyView()
                view!!.setAdapter(quickList)
            } else {
                val errorMessage = context.getString(R.string.info_no_data)
                view!!.showEmptyView(errorMessage)
            }
        }
    }

    override fun onFailure(message: String) {
        // The exact message "no data" counts as an empty result rather than an error, and every
        // other message is handed to GlobalUtils.checkError.
        if (message == "no data") {
            if (view != null) {
                view!!.hideLoading()
                view!!.hideEmptyView()
                val errorMessage = context.getString(R.string.info_no_data)
                view!!.showEmptyView(errorMessage)
            }
        } else if (view != null)
            GlobalUtils.checkError(message, view, context)
    }

    /**
     * Both branches share the same success handling: clear the loading and empty states, uncheck
     * the selected rows, and show a confirmation whose OK button reloads from the database.
     */
    fun addToCart(itemList: List<QuickList>) {
        if (GlobalUtils.isNetworkAvailable(context)) {
            if (view != null)
                view!!.showLoading()
            val json = getJson(itemList)
            Log.d("json", json)
            val listSingle = quickListInteractor.addToCart(context, json, "")
            listSingle?.subscribe({ cartList ->
                if (view != null) {
                    if (cartList != null && !cartList!!.isEmpty())
                        // A null or empty returned list leaves the stored cart count unchanged,
                        // but the badge is still refreshed.
                        GlobalUtils.savePref(Constant.CART_ITEMS_NO, cartList!!.size.toString(), context)
                    view!!.updateCartNotification()
                    view!!.hideLoading()
                    view!!.hideEmptyView()
                    view!!.uncheckCheckBox()
                    CustomDialog.showMessagePop(context, context.getString(R.string.success_items_added_successfully), object : DialogListner {
                        override fun onOkClicked() {
                            getData()
                        }
                    })
                }
            }, { error ->
                if (view != null)
                    GlobalUtils.checkError(error.localizedMessage, view, context)
            })
        } else {
            // The offline path calls setAlarm with 0 before queueing the items locally, and it
            // does not show loading.
            GlobalUtils.setAlarm(context, 0)
            val listSingle = quickListInteractor.addToCartOffline(itemList)
            listSingle?.subscribe({ cartList ->
                if (view != null) {
                    if (cartList != null && !cartList!!.isEmpty())
                        GlobalUtils.savePref(Constant.CART_ITEMS_NO, cartList!!.size.toString(), context)
                    view!!.updateCartNotification()
                    view!!.hideLoading()
                    view!!.hideEmptyView()
                    view!!.uncheckCheckBox()
                    CustomDialog.showMessagePop(context, context.getString(R.string.success_items_added_successfully), object : DialogListner {
                        override fun onOkClicked() {
                            getData()
                        }
                    })
                }
            }, { error ->
                if (view != null)
                    GlobalUtils.checkError(error.localizedMessage, view, context)
            })
        }
    }

    /**
     * Produces {"data":[...]} with one "cartproducts" entry per item. Its attributes hold the
     * unit's selling price, the quantity and a fixed weight "850", and its relationships hold the
     * product and unit ids, all passed through GlobalUtils.getJsonData. On a JSONException the
     * trace is printed and "{}" is returned, because "data" is only attached after the loop.
     */
    private fun getJson(list: List<QuickList>): String {
        val jsonObjectMain = JSONObject()
        val data = JSONArray()

        try {
            for (quickList in list) {
                val jsonObject = JSONObject()
                jsonObject.put("price", GlobalUtils.getJsonData(quickList.unit!!.sellingPrice))
                jsonObject.put("quantity", GlobalUtils.getJsonData(quickList.quantity))
                jsonObject.put("weight", GlobalUtils.getJsonData("850"))

                val jsonObjectRelationship = JSONObject()
                val jsonObjectData = JSONObject()
                val jsonObjectProduct = JSONObject()
                val jsonObjectUnit = JSONObject()
                val jsonObjProductData = JSONObject()
                val jsonObjUnitData = JSONObject()

                // The nested objects are attached before they are filled; because JSONObject
                // stores references, the ids put in afterwards still appear in the output.
                jsonObjectData.put("product", jsonObjectProduct)
                jsonObjectData.put("unit", jsonObjectUnit)
                jsonObjectProduct.put("data", jsonObjProductData)
                jsonObjProductData.put("type", "product")
                jsonObjProductData.put("id", GlobalUtils.getJsonData(quickList.product!!.id))
                jsonObjectUnit.put("data", jsonObjUnitData)
                jsonObjUnitData.put("type", "unit")
                jsonObjUnitData.put("id", GlobalUtils.getJsonData(quickList.unit!!.id))

                jsonObjectRelationship.put("type", "cartproducts")
                jsonObjectRelationship.put("attributes", jsonObject)
                jsonObjectRelationship.put("relationships", jsonObjectData)

                data.put(jsonObjectRelationship)
            }
            jsonObjectMain.put("data", data)

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return jsonObjectMain.toString()
    }

    /**
     * Copies all cart products out of Realm so they stay readable after the instance is closed.
     * Each quick-list item whose product id equals a cart product's id is then marked as in the
     * cart and given that entry's quantity, unit title, cart product id and price. With an empty
     * cart, the list reaches the listener unchanged.
     */
    fun getCartData(quickList: List<QuickList>, listener: OnFinishListener<List<QuickList>>) {
        val realm = Realm.getDefaultInstance()
        val list = realm.copyFromRealm(realm.where(CartProduct::class.java).findAll())
        realm.close()
        if (list.size > 0) {
            for (i in quickList.indices) {
                for (cartProduct in list) {
                    // The comparison is case-sensitive, and if several cart products share an id,
                    // the last match overwrites the earlier ones.
                    if (quickList[i].product!!.id.equals(cartProduct.product!!.id, ignoreCase = false)) {

                        quickList[i].isInCart = true
                        quickList[i].product!!.quantity = cartProduct.quantity
                        quickList[i].product!!.unit = if (cartProduct.product != null && cartProduct.product!!.units != null)
                            cartProduct.product!!.units!!.title
                        else
                            null
                        quickList[i].product!!.cartProductId = cartProduct.id
                        quickList[i].product!!.price = cartProduct.price
                    }
                }
            }
        }
        listener.onSuccess(quickList)
    }

}
