/*
 * Moves product, cart, category and favorite data between a local Realm database and a Retrofit
 * API, and returns each result as an RxJava Single. Local reads open the default Realm, run the
 * query, copy the results into detached objects with copyFromRealm and close Realm before
 * emitting. Network calls run on the io scheduler and are observed on the Android main thread. A
 * successful response is written into Realm before it is emitted, so later offline reads such as
 * getOfflineProduct and getOfflineOfferProduct can serve cached copies. A non-success response has
 * its body parsed by Gson into ErrorResponse, and the first error's detail becomes the emitted
 * Throwable's message.
 */
package com.sytavel.quikrfood.feature.product

import android.util.Log
import com.example.sujan.kotlinapp.api.RetrofitHelper
import com.google.gson.Gson
import com.sytavel.quikrfood.api.ApiService
import com.sytavel.quikrfood.api.ApiServiceV2
import com.sytavel.quikrfood.api.RetrofitHelperV2
import com.sytavel.quikrfood.feature.cart.cart.CartProduct
import com.sytavel.quikrfood.feature.category.Category
import com.sytavel.quikrfood.feature.favorite.Favorite
import com.sytavel.quikrfood.utils.FavoriteData
import ralbelor.fastmovers.feature.shared.model.ErrorResponse
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Case
import io.realm.Realm
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

/**
 * Keeps only two service references as state, and each method opens its own Realm instance, so no
 * call needs to be made first. The offline readers still find only what earlier network calls or
 * other writers have stored.
 */
class ProductRepository {
    private val apiService: ApiService = RetrofitHelper.getInstance().authService
    /**
     * Every network call in this class goes through this V2 service.
     */
    private val apiServiceV2: ApiServiceV2 =
        RetrofitHelperV2.getInstance().authService

    /**
     * Scans all Favorite rows in memory for one whose product id equals id. Example: with
     * favorites for products [A, B], id B matches at i = 1 and emits that favorite's id with true.
     * Id C ends the loop at i = 2 and reaches the not-found branch. An empty table emits "0" with
     * false.
     */
    fun getDataDb(id: String): Single<FavoriteData> {
        return Single.create { e ->
            val realm = Realm.getDefaultInstance()
            val obj = FavoriteData()
            realm.beginTransaction()
            // copyFromRealm returns unmanaged objects, so the list stays readable after
            // realm.close() two lines later.
            var favoriteList = realm.copyFromRealm(
                realm.where(Favorite::class.java)
                    .findAll()
            )
            realm.commitTransaction()
            realm.close()
            if (favoriteList.size > 0) {
                var i = 0
                while (i < favoriteList.size) {
                    if (id == favoriteList[i].product?.id) {
                        // Inside Single.create, an exception thrown here, such as from a null
                        // favorite id, reaches the subscriber as an error instead of a success.
                        val id = favoriteList[i].id!!
                        obj.setFavoiriteID(id)
                        obj.setFavorite(true)
                        e.onSuccess(obj)
                        // Breaking leaves i below favoriteList.size, which keeps the following
                        // not-found branch from emitting a second time.
                        break
                    }
                    i++
                }
                // Not found: report the last entry's id as not favorite
                if (i == favoriteList.size) {
                    val id = favoriteList[i - 1].id!!
                    obj.setFavoiriteID(id)
                    obj.setFavorite(false)
                    e.onSuccess(obj)
                }
            } else {
                obj.setFavoiriteID("0")
                obj.setFavorite(false)
                e.onSuccess(obj)
            }

        }
    }

    /**
     * Copies cart details onto the given product from each CartProduct whose product id matches,
     * changes the product in place and always emits that same instance. With an empty cart or no
     * match, the product is emitted unchanged. If several cart rows match, the last one's values
     * win.
     */
    fun getCartData(product: Product): Single<Product> {
        return Single.create { e ->
            val realm = Realm.getDefaultInstance()
            realm.beginTransaction()
            val cartlist = realm.copyFromRealm(
                realm.where(CartProduct::class.java)
                    .findAll()
            )
            realm.commitTransaction()
            realm.close()
            if (cartlist.size > 0) {
                // A cart row with a null product makes the `!!` below throw. The catch logs it and
                // stops the loop, and the product is still emitted with whatever fields were set
                // before that row.
                try{
                for (`object` in cartlist) {
                    val id: String? = `object`.product!!.id
                    if (id == product.id) {
                        product.quantity = `object`.quantity
                        product.unit = `object`.product?.units?.title
                        product.cartProductId = `object`.id
                        product.price = `object`.product?.units?.sellingPrice
                        product.note = `object`.note
                    }
                }
            } catch(e: Exception) {
                // Here e is the caught exception, which shadows the emitter for the rest of this
                // block.
                Log.d("error",e.toString())
                }
            }
            e.onSuccess(product)
        }
    }

