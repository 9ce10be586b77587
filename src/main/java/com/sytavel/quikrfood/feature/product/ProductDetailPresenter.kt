/*
 * Loads a product for a detail screen, adds its favourite and cart state, and either shows it or
 * sends the user back to the dashboard. Entry is onlineCartSync or getProductDetail, which choose
 * a path by network availability and by whether an access token is stored. Signed-in paths look up
 * favourite data and end in getCartData; guest paths end in getData. Both read stored app info and
 * use checkWarehouse to choose between showing the product and opening the dashboard. Favourite
 * posting and deletion report back through the same view, and every view call is guarded because
 * callbacks may run with no view attached.
 */
package com.sytavel.quikrfood.feature.product

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.cart.CartInteractor
import com.sytavel.quikrfood.feature.cart.cart.Cart
import com.sytavel.quikrfood.feature.dashboard.DashboardActivity
import com.sytavel.quikrfood.feature.shared.appInfo.AppInfoInteractor
import com.sytavel.quikrfood.feature.shared.listener.DialogListner
import com.sytavel.quikrfood.feature.warehouse.Warehouse
import com.sytavel.quikrfood.utils.CustomDialog
import com.sytavel.quikrfood.utils.FavoriteData
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.LoginManager
import com.sytavel.quikrfood.utils.constants.Constant

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction

import org.json.JSONException
import org.json.JSONObject

/**
 * The context is used for preferences, string resources, dialogs and starting DashboardActivity,
 * so it must be able to start an activity.
 */
class ProductDetailPresenter(val context: Context) : MvpBasePresenter<ProductDetailView>() {
    private var interactor: ProductInteractor? = ProductInteractor()
    private val loginManaer = LoginManager()
    private var cartInteractor = CartInteractor()
    private var appinfoInteractor: AppInfoInteractor? = AppInfoInteractor()

