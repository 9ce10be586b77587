/*
 * Wraps the stock repository so that network calls get an access token first, while the local
 * database read goes straight to the repository. Both network methods chain the token Single into
 * the repository call.
 */
package com.sytavel.quikrfood.feature.storeStock

import android.content.Context

import com.sytavel.quikrfood.utils.LoginManager

import io.reactivex.Single

class StoreStockInteractor {
    private val storeStockRepository: StoreStockRepository = StoreStockRepository()
    private var loginManager: LoginManager? = LoginManager()
    fun getStoreInventories(context: Context): Single<List<StoreInventories>> {
        // flatMap starts the repository request only after the token Single emits, and passes the
        // token along as the first argument.
        return loginManager?.getAccessToken(context)?.flatMap {
            storeStockRepository.getStoreInventories(it)
        }!!
    }

    fun postStoreStock(context: Context, json: String): Single<List<StoreInventories>> {
        return loginManager?.getAccessToken(context)?.flatMap {
            storeStockRepository.postStoreStock(it, json)
        }!!
    }

    fun getStoreInventoriesDb(): Single<List<StoreInventories>> {
        return storeStockRepository.getStoreInventoriesDb()
    }
}
