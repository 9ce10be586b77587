/*
 * Runs the loading screen's startup flow and ends by telling a LoadingView to open "dashboard" or
 * to show a retry message. getData picks a path from the stored access token. With no token, the
 * device is registered anonymously and b2c data is fetched. With a token, the token is refreshed
 * first, then either the profile is loaded (empty storeID) or home and object data are loaded,
 * followed by the cart. The steps are nested RxJava subscriptions, so each later call starts only
 * from the success callback before it. The flow shares state through the User and WarehouseResult
 * singletons and through the Constant.CART_ITEMS_NO preference, which holds the cart item count as
 * a string, or "" when the cart is empty.
 */
package com.sytavel.quikrfood.feature.loading

import android.content.Context
import android.provider.Settings.Secure
import android.text.TextUtils
import android.util.Log

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.cart.CartInteractor
import com.sytavel.quikrfood.feature.cart.cart.Cart
import com.sytavel.quikrfood.feature.cart.cart.CartProduct
import com.sytavel.quikrfood.feature.profile.ProfileInteractor
import com.sytavel.quikrfood.feature.profile.User
import com.sytavel.quikrfood.feature.sales.SalesListInteractor
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.LoginManager
import com.sytavel.quikrfood.utils.WarehouseResult
import com.sytavel.quikrfood.utils.constants.Constant

import io.reactivex.Single
import io.reactivex.functions.Consumer

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The Context is used for preferences, string resources and the ANDROID_ID lookup; view can be
 * null when detached, which is why callbacks reach it through view?.
 */
