/*
 * Supplies the warehouse list as an RxJava Single from WarehouseRepository. The repository is
 * called with an access token taken from preferences or one fetched first through LoginManager, or
 * it reads the list from its local store.
 */
package com.sytavel.quikrfood.feature.warehouse

import android.content.Context

import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.LoginManager
import com.sytavel.quikrfood.utils.constants.Constant

import io.reactivex.Single

class WarehouseInteractor {
    private var warehouseRepository: WarehouseRepository

    private val loginManager: LoginManager

    init {
        warehouseRepository = WarehouseRepository()
        loginManager = LoginManager()

    }

    /**
     * flatMap calls the repository only after the token Single succeeds, and a token error ends
     * the chain.
     */
    fun getAccessWarehouse(context: Context, id: String, sessionId: String): Single<List<Warehouse>> {
        return loginManager.getAccessToken(context).flatMap { response -> warehouseRepository.getWarehouse(response, id, sessionId) }
    }

    /**
     * The stored token may be empty, for example for guest users.
     */
    fun getWarehouse(context: Context, id: String, sessionId: String): Single<List<Warehouse>> {
        val accessToken = GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, context)
        return warehouseRepository.getWarehouse(accessToken, id, sessionId)

    }

    fun getWarehouseDB(id: String): Single<List<Warehouse>> {
        return warehouseRepository.getWarehouseDb(id)

    }
}
