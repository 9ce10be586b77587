/*
 * Puts the cart and quick-list repositories behind RxJava streams for the quick-list presenter.
 * Online calls first get an access token from LoginManager and chain the request on it.
 * getQuickList with a session id zips the cart and the quick list into one QuickData. The offline
 * methods go straight to the repository and need no token.
 */
package com.sytavel.quikrfood.feature.quickList

import android.content.Context

import com.sytavel.quikrfood.feature.cart.CartRepository
import com.sytavel.quikrfood.feature.cart.cart.Cart
import com.sytavel.quikrfood.feature.cart.cart.CartProduct
import com.sytavel.quikrfood.feature.more.order.orderDetail.OrderDetail
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.LoginManager
import com.sytavel.quikrfood.utils.constants.Constant

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class QuickListInteractor {

    private var loginManager: LoginManager? = LoginManager()

    private val cartRepository = CartRepository()
    private val quickListRepository = QuickListRepository()

    fun getQuickList(accessToken: String): Single<List<QuickList>> {
        return quickListRepository.getQuickist(accessToken)
    }

    fun getQuickListDataDB(): Single<List<QuickList>> {
        return quickListRepository.getQuickListDataDB()
    }

    /**
     * zip emits once both sources have emitted, and an error from either fails the stream.
     * Warehouse and store id are read from preferences at call time. The final !! throws if
     * loginManager or the token source is null.
     */
    fun getQuickList(context: Context, sessionId: String): Observable<QuickData> {
        val accessToken = loginManager?.getAccessToken(context)
        return accessToken?.toObservable()
                ?.flatMap { token ->
                    Observable.zip(
                            cartRepository.getCart(token, GlobalUtils.getFromPref(Constant.WAREHOUSE, context), GlobalUtils.getFromPref(Constant.STORE_ID, context), sessionId)
                                    .toObservable(),
                            quickListRepository.getQuickist(token).toObservable(),
                            BiFunction<Cart, List<QuickList>, QuickData> { t1, t2 ->
                                val data = QuickData()
                                data.cart = t1
                                data.quickList = t2
                                return@BiFunction data
                            })
                }!!

    }

    /**
     * Unlike getCart, this sends only the warehouse from preferences, with the JSON body and the
     * session id, and no store id.
     */
    fun addToCart(context: Context, json: String, sessionId: String): Single<List<CartProduct>> {
        val accessToken = loginManager?.getAccessToken(context)
        return accessToken?.flatMap { token ->
            quickListRepository.addQuickList(
                    token,
                    json,
                    GlobalUtils.getFromPref(Constant.WAREHOUSE, context),
                    sessionId
            )
        }!!
    }

    /**
     * Needs no token, unlike addToCart.
     */
    fun addToCartOffline(list: List<QuickList>): Single<List<CartProduct>> {
        return quickListRepository.addQuickListOffline(list)
    }

    fun addOrderDetailOffline(list: List<OrderDetail>): Single<List<CartProduct>> {
        return quickListRepository.addOrderDetailOffline(list)
    }

}
