/*
 * Runs the cart screen for a CartView. When the network is up, it loads the cart from the server;
 * when it is down, it reads a locally stored offline cart instead. Before the online load it reads
 * the offline cart's isSync flag and, if the flag is set, uploads that cart's products as a JSON
 * payload built by getJson. Deletions follow the same online and offline split. The load and
 * delete paths store the product count under Constant.CART_ITEMS_NO as a string, or store an empty
 * string when the cart is empty or a call fails.
 */
package com.sytavel.quikrfood.feature.cart.cart

import android.content.Context
import android.util.Log
import android.widget.Toast

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.cart.CartInteractor
import com.sytavel.quikrfood.utils.CustomDialog
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.LoginManager
import com.sytavel.quikrfood.utils.constants.Constant

import io.reactivex.android.schedulers.AndroidSchedulers

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The context is used for network checks, preferences, string resources, toasts and dialogs, so it
 * must stay valid while subscriptions are active.
 */
class CartPresenter(private var context: Context) : MvpBasePresenter<CartView>() {

    /**
     * Supplies every cart stream used here, both the server calls and the offline cart store.
     */
    private val cartInteractor: CartInteractor = CartInteractor()
    private val loginManager: LoginManager = LoginManager()

    fun getCart(sessionId: String) {
        // The loading indicator is shown before the network check, so both branches below must
        // hide it.
        view!!.showLoading()
        if (GlobalUtils.isNetworkAvailable(context)) {
            // The upload is only started here. Nothing waits for it before the server fetch below
            // begins, so the two calls are not ordered against each other.
            if (getCartSync()) {
                onlineCartSync("sync", sessionId)
            }

            // The warehouse id comes from preferences, so the server returns the cart for
            // whichever warehouse was last saved there.
            cartInteractor.getCart(context, GlobalUtils.getFromPref(Constant.WAREHOUSE, context), sessionId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ cart ->
                        if (isViewAttached) {
                            // Results are delivered on the main thread and handled only while the
                            // view is attached. A detached view leaves the preference unchanged.
                            view!!.hideLoading()
                            if (cart != null) {
                                view!!.populateData(cart)
                                // A cart with 3 products stores "3". An empty product list shows
                                // the empty view and stores "".
                                val cartItemsNo = if (cart.cartproducts!!.isNotEmpty()) cart.cartproducts!!.size.toString() else {
                                    if (isViewAttached) view!!.showEmptyView(context.getString(R.string.info_no_data))
                                    ""
                                }
                                GlobalUtils.savePref(Constant.CART_ITEMS_NO, cartItemsNo, context)

                            } else {
                                // A null cart from the server keeps the previous count in
                                // preferences and shows a server error popup.
                                GlobalUtils.showMessagePop(context, context.resources.getString(R.string.error_in_server))
                            }
                        }
                    }, { e ->
                        view?.let { GlobalUtils.checkError(e.localizedMessage ?: "", it, context) }
                        // On failure the view may already be detached, so it is accessed with ?.
                        // and the count is reset to "".
                        GlobalUtils.savePref(Constant.CART_ITEMS_NO, "", context)
                        view?.hideLoading()
                        view?.showEmptyView()
                    })
        } else {
            // The offline cart is populated into the view without checking whether the view is
            // attached.
            cartInteractor.getOfflineCart().subscribe({ appData ->
                view!!.populateData(appData)
                // An offline cart with null or empty products leaves the stored count unchanged
                // instead of clearing it.
                if (appData.cartproducts != null) {
                    if (!appData.cartproducts!!.isEmpty()) {
                        GlobalUtils.savePref(Constant.CART_ITEMS_NO, appData.cartproducts!!.size.toString(), context)
                    }
                }
            }, { e ->
                GlobalUtils.savePref(Constant.CART_ITEMS_NO, "", context)
                view!!.showEmptyView()
            })
            // Offline, loading ends as soon as the call is set up.
            view!!.hideLoading()
        }


    }

    // Reports whether the offline cart has products waiting to be synced
    fun getCartSync(): Boolean {
        // The result is read only after subscribe returns. It reflects the offline cart only if
        // getOfflineCart emits during subscribe; otherwise false is returned.
        var isSync = false
        cartInteractor.getOfflineCart()
                .subscribe({ appData ->
                    view!!.populateData(appData)
                    if (appData.cartproducts != null)
                        if (!appData.cartproducts!!.isEmpty())
                            // The flag is taken from the cart only when it has at least one
                            // product, so an empty cart never triggers a sync.
                            isSync = appData.isSync
                }, { e ->
                    GlobalUtils.savePref(Constant.CART_ITEMS_NO, "", context)
                    view!!.showEmptyView()
                })
        return isSync
    }

    fun deleteCartProduct(cartId: String, cartProductId: String, sessionId: String) {
        if (GlobalUtils.isNetworkAvailable(context)) {
            view!!.showLoading()
            // The server delete returns the updated cart, which replaces the view's data.
            cartInteractor.deleteCartProduct(cartId, cartProductId, GlobalUtils.getFromPref(Constant.WAREHOUSE, context), context, sessionId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ cart ->
                        if (cart != null) {
                            // If no view is attached, a toast confirms the delete instead of the
                            // snackbar.
                            if (view != null) {
                                view!!.populateData(cart)
                                if (view != null) view!!.callSnackBar(context.getString(R.string.success_cart_product_deleted))
                            } else {
                                Toast.makeText(context, context.getString(R.string.success_cart_product_deleted), Toast.LENGTH_SHORT).show()
                            }
                            if (cart.cartproducts != null) {
                                // The count is refreshed from the returned cart. For example,
                                // deleting 1 of 4 products stores "3".
                                GlobalUtils.savePref(Constant.CART_ITEMS_NO, cart.cartproducts!!.size.toString(), context)
                            }
                        } else {
                            GlobalUtils.showMessagePop(context, context.resources.getString(R.string.error_in_server))
                        }
                    }, { e ->
                        view?.let { GlobalUtils.checkError(e.localizedMessage ?: "", it, context) }
                        GlobalUtils.savePref(Constant.CART_ITEMS_NO, "", context)
                    })
        } else {
            // GlobalUtils.setAlarm is called with the context and 2 before the product is removed
            // from the offline cart.
            GlobalUtils.setAlarm(context, 2)
            cartInteractor.deleteCartProductOffline(cartId, cartProductId)
                    .subscribe({ cart ->
                        if (cart != null) {
                            view!!.populateData(cart)
                            // Offline confirmation uses a CustomDialog popup rather than a
                            // snackbar.
                            CustomDialog.showMessagePop(context, context.getString(R.string.success_cart_product_deleted))
                            if (cart.cartproducts != null) {
                                GlobalUtils.savePref(Constant.CART_ITEMS_NO, cart.cartproducts!!.size.toString(), context)
                            }
                        } else {
                            GlobalUtils.showMessagePop(context, context.resources.getString(R.string.error_in_server))
                        }

                    }, { e ->
                        view?.let { GlobalUtils.checkError(e.localizedMessage ?: "", it, context) }
                        GlobalUtils.savePref(Constant.CART_ITEMS_NO, "", context)
                    })
        }
    }

    fun onlineCartSync(type: String, sessionId: String) {
        // The type argument is passed through to cartSuccess.
        if (view != null) view!!.showLoading()
        cartInteractor.getOfflineCart()
                .subscribe({ cart -> cartSuccess(cart, type, sessionId) }, { e -> GlobalUtils.savePref(Constant.CART_ITEMS_NO, "", context) })
    }

    fun getSyncData(sessionId: String) {
        if (GlobalUtils.isNetworkAvailable(context)) {
            if (view != null) view!!.showLoading()
            // Online, the offline cart is read first so that pending changes can be uploaded
            // before the reload. Offline, the method falls back to getCart, which reads the
            // offline cart.
            cartInteractor.getOfflineCart()
                    .subscribe({ cart -> syncCartSuccess(cart, sessionId) }, { e -> GlobalUtils.savePref(Constant.CART_ITEMS_NO, "", context) })
        } else {
            getCart(sessionId)
        }
    }

    private fun syncCartSuccess(cart: Cart, sessionId: String) {
        // Only an offline cart flagged for sync is uploaded. Otherwise the cart is reloaded
        // directly.
        if (cart.isSync) {
            if (cart != null) {
                // A null product list throws here, because of the !! operator.
                val jsonStr = getJson(cart.cartproducts!!)
                Log.d("JSon", jsonStr)

                cartInteractor.getCartSyncData(context, jsonStr, sessionId)
                        .subscribe({ o ->
                            if (o is Cart) {
                                // The cart is refetched only when the sync call emits a Cart. Any
                                // other value causes no further action.
                                getCart(sessionId)
                            }
                        }, { error ->
                            view?.let { GlobalUtils.checkError(error.localizedMessage ?: "", it, context) }
                            GlobalUtils.savePref(Constant.CART_ITEMS_NO, "", context)
                            view?.showEmptyView()
                        })
            }
        } else {
            getCart(sessionId)
        }
    }

    private fun cartSuccess(cart: Cart, type: String, sessionId: String) {
        if (cart.isSync) {
            if (cart != null) {
                val jsonStr = getJson(cart.cartproducts!!)
                Log.d("JSon", jsonStr)
                // The outcome is only logged. The view is not updated here, and the server fetch
                // started by getCart supplies the displayed data.
                cartInteractor.onlineCartSync(context, jsonStr, sessionId)
                        .subscribe({ cartProducts -> Log.d("Successful", "Cart Sync Successfully.") })
                        { e ->
                            if (view != null) Log.d("Successful", e.localizedMessage ?: "")
                            else
                                Log.d("Successful", e.localizedMessage ?: "")
                        }
            }
        }
    }

    // Builds the sync payload: a "data" array of cartproducts with product and unit relationships
    private fun getJson(cartProducts: List<CartProduct>): String {
        val rootObject = JSONObject()
        val dataArray = JSONArray()
        try {
            // Each cart product becomes one entry of type "cartproducts" with its price, quantity
            // and weight attributes, plus product and unit relationships that each carry a type
            // and an id.
            for (cartProduct: CartProduct in cartProducts) {
                val attributes = JSONObject()
                attributes.put("price", GlobalUtils.getJsonData(cartProduct.product?.units?.sellingPrice))
                attributes.put("quantity", GlobalUtils.getJsonData(cartProduct.quantity))
                // Every entry carries the same fixed weight value.
                attributes.put("weight", GlobalUtils.getJsonData("850"))

                val data = JSONObject()
                val relationship = JSONObject()

                val product = JSONObject()
                val productData = JSONObject()

                val unit = JSONObject()
                val unitData = JSONObject()

                relationship.put("product", product)
                relationship.put("unit", unit)

                product.put("data", productData)
                productData.put("type", "product")
                // A product that is null throws a NullPointerException, which the JSONException
                // handler below does not catch.
                productData.put("id", GlobalUtils.getJsonData(cartProduct.product!!.id))
                unit.put("data", unitData)
                unitData.put("type", "unit")
                unitData.put("id", GlobalUtils.getJsonData(cartProduct.product?.units?.id))

                data.put("type", "cartproducts")
                data.put("id", GlobalUtils.getJsonData(cartProduct.id))
                data.put("attributes", attributes)
                data.put("relationships", relationship)
                dataArray.put(data)
            }
            // The array is attached only after the loop completes, so a JSONException inside the
            // loop yields "{}".
            rootObject.put("data", dataArray)

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return rootObject.toString()
    }

}
