/*
 * Gathers the data a loading screen needs by chaining repository calls into RxJava streams, either
 * from the network or from the local database when offline. Online methods first get an access
 * token, read the warehouse and store ids from preferences and pass them with the session id to
 * the repositories. Zipped results are packed into a LoadingData, and failed sources fall back to
 * an empty list or an empty Cart so that one failure does not cancel the zip. writeNewPost
 * separately records a device token in the Firebase Realtime Database.
 */
package com.sytavel.quikrfood.feature.loading

import android.content.Context
import android.util.Log

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.sytavel.quikrfood.api.FirebasePost
import com.sytavel.quikrfood.feature.cart.CartRepository
import com.sytavel.quikrfood.feature.cart.cart.Cart
import com.sytavel.quikrfood.feature.category.Category
import com.sytavel.quikrfood.feature.category.CategoryRepository
import com.sytavel.quikrfood.feature.favorite.FavoriteRepository
import com.sytavel.quikrfood.feature.home.Home
import com.sytavel.quikrfood.feature.home.HomeData
import com.sytavel.quikrfood.feature.home.HomeRepository
import com.sytavel.quikrfood.feature.quickList.QuickListRepository
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.LoginManager
import com.sytavel.quikrfood.utils.constants.Constant

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function4

import java.util.HashMap

class LoadingInteractor {
    private val mDatabase: DatabaseReference
    private val homeRepository: HomeRepository
    private val cartRepository: CartRepository
    private val quickListRepository: QuickListRepository
    private val categoryRepository: CategoryRepository
    private val favoriteRepository: FavoriteRepository
    /**
     * Set once in init; every token-based method starts its chain from this manager's access
     * token.
     */
    private var loginManager: LoginManager?

    init {
        mDatabase = FirebaseDatabase.getInstance().reference
        homeRepository = HomeRepository()
        cartRepository = CartRepository()
        quickListRepository = QuickListRepository()
        categoryRepository = CategoryRepository()
        favoriteRepository = FavoriteRepository()
        loginManager = LoginManager()
    }

    fun writeNewPost(userId: String, deviceID: String, token: String) {
        // Store the device token under /quikr-food/Users/<deviceID>
        val post = FirebasePost(userId, deviceID, token)
        val postValues = post.toMap()
        Log.d("DeviceToken", postValues.toString())
        val childUpdates = HashMap<String, Any>()
        // The key is a path from the database root, so updateChildren replaces the whole node at
        // that path with the post's map.
        childUpdates["/quikr-food/Users/$deviceID"] = postValues
        mDatabase.updateChildren(childUpdates)


    }

    /**
     * The value passed as storeId comes from the WAREHOUSE preference, not STORE_ID.
     */
    fun getHomeData(context: Context,sessionId : String): Single<List<Home>> {
        return loginManager?.getAccessToken(context)
                ?.flatMap { it ->
                    val storeId = GlobalUtils.getFromPref(Constant.WAREHOUSE, context)
                    homeRepository.getHomeData(it, storeId,true, sessionId)
                }!!
    }

    /**
     * The home list is fetched earlier by the caller and only copied into the result. Categories
     * and favorites are requested in parallel, and the zip emits one LoadingData once both have
     * answered.
     */
    fun getObjectData(context: Context, homelist: List<Home>,sessionId : String): Observable<LoadingData> {

        return loginManager?.getAccessToken(context)?.flatMapObservable { it ->
            val warehouse = GlobalUtils.getFromPref(Constant.WAREHOUSE, context)
            val storeId = GlobalUtils.getFromPref(Constant.STORE_ID, context)
            Observable.zip(categoryRepository.getCategoryResponseData(it, warehouse,sessionId).toObservable().onErrorReturn { ArrayList<Category>() },
                    favoriteRepository.getFavorite(it, warehouse,sessionId).toObservable().onErrorReturn { ArrayList() },

                    BiFunction { categoryList, favoriteList ->
                        val loadingData = LoadingData()
                        loadingData.homeList = homelist
                        loadingData.categoryList = categoryList
                        loadingData.favoriteList = favoriteList
                        loadingData
                    }
            )

        }!!


    }

    /**
     * Reads the token straight from the ACCESS_TOKEN preference instead of asking LoginManager.
     * The calls run one after the other because the category request takes the home result and
     * builds the final HomeData from it.
     */
    fun getObjectB2cData(context: Context,sessionId : String): Single<HomeData> {
        return homeRepository.getHomeData(GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, context), GlobalUtils.getFromPref(Constant.WAREHOUSE, context),true,sessionId).flatMap {home ->
            categoryRepository.getCategoryHomeData( GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, context),
                    GlobalUtils.getFromPref(Constant.WAREHOUSE, context),home,sessionId)
        }
    }

    /**
     * The offline version of getObjectB2cData: the same home-then-category chain, read from the
     * local database.
     */
    fun getOfflineB2cData(context: Context): Single<HomeData> {
        return homeRepository.getHomeDataDb( ).flatMap {home ->
            categoryRepository.getCategoryHomeDb(home)
        }
    }

    /**
     * Four database reads are zipped. Each source is a Single turned into an Observable, so the
     * zip emits exactly one LoadingData. A failed read becomes an empty list or a new Cart rather
     * than an error.
     */
    fun getObjectDataOffline(context: Context): Observable<LoadingData> {

        return Observable.zip(homeRepository.getHomeDataDb().toObservable().onErrorReturn { ArrayList() },
                cartRepository.getOfflineCart().toObservable().onErrorReturn { Cart() },
                categoryRepository.getCategoryDb().toObservable().onErrorReturn { ArrayList() },
                favoriteRepository.getFavoriteDataDB().toObservable().onErrorReturn { ArrayList() },
                Function4 { homeList, cart, categoryList, favoriteList ->
                    val loadingData = LoadingData()
                    loadingData.homeList = homeList
                    loadingData.cart = cart
                    loadingData.categoryList=categoryList
                    loadingData.favoriteList=favoriteList
                    loadingData
                })


    }

    /**
     * concat subscribes to getCart only after onlineCartSync completes. The stream therefore emits
     * the sync result first and then the fresh cart, which is why the type is Any. If the sync
     * fails, the stream errors and the cart is never fetched.
     */
    fun getCartSyncData(context: Context, json: String,sessionId : String): Observable<Any> {
        return loginManager?.getAccessToken(context)?.flatMapObservable {
            Observable.concat(cartRepository.onlineCartSync(it, json, context, GlobalUtils.getFromPref(Constant.WAREHOUSE, context),sessionId).toObservable(),
                    cartRepository.getCart(it, GlobalUtils.getFromPref(Constant.WAREHOUSE, context), GlobalUtils.getFromPref(Constant.STORE_ID, context),sessionId).toObservable())
        }!!

    }

}
