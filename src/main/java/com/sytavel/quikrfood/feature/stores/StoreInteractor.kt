/*
 * Supplies store lists to the presenter: the remote list is fetched only after LoginManager yields
 * an access token, while the cached list comes straight from StoreRepository.
 */
package com.sytavel.quikrfood.feature.stores

import android.content.Context
import com.sytavel.quikrfood.feature.authentication.model.Store
import com.sytavel.quikrfood.utils.LoginManager
import io.reactivex.Single

class StoreInteractor {
    private val storeRepository = StoreRepository()
    private var loginManager: LoginManager? = LoginManager()

    fun getStoreList(context: Context): Single<List<Store>> {
        return loginManager?.getAccessToken(context)?.flatMap { s: String? -> storeRepository.getStoreList(s!!) }!!
    }

    fun getStoreDb(): Single<List<Store>> {
        return storeRepository.getStoreDb()
    }
}
