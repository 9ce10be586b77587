/*
 * Builds OrderData results for the order-history screen by combining a LoginManager access token
 * with OrderRepository calls, and passes offline database and search queries straight to the
 * repository. For the two network methods, the token source is flat-mapped into a zip of an order
 * request and the order-status request. Neither starts until a token is emitted, and the combined
 * value is emitted only once both have produced an item.
 */
package com.sytavel.quikrfood.feature.more.order

import android.content.Context
import com.sytavel.quikrfood.utils.LoginManager
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class OrderHistoryInteractor {
    private val loginManager: LoginManager = LoginManager()
    private val orderRepository: OrderRepository = OrderRepository()

    fun getOrderHistory(context: Context, sessionId : String): Observable<OrderData> {
        // The safe call followed by !! makes a null token source throw NullPointerException here,
        // at call time, not as a stream error.
        return loginManager.getAccessToken(context)
            ?.flatMapObservable {
                // Zip pairs one item from each source and fails with the first error from either.
                // The token goes only to the order request, while sessionId goes to both.
                Observable.zip(
                    orderRepository.getOrderHistory(it, sessionId)
                        .toObservable(),
                    orderRepository.getOrderStatus(sessionId).toObservable(),
                    BiFunction<List<Order>, List<OrderStatusInfos>, OrderData>
                    { orderRS: List<Order>, orderStatus: List<OrderStatusInfos> ->

                        val orderData = OrderData()
                        orderData.orderList  =   orderRS
                        orderData.orderStatusList = orderStatus
                        orderData
                    })

            }!!

    }

    /**
     * Works like getOrderHistory but for one order: the result goes into OrderData.order and
     * orderList is left unset here.
     */
    fun getOrderHistoryByID(context: Context,orderId : String, sessionId : String): Observable<OrderData> {
        return loginManager.getAccessToken(context)
            ?.flatMapObservable {
                Observable.zip(
                    orderRepository.getOrderHistoryByID(it,orderId,sessionId)
                        .toObservable(),
                    orderRepository.getOrderStatus(sessionId)
                        .toObservable(),
                    BiFunction<Order, List<OrderStatusInfos>, OrderData>
                    { orderRS: Order, orderStatus: List<OrderStatusInfos> ->

                        val orderData = OrderData()
                        orderData.order =
                            orderRS
                        orderData.orderStatusList = orderStatus
                        orderData
                    })

            }!!

    }

    /**
     * Database read that needs no token or session.
     */
    fun getOrderDb(): Single<OrderData> {
        return orderRepository.getOrderDb()
    }

    fun getOrderByIdDb(id: String): Single<OrderData> {
        return orderRepository.getOrderHistoryDbID(id)
    }

    /**
     * Filter query; each search flag decides whether its matching value is used by the repository.
     */
    fun getSearch(
        product: String,
        searchProduct: Boolean,
        dateList: List<String>,
        searchDate: Boolean,
        status: String,
        searchStatus: Boolean,
        orderStatusInfosList: List<OrderStatusInfos>?
    ): Single<OrderData> {
        // orderStatusInfosList may be null and is handed on unchanged.
        return orderRepository.getSearch(product,searchProduct,dateList,searchDate,status,searchStatus,orderStatusInfosList)
    }
}
