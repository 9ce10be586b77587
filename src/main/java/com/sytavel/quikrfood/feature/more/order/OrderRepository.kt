/*
 * Fetches a store's order history, single orders and order-status infos from the API, caches each
 * successful result in the default Realm, and reads cached orders back or filters them by product,
 * date range and status. Each method wraps its work in a Single: network methods subscribe to an
 * ApiService call on the io scheduler, handle the Retrofit response on the main thread, and
 * forward success or failure to the outer emitter. The local methods open a Realm, copy matching
 * objects out of it, close it, and then decide success by whether anything was found. getOrderDb
 * and getOrderHistoryDbID need both orders and status infos already stored, as getOrderHistory and
 * getOrderStatus do, or they fail with "no data".
 */
package com.sytavel.quikrfood.feature.more.order

import android.text.TextUtils
import com.example.sujan.kotlinapp.api.RetrofitHelper
import com.fasterxml.jackson.databind.ObjectMapper
import com.sytavel.quikrfood.api.ApiService
import com.sytavel.quikrfood.feature.profile.User
import com.sytavel.quikrfood.feature.shared.model.error.Errors
import com.sytavel.quikrfood.utils.GlobalUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.realm.Case
import io.realm.Realm

class OrderRepository {

    /**
     * Obtained once per repository from RetrofitHelper's authService; every network method here
     * goes through it.
     */
    private val apiService: ApiService

    init {
        apiService = RetrofitHelper.getInstance().authService
    }

    /**
     * Requests the order history for the current User's storeid; each returned order gets
     * migrateToList and setDate before the whole list is written to Realm and emitted.
     */
    fun getOrderHistory(accessToken: String, sessionId: String): Single<List<Order>> {
        return Single.create { e ->
            apiService.getOrderHistory(
                    User.getInstance().storeid,
                    accessToken, "YOUR_API_KEY",
                    sessionId
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer { response ->
                        if (response.isSuccessful) {
                            // get() on the body yields the order list; a missing body leaves
                            // result null.
                            val result = response.body()?.get()
                            result?.let {
                                for (order in it) {
                                    order.migrateToList()
                                    order.setDate()
                                }
                            }

                            // Realm is opened and closed around the write; because of observeOn
                            // this runs on the main thread.
                            val realm = Realm.getDefaultInstance()
                            realm.beginTransaction()
                            realm.copyToRealmOrUpdate(result)
                            realm.commitTransaction()
                            realm.close()
                            // With a null body, the orders are not stored and onError is called.
                            if (result != null) {
                                e.onSuccess(result)
                            } else {
                                e.onError(Throwable("no data"))
                            }

                        } else {
                            // For an unsuccessful response the error body is parsed as Errors
                            // JSON, and the message built by GlobalUtils.getError becomes the
                            // error; if parsing throws, that exception is emitted instead.
                            val mapper = ObjectMapper()
                            try {
                                val error = mapper.readValue(response.errorBody()?.bytes(), Errors::class.java)
                                e.onError(Throwable(GlobalUtils.getError(error)))
                            } catch (ex: Exception) {
                                e.onError(ex)
                            }
                        }

                    }, Consumer { error -> e.onError(error) })


        }


    }

    /**
     * Same flow as getOrderHistory but without store id or access token and without setDate; each
     * status info gets migrateToList before the write.
     */
    fun getOrderStatus(sessionId: String): Single<List<OrderStatusInfos>> {
        return Single.create { e ->
            apiService.getOrderStatusInfos(
                    "YOUR_API_KEY",
                    sessionId
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer { response ->
                        if (response.isSuccessful) {
                            val result = response.body()?.get()
                            result?.let {
                                for (orderStatusInfos in it) {
                                    orderStatusInfos.migrateToList()
                                }
                            }
                            val realm = Realm.getDefaultInstance()
                            realm.beginTransaction()
                            realm.copyToRealmOrUpdate(result)
                            realm.commitTransaction()
                            realm.close()
                            if (result != null) {
                                e.onSuccess(result)
                            } else {
                                e.onError(Throwable("no data"))
                            }

                        } else {
                            val mapper = ObjectMapper()
                            try {
                                val error = mapper.readValue(response.errorBody()?.bytes(), Errors::class.java)
                                e.onError(Throwable(GlobalUtils.getError(error)))
                            } catch (ex: Exception) {
                                e.onError(ex)
                            }
                        }

                    }, Consumer { error -> e.onError(error) })


        }

    }

    /**
     * Fetches one order by id; unlike the list methods, the Realm write is skipped when the body
     * is null, while the empty transaction still commits.
     */
    fun getOrderHistoryByID(accessToken: String, orderId: String, sessionId: String): Single<Order> {
        return Single.create { e ->
            apiService.getOrderHistoryById(
                    User.getInstance().storeid, accessToken, "YOUR_API_KEY", orderId, sessionId
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer { response ->
                        if (response.isSuccessful) {
                            val result = response.body()?.get()
                            result?.migrateToList()
                            result?.setDate()

                            val realm = Realm.getDefaultInstance()
                            realm.beginTransaction()
                            if (result != null) realm.copyToRealmOrUpdate(result)
                            realm.commitTransaction()
                            realm.close()
                            if (result != null) {
                                e.onSuccess(result)
                            } else {
                                e.onError(Throwable("no data"))
                            }

                        } else {
                            val mapper = ObjectMapper()
                            try {
                                val error = mapper.readValue(response.errorBody()?.bytes(), Errors::class.java)
                                e.onError(Throwable(GlobalUtils.getError(error)))
                            } catch (ex: Exception) {
                                e.onError(ex)
                            }
                        }

                    }, Consumer { error -> e.onError(error) })

        }

    }

