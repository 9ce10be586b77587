/*
 * Loads the offer products and hands them to the attached view. The source depends on the
 * connection and on the stored access token: the anonymous endpoint when no token is stored, the
 * token endpoint when one is, and the offline source without a network. Each fetched list goes
 * through getData into the shared productList. For signed-in users, checkProduct first refreshes
 * the cart, then getCartData combines the cart with the list before setAdapter shows it. Any fetch
 * error reports through GlobalUtils.checkError and shows the no-offer empty view.
 */
package com.sytavel.quikrfood.feature.offer

import android.content.Context
import android.text.TextUtils

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.cart.CartInteractor
import com.sytavel.quikrfood.feature.category.categoryChild.CategoryChildInteractor
import com.sytavel.quikrfood.feature.product.Product
import com.sytavel.quikrfood.feature.product.ProductInteractor
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.constants.Constant

import io.reactivex.android.schedulers.AndroidSchedulers

class ProductOfferPresenter(private val context: Context) : MvpBasePresenter<ProductOfferView>() {

    private var interactor: ProductInteractor? = ProductInteractor()
    /**
     * Shared by getData, checkProduct and getCartData, so it holds only the most recent load; it
     * is cleared and refilled on every call to getData.
     */
    private var productList: ArrayList<Product>? = ArrayList()
    private var categoryInteractor: CategoryChildInteractor? = CategoryChildInteractor()
    private var cartInteractor: CartInteractor? = CartInteractor()

    fun getOfferProduct(sessionId: String) {
        if (isViewAttached) {
            view?.showLoading()
        }
        if (GlobalUtils.isNetworkAvailable(context)) {
            val accessToken = GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, context)
            // A missing or empty token means no signed-in user, so the anonymous offer request is
            // used; any other token selects getAccessOfferProduct.
            if (accessToken == null || TextUtils.isEmpty(accessToken)) {
                interactor?.getOfferProduct(context, sessionId)
                        ?.observeOn(AndroidSchedulers.mainThread())
                        ?.subscribe({ products ->
                            if (products != null)
                                getData(products, sessionId)
                        }, { throwable ->
                            getView()?.let { GlobalUtils.checkError(throwable.localizedMessage, it, context) }
                            getView()?.showEmptyView(context.getString(R.string.text_no_offer_product))
                        })
            } else {
                interactor?.getAccessOfferProduct(context, sessionId)
                        ?.observeOn(AndroidSchedulers.mainThread())
                        ?.subscribe({ products ->
                            if (products != null)
                                getData(products, sessionId)
                        }, { throwable ->
                            getView()?.let { GlobalUtils.checkError(throwable.localizedMessage, it, context) }
                            getView()?.showEmptyView(context.getString(R.string.text_no_offer_product))
                        })
            }
        } else {
            // The offline branch ignores the token, but sessionId is still passed on because
            // checkProduct may need it for the cart request.
            interactor?.getOfflineOfferProduct()
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe({ products ->
                        if (products != null)
                            getData(products, sessionId)
                    }, { throwable ->
                        getView()?.let { GlobalUtils.checkError(throwable.localizedMessage, it, context) }
                        getView()?.showEmptyView(context.getString(R.string.text_no_offer_product))
                    })
        }
    }

    /**
     * Replaces productList with the given list. For example, an empty list hides loading and shows
     * the no-offer message, while three products go on to checkProduct.
     */
    fun getData(list: List<Product>, sessionId: String) {
        if (view != null)
            view?.showLoading()
        productList?.clear()
        productList!!.addAll(list)
        if (productList!!.size > 0) {
            checkProduct(sessionId)
        } else {
            if (view != null) {
                view?.hideLoading()
                view?.showEmptyView(context.getString(R.string.text_no_offer_product))
            }
        }
    }

    /**
     * Without a token the raw list is shown at once. With a token the cart is refreshed only when
     * online; offline, getCartData uses whatever cart data is already available.
     */
    private fun checkProduct(sessionId: String) {
        val accessToken = GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, context)
        if (TextUtils.isEmpty(accessToken) || accessToken == null) {
            view?.hideLoading()
            view?.hideEmptyView()
            view?.setAdapter(productList!!)
        } else {
            if (GlobalUtils.isNetworkAvailable(context)) {
                // Both the success and the error callback continue to getCartData, so a failed
                // cart refresh still ends with the products on screen.
                cartInteractor?.getCart(context, GlobalUtils.getFromPref(Constant.WAREHOUSE, context), sessionId)
                        ?.subscribe({
                            getCartData()
                        }, {
                            getCartData()
                        })
            } else {
                getCartData()
            }
        }
    }

    /**
     * Shows the list produced by categoryInteractor.getCartData from productList; if that fails,
     * the unmodified productList is shown instead.
     */
    fun getCartData() {
        categoryInteractor?.getCartData(productList!!)
                ?.subscribe({ list ->
                    if (view != null) {
                        view?.hideLoading()
                        view?.hideEmptyView()
                        view?.setAdapter(list)
                    }
                }, {
                    if (view != null) {
                        view?.hideLoading()
                        view?.hideEmptyView()
                        view?.setAdapter(productList!!)
                    }
                })
    }
}
