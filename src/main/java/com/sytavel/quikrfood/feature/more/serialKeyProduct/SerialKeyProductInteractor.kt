/*
 * Performs store-record reads and writes. Each remote call first gets an access token from
 * LoginManager and then chains the repository request onto that token with flatMap, so no request
 * is sent without a token. The local database read needs no token and goes straight to the
 * repository.
 */
package com.sytavel.quikrfood.feature.more.serialKeyProduct

import android.content.Context

import com.sytavel.quikrfood.utils.LoginManager

import io.reactivex.Single

class SerialKeyProductInteractor {

    private var loginManager: LoginManager? = LoginManager()
    private val serialKeyRepository = SerialKeyRepository()

    /**
     * Returns null, instead of a Single, when the login manager is missing or getAccessToken
     * returns null, so callers must check for null.
     */
    fun getStoreRecord(context: Context): Single<List<SerialKeyProduct>>? {
        loginManager?.let {
            return it.getAccessToken(context)?.flatMap {
                serialKeyRepository.getStoreRecord(it)
            }
        }
        return null
    }


    fun saveSerialNumber(
        context: Context,
        json: String
    ): Single<SerialKeyProduct> {
        // Unlike getStoreRecord, this fails with a NullPointerException if no token Single is
        // available.
        return loginManager?.getAccessToken(context)?.flatMap {
            serialKeyRepository.saveSerialNumber(it, json)
        }!!
    }

    fun updateStoreRecord(
        context: Context,
        storeRecordId: String,
        json: String
    ): Single<SerialKeyProduct> {
        return loginManager?.getAccessToken(context)?.flatMap {
            serialKeyRepository.updateStoreRecord(it, storeRecordId, json)
        }!!
    }
    /**
     * Reads the local copy through the repository without asking for a token.
     */
    fun getStoreRecordDb(): Single<List<SerialKeyProduct>> {
        return serialKeyRepository.getStoreRecordDb()
    }
}
