/*
 * Keeps the local Realm store of quick lists and the single cart in step with the server and with
 * user actions. getQuickist fetches quick lists, replaces every stored QuickList row and emits the
 * list, and getQuickListDataDB reads those rows back as detached copies. addQuickList posts JSON
 * to the V2 service and stores the cart products it returns. The offline methods merge quick-list
 * entries or order details into a detached copy of the first stored Cart, or into a new one. They
 * then mark it sync, recompute totalPrice and write it back, numbering new CartProducts after the
 * highest existing numeric id.
 */
package com.sytavel.quikrfood.feature.quickList

import com.example.sujan.kotlinapp.api.RetrofitHelper
import com.fasterxml.jackson.databind.ObjectMapper
import com.sytavel.quikrfood.api.RetrofitHelperV2
import com.sytavel.quikrfood.feature.cart.cart.Cart
import com.sytavel.quikrfood.feature.cart.cart.CartProduct
import com.sytavel.quikrfood.feature.more.order.orderDetail.OrderDetail
import com.sytavel.quikrfood.feature.product.Product
import com.sytavel.quikrfood.feature.profile.User
import com.sytavel.quikrfood.feature.shared.model.error.Errors
import com.sytavel.quikrfood.utils.GlobalUtils

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class QuickListRepository{
    /**
     * Quick lists are fetched through this client, while addQuickList posts through apiServiceV2.
     */
    private val apiService = RetrofitHelper.getInstance().authService
    private val apiServiceV2 = RetrofitHelperV2.getInstance().authService

    /**
     * A successful reply is stored and emitted, a non-2xx reply fails with the message
     * GlobalUtils.getError builds from the parsed Errors body, and a transport failure is
     * forwarded unchanged.
     */
    fun getQuickist(accessToken: String) : Single<List<QuickList>>{
        return Single.create<List<QuickList>> { e ->
            apiService.getQuickList(User.getInstance().storeid, "YOUR_API_KEY", accessToken)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({response ->
                    if (response.isSuccessful){
                        // Null when the reply has no body or when get() yields nothing, which
                        // sends control to the else branch.
                        val list = response.body()?.get()
                        if (list != null){
                            for (list in list){
                                // Runs on every item before the copy into Realm, so the stored
                                // rows include whatever migrateToList changes.
                                list.migrateToList()
                            }
                            // The transaction finishes later, so this instance is closed in the
                            // success and error callbacks rather than at the end of the block.
                            val asyncRealm = Realm.getDefaultInstance()
                            asyncRealm.executeTransactionAsync ({realm ->
                                realm.delete(QuickList::class.java)
                                realm.copyToRealmOrUpdate(list)
                            },{
                                asyncRealm.close()
                                // Emits the in-memory list built from the response, not objects
                                // managed by Realm.
                                e.onSuccess(list)
                            },{error ->
                                asyncRealm.close()
                                e.onError(error)
                            })
                        }else{
                            // An empty body still clears the local quick lists, so no stale
                            // entries remain, and is reported as "no data".
                            Realm.getDefaultInstance().use { it.executeTransaction { realm ->
                                realm.delete(QuickList::class.java)
                            } }

                            if (list != null){
                                e.onSuccess(list)
                            }else{
                                e.onError(Throwable("no data"))
                            }
                        }

                    }else{
                        // If the error body is missing or is not valid Errors JSON, the parse
                        // exception itself fails the Single.
                        val mapper = ObjectMapper()
                        try {
                            val errorResponse = mapper.readValue(response.errorBody()?.bytes(), Errors::class.java)
                            val error = GlobalUtils.getError(errorResponse)
                            e.onError(Throwable(error))
                        } catch (ex: Exception) {
                            e.onError(ex)
                        }
                    }
                },{error ->
                    e.onError(error)
                })
        }
    }

    /**
     * Reads all stored quick lists without touching the network; an empty table fails with "no
     * data" instead of emitting an empty list.
     */
    fun getQuickListDataDB() : Single<List<QuickList>>{
        return Single.create<List<QuickList>> { e ->
            val realm = Realm.getDefaultInstance()
            realm.beginTransaction()
            val data = realm.where(QuickList::class.java).findAll()
            val list = arrayListOf<QuickList>()
            // The copy is taken before close because managed results become unusable once the
            // Realm is closed.
            val list2 = realm.copyFromRealm(data)
            realm.commitTransaction()
            realm.close()
            if (list2.size > 0){
                e.onSuccess(list2)
            }else{
                e.onError(Throwable("no data"))
            }

        }
    }

    /**
     * Sends json as an application/json UTF-8 body along with id, sessionId and accessToken, and
     * stores the returned cart products locally before emitting them.
     */
    fun addQuickList(accessToken: String, json: String, id : String , sessionId : String) : Single<List<CartProduct>>{
        return Single.create<List<CartProduct>> { e ->
            apiServiceV2.addQuickList(id,"YOUR_API_KEY",sessionId,accessToken, json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe({response ->
                        if (response.isSuccessful){
                            val list = response.body()?.cartProductList

                            val realm = Realm.getDefaultInstance()
                            realm.beginTransaction()
                            // Inserts the returned products, or updates those whose primary key
                            // already exists, in a synchronous transaction on the observing
                            // thread.
                            realm.copyToRealmOrUpdate(list)
                            realm.commitTransaction()
                            realm.close()

                            // A reply without a product list is reported as an empty list.
                            if (list != null) {
                                e.onSuccess(list)
                            } else {
                                e.onSuccess(listOf())
                            }

                        }else{
                            val mapper = ObjectMapper()
                            try {
                                val errorResponse = mapper.readValue(response.errorBody()?.bytes(), Errors::class.java)
                                val error = GlobalUtils.getError(errorResponse)
                                e.onError(Throwable(error))
                            } catch (ex: Exception) {
                                e.onError(ex)
                            }
                        }
                    },{error ->
                        e.onError(error)
                    })
        }
    }

    /**
     * Adds quick-list items to the local cart without a server call, emitting only the newly made
     * CartProducts when a cart already exists, and all products of the new cart otherwise.
     */
    fun addQuickListOffline(list: List<QuickList>) : Single<List<CartProduct>>{
        return Single.create<List<CartProduct>> { e ->
            val realm = Realm.getDefaultInstance()
            realm.beginTransaction()
            // The edits below apply to this detached copy. copyToRealmOrUpdate then writes it back
            // over the stored cart. With no stored cart, cart is null and a new one is made below.
            var cart = realm.where(Cart::class.java).findFirst()?.let { realm.copyFromRealm(it) }
            realm.commitTransaction()

            if (cart != null){
                //from cart already in realm
                realm.beginTransaction()
                // New ids follow the existing ones, so with stored ids "0" and "3", two new items
                // get "4" and "5".
                val cartProduct = addCartProduct(list,cart)
                cart.sync = true
                cart.cartproducts?.addAll(cartProduct)
                // The total is recomputed over old and new products together.
                cart.totalPrice = totalPrice(cart.cartproducts!!)

                realm.copyToRealmOrUpdate(cart)
                realm.commitTransaction()

                e.onSuccess(cartProduct)
            }else{
                //create cart and add data to cart
                realm.beginTransaction()
                val newCart = this.createCart(list)
                newCart.sync = true
                newCart.totalPrice = totalPrice(newCart.cartproducts!!)
                realm.copyToRealmOrUpdate(newCart)
                realm.commitTransaction()

                e.onSuccess(newCart.cartproducts!!)
            }
            realm.close()

        }
    }

    /**
     * Merges ordered items into the local cart: a product already in the cart has its quantity and
     * price overwritten, while any other product is appended.
     */
    fun addOrderDetailOffline(list: List<OrderDetail>) : Single<List<CartProduct>>{
        return Single.create<List<CartProduct>> { e ->
            val realm = Realm.getDefaultInstance()
            val productList = arrayListOf<Product>()

            realm.beginTransaction()
            val cart = realm.where(Cart::class.java).findFirst()?.let { realm.copyFromRealm(it) }

            try {
                for (i in list){
                    // Every ordered product must already be stored locally. A missing one makes
                    // the !! throw, which cancels the transaction and fails the Single.
                    val pod = realm.where(Product::class.java).equalTo("id",i.productId).findFirst()
                    val product = realm.copyFromRealm(pod!!)
                    productList.add(product)
                }
            } catch (ex: Exception) {
                realm.cancelTransaction()
                realm.close()
                throw ex
            }
            realm.commitTransaction()

            if (cart != null){
                realm.beginTransaction()
                var cartOrder = addOrderDetail(list, cart, productList)
                cartOrder.sync = true
                cartOrder.totalPrice = totalPrice(cartOrder.cartproducts!!)
                realm.copyToRealmOrUpdate(cartOrder)
                realm.commitTransaction()

                // Emits the whole merged product list, not only the added entries.
                e.onSuccess(cartOrder.cartproducts!!)
            }else{
                realm.beginTransaction()
                val newCart = this.createOrderCart(list, productList)
                newCart.sync = true
                newCart.totalPrice = totalPrice(newCart.cartproducts!!)
                realm.copyToRealmOrUpdate(newCart)
                realm.commitTransaction()

                e.onSuccess(newCart.cartproducts!!)
            }
            realm.close()

        }
    }

    /**
     * Builds the cart used when none is stored; addCartProduct numbers its products and the cart
     * id is then set to "0".
     */
    private fun createCart(list: List<QuickList>) : Cart{
        val cart = Cart()

        val cartProduct =addCartProduct(list,cart)
        cart.id = "0"
        cart.cartproducts?.addAll(cartProduct)


        return cart
    }

    /**
     * addOrderDetail fills and returns the same Cart it is given, so cartProduct here is that
     * cart.
     */
    private fun createOrderCart(list: List<OrderDetail>, productList: List<Product>) : Cart{
        val cart = Cart()


        var cartProduct =addOrderDetail(list,cart, productList)
        cartProduct.id = "0"


        return cartProduct
    }

    /**
     * Sums sellingPrice times quantity, so 2.5 × 2 plus 1.0 × 3 gives "8.0", and an empty list
     * gives "0.0". It uses each product's unit price rather than the stored CartProduct.price, and
     * a null price or quantity throws through !!.
     */
    fun totalPrice(cartProduct : MutableList<CartProduct>) : String{
        var totalPrice = 0.0
        for (product in cartProduct){
            totalPrice += product.product?.units?.sellingPrice!!.toDouble() * product.quantity!!.toDouble()
        }

        return totalPrice.toString()
    }

    /**
     * Returns only the new entries and leaves cart unchanged, because the products are collected
     * in a separate Cart; callers add the returned list themselves.
     */
    private fun addCartProduct(quickList: List<QuickList>, cart: Cart) : MutableList<CartProduct>{
        val cartproducts = mutableListOf<CartProduct>()
        // newCart holds the existing and the new products so that new ids keep increasing
        val newCart = Cart()
        newCart.cartproducts?.addAll(cart.cartproducts!!)

        for (i in quickList){
            val product = CartProduct()
            val price = i.unit?.sellingPrice!!.toDouble()
            // toIntOrNull sorts non-numeric ids first, so last() is the highest numeric id: with
            // ids "2", "10" and "5" the next one is "11". That last id must parse as an integer,
            // or toInt throws.
            if (newCart.cartproducts!!.size > 0) {
                val lastId = newCart.cartproducts!!.sortedBy { it.id?.toIntOrNull() }
                val id = lastId.last().id!!.toInt() + 1
                product.id = "$id"
            } else {
                product.id = "0"
            }
            product.product = i.product
            product.quantity = i.quantity
            product.price =price.toString()
            // Adding to newCart makes the next item in this loop count the entry just created.
            newCart.cartproducts?.add(product)
            cartproducts.add(product)

        }

        return cartproducts
    }

    /**
     * Changes cart in place and returns it, so a product already in the cart is updated rather
     * than duplicated.
     */
    private fun addOrderDetail(list: List<OrderDetail>, cart : Cart, productList : List<Product>) : Cart{
        
        for (i in list){
            val product = CartProduct()
            val finalPrice = i.selectedUnit?.sellingPrice!!.toDouble() 

            if (cart.cartproducts!!.size > 0){
                val lastId = cart.cartproducts!!.sortedBy { it.id?.toIntOrNull() }
                // The next id is computed before the search and used only when the product is not
                // found.
                val id = lastId.last().id!!.toInt() + 1

                // Linear search by product id; finishing with index equal to size means the
                // product is not in the cart.
                var index = 0
                while (index < cart.cartproducts!!.size){
                    if (i.productId == cart.cartproducts!![index]?.product?.id){
                        break

                    }
                    index++
                }

                if (index == cart.cartproducts!!.size) {
                    product.id = "$id"
                    // Takes the Product loaded for this productId; if several match, the last one
                    // wins.
                    for (product1 in productList){
                        if (i.productId == product1.id){
                            product.product = product1
                        }
                    }

                    product.quantity = i.quantity
                    product.price = finalPrice.toString()
                    cart.cartproducts?.add(product)
                }else{
                    // Quantity is replaced, not added, so ordering the same product again sets its
                    // count to the ordered amount.
                    cart.cartproducts!![index]?.quantity = i.quantity
                    cart.cartproducts!![index]?.price = finalPrice.toString()
                }
            }else{
                // Only the first item added to an empty cart gets "0"; after that the cart is
                // non-empty, so later items go through the numbered branch and get "1", "2" and so
                // on.
                product.id = "0"
                for (product1 in productList){
                    if (i.productId == product1.id){
                        product.product = product1
                    }
                }

                product.quantity = i.quantity
                product.price =finalPrice.toString()
                cart.cartproducts?.add(product)
            }

        }

        return cart
    }

}