    /**
     * A time of "first" is the only value that shows the loading indicator here. Online guests get
     * the plain product; online signed-in users get the product plus its local favourite record;
     * offline, the product comes from getOfflineProduct in both cases. Every path saves the
     * category title when present. Most error paths show the no-data empty view.
     */
    fun getProductDetail(id: String, time: String, sessionId: String) {
        if (GlobalUtils.isNetworkAvailable(context)) {
            if (time == "first")
                if (view != null)
                    view!!.showLoading()
            val accessToken = GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, context)
            // TextUtils.isEmpty treats null as empty, so a missing token and a blank one both
            // select the guest path.
            if (TextUtils.isEmpty(accessToken) || accessToken == null) {
                interactor?.getProductDetail(id, context, sessionId)?.subscribe({ product ->

                    if (product.categoryTitle != null)
                        GlobalUtils.savePref(Constant.CATEGORY_TITLE, product.categoryTitle!!, context)
                    getData(product)

                }) { throwable ->
                    view?.let {
                        GlobalUtils.checkError(throwable.localizedMessage, it, context)
                    }
                    view?.showEmptyView(context.getString(R.string.info_no_data))
                }
            } else {
                interactor?.getAccessProductDetail(id, context, sessionId)?.observeOn(AndroidSchedulers.mainThread())?.subscribe({ productData ->
                    interactor?.getDataDb(productData.product.id!!)?.subscribe({
                        if (productData.product != null && productData.product.categoryTitle != null)
                            GlobalUtils.savePref(Constant.CATEGORY_TITLE, productData.product.categoryTitle!!, context)
                        getCartData(it.isFavorite(), it.getFavoiriteID(), productData.product)

                    }, { throwable ->
                        view?.let {
                            GlobalUtils.checkError(throwable.localizedMessage, it, context)
                        }
                    })
                }) { throwable ->
                    view?.let {
                        GlobalUtils.checkError(throwable.localizedMessage, it, context)
                    }
                    view?.showEmptyView(context.getString(R.string.info_no_data))
                }
            }
        } else {
            val accessToken = GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, context)
            if (TextUtils.isEmpty(accessToken) || accessToken == null) {
                interactor?.getOfflineProduct(id)?.subscribe({ product ->
                    if (product?.categoryTitle != null)
                        GlobalUtils.savePref(Constant.CATEGORY_TITLE, product.categoryTitle!!, context)
                    getData(product)

                }, { throwable ->
                    view?.let {
                        GlobalUtils.checkError(throwable.localizedMessage, it, context)
                    }
                    view?.showEmptyView(context.getString(R.string.info_no_data))
                })
            } else {
                // flatMap with a result selector pairs each offline product with its favourite
                // record; the BiFunction does all the work as a side effect and emits Unit, so the
                // success callback is empty. A failure in either lookup reaches the one error
                // handler.
                interactor?.getOfflineProduct(id)?.toObservable()?.flatMap({ t -> interactor?.getDataDb(t.id!!)?.toObservable() }, BiFunction<Product, FavoriteData, Unit> { r, b ->
                    if (r.categoryTitle != null)
                        GlobalUtils.savePref(Constant.CATEGORY_TITLE, r.categoryTitle!!, context)
                    getCartData(b.isFavorite(), b.getFavoiriteID(), r)
                })?.subscribe({ }, { throwable ->
                    view?.let {
                        GlobalUtils.checkError(throwable.localizedMessage, it, context)
                    }
                    view?.showEmptyView(context.getString(R.string.info_no_data))
                })
            }
        }

    }

    /**
     * Only saves the category title; errors are ignored and nothing is shown.
     */
    fun getCategoryTitle(id: String) {
        interactor?.getCategoryTitle(id)?.observeOn(AndroidSchedulers.mainThread())?.subscribe({
            GlobalUtils.savePref(Constant.CATEGORY_TITLE, it!!, context)

        }, { })
    }

    /**
     * checkWarehouse returns true when the product is not stocked in the stored warehouse. In that
     * case the dashboard is started with CLEAR_TOP instead of showing the product.
     */
    fun navigate(isLiked: Boolean, favoriteID: String, product: Product) {
        if (!checkWarehouse(product.warehouses)) {
            if (view != null) {
                view!!.hideLoading()
                view!!.hideEmptyView()
                view!!.setData(isLiked, product, favoriteID)
            }
        } else {
            if (view != null) {
                var intent = Intent(context, DashboardActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                context.startActivity(intent)
            }
        }
    }

    /**
     * Saves the warehouse-selection flag from stored app info, then asks the interactor for the
     * product with cart data. If that lookup fails, the unmodified product is shown instead, so a
     * cart error never hides the screen. An app-info failure goes to onFailure.
     */
    fun getCartData(isLiked: Boolean, favoriteID: String, product: Product) {
        appinfoInteractor?.getOfflineAppInfo()?.subscribe({
            GlobalUtils.savePrefBoolean(Constant.API_WAREHOUSE, it.warehouseSelection!!, context)
            interactor?.getCartData(product)?.subscribe({
                navigate(isLiked, favoriteID, it)
            }, {
                navigate(isLiked, favoriteID, product)
            })
        }, {
            onFailure(it.localizedMessage ?: "")
        })
    }

    /**
     * Returns false only when some warehouse id equals the stored WAREHOUSE value, ignoring case.
     * Example: stored "w2" with ids ["W1", "W2"] matches on the second entry, so the result is
     * false and the product is shown. A null or empty list, or ids ["w1"], keep true.
     */
    fun checkWarehouse(wareHouses: List<Warehouse>?): Boolean {
        val warehouseId = GlobalUtils.getFromPref(Constant.WAREHOUSE, context)
        var warehouseFlag = true
        if (wareHouses != null) {
            for (warehouse in wareHouses) {
                if (warehouse.id != null && warehouse.id!!.equals(warehouseId, true)) {
                    warehouseFlag = false
                    break
                } else {
                    // Resetting to true has no effect on the result, because a match breaks out of
                    // the loop before any later entry is checked.
                    warehouseFlag = true
                }
            }
        }
        return warehouseFlag
    }

    /**
     * Guest counterpart of getCartData. It applies the same warehouse rule but shows the product
     * through the one-argument setData, with no favourite or cart lookup.
     */
    fun getData(product: Product) {
        appinfoInteractor?.getOfflineAppInfo()?.subscribe({
            GlobalUtils.savePrefBoolean(Constant.API_WAREHOUSE, it.warehouseSelection!!, context)
            if (!checkWarehouse(product.warehouses)) {
                if (view != null) {
                    view!!.hideLoading()
                    view!!.hideEmptyView()
                    view?.setData(product)
                }
            } else {
                if (view != null) {
                    var intent = Intent(context, DashboardActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    context.startActivity(intent)
                }
            }
        }, {
            onFailure(it.localizedMessage ?: "")
        })
    }

    /**
     * Shows loading whatever time is, then for signed-in online users reconciles the cart before
     * loading the product. Guests and offline users go straight to getProductDetail.
     */
    fun onlineCartSync(id: String, time: String, sessionId: String) {
        if (GlobalUtils.isNetworkAvailable(context)) {
            if (view != null)
                view?.showLoading()

            val accessToken = GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, context)
            if (TextUtils.isEmpty(accessToken) || accessToken == null) {
                getProductDetail(id, time, sessionId)
            } else {
                cartInteractor.getOfflineCart().subscribe(({
                    cartSuccess(it, id, time, sessionId)
                }), {
                    // If the local cart cannot be read, the stored item count is cleared and the
                    // product still loads.
                    GlobalUtils.savePref(Constant.CART_ITEMS_NO, "", context)
                    getProductDetail(id, time, sessionId)
                })
            }
        } else
            getProductDetail(id, time, sessionId)
    }

    /**
     * A cart whose isSync is false is replaced by the server cart for the stored warehouse, and
     * the server item count is saved. Otherwise the local cart products are posted as JSON to the
     * sync call. Both branches then reload the product.
     */
    private fun cartSuccess(cart: Cart, id: String, time: String, sessionId: String) {
        if (!cart.isSync || cart == null) {
            if (view != null) {
                cartInteractor.getCart(context, GlobalUtils.getFromPref(Constant.WAREHOUSE, context), sessionId)?.observeOn(AndroidSchedulers.mainThread())?.subscribe({
                    // The badge count comes from the server cart's product list size.
                    GlobalUtils.savePref(Constant.CART_ITEMS_NO, it.cartproducts!!.size.toString(), context)
                    getProductDetail(id, time, sessionId)
                }, { throwable ->
                    view?.let {
                        GlobalUtils.checkError(throwable.localizedMessage, it, context)
                    }
                })
            }


        } else {
            var jsonProducts: String = GlobalUtils.getJson(cart.cartproducts!!)
            Log.d("JSon", jsonProducts)

            cartInteractor.getCartSyncData(context, jsonProducts, sessionId).subscribe(({
                // Only a Cart result continues. Any other result ends the chain without loading
                // the product.
                if (it is Cart) {
                    // This count is taken from the local cart that was sent, not from the sync
                    // response.
                    GlobalUtils.savePref(Constant.CART_ITEMS_NO, cart.cartproducts!!.size.toString(), context)
                    if (view != null) {
                        view?.hideLoading()
                        view?.hideEmptyView()
                        getProductDetail(id, time, sessionId)

                    }
                }

            }), {
                onFailure(it.localizedMessage ?: "")
            })
        }
    }

    fun onFailure(message: String) {
        // The literal message "no_data" is treated as an empty result and shows the empty view.
        // Any other message is passed to GlobalUtils.checkError.
        if (message.equals("no_data")) {
            if (view != null) {
                view!!.hideLoading()
                view!!.hideEmptyView()
                view!!.showEmptyView(context.getString(R.string.info_no_data))
            }
        } else {
            view?.let {
                GlobalUtils.checkError(message, it, context)
            }
        }
    }


    /**
     * The response carries the new favourite id and the product, which go through getCartData with
     * liked set to true so the screen is refreshed by navigate. With no network, the view's
     * favourite state is set back to false once the dialog is dismissed.
     */
    fun postFavorite(id: String, sessionId: String) {
        if (GlobalUtils.isNetworkAvailable(context)) {
            Log.d("FavJson", getFavPostJson(id))
            interactor?.postFavoriteData(context, getFavPostJson(id), sessionId)?.observeOn(AndroidSchedulers.mainThread())?.subscribe({
                getCartData(true, it.id!!, it.product!!)

            }, { throwable ->
                view?.let {
                    GlobalUtils.checkError(throwable.localizedMessage, it, context)
                }
            })
        } else {

            CustomDialog.showMessagePop(context, context.getString(R.string.error_no_network), object : DialogListner {
                override fun onOkClicked() {
                    view?.setFavourite(false)
                }
            })
        }
    }

    /**
     * On success the product is shown as not favourite. With no network, it is set back to
     * favourite after the dialog, since nothing was deleted.
     */
    fun deleteFavorite(favoriteID: String, sessionId: String) {
        if (GlobalUtils.isNetworkAvailable(context)) {
            interactor?.deleteFavorite(context, favoriteID, sessionId)?.observeOn(AndroidSchedulers.mainThread())?.subscribe({
                if (view != null) {
                    view?.hideEmptyView()
                    view?.hideLoading()
                    view?.setFavourite(false)
                }
            }, { throwable ->
                if (throwable != null) {
                    view?.let {
                        GlobalUtils.checkError(throwable.localizedMessage, it, context)
                    }
                } else
                    GlobalUtils.showMessagePop(context, context.getResources().getString(R.string.error_in_server))
            })

        } else {
            CustomDialog.showMessagePop(context, context.getString(R.string.text_no_internet), object : DialogListner {
                override fun onOkClicked() {
                    view?.setFavourite(true)
                }
            })
        }
    }


    /**
     * Builds a body shaped as
     * {"data":{"type","attributes":{"store-user-id","position"},"relationships":{"product":{"data":{"type","id"}}}}}.
     * Child objects are put into their parents before they are filled, which works because
     * JSONObject holds references to nested objects. On a JSONException, whatever was built so far
     * is returned.
     */
    fun getFavPostJson(id: String): String {
        var mainObj = JSONObject()
        try {
            var attributes = JSONObject()
            attributes.put("store-user-id", GlobalUtils.getJsonData("string"))
            attributes.put("position", GlobalUtils.getJsonData("string"))
            val data: JSONObject
            data = JSONObject()
            var relationships = JSONObject()
            var product = JSONObject()
            var products = JSONObject()
            relationships.put("product", product)
            product.put("data", products)
            products.put("type", "string")
            products.put("id", GlobalUtils.getJsonData(id))
            data.put("type", "string")
            data.put("attributes", attributes)
            data.put("relationships", relationships)

            mainObj.put("data", data)

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return mainObj.toString()
    }
}