    /**
     * Looks up a cached product by its id and emits a detached copy, or fails with "no data" when
     * no row exists.
     */
    fun getOfflineProduct(id: String): Single<Product> {
        return Single.create { e ->
            val realm = Realm.getDefaultInstance()
            realm.beginTransaction()
            val found = realm.where(Product::class.java)
                    .equalTo("id", id)
                    .findFirst()
            // The copy is taken before close because a managed Realm object can no longer be read
            // once its Realm is closed.
            val product = if (found != null) realm.copyFromRealm(found) else null
            realm.commitTransaction()
            realm.close()
            if (product != null)
                e.onSuccess(product)
            else
                e.onError(Throwable("no data"))
        }
    }

    /**
     * Runs synchronously on the caller's thread and returns a category id without going through
     * RxJava. A match through a subcategory's product list takes priority over a direct,
     * case-insensitive productList match. When neither matches it returns "", and it returns null
     * only if the matched category's id is null.
     */
    fun getCategoryID(id: String): String? {
        val realm = Realm.getDefaultInstance()
        // Both queries are built before either runs, and each findFirst() call below runs its
        // query again.
        val subQuery = realm.where(Category::class.java)
        val query = realm.where(Category::class.java)
        subQuery.equalTo("subcategoryList.productList.id", id)
        query.equalTo("productList.id", id, Case.INSENSITIVE)
        var categoryId: String? = null
        if (subQuery.findFirst() != null) {
            val category = subQuery.findFirst()
            if (category != null) {
                categoryId = category.id
            }
        } else {
            if (query.findFirst() != null) {
                val category = query.findFirst()
                if (category != null) {
                    categoryId = category.id
                }
            } else {
                categoryId = ""
            }
        }
        realm.close()
        return categoryId
    }

    /**
     * Searches in the same order as getCategoryID but emits the category title, or "" when no
     * category contains the product. If the matched category's title is null, title!! throws and
     * the Single fails.
     */
    fun getCategoryTitle(id: String): Single<String> {
        return Single.create { e ->
            val realm = Realm.getDefaultInstance()
            val subQuery = realm.where(Category::class.java)
            val query = realm.where(Category::class.java)
            subQuery.equalTo("subcategoryList.productList.id", id)
            query.equalTo("productList.id", id, Case.INSENSITIVE)
            if (subQuery.findFirst() != null) {
                val category = subQuery.findFirst()
                var title: String? = null
                if (category != null) {
                    title = category.title
                }
                e.onSuccess(title!!)
            } else if (query.findFirst() != null) {
                val category = query.findFirst()
                var title: String? = null
                if (category != null) {
                    title = category.title
                }
                e.onSuccess(title!!)
            } else {
                e.onSuccess("")
            }
        }
    }

