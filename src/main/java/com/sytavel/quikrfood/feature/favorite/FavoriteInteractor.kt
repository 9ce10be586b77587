/*
 * Fetches favorites by first obtaining an access token from LoginManager. It flat-maps that token
 * into the repository's network call, along with the stored WAREHOUSE preference and the session
 * id, and favoriteDataDB exposes the repository's cached read.
 */
package com.sytavel.quikrfood.feature.favorite

import android.content.Context
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.LoginManager
import com.sytavel.quikrfood.utils.constants.Constant
import io.reactivex.Single

class FavoriteInteractor {
    private val loginManager: LoginManager = LoginManager()
    private val favoriteRepository: FavoriteRepository = FavoriteRepository()

    fun getFavorite(context: Context,sessionId:String): Single<List<Favorite>> {
        return loginManager.getAccessToken(context).flatMap { accessToken -> favoriteRepository.getFavorite(accessToken, GlobalUtils.getFromPref(Constant.WAREHOUSE, context),sessionId) }
    }

    val favoriteDataDB: Single<List<Favorite>>
        get() = favoriteRepository.getFavoriteDataDB()

}
