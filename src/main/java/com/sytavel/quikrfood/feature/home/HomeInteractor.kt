/*
 * Builds HomeData for the home screen by chaining two single-value Rx calls: home records are
 * fetched first, then passed to CategoryRepository, which returns the combined HomeData. The
 * network paths either read the access token and warehouse id from preferences or use a token just
 * obtained from LoginManager. getHomeDataDB runs the same chain against the local database.
 */
package com.sytavel.quikrfood.feature.home

import android.content.Context

import com.sytavel.quikrfood.feature.category.CategoryRepository
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.LoginManager
import com.sytavel.quikrfood.utils.constants.Constant

import io.reactivex.Single

class HomeInteractor {


    private val homeRepository: HomeRepository = HomeRepository()
    private val loginManager: LoginManager = LoginManager()
    private val categorRepository: CategoryRepository = CategoryRepository()

    /**
     * The token and warehouse id are read again inside flatMap, so a preference change between the
     * two requests is seen by the category call.
     */
    fun getHomeData(context: Context, sessionId: String): Single<HomeData> {
        return homeRepository.getHomeData(
            accessToken = GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, context),
            id = GlobalUtils.getFromPref(Constant.WAREHOUSE, context),
            isDelete = false,
            sessionId = sessionId
        )
            .flatMap { homeList ->
                categorRepository.getCategoryHomeData(
                    GlobalUtils.getFromPref(
                        Constant.ACCESS_TOKEN, context
                    ),
                    GlobalUtils.getFromPref(
                        Constant.WAREHOUSE, context
                    ), homeList, sessionId
                )
            }


    }

    /**
     * Gets a token first and then runs getHome with it. The !! throws if getAccessToken returns
     * null.
     */
    fun getAccessHomeData(context: Context, sessionId: String): Single<HomeData> {
        return loginManager?.getAccessToken(context = context)!!.flatMap {
            getHome(context, it, sessionId)
        }
    }


    /**
     * Reads only from local storage, so no token or session id is involved.
     */
    fun getHomeDataDB(context: Context): Single<HomeData> {

        return homeRepository.getHomeDataDb()
            .flatMap { homeList ->
                categorRepository.getCategoryHomeDb(homeList)
            }
    }

    /**
     * Uses the given token for both requests, but reads the warehouse id from preferences each
     * time.
     */
    fun getHome(context: Context, accessToken: String, sessionId: String): Single<HomeData> {
        return homeRepository.getHomeData(
            accessToken = accessToken,
            id = GlobalUtils.getFromPref(Constant.WAREHOUSE, context),
            isDelete = false,
            sessionId = sessionId
        ).flatMap { homeList ->
            categorRepository.getCategoryHomeData(
                accessToken,
                GlobalUtils.getFromPref(Constant.WAREHOUSE, context),
                homeList, sessionId
            )
        }
    }

}
