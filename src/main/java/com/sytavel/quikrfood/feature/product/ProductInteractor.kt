/*
 * Loads product, offer and favorite data for the product feature, mostly by passing calls through
 * to ProductRepository and FavoriteRepository as Rx streams. Some methods read the access token
 * straight from stored preferences. The others first get a token from LoginManager, then call the
 * repository with it inside flatMap. The detail method with access merges the product and the
 * favorite list into one ProductData.
 */
package com.sytavel.quikrfood.feature.product

import android.content.Context

import com.sytavel.quikrfood.feature.favorite.Favorite
import com.sytavel.quikrfood.feature.favorite.FavoriteRepository
import com.sytavel.quikrfood.utils.FavoriteData
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.LoginManager
import com.sytavel.quikrfood.utils.constants.Constant

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class ProductInteractor {
    private val productRepository = ProductRepository()
    private val favoriteRepository = FavoriteRepository()
    /**
     * The token-based methods force this with !!, so a null value throws NullPointerException when
     * the method is called instead of returning null.
     */
    private var loginManager: LoginManager? = LoginManager()


    /**
     * Both requests start only after the token arrives, and the warehouse preference is read then,
     * not when this method is called.
     */
    fun getAccessProductDetail(
        id: String,
        context: Context,
        sessionId: String
    ): Observable<ProductData> {
        // zip pairs the first result of each request, so the stream emits one ProductData. An
        // error in either request, or in getting the token, fails the whole stream.
        return loginManager?.getAccessToken(context)?.flatMapObservable { accessToken ->
            return@flatMapObservable Observable.zip(
                productRepository.getProductDetail(id, accessToken, sessionId)
                    .toObservable(),
                favoriteRepository.getFavorite(
                    accessToken,
                    GlobalUtils.getFromPref(Constant.WAREHOUSE, context), sessionId
                )
                    .toObservable(), BiFunction<Product, List<Favorite>, ProductData> { product, favorites ->
                    val data = ProductData()
                    data.favoriteList = favorites
                    data.product = product
                    return@BiFunction data
                })
        }!!

    }

    /**
     * Reads the stored token and warehouse from preferences immediately, without LoginManager;
     * compare getAccessOfferProduct.
     */
    fun getOfferProduct(context: Context, sessionId: String): Single<List<Product>> {
        return productRepository.getOfferProduct(
            GlobalUtils.getFromPref(
                Constant.ACCESS_TOKEN,
                context
            ), GlobalUtils.getFromPref(Constant.WAREHOUSE, context), sessionId
        )

    }

    /**
     * Makes the same repository request as getOfferProduct, but waits for the token LoginManager
     * supplies.
     */
    fun getAccessOfferProduct(context: Context, sessionId: String): Single<List<Product>> {
        return loginManager?.getAccessToken(context)?.flatMap { accessToken ->
            return@flatMap productRepository.getOfferProduct(
                accessToken,
                GlobalUtils.getFromPref(Constant.WAREHOUSE, context), sessionId
            )
        }!!

    }

    fun getOfflineOfferProduct(): Single<List<Product>> {
        return productRepository.getOfflineOfferProduct()

    }

    fun getCategoryTitle(id: String): Single<String> {
        return productRepository.getCategoryTitle(id)
    }

    fun getProductDetail(
        id: String,
        context: Context,
        sessionId: String
    ): Single<Product> {
        return productRepository.getProductDetail(
            id,
            GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, context),
            sessionId
        )
    }

    fun getOfflineProduct(id: String): Single<Product> {
        return productRepository.getOfflineProduct(id)

    }

    fun getCartData(product: Product):  Single<Product> {
        return productRepository.getCartData(product)
    }

    fun getDataDb(id: String): Single<FavoriteData> {
        return productRepository.getDataDb(id)

    }

    /**
     * The warehouse is read from preferences once the token arrives, and the JSON body is passed
     * on unchanged.
     */
    fun postFavoriteData(context: Context, json: String, sessionId: String): Single<Favorite> {
        return loginManager?.getAccessToken(context)!!.flatMap { accessToken ->
            return@flatMap productRepository.postFavoriteData(
                accessToken,
                json,
                GlobalUtils.getFromPref(Constant.WAREHOUSE, context),
                sessionId
            )

        }

    }

    /**
     * Unlike postFavoriteData, no warehouse is sent, only the token, favorite id and session id.
     */
    fun deleteFavorite(context: Context, favoriteID: String, sessionId: String): Single<Any> {
        return loginManager?.getAccessToken(context)!!.flatMap { accessToken ->
            return@flatMap productRepository.deleteFavorite(
                accessToken,
                favoriteID,
                sessionId
            )
        }

    }


}