class LoadingPresenter(val context: Context) : MvpBasePresenter<LoadingView>() {
    private var loginManager: LoginManager?=LoginManager()
    val interactor: LoadingInteractor=LoadingInteractor()
    private val profileInteractor: ProfileInteractor= ProfileInteractor()
    val saleListInteractor: SalesListInteractor=SalesListInteractor()
    /**
     * The shared user's storeID decides whether the profile must be fetched before object data,
     * both in getData and in getOfflineData.
     */
    private val user: User =User.getInstance();
    private val cartInteractor=CartInteractor()
    /**
     * An empty or missing ACCESS_TOKEN sends the anonymous path: writeNewPost gets an empty user
     * id, then getObjectB2cData runs. Otherwise a token from loginManager is awaited before the
     * storeID check picks getProfileData or getObjectData.
     */
    fun getData(sessionId:String){
        val isToken = GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, context)
        if (TextUtils.isEmpty(isToken) || isToken==null) {
            val fcmToken =
                GlobalUtils.getFromPref(Constant.FCM_TOKEN, context)
            // The Settings.Secure ANDROID_ID is sent with the FCM token so the device is
            // registered even without a signed-in user.
            val android_id: String = Secure.getString(
                context.getContentResolver(),
                Secure.ANDROID_ID
            )
            interactor?.writeNewPost("", android_id, fcmToken)
            getObjectB2cData(sessionId)
        } else {
            // The emitted token is not read here; the success callback only chooses the next step,
            // and failures go to GlobalUtils.checkError together with the current view.
            loginManager?.getAccessToken(context)?.subscribe(Consumer { access_token ->
                if (TextUtils.isEmpty(user.storeID)) {
                    getProfileData(context, sessionId)
                } else {
                    getObjectData(context,sessionId)
                }
            }, Consumer { e ->
                GlobalUtils.checkError(e.localizedMessage,view,context)

            })
        }
    }

    /**
     * Offline counterpart of getData, using cached profile, dashboard and object data instead of
     * network calls.
     */
    fun getOfflineData(){
        if (TextUtils.isEmpty(user.storeID)){
            profileInteractor?.offlineProfile?.subscribe(Consumer { profile ->
                if (profile.type.equals("sales_user")){
                    saleListInteractor?.saleDashboardDB?.subscribe(Consumer {
                        view?.navigateActivity("dashboard")
                    }, Consumer { e ->
                        view?.showRefresh(if (TextUtils.isEmpty(e.localizedMessage)) context.getString(R.string.error_in_server) else e.localizedMessage)
                    })
                } else {
                    // An error whose message is exactly "no data" still opens the dashboard; any
                    // other error here leaves the screen without a view call.
                    interactor?.getObjectDataOffline(context)
                        ?.subscribe(Consumer { view?.navigateActivity("dashboard") }, Consumer { e ->
                            if (e.localizedMessage.equals("no data")) {
                                view?.navigateActivity("dashboard")
                            }
                        })
                }
            }, Consumer { e ->
                view?.showRefresh(if (TextUtils.isEmpty(e.localizedMessage)) context.getString(R.string.error_in_server) else e.localizedMessage)
            })
        } else {
            // Same handling as the non-sales branch, used when storeID is already known and the
            // profile lookup is skipped.
            interactor?.getObjectDataOffline(context)
                ?.subscribe(Consumer { view?.navigateActivity("dashboard") }, Consumer { e ->
                    if (e.localizedMessage.equals("no data")) {
                        view?.navigateActivity("dashboard")
                    }
                })
        }
    }

    /**
     * Both branches register the device under the fetched profile id first. Sales users then load
     * the sales dashboard through getStores, and everyone else continues with getObjectData.
     */
    private fun getProfileData(context: Context,sessionId:String) {
        profileInteractor?.getProfile(context,sessionId)?.subscribe(Consumer { userProfile ->
            val fcmToken = GlobalUtils.getFromPref(Constant.FCM_TOKEN, context)
            val android_id: String = Secure.getString(
                context.getContentResolver(),
                Secure.ANDROID_ID
            )
            if (userProfile.type.equals("sales_user")) {
                // userProfile.id!! throws if the profile came back without an id.
                interactor?.writeNewPost(userProfile.id!!, android_id, fcmToken)
                getStores(context)
            } else {
                interactor?.writeNewPost(userProfile.id!!, android_id, fcmToken)
                getObjectData(context,sessionId)
            }


        }, Consumer { e ->
            if (view!=null){
                if (TextUtils.isEmpty(e.localizedMessage)){
                    view!!.showRefresh(context.resources.getString(R.string.error_in_server))
                }else if (e.localizedMessage.contains("Unable to resolve host")) {
                    view!!.showRefresh(context.resources.getString(R.string.error_slow_network))
                } else if (e.getLocalizedMessage().toLowerCase().contains("failed to connect")) {
                    view?.showRefresh(context.getString(R.string.error_slow_network))
                } else if (e.getLocalizedMessage().toLowerCase().contains("read error")) {
                    view?.showRefresh(context.getString(R.string.error_slow_network))
                } else {
                    view!!.showRefresh(e.localizedMessage)
                }
            }

        })
    }

    /**
     * Home data is fetched first, because interactor.getObjectData needs it as input; its
     * LoadingData result is then passed to getCart. Each of the two levels applies the same
     * error-to-message mapping.
     */
    fun getObjectData(context: Context,sessionId: String) {
        interactor?.getHomeData(context,sessionId)?.subscribe(Consumer { home ->
            interactor?.getObjectData(context,home,sessionId)!!.subscribe(Consumer { loadingData ->
                getCart(loadingData,sessionId)
                },
                Consumer { e ->
                    if (TextUtils.isEmpty(e.localizedMessage)){
                        view?.showRefresh(context.resources.getString(R.string.error_in_server))
                    } else if (e.localizedMessage.contains("Unable to resolve host")) {
                        view?.showRefresh(context.resources.getString(R.string.error_slow_network))
                    } else if (e.getLocalizedMessage().toLowerCase().contains("failed to connect")) {
                        view?.showRefresh(context.getString(R.string.error_slow_network))
                    } else if (e.getLocalizedMessage().toLowerCase().contains("read error")) {
                        view?.showRefresh(context.getString(R.string.error_slow_network))
                    } else {
                        view?.showRefresh(e.localizedMessage)
                    }

                })
        }, Consumer { e ->
            if (TextUtils.isEmpty(e.localizedMessage)){
                view?.showRefresh(context.resources.getString(R.string.error_in_server))
            } else if (e.localizedMessage.contains("Unable to resolve host")) {
                view?.showRefresh(context.resources.getString(R.string.error_slow_network))
            } else if (e.getLocalizedMessage().toLowerCase().contains("failed to connect")) {
                view?.showRefresh(context.getString(R.string.error_slow_network))
            } else if (e.getLocalizedMessage().toLowerCase().contains("read error")) {
                view?.showRefresh(context.getString(R.string.error_slow_network))
            } else {
                view?.showRefresh(e.localizedMessage)
            }

        })
    }

    /**
     * Sends the empty-array payload to the cart sync endpoint. Whether that succeeds or fails, the
     * dashboard is opened; on failure the stored item count is also cleared.
     */
    fun deleteCart(sessionId: String) {
        Log.d("Json",getJson())
        interactor?.getCartSyncData(context,getJson(),sessionId)?.subscribe(Consumer { cart ->
            if (cart is Cart){
                // A synced cart with 3 products stores "3"; an empty product list stores "". A
                // null cartproducts throws at the !!.
                GlobalUtils.savePref(Constant.CART_ITEMS_NO, if (cart.cartproducts!!.isNotEmpty()) cart.cartproducts!!.size.toString() else "", context)
                view?.navigateActivity("dashboard")
            }
        },Consumer { e ->
            GlobalUtils.savePref(
                Constant.CART_ITEMS_NO,
                "",
                context
            )
            view?.navigateActivity("dashboard")
        })
    }

    /**
     * The emitted home value is not used; success alone opens the dashboard.
     */
    fun getOfflineB2cData() {
        interactor?.getOfflineB2cData(context)?.subscribe(Consumer { home -> view?.navigateActivity("dashboard") } ,Consumer{ e->
            if (TextUtils.isEmpty(e.localizedMessage)){
                view?.showRefresh(context.resources.getString(R.string.error_in_server))
            } else if (e.localizedMessage.contains("Unable to resolve host")) {
                view?.showRefresh(context.resources.getString(R.string.error_slow_network))
            } else if (e.getLocalizedMessage().toLowerCase().contains("failed to connect")) {
                view?.showRefresh(context.getString(R.string.error_slow_network))
            } else if (e.getLocalizedMessage().toLowerCase().contains("read error")) {
                view?.showRefresh(context.getString(R.string.error_slow_network))
            } else {
                view?.showRefresh(e.localizedMessage)
            }



        })
    }

    /**
     * The anonymous path's final step, reached from getData after writeNewPost when no access
     * token is stored.
     */
    fun getObjectB2cData(sessionId: String) {
        interactor?.getObjectB2cData(context,sessionId)?.subscribe(Consumer { home -> view?.navigateActivity("dashboard") } ,Consumer{ e->
            if (TextUtils.isEmpty(e.localizedMessage)){
                view?.showRefresh(context.resources.getString(R.string.error_in_server))
            } else if (e.localizedMessage.contains("Unable to resolve host")) {
                view?.showRefresh(context.resources.getString(R.string.error_slow_network))
            } else if (e.getLocalizedMessage().toLowerCase().contains("failed to connect")) {
                view?.showRefresh(context.getString(R.string.error_slow_network))
            } else if (e.getLocalizedMessage().toLowerCase().contains("read error")) {
                view?.showRefresh(context.getString(R.string.error_slow_network))
            } else {
                view?.showRefresh(e.localizedMessage)
            }

        })

    }

    /**
     * Only the view's presence is checked on success; the fetched dashboard data is not read here.
     */
    private fun getStores(context: Context) {
        saleListInteractor?.getSalesDashboard(context)?.subscribe(Consumer { data ->
            if (view!=null) {
                view?.navigateActivity("dashboard")
            }
        },Consumer{ e ->
            GlobalUtils.checkError(e.localizedMessage,view,context)
        })
    }

    // Payload with an empty "data" array, used to clear the server-side cart
     private fun getJson(): String {
        val mainObj = JSONObject()
        val jsonData = JSONArray()
        try {
            // The result is {"data":[]}; cartSuccess's list overload produces the same output for
            // an empty list.
            mainObj.put("data", jsonData)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return mainObj.toString()
    }

    /**
     * isSync is read right after subscribe returns, so it reflects the offline cart only if
     * getOfflineCart emits synchronously; otherwise false comes back. A null or empty product list
     * also gives false.
     */
    fun getCartSync():Boolean{
        var isSync = false
        cartInteractor.getOfflineCart().subscribe(Consumer { cart ->
            if (cart.cartproducts!=null && cart.cartproducts!!.isNotEmpty()){
                isSync = cart.isSync
            }

        }, Consumer { e->

        })
        return isSync
    }

    /**
     * Fetches the server cart for the warehouse in preferences, then stores it in loadingData. It
     * updates the item-count preference and copies the warehouse and category into the
     * WarehouseResult singleton.
     */
    fun getCart(loadingData: LoadingData,sessionId: String){
        cartInteractor.getCart(context,GlobalUtils.getFromPref(Constant.WAREHOUSE, context),sessionId).subscribe(Consumer { cart ->
            loadingData.cart = cart
            if (loadingData.cart.cartproducts!!.size > 0) {
                GlobalUtils.savePref(
                    Constant.CART_ITEMS_NO,
                    loadingData.cart.cartproducts?.size.toString(),
                    context)
            } else {
                GlobalUtils.savePref(
                    Constant.CART_ITEMS_NO,"",
                    context
                )
            }
            // warehouseId!! throws if the server cart has no warehouse.
            WarehouseResult.getInstance().cartWarehouseId = loadingData.cart.warehouseId!!
            // Kotlin's toString on a null categoryId yields the text "null", which is what gets
            // stored in that case.
            WarehouseResult.getInstance().setcategoryIDs(loadingData.cart.categoryId.toString())
            // A cart with products but no category is cleared through deleteCart, which navigates
            // itself. Example: categoryId null with 2 products calls deleteCart, while categoryId
            // null with 0 products goes straight to the dashboard.
            if (loadingData.cart.categoryId == null && loadingData.cart.cartproducts?.size!! > 0) {
                deleteCart(sessionId)
            } else {
                view?.navigateActivity("dashboard")
            }
        }, Consumer { e ->
            if (TextUtils.isEmpty(e.localizedMessage)){
                view?.showRefresh(context.resources.getString(R.string.error_in_server))
            } else if (e.localizedMessage.contains("Unable to resolve host")) {
                view?.showRefresh(context.resources.getString(R.string.error_slow_network))
            } else if (e.getLocalizedMessage().toLowerCase().contains("failed to connect")) {
                view?.showRefresh(context.getString(R.string.error_slow_network))
            } else if (e.getLocalizedMessage().toLowerCase().contains("read error")) {
                view?.showRefresh(context.getString(R.string.error_slow_network))
            } else {
                view?.showRefresh(e.localizedMessage)
            }

        })
    }

    /**
     * Reads the locally stored cart and hands it to cartSuccess. If reading it fails, the item
     * count is cleared and no navigation happens.
     */
    fun onlineCartSync(type:String,loadingData: LoadingData,sessionId: String){
        cartInteractor.getOfflineCart().subscribe(Consumer { cart ->
            cartSuccess(cart,type,loadingData,sessionId)
        }, Consumer { e->
            GlobalUtils.savePref(Constant.CART_ITEMS_NO,"",context)
        })
    }

    /**
     * An offline cart flagged isSync is first sent to the server, then this repeats getCart's
     * handling of the fetched server cart. Errors here distinguish only an empty message from any
     * other message.
     */
    private fun cartSuccess(cartProducts: Cart,type:String,loadingData: LoadingData, sessionId: String){
        (if (cartProducts.isSync) cartInteractor.onlineCartSync(context, getJson(cartProducts.cartproducts!!), sessionId) else Single.just(listOf<CartProduct>()))
            .flatMap { cartInteractor.getCart(context, GlobalUtils.getFromPref(Constant.WAREHOUSE,context),sessionId) }.subscribe(Consumer{ cart ->
            loadingData.cart = cart
            if (loadingData.cart.cartproducts!!.size > 0) {
                GlobalUtils.savePref(
                    Constant.CART_ITEMS_NO,
                    loadingData.cart.cartproducts?.size.toString(),
                    context)
            } else {
                GlobalUtils.savePref(
                    Constant.CART_ITEMS_NO,"",
                    context
                )
            }
            WarehouseResult.getInstance().cartWarehouseId = loadingData.cart.warehouseId!!
            WarehouseResult.getInstance().setcategoryIDs(loadingData.cart.categoryId.toString())
            // deleteCart opens the dashboard itself, so this branch must not navigate as well.
            if (loadingData.cart.categoryId == null && loadingData.cart.cartproducts?.size!! > 0) {
                deleteCart(sessionId);
            } else {
                view?.navigateActivity("dashboard")
            }
        }, Consumer{ e->
            val errorMessage = e.localizedMessage
            if (TextUtils.isEmpty(errorMessage))
                view?.showRefresh(context.resources.getString(R.string.error_in_server))
            else
                view?.showRefresh(errorMessage)
        })

    }

    /**
     * Builds a JSON:API-style body of the form
     * {"data":[{"type":"cartproducts","id":..,"attributes":{price,quantity,weight},"relationships":{"product":{"data":{"type":"product","id":..}},"unit":{"data":{"type":"unit","id":..}}}}]}.
     * Each value goes through GlobalUtils.getJsonData.
     */
    private fun getJson(list:List<CartProduct>): String {
        val mainObj = JSONObject()
        val jsonData = JSONArray()
        try {
            for (cartProduct in list) {
                val attribute = JSONObject()
                attribute.put("price", GlobalUtils.getJsonData(cartProduct.product?.units?.sellingPrice))
                attribute.put("quantity", GlobalUtils.getJsonData(cartProduct.quantity))
                // Every item gets the same weight string, whatever its product or unit.
                attribute.put("weight", GlobalUtils.getJsonData("850"))
                val cartProductJson = JSONObject()
                val relationship = JSONObject()
                val product = JSONObject()
                val unit = JSONObject()
                val unitData = JSONObject()
                val productData = JSONObject()
                // The nested objects are attached before they are filled. This still works because
                // org.json stores the object reference, so later puts show up in the parent.
                relationship.put("product", product)
                relationship.put("unit", unit)
                product.put("data", productData)
                productData.put("type", "product")
                // cartProduct.product!! throws for a cart entry with no product, while the unit
                // and price lookups tolerate nulls.
                productData.put("id", GlobalUtils.getJsonData(cartProduct.product!!.id))
                unit.put("data", unitData)
                unitData.put("type", "unit")
                unitData.put("id", GlobalUtils.getJsonData(cartProduct.product?.units?.id))
                cartProductJson.put("type", "cartproducts")
                cartProductJson.put("id", GlobalUtils.getJsonData(cartProduct.id))
                cartProductJson.put("attributes", attribute)
                cartProductJson.put("relationships", relationship)
                jsonData.put(cartProductJson)
            }

            // A JSONException partway through the loop is printed and swallowed. The items added
            // before it are lost, because "data" is put only after the loop completes.
            mainObj.put("data", jsonData)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return mainObj.toString()
    }

}
