/*
 * Fetches categories, products, single categories and ratings from the V2 API, mirrors the results
 * into the default Realm, and exposes each operation as an RxJava Single that does its work when
 * subscribed. The network methods send the request on the io scheduler and handle the reply on the
 * main thread. They write inside executeTransactionAsync and emit only after that write commits,
 * so a later local read sees what the API returned. The methods ending in Db read the same Realm
 * tables back as unmanaged copies and can filter by warehouse or keep top-level categories. The
 * cart methods copy the stored cart's quantities, units and prices onto product objects, so the
 * local lookups return useful data only after the network methods or the cart code have filled the
 * tables.
 */
package com.sytavel.quikrfood.feature.category

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.sytavel.quikrfood.api.ApiServiceV2
import com.sytavel.quikrfood.api.RetrofitHelperV2
import com.sytavel.quikrfood.feature.cart.cart.Cart
import com.sytavel.quikrfood.feature.cart.cart.CartProduct
import com.sytavel.quikrfood.feature.favorite.Favorite
import com.sytavel.quikrfood.feature.home.Home
import com.sytavel.quikrfood.feature.home.HomeData
import com.sytavel.quikrfood.feature.product.Product
import com.sytavel.quikrfood.feature.profile.User
import com.sytavel.quikrfood.feature.restaurant.rating.Rating
import ralbelor.fastmovers.feature.shared.model.ErrorResponse
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

/**
 * Holds no state besides the API service; each method builds a cold Single and opens its own
 * default Realm instance each time it runs.
 */
class CategoryRepository{
    /**
     * Every network call in this class goes through this authenticated service taken from the
     * RetrofitHelperV2 singleton.
     */
    private val apiServiceV2: ApiServiceV2 = RetrofitHelperV2.getInstance().authService