    /**
     * Fetches offer products from the API, stores them with copyToRealmOrUpdate, and emits the
     * list only after the write has finished.
     */
    fun getOfferProduct(
        accessToken: String,
        warehouseId: String,
        sessionId: String
    ): Single<List<Product>> {
        return Single.create { e ->
            apiServiceV2
                .getOfferProduct(
                    accessToken,
                    warehouseId,
                    sessionId,
                    "YOUR_SOURCE_ID",
                    "true"
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        if (response.isSuccessful) {
                            val categoryResponse = response.body()

                            // executeTransactionAsync does the write on a background thread and
                            // calls the success or error callback back on this thread, which is
                            // the main thread here. Emitting only in the success callback ensures
                            // the rows are stored before subscribers react.
                            Realm.getDefaultInstance().executeTransactionAsync({ realm ->
                                realm.copyToRealmOrUpdate(categoryResponse?.productList)
                            }, {
                                if (categoryResponse != null) {
                                    // productList!! throws if the body has no product list.
                                    e.onSuccess(categoryResponse.productList!!)
                                } else {
                                    if (categoryResponse != null) {
                                        val list: List<Product>? = categoryResponse.productList
                                        if (list != null) {
                                            e.onSuccess(list)
                                        }
                                    }
                                }
                            },
                                { error ->
                                    Log.d("ErrorMeessage", error.toString())
                                    // A failed Realm write is passed on as the Single's error,
                                    // even though the network call itself succeeded.
                                    e.onError(error)
                                })
                        } else {
                            // Example: an error body whose errors list holds one entry with detail
                            // "Out of stock" yields Throwable("Out of stock"). An empty errors
                            // list throws IndexOutOfBounds at [0] and falls to "Error". A null
                            // error body makes Gson return null, so the Throwable has a null
                            // message.
                            try {
                                var errorValue: String? = null
                                val errorResponse = Gson().fromJson(
                                    response.errorBody()?.string(),
                                    ErrorResponse::class.java
                                )
                                if (errorResponse != null
                                    && errorResponse.errors != null
                                ) {
                                    errorValue = errorResponse.errors!![0]?.detail
                                }
                                e.onError(Throwable(errorValue))
                            } catch (ex: Exception) {
                                e.onError(Throwable("Error"))
                            }
                        }
                    },
                    { throwable ->
                        e.onError(throwable)
                    }
                )
        }
    }

    /**
     * Emits every cached product whose hasOffer is true, or fails with "no data" when there are
     * none.
     */
    fun getOfflineOfferProduct(): Single<List<Product>> {
        return Single.create { e ->
            val realm = Realm.getDefaultInstance()
            realm.beginTransaction()
            val products = realm.where(Product::class.java)
                .equalTo("hasOffer", java.lang.Boolean.valueOf(true)).findAll()
            val productList: MutableList<Product> = ArrayList()
            val dbList = realm.copyFromRealm(products)
            realm.commitTransaction()

            if (dbList.size > 0)
                e.onSuccess(dbList)
            else
                e.onError(Throwable("no data"))
        }
    }

    /**
     * Fetches one product by id, upserts it into Realm, and emits it after the asynchronous write
     * succeeds. Failures are turned into errors in the same way as in getOfferProduct.
     */
    fun getProductDetail(id: String, accessToken: String, sessionId: String): Single<Product> {
        return Single.create { e ->
            apiServiceV2.getProductDetail(
                "YOUR_SOURCE_ID",
                accessToken,
                sessionId,
                id
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        if (response.isSuccessful) {
                            val productResponse = response.body()
                            // The product is cached before being emitted, so a later
                            // getOfflineProduct for this id can find it.
                            Realm.getDefaultInstance().executeTransactionAsync(Realm.Transaction { realm ->
                                realm.copyToRealmOrUpdate(productResponse?.product)
                            }, {
                                if (productResponse != null) {
                                    val product: Product? = productResponse.product
                                    if (product != null) {
                                        e.onSuccess(product)
                                    }
                                }
                            }, { error -> e.onError(error) })
                        } else {
                            try {
                                var errorValue: String? = null
                                val errorResponse = Gson().fromJson(
                                    response.errorBody()?.string(),
                                    ErrorResponse::class.java
                                )
                                if (errorResponse != null
                                    && errorResponse.errors != null
                                ) {
                                    errorValue = errorResponse.errors!![0]?.detail
                                }
                                e.onError(Throwable(errorValue))
                            } catch (ex: Exception) {
                                e.onError(Throwable("Error"))
                            }
                        }
                    },
                    { throwable ->
                        e.onError(throwable)
                    }
                )
        }
    }

    /**
     * Posts the caller's JSON string as the request body to add a favorite. On success it stores
     * the returned Favorite and emits it, and a success response without a favorite fails with an
     * empty message.
     */
    fun postFavoriteData(
        accessToken: String,
        json: String,
        warehouseId: String,
        sessionId: String
    ): Single<Favorite> {
        return Single.create { e ->
            apiServiceV2.postFavorite(
                warehouseId, accessToken, "YOUR_SOURCE_ID",
                sessionId, RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json)
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.isSuccessful()) {
                        val favoriteAddResponse = response.body()
                        if (favoriteAddResponse?.favorite != null) {
                            // This write runs synchronously on the main thread, because observeOn
                            // switched the callback there.
                            val realm = Realm.getDefaultInstance()
                            realm.beginTransaction()
                            realm.copyToRealmOrUpdate(favoriteAddResponse.favorite)
                            realm.commitTransaction()
                            e.onSuccess(favoriteAddResponse.favorite!!)
                        } else {
                            e.onError(Throwable(""))
                        }
                    } else {
                        try {
                            var errorValue: String? = null
                            val errorResponse = Gson().fromJson(
                                response.errorBody()?.string(),
                                ErrorResponse::class.java
                            )
                            if (errorResponse != null
                                && errorResponse.errors != null
                            ) {
                                errorValue = errorResponse.errors!![0]?.detail
                            }
                            e.onError(Throwable(errorValue))
                        } catch (ex: Exception) {
                            e.onError(Throwable("Error"))
                        }
                    }
                }, { throwable -> e.onError(throwable) })
        }
    }

    /**
     * Deletes the favorite on the server and, only after a successful response, removes the local
     * Favorite row with the same id. If no local row exists, the ?. call skips the delete and the
     * Single still succeeds.
     */
    fun deleteFavorite(
        accessToken: String,
        favoriteID: String,
        sessionId: String
    ): Single<Any> {
        return Single.create { e ->
            apiServiceV2.deleteFavourite(
                "YOUR_SOURCE_ID", sessionId, accessToken, favoriteID
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.isSuccessful()) {
                        val realm = Realm.getDefaultInstance()
                        realm.beginTransaction()
                        val favorite = realm.where(
                            Favorite::class.java
                        ).equalTo("id", favoriteID)
                            .findFirst()

                        // Logs the id being removed, whether or not a matching local row exists.
                        Log.d("FavoriteID", favoriteID)
                        favorite?.deleteFromRealm()

                        realm.commitTransaction()
                        // The Single is typed Any, and success is signalled with the Boolean
                        // false.
                        e.onSuccess(false)
                    } else {
                        try {
                            var errorValue: String? = null
                            val errorResponse = Gson().fromJson(
                                response.errorBody()?.string(),
                                ErrorResponse::class.java
                            )
                            if (errorResponse != null
                                && errorResponse.errors != null
                            ) {
                                errorValue = errorResponse.errors!![0]?.detail
                            }
                            e.onError(Throwable(errorValue))
                        } catch (ex: Exception) {
                            e.onError(Throwable("Error"))
                        }
                    }
                }, { throwable -> e.onError(throwable) })
        }
    }
}
