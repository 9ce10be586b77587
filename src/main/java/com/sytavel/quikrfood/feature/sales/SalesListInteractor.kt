/*
 * Builds a SalesData bundle for the presenter, either from the network or from the local database.
 * The network path gets an access token, fetches dashboard entries with it, then fetches stores
 * with the same token. In both paths a failed store fetch still succeeds with an empty store list,
 * while a failed dashboard fetch errors the Single.
 */
package com.sytavel.quikrfood.feature.sales

import android.content.Context

import com.sytavel.quikrfood.feature.stores.StoreRepository
import com.sytavel.quikrfood.utils.LoginManager

import io.reactivex.Single

class SalesListInteractor {
    private var loginManager: LoginManager? = LoginManager()
    private val salesListRepository: SalesListRepository = SalesListRepository()
    private val storeRepository: StoreRepository = StoreRepository()

    /**
     * Returns null if no token Single is available; nothing is fetched until the caller
     * subscribes.
     */
    fun getSalesDashboard(context: Context): Single<SalesData>?{
        val loginDetails =loginManager?.getAccessToken(context)
        return loginDetails?.flatMap { token -> Single.create<SalesData>{
            s -> salesListRepository.getSalesDashboard(token).subscribe({
                salesModel -> val salesData = SalesData()
                salesData.token = token
                salesData.salesDashboardModel = salesModel
                s.onSuccess(salesData)
            },{
                throwable ->  s.onError(throwable)
        })
        }}?.flatMap {
            sales ->
            Single.create<SalesData>{
                source ->
                storeRepository.getStoreList(sales.token).subscribe({
                    stores->
                    sales.storelist = stores
                    source.onSuccess(sales)
                },{
                    // A store error is dropped, and sales is emitted with its default empty
                    // storelist.
                    source.onSuccess(sales)
                })
            }
        }
    }

    /**
     * Property form of getSaleDashboardDB() for Kotlin callers.
     */
    @get:JvmName("saleDashboardDBSingle")
    val saleDashboardDB: Single<SalesData>
        get() = getSaleDashboardDB()

    /**
     * The store read starts only after the dashboard read succeeds, and a dashboard read error
     * goes straight to the caller.
     */
    fun getSaleDashboardDB(): Single<SalesData> {
        return Single.create { source ->
            salesListRepository.getSalesDashboardDb().subscribe({
                salesList ->
                val salesData = SalesData()
                salesData.salesDashboardModel = salesList
                storeRepository.getStoreDb().subscribe({
                    storeList ->
                    salesData.storelist = storeList
                    source.onSuccess(salesData)
                },{
                    source.onSuccess(salesData)
                })

            },{ throwable ->
                source.onError(throwable)
            })
        }
    }
}