    /**
     * Reads every cached order and status info as unmanaged copies, so they stay usable after the
     * Realm is closed.
     */
    fun getOrderDb(): Single<OrderData> {
        return Single.create { e ->

            val realm = Realm.getDefaultInstance()
            realm.beginTransaction()
            val ordersRealm = realm.where(Order::class.java).findAll()
            val ordersIO = mutableListOf<Order>()
            val ordersStatusIO = mutableListOf<OrderStatusInfos>()
            val orderData = OrderData()

            ordersIO.addAll(realm.copyFromRealm(ordersRealm))
            ordersStatusIO.addAll(realm.copyFromRealm(realm.where(OrderStatusInfos::class.java).findAll()))
            realm.commitTransaction()
            realm.close()
            // Both lists must be non-empty: for example, 5 cached orders but no status infos still
            // ends in "no data". migrateToLink runs on the detached copies after close, so it does
            // not change the stored objects.
            if (ordersIO.size > 0 && ordersStatusIO.size > 0) {
                for (orderStatusInfos in ordersStatusIO) {
                    orderStatusInfos.migrateToLink()
                }
                orderData.orderList = ordersIO
                orderData.orderStatusList = ordersStatusIO
                e.onSuccess(orderData)
            } else
                e.onError(Throwable("no data"))
        }
    }

    /**
     * Looks up one cached order by its "id" field and pairs it with all cached status infos; fails
     * with "no data" if the order is absent or no status info is cached.
     */
    fun getOrderHistoryDbID(id: String): Single<OrderData> {
        return Single.create { e ->
            val realm = Realm.getDefaultInstance()
            realm.beginTransaction()
            val ordersRealm = realm.where(Order::class.java).equalTo("id", id).findFirst()
            val ordersStatusIO = mutableListOf<OrderStatusInfos>()
            val orderData = OrderData()
            // Realm cannot copy a null object, so a missing order stays null
            val ordersIO = if (ordersRealm != null) realm.copyFromRealm(ordersRealm) else null
            ordersStatusIO.addAll(realm.copyFromRealm(realm.where(OrderStatusInfos::class.java).findAll()))
            realm.commitTransaction()
            realm.close()
            if (ordersIO != null && ordersStatusIO.size > 0) {
                for (orderStatusInfos in ordersStatusIO) {
                    orderStatusInfos.migrateToLink()
                }
                orderData.order = ordersIO
                orderData.orderStatusList = ordersStatusIO
                e.onSuccess(orderData)
            } else
                e.onError(Throwable("no data"))
        }
    }

    /**
     * Filters cached orders; each filter applies only when its flag is true and, for product and
     * status, its text is non-empty, and all applied filters must match together.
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
        return Single.create { e ->
            val realm = Realm.getDefaultInstance()
            val orders = mutableListOf<Order>()
            val orderData = OrderData()
            realm.beginTransaction()
            // On any exception in the query the transaction is cancelled and Realm closed before
            // rethrowing, so Single.create reports it through onError.
            val ordersResult = try {
            val query = realm.where(Order::class.java)
            if (!TextUtils.isEmpty(product) && searchProduct) {
                // Matches an order when its linked orderDetail has a productName containing
                // product, ignoring case; for example, "piz" matches "Pizza Margherita".
                query.contains("orderDetail.productName", product, Case.INSENSITIVE)
            }
            if (searchDate) {

                // dateList must hold at least two entries when searchDate is set: index 0 is the
                // start, converted by GlobalUtils.getFromDate, and index 1 the end via getToDate;
                // both bounds are inclusive.
                query.greaterThanOrEqualTo("date", GlobalUtils.getFromDate(dateList[0]))
                query.lessThanOrEqualTo("date", GlobalUtils.getToDate(dateList[1]))
            }
            if (!TextUtils.isEmpty(status) && searchStatus) {
                query.equalTo("status", status)
            }

            realm.copyFromRealm(query.findAll())
            } catch (t: Throwable) {
                realm.cancelTransaction()
                realm.close()
                throw t
            }
            realm.commitTransaction()
            realm.close()
            orderData.orderList = ordersResult
            // orderStatusInfosList must not be null; a null list throws here, after Realm is
            // closed, and the Single fails.
            orderData.orderStatusList = orderStatusInfosList!!

            // Example: product "tea" with searchProduct true and searchStatus true but status ""
            // applies only the product filter; if no order matches, the result is "no data" rather
            // than an empty list.
            if (ordersResult.size > 0) {
                e.onSuccess(orderData)
            } else {
                e.onError(Throwable("no data"))
            }
        }
    }


}
