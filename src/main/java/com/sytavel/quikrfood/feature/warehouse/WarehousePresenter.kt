/*
 * Loads the warehouse list for a screen and clears the shopping cart, reporting results to a
 * WarehouseView. With a network connection, getWarehouse picks the signed-in or the anonymous
 * request depending on whether an access token is stored; without one it reads the locally stored
 * list instead. Every path hands a non-empty list to setAdapter, shows a no-data popup for an
 * empty one and routes errors through onFailure. The Context passed in is cast to Activity by
 * several calls, so it must be an Activity.
 */
package com.sytavel.quikrfood.feature.warehouse

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.cart.CartInteractor
import com.sytavel.quikrfood.feature.shared.customViews.ProgressDialogFactory
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.constants.Constant

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class WarehousePresenter(context: Context, view: WarehouseView) {
    private var context: Context
    /**
     * Kept nullable so that callbacks arriving after the view is gone are skipped through
     * view?.let.
     */
    private var view: WarehouseView ?= null
    private var interactor:WarehouseInteractor
    private val cartInteractor: CartInteractor

    init {
        this.context = context
        this.view = view
        this.interactor = WarehouseInteractor()
        this.cartInteractor = CartInteractor()
    }

    fun getWarehouse(id: String, sessionId: String) {
        if (GlobalUtils.isNetworkAvailable(context)) {
            view?.let {
                it.showLoading()

                // Holds the stored access token text; an empty or missing token selects the
                // anonymous request in the else branch.
                val isLoggedIn = GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, context)
                /*
                if exist access token then API request varies
                 */
                if (!TextUtils.isEmpty(isLoggedIn) && isLoggedIn != null) {
                    interactor.getAccessWarehouse(context as Activity,id, sessionId)
                            .subscribe({ list ->
                                view?.let {
                                    it.hideLoading()
                                    // A non-empty list fills the adapter; an empty one is reported
                                    // with the no-data popup so the screen does not just stay
                                    // blank.
                                    if (list.size > 0) {
                                        it.setAdapter(list)
                                    } else {
                                        GlobalUtils.showMessagePop(context, context.getString(R.string.info_no_data))
                                    }
                                }

                            }, { error: Throwable ->
                                Log.d("ErrorrMessage", error.localizedMessage ?: "")
                                onFailure(error.localizedMessage ?: "")
                            })
                } else {
                    interactor.getWarehouse(context as Activity,id, sessionId)
                            .subscribe({ list ->

                                view?.let {
                                    it.hideLoading()
                                    if (list.size > 0) {
                                        it.setAdapter(list)
                                    } else {
                                        GlobalUtils.showMessagePop(context, context.getString(R.string.info_no_data))
                                    }
                                }


                            }, { error ->
                                Log.d("ErrorrMessage", error.localizedMessage ?: "")
                                onFailure(error.localizedMessage ?: "")
                            })
                }


            } ?: Log.d("viewnull", "viewnull")
        }
        else {
            // Without a network the list is read from local storage by id instead of from the
            // server, and the same list handling follows.
            interactor.getWarehouseDB(id)
                    .subscribe({ list ->

                        view?.let {
                            it.hideLoading()
                            if (list.size > 0) {
                                it.setAdapter(list)
                            } else {
                                GlobalUtils.showMessagePop(context, context.getString(R.string.info_no_data))
                            }
                        }



                    }, {error ->
                        onFailure(error.localizedMessage ?: "")
                    }

                    )
        }


    }

    /**
     * Empties the cart on the server by syncing an empty item list, then reloads the cart to
     * refresh the stored item count. changeID must be non-null, since it is asserted with !!
     * before the reload. A failure in either step resets the stored count to an empty string and
     * shows the error.
     */
    fun deleteCart(changeID: String?, sessionId: String) {
        Log.d("Json",getJson())
        val jsonObject = getJson()
        view?.let {
            it.showLoading()
            cartInteractor.onlineCartSync(context,
                    jsonObject, sessionId).subscribe({
                cartInteractor.getCart(context, changeID!!, sessionId).subscribe({ cart  ->

                    view?.hideLoading()
                    // The count is saved as text: a cart with 3 products stores "3", and an empty
                    // cart stores "" rather than "0".
                    var itemCount: String
                    if (!cart.cartproducts!!.isEmpty()) {
                        itemCount = cart.cartproducts!!.size.toString()
                    } else {
                        itemCount = ""
                    }
                    GlobalUtils.savePref(Constant.CART_ITEMS_NO, itemCount, context)
                    view?.cartDeleteSuccess()
                },
                        { error ->
                            GlobalUtils.savePref(Constant.CART_ITEMS_NO, "", context)
                            view?.hideLoading()
                            onFailure(error.localizedMessage ?: "")
                        }
                )}
            ,
                    { error ->
                        GlobalUtils.savePref(Constant.CART_ITEMS_NO, "", context)
                        view?.hideLoading()
                        onFailure(error.localizedMessage ?: "")
                    }
            )
        }
    }

    /**
     * Builds the payload {"data":[]}, an empty item array, which deleteCart sends to clear the
     * cart.
     */
    private fun getJson() : String {
        val `object` = JSONObject()
        val array = JSONArray()
        try {
            `object`.put("data", array)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return `object`.toString()
    }

    /**
     * Dismisses the shared progress dialog, then shows a popup. An empty message falls back to the
     * generic server-error text, the literal "no_data" is replaced by the localized no-data text,
     * and any other message is shown as given.
     */
    private fun onFailure(message: String) {

        ProgressDialogFactory.getInstance(context as Activity).dismiss()
        if (TextUtils.isEmpty(message)) {
            val message = context.resources.getString(R.string.error_in_server)
            GlobalUtils.showMessagePop(context, message)
        }
        else{
            if(message == "no_data")
            {
                GlobalUtils.showMessagePop(context, context.getString(R.string.info_no_data))

            }else
                GlobalUtils.showMessagePop(context, message)
        }
    }
}