    /**
     * Replaces the whole cached Category table with the category list returned for id and the
     * store id held by the User singleton, then emits that list.
     */
    fun getCategoryResponseData(accessToken: String,id:String,sessionId:String): Single<List<Category>>{
        return Single.create <List<Category>> { subscriber ->
            apiServiceV2.getCategory(User.getInstance().storeid,id,"YOUR_API_KEY",sessionId,accessToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ res ->
                        if (res.isSuccessful) {
                            val data = res.body()

                            // The async transaction needs a Looper thread to deliver its
                            // callbacks, and the main-thread observeOn above provides one.
                            val realm = Realm.getDefaultInstance()
                            realm.executeTransactionAsync(Realm.Transaction { realm ->
                               realm.delete(Category::class.java)
                               // Deleting and inserting in one transaction removes categories
                               // missing from the new response, which an upsert alone would keep,
                               // and readers never see an empty table in between.
                               realm.copyToRealmOrUpdate(data?.categoryList)
                            }, Realm.Transaction.OnSuccess {
                                // Emits the list from the response body, not the Realm-managed
                                // copies, and only after the write has committed.
                                subscriber.onSuccess(data!!.categoryList!!)
                            }, Realm.Transaction.OnError { error ->
                                subscriber.onError(error)
                            })

                        }else{
                            // The message comes from the first entry of ErrorResponse.errors. A
                            // malformed body or an empty errors array makes parsing or get(0)
                            // throw, and the catch falls back to the generic "Error" message.
                            try {
                                val value = res.errorBody()?.string()
                                val errorResponse = Gson().fromJson(value, ErrorResponse::class.java)
                                subscriber.onError(Throwable(errorResponse?.errors?.get(0)?.detail))
                            } catch (ex: Exception) {
                                subscriber.onError(Throwable("Error"))
                            }
                        }
                    },{ error->
                        subscriber.onError(error)
                    })
        }
    }
    /**
     * Posts a rating as a raw JSON string and emits the Rating from the response's data field;
     * nothing is stored locally.
     */
    fun postRating(json: String?,accessToken: String,sessionId:String): Single<Rating>{
        return Single.create <Rating> { subscriber ->
            if(json!=null) {
                // The charset in the media type makes RequestBody encode the string as UTF-8.
                val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json)
                apiServiceV2.postRating(accessToken,"YOUR_API_KEY",sessionId,body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ res ->
                            if (res.isSuccessful) {
                                val data = res.body()
                                subscriber.onSuccess(data?.data!!)
                            } else {
                                try {
                                    val value = res.errorBody()?.string()
                                    val errorResponse = Gson().fromJson(value, ErrorResponse::class.java)
                                    subscriber.onError(Throwable(errorResponse?.errors?.get(0)?.detail))
                                } catch (ex: Exception) {
                                    subscriber.onError(Throwable("Error"))
                                }
                            }
                        }, { error ->
                            subscriber.onError(error)
                        })
            }
        }
    }

    /**
     * Fetches the products for categoryId in one warehouse, stores them, and relinks the parent
     * Category or SubCategory so its productList holds exactly the returned products. A null
     * categoryId throws at the !! in the call below before any request is sent.
     */
    fun getProduct(warehouseID:String,accessToken:String,categoryId:String?,type:String?,sessionId:String): Single<List<Product>>{
        return Single.create <List<Product>> { subscriber ->
            apiServiceV2.getProduct(warehouseID,categoryId!!,"YOUR_API_KEY",sessionId,accessToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ res ->
                        if (res.isSuccessful) {
                            val data = res.body()

                            // Reaching the transaction needs a successful response; HTTP errors go
                            // to the else branch below and emit the parsed error instead.
                            val realm = Realm.getDefaultInstance()
                            try {
                                realm.executeTransactionAsync(Realm.Transaction { realm ->
                                    val homeList = realm.copyFromRealm(realm.where(Home::class.java).findAll())
                                    var cart:Cart? = null
                                    // With an empty token cart stays null, and the cart write-back
                                    // in both branches is skipped.
                                    if(accessToken!=null&&!TextUtils.isEmpty(accessToken)){
                                        cart = realm.where(Cart::class.java).findFirst()?.let { realm.copyFromRealm(it) }
                                    }
                                    val favoriteList = realm.copyFromRealm(realm.where(Favorite::class.java).findAll())

                                    // Kotlin's nullable equals treats a null type as not equal, so
                                    // a null or any other string takes the SubCategory branch.
                                    if(type.equals("category")){
                                        val category = realm.where(Category::class.java).equalTo("id", categoryId).findFirst()
                                        // The detached copy is taken before the managed list is
                                        // cleared, so categorys still carries every other field of
                                        // the stored row.
                                        val categorys = category?.let { realm.copyFromRealm(it) }
                                        if (category != null) {
                                            // clear() removes only the links from this list;
                                            // the Product objects themselves stay in the
                                            // database.
                                            category.productList?.clear()
                                        }
                                        // Home, favorites and cart are written back only after the
                                        // managed product list has been emptied.
                                        realm.copyToRealmOrUpdate(homeList)
                                        realm.copyToRealmOrUpdate(favoriteList)
                                        if(cart!=null)
                                            realm.copyToRealmOrUpdate(cart)

                                        // The copy's old product list is dropped and replaced by
                                        // the response list. Writing the copy back upserts the
                                        // parent row and, by primary key, the products it now
                                        // points to.
                                        categorys?.productList?.clear()
                                        categorys?.productList?.addAll(data!!.productList!!)
                                        categorys?.let { realm.copyToRealmOrUpdate(it) }
                                    }else{
                                        // Same sequence as the category branch, applied to the
                                        // SubCategory row with the same id.
                                        val sub_category = realm.where(SubCategory::class.java).equalTo("id", categoryId).findFirst()
                                        val sub_categorys = sub_category?.let { realm.copyFromRealm(it) }
                                        if (sub_category != null) {
                                            sub_category.productList?.clear()
                                        }

                                        realm.copyToRealmOrUpdate(homeList)
                                        realm.copyToRealmOrUpdate(favoriteList)
                                        if(cart!=null)
                                            realm.copyToRealmOrUpdate(cart)

                                        sub_categorys?.productList?.clear()
                                        sub_categorys?.productList?.addAll(data!!.productList!!)
                                        sub_categorys?.let { realm.copyToRealmOrUpdate(it) }
                                    }
                                    // Stores the products themselves even when no parent row
                                    // matched categoryId, so they exist in Realm without being
                                    // linked.
                                    realm.copyToRealmOrUpdate(data?.productList)

                                }, Realm.Transaction.OnSuccess {
                                    if (data != null) {
                                        subscriber.onSuccess(data.productList!!)
                                    }
                                }, Realm.Transaction.OnError { error ->
                                    Log.d("ErrorMeessage",error.toString())
                                    subscriber.onError(error)
                                })
                            }catch (ex:Exception){
                                Log.d("ErrorMeessage1",ex.toString())
                            }

                        }else{
                            try {
                                val value = res.errorBody()?.string()
                                val errorResponse = Gson().fromJson(value, ErrorResponse::class.java)
                                subscriber.onError(Throwable(errorResponse?.errors?.get(0)?.detail))
                            } catch (ex: Exception) {
                                subscriber.onError(Throwable("Error"))
                            }
                        }
                    },{ error->
                        subscriber.onError(error)
                    })
        }
    }

    /**
     * Reads a category's or sub-category's products from Realm without any network call, using the
     * same type rule as getProduct. A missing row raises an exception inside the copy, which
     * Single.create delivers as onError.
     */
    fun getProductDb(categoryId:String?,type:String?): Single<List<Product>>{
        return Single.create<List<Product>> { subscriber->
            val realm = Realm.getDefaultInstance()
            if(type.equals("category")){
                val categoryType = realm.copyFromRealm(realm.where(Category::class.java).equalTo("id", categoryId).findFirst())
                subscriber.onSuccess(categoryType.productList!!)
            }else{
                val categoryType = realm.copyFromRealm(realm.where(SubCategory::class.java).equalTo("id", categoryId).findFirst())
                subscriber.onSuccess(categoryType.productList!!)
            }
        }
    }

    /**
     * Fetches one category's detail and upserts it into Realm. Unlike getCategoryResponseData,
     * other cached categories are left in place.
     */
    fun getCategoryById(accessToken: String,categoryId:String?,id:String,sessionId:String): Single<Category>{
        return Single.create <Category> { subscriber ->
            apiServiceV2.getCategoryById(User.getInstance().storeid,id,categoryId!!,sessionId,"YOUR_API_KEY",accessToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ res ->
                        if (res.isSuccessful) {
                            val data = res.body()
                            val category = data?.categoryDetail
                            val realm = Realm.getDefaultInstance()
                            realm.executeTransactionAsync(Realm.Transaction { realm ->
                                realm.copyToRealmOrUpdate(category)
                            }, Realm.Transaction.OnSuccess {
                                // Emits the object parsed from the response, which has the same
                                // content as the row just written.
                                category?.let { subscriber.onSuccess(it) }
                            }, Realm.Transaction.OnError { error ->
                                subscriber.onError(error)
                            })

                        }else{
                            try {
                                val value = res.errorBody()?.string()
                                val errorResponse = Gson().fromJson(value, ErrorResponse::class.java)
                                subscriber.onError(Throwable(errorResponse?.errors?.get(0)?.detail))
                            } catch (ex: Exception) {
                                subscriber.onError(Throwable("Error"))
                            }
                        }
                    },{ error->
                        subscriber.onError(error)
                    })
        }
    }
    /**
     * Makes the same request and does the same table replacement as getCategoryResponseData, but
     * wraps the result in HomeData together with the caller's home list, which is passed through
     * unchanged.
     */
    fun getCategoryHomeData(accessToken: String,id:String,home:List<Home>,sessionId:String): Single<HomeData>{
        return Single.create <HomeData> { subscriber ->
            apiServiceV2.getCategory(User.getInstance().storeid,id,"YOUR_API_KEY",sessionId,accessToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ res ->
                        if (res.isSuccessful) {
                            val data = res.body()
                            val homeData = HomeData()
                            homeData.homeList = home
                            val realm = Realm.getDefaultInstance()
                            realm.executeTransactionAsync(Realm.Transaction { r ->
                                r.delete(Category::class.java)
                                r.copyToRealmOrUpdate(data?.categoryList)
                            }, Realm.Transaction.OnSuccess {
                                // categoryList is set only inside OnSuccess, after the cached
                                // table has been replaced.
                                if (data != null) {
                                    homeData.categoryList = data.categoryList!!
                                }
                                subscriber.onSuccess(homeData)
                            }, Realm.Transaction.OnError { error ->
                                subscriber.onError(error)
                            })

                        }else{
                            try {
                                val value = res.errorBody()?.string()
                                val errorResponse = Gson().fromJson(value, ErrorResponse::class.java)
                                subscriber.onError(Throwable(errorResponse?.errors?.get(0)?.detail))
                            } catch (ex: Exception) {
                                subscriber.onError(Throwable("Error"))
                            }
                        }
                    },{ error->
                        subscriber.onError(error)
                    })
        }
    }
    /**
     * Copies cart line data onto the product objects of the given categories in place and emits
     * the same list. The cart lines come from every CartProduct row, not only those reachable from
     * the cart.
     */
    fun getCartCategoryList(list: List<Category>): Single<List<Category>>{
        return Single.create <List<Category>> { subscriber ->
            val realm = Realm.getDefaultInstance()
            // The reads sit inside a write transaction but change nothing; the detached copies
            // stay usable after commit.
            realm.beginTransaction()
            val cartproducts_unmanaged = realm.where(CartProduct::class.java).findAll()

            val cart_unmanaged = realm.where(Cart::class.java).findFirst()
            val cart = cart_unmanaged?.let { realm.copyFromRealm(it) }
            val cartproducts = realm.copyFromRealm(cartproducts_unmanaged)
            realm.commitTransaction()
            // With no cart, or with no CartProduct rows, the Single fails so the caller can tell
            // that nothing was merged.
            if(cart!=null&&cartproducts.size>0){
                try {
                    // Checks every category, then every product, then every cart line. Example: a
                    // product with id p1 and a cart line for p1 with quantity 3 and price 50 ends
                    // up with quantity 3, price 50, that line's id as cartProductId and the cart's
                    // id as cartID.
                    for (i in list.indices) {
                        val products = list[i];
                        for (j in 0 until products.productList!!.size) {
                            for (cartproducts in cartproducts) {
                                if (products.productList!![j]?.id!! == cartproducts.product!!.id) {
                                    products.productList!![j]?.quantity = cartproducts.quantity
                                    products.productList!![j]?.unit= cartproducts.product?.units?.title
                                    products.productList!![j]?.cartProductId= cartproducts.id
                                    products.productList!![j]?.price= cartproducts.price
                                    products.productList!![j]?.cartID = cart.id
                                }
                            }
                        }
                    }
                }catch (ex:Exception){
                    Log.d("error",ex.toString())
                }
                subscriber.onSuccess(list)
            }else{
                subscriber.onError(Throwable(""))
            }
        }
    }
    /**
     * Single-category form of the cart merge that takes its lines from the cart's own cartproducts
     * list and emits the category even when there is no cart to merge.
     */
    fun getCartCategory(category: Category): Single<Category>{
        return Single.create <Category> { subscriber ->
            val realm = Realm.getDefaultInstance()
            realm.beginTransaction()
            val cart_unmanaged = realm.where(Cart::class.java).findFirst()
            val cart = cart_unmanaged?.let { realm.copyFromRealm(it) }
            realm.commitTransaction()
            // A cart whose cartproducts is null throws at the !!, which fails the Single instead
            // of emitting the category.
            if(cart!=null&&cart.cartproducts!!.size>0){
                try {
                    val products = category;
                    for (j in 0 until products.productList!!.size) {
                        for (cartproducts in cart.cartproducts!!) {
                            if (products.productList!![j]?.id!! == cartproducts.product!!.id) {
                                products.productList!![j]?.quantity = cartproducts.quantity
                                products.productList!![j]?.unit= cartproducts.product?.units?.title
                                products.productList!![j]?.cartProductId= cartproducts.id
                                products.productList!![j]?.price= cartproducts.price
                                products.productList!![j]?.cartID = cart.id
                            }
                        }
                    }
                }catch (ex:Exception){
                    Log.d("error",ex.toString())
                }
            }
            subscriber.onSuccess(category)
        }
    }
    /**
     * Returns every cached category as detached copies. When filter is set, each category's
     * products are cut down to those listing warehouseID among their warehouses.
     */
    fun getCategoryDb(warehouseID:String,filter:Boolean): Single<List<Category>>{
        return Single.create { subscriber ->
            val realm = Realm.getDefaultInstance()
            realm.beginTransaction()
            val category_unmanaged = realm.where(Category::class.java).findAll()
            val category = realm.copyFromRealm(category_unmanaged)
                // keep only the products stocked in the given warehouse
                if(filter){
                    for (i in 0 until category.size){
                        // The products are copied out first because the same list is cleared and
                        // refilled in the loop below.
                        val products = ArrayList(category[i].productList!!)
                        category[i].productList?.clear()
                        for (product in products){
                            // Example: with warehouseID w2, a product stocked in w1 and w2 is kept
                            // and one stocked only in w1 is dropped. A product whose warehouses is
                            // null throws and fails the Single.
                            for (warehouse in product.warehouses!!){
                                if(warehouseID==warehouse.id){
                                    category[i].productList?.add(product)
                                }
                            }
                        }
                    }
                }
                realm.commitTransaction()
                // Fails with "no_data" only when the table itself is empty; categories whose
                // product list was filtered down to nothing still count.
                if(category.size>0){
                    subscriber.onSuccess(category)
                }else{
                    subscriber.onError(Throwable("no_data"))
                }
            }
    }
    /**
     * Looks up one cached category by id and emits a detached copy, or fails with "no_data" if no
     * row has that id.
     */
    fun getCategoryByIdDb(categoryId:String?): Single<Category>{
        return Single.create { subscriber ->
            val realm = Realm.getDefaultInstance()
            realm.beginTransaction()
            val category_unmanaged = realm.where(Category::class.java).equalTo("id",categoryId).findFirst()
            realm.commitTransaction()
            if(category_unmanaged!=null){
                // The copy is made after commit while this Realm instance is still open, so the
                // managed row is still valid to read.
                subscriber.onSuccess(realm.copyFromRealm(category_unmanaged))
            }else{
                subscriber.onError(Throwable("no_data"))
            }
        }
    }

    /**
     * Same lookup as getCategoryByIdDb, run against the SubCategory table.
     */
    fun getSubCategoryById(id:String): Single<SubCategory>{
        return Single.create { subscriber ->
            val realm = Realm.getDefaultInstance()
            realm.beginTransaction()
            val category_unmanaged = realm.where(SubCategory::class.java).equalTo("id", id).findFirst()
            realm.commitTransaction()
            if(category_unmanaged!=null){
                subscriber.onSuccess(realm.copyFromRealm(category_unmanaged))
            }else{
                subscriber.onError(Throwable("no_data"))
            }
        }
    }
    /**
     * Returns only top-level categories from the cache: any category with a non-null parentId is
     * removed from the detached list.
     */
    fun getCategoryDb(): Single<List<Category>>{
        return Single.create { subscriber ->
            val realm = Realm.getDefaultInstance()
            realm.beginTransaction()
            val category_unmanaged = realm.where(Category::class.java).findAll()
            val category = realm.copyFromRealm(category_unmanaged)
            // keep only top-level categories
            val catIterator = category.iterator()
            // Removing through the iterator avoids the exception that removing from the list
            // during a for-each would raise.
            while (catIterator.hasNext()){
                val cat = catIterator.next()
                if(cat.parentId!=null)
                    catIterator.remove()
            }
            realm.commitTransaction()
            // Example: a table holding only sub-categories leaves the list empty, and the Single
            // fails with "no_data".
            if(category.size>0){
                subscriber.onSuccess(category)
            }else{
                subscriber.onError(Throwable("no_data"))
            }
        }
    }

    /**
     * Same warehouse filter as getCategoryDb(warehouseID, filter), but the result is wrapped in
     * HomeData with the given home list.
     */
    fun getCategoryHomeDb(warehouseID:String,filter:Boolean,homeList:List<Home>): Single<HomeData>{
        return Single.create {subscriber ->
            val realm = Realm.getDefaultInstance()
            realm.beginTransaction()
            val category_unmanaged = realm.where(Category::class.java).findAll()
            val category = realm.copyFromRealm(category_unmanaged)
            // keep only the products stocked in the given warehouse
            if(filter){
                for (i in 0 until category.size){
                    val products = ArrayList(category[i].productList!!)
                    category[i].productList?.clear()
                    for (product in products){
                        for (warehouse in product.warehouses!!){
                            if(warehouseID==warehouse.id){
                                category[i].productList?.add(product)
                            }
                        }
                    }
                }
            }
            realm.commitTransaction()
            val homeData = HomeData()
            homeData.homeList = homeList
            // Unlike getCategoryDb, an empty table does not fail; HomeData is emitted with only
            // the home list set.
            if(category.size>0){
                homeData.categoryList = category
            }
            subscriber.onSuccess(homeData)

        }
    }

    /**
     * Top-level-only form of getCategoryHomeDb that applies the same parentId rule as
     * getCategoryDb() and emits HomeData even when no category is left.
     */
    fun getCategoryHomeDb(homeList:List<Home>): Single<HomeData>{
        return Single.create {subscriber ->
            val realm = Realm.getDefaultInstance()
            realm.beginTransaction()
            val category_unmanaged = realm.where(Category::class.java).findAll()
            val category = realm.copyFromRealm(category_unmanaged)
            // keep only top-level categories
            val catIterator = category.iterator()
            while(catIterator.hasNext()){
                val cat = catIterator.next()
                if(cat.parentId!=null)
                    catIterator.remove()
            }
            realm.commitTransaction()
            val homeData = HomeData()
            homeData.homeList = homeList
            if(category.size>0){
                homeData.categoryList = category
            }
            subscriber.onSuccess(homeData)

        }
    }
    /**
     * Reorders products so that those in the stored cart come first, carrying the cart's quantity,
     * unit, line id and price, followed by the rest in their original order.
     */
    fun getCartData(productList:List<Product>): Single<List<Product>>{
        return Single.create {subscriber ->
            val remaining = ArrayList<Product>()
            remaining.addAll(productList)
            val homeData = ArrayList<Product>()
            val realm = Realm.getDefaultInstance()
            realm.beginTransaction()
            val cart_unmanaged = realm.where(Cart::class.java).findFirst()
            val cartproducts_unmanaged = cart_unmanaged?.cartproducts
            // With no cart the !! throws inside Single.create, which turns the exception into
            // onError; the write transaction ends either way.
            val cartProducts = try { realm.copyFromRealm(cartproducts_unmanaged!!) } finally { realm.commitTransaction() }
            // products in the cart come first, followed by the rest
            if(cartProducts.size>0) {
                try {
                    // Matches follow the order of productList, not the cart. Example: products A,
                    // B and C with a cart holding C and A give A, C, B.
                    productList.forEach { home ->
                        cartProducts.forEach { cart ->
                            if (home.id!! == cart.product!!.id) {
                                home.quantity = cart.quantity
                                home.unit = cart.product?.units?.title
                                home.cartProductId = cart.id
                                home.price = cart.price
                                homeData.add(home)
                                remaining.remove(home)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // An exception stops the merge part way. The products matched so far still
                    // come first, and everything left in remaining follows.
                    Log.d("ErrorProduct",e.toString())
                }
                // Products not found in the cart are appended after the matches in their original
                // relative order.
                homeData.addAll(remaining)
                subscriber.onSuccess(homeData)

            }else{
                // A cart with no products fails the Single rather than emitting the list
                // unchanged.
                subscriber.onError(Throwable(""))
            }
        }
    }
}
