/*
 * Gives the cart feature RxJava Singles for cart work, backed either by the remote API or by the
 * local Realm database. Three network methods call apiServiceV2 inside Single.create, run the call
 * on the io scheduler, deliver on the Android main thread and hand the emitter to consumer classes
 * that complete the Single. Most other network methods pass this repository and their arguments to
 * OnSubscribe classes. Offline methods open the default Realm, read detached copies of Cart,
 * Product and Units rows, change them in memory, write them back with copyToRealmOrUpdate and
 * close the Realm before emitting. After each offline edit, totalPrice recomputes the cart total
 * from unit prices.
 */
package com.sytavel.quikrfood.feature.cart

import android.content.Context
import android.net.Uri
import com.example.sujan.kotlinapp.api.RetrofitHelper
import com.sytavel.quikrfood.api.RetrofitHelperV2
import com.sytavel.quikrfood.feature.cart.addToCart.CartAttachment
import com.sytavel.quikrfood.feature.cart.cart.Cart
import com.sytavel.quikrfood.feature.cart.cart.CartProduct
import com.sytavel.quikrfood.feature.cart.cart.Coupon
import com.sytavel.quikrfood.feature.cart.confirmCart.CartOrder
import com.sytavel.quikrfood.feature.product.Product
import com.sytavel.quikrfood.feature.product.Units
import com.sytavel.quikrfood.utils.TokenResult
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.RealmObject
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

/**
 * The fields are internal, so helpers in the same module that receive this repository can use
 * them.
 */
class CartRepository() {
    internal val apiService = RetrofitHelper.instance.authService
    internal val apiServiceV2 = RetrofitHelperV2.instance.authService
    internal val disposable = CompositeDisposable()

    /**
     * Builds the Single around GetCartOnSubscribe; no request runs until the Single is subscribed,
     * and each subscription runs it again.
     */
    fun getCart(accessToken: String, warehouseId: String, storeID: String, sessionId: String): Single<Cart> {
        return Single.create(GetCartOnSubscribe(this, warehouseId, sessionId, accessToken))
    }

    /**
     * Both cuponCode and cartTotal are nullable in the signature but forced with !!, so a null for
     * either throws NullPointerException here, before any Single is returned.
     */
    fun getCuponCode(cuponCode: String?, accessToken: String, cartTotal: String?, sessionId: String): Single<Coupon> {
        return Single.create(GetCuponCodeOnSubscribe(this, accessToken, cuponCode!!, sessionId, cartTotal!!))
    }

    fun getAttachment(cartId: String, productId: String, accessToken: String): Single<List<CartAttachment>> {
        return Single.create(GetAttachmentSubscribe(this, accessToken, productId, cartId))
    }

    fun postAttachment(cartId: String, productId: String, file: File, accessToken: String): Single<CartAttachment> {
        return Single.create(AttachmentSubscribe(this, accessToken, file, productId, cartId))
    }

    /**
     * Keeps only the tokens whose cartProductID equals the id of some cart product and hands that
     * list to CheckCartProductTokenTransaction. For example, tokens for ids "1" and "4" with cart
     * ids "1" and "2" keep only the "1" token. A token matching two cart lines with the same id is
     * added twice.
     */
    fun checkCartProductToken(cartProductList: List<CartProduct>, tokenList: List<TokenResult>) {
        val realm = Realm.getDefaultInstance()
        val list: MutableList<TokenResult> = mutableListOf()

        if (cartProductList.size > 0) {
            for (j in tokenList) {
                for (i in cartProductList) {
                    if (j.cartProductID == i.id) {
                        list.add(j)
                    }
                }
            }
            // The transaction runs asynchronously, so the Realm must stay open until a callback
            // fires; that is why close sits inside both callbacks rather than after this call.
            realm.executeTransactionAsync(CheckCartProductTokenTransaction(list),
                    Realm.Transaction.OnSuccess {
                        CartProductTokenSuccess.onSuccess()
                        realm.close()
                    },
                    Realm.Transaction.OnError {
                        CartProductTokenError.onError(it)
                        realm.close()
                    })
        } else {
            // An empty cart holds no tokens
            realm.beginTransaction()
            realm.delete(TokenResult::class.java)
            realm.commitTransaction()
            realm.close()
        }
    }

    /**
     * Sends json as an application/json request body to addToCart; the two consumers receive the
     * emitter e and pass it the result or the error.
     */
    fun postCartProducts(accessToken: String, json: String, warehouseId: String, storeID: String, sessionId: String): Single<CartProduct> {
        return Single.create<CartProduct> { e ->
            apiServiceV2.addToCart(warehouseId, "YOUR_API_KEY",
                    sessionId,
                    accessToken,
                    RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json)
            )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(PostCartProductsConsumer(e), PostCartProductsErrorConsumer(e))
        }
    }

    /**
     * Same flow as postCartProducts, with cartProductId naming the line to change.
     */
    fun updateCartProduct(accessToken: String, json: String, cartProductId: String, warehouseId: String, storeID: String, sessionId: String): Single<CartProduct> {
        return Single.create<CartProduct> { e ->
            apiServiceV2.updateCartProduct(warehouseId, "YOUR_API_KEY",
                    sessionId,
                    accessToken,
                    cartProductId,
                    RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json)
            )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(UpdateCartProductConsumer(e), UpdateCartProductErrorConsumer(e))
        }
    }

    fun deleteCartProduct(accessToken: String, cartId: String, cartProductId: String, warehouseId: String, storeId: String, sessionId: String): Single<Cart> {
        return Single.create(DeleteCartProductSubscribe(this, accessToken, sessionId, cartProductId, warehouseId, storeId))
    }

    fun deleteAttachment(accessToken: String, attachmentId: String): Single<Any> {
        return Single.create(DeleteAttachmentSubscribe(this, accessToken, attachmentId))
    }

    /**
     * Passes one shared OnSubscribe object, with no arguments, rather than building a new
     * instance.
     */
    fun getOfflineCart(): Single<Cart> {
        return Single.create(GetOfflineCartOnSubscribe)
    }

    fun getOfflineAttachment(productID: String): Single<List<CartAttachment>> {
        return Single.create(GetOfflineAttachmentOnSubscribe(productID))
    }

    fun updateCart(): Single<Cart> {
        return Single.create(UpdateCartSubscribe)
    }

    fun getTokenOffline(): Single<List<TokenResult>> {
        return Single.create(GetTokenOfflineOnSubscribe)
    }

    /**
     * The note is percent-encoded with Uri.encode before sending, so "ring bell" becomes
     * "ring%20bell". paymentID and cuponCode may be null and are passed on as they are.
     */
    fun confirmCart(accessToken: String, cartId: String, latitude: String, longitude: String, deliveryID: String, note: String, paymentID: String?, cuponCode: String?, sessionId: String): Single<CartOrder> {
        return Single.create<CartOrder> { e ->
            apiServiceV2.confirmCart("YOUR_API_KEY",
                    latitude, sessionId, longitude, accessToken, deliveryID, paymentID, cartId, Uri.encode(note), cuponCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ConfirmCartResponseConsumer(e), ConfirmCartErrorConsumer(e))
        }
    }

    fun postPayment(accessToken: String, warehouseId: String, storeID: String, json: String?, sessionId: String): Single<Any> {
        return Single.create(PaymentSubscribe(this, json, storeID, warehouseId, accessToken, sessionId))
    }

    /**
     * Builds a new cart with id "0" holding one product. The product gets id "0" because the list
     * starts empty. The cart total is that line's total, as totalPrice gives it.
     */
    private fun createCart(product: Product?, units: Units?, priceOfProduct: String, quantity: String): Cart {
        val cart = Cart()

        val cartProduct = addCartProduct(product, units, priceOfProduct, quantity, cart)
        cart.id = "0"
        cart.cartproducts?.add(cartProduct)
        // cartproducts is forced with !!, so a Cart must start with a non-null list; otherwise the
        // ?.add above does nothing and this line throws.
        cart.totalPrice = totalPrice(cart.cartproducts!!)
        return cart
    }

    /**
     * Builds the line but does not add it; the caller appends it to cart.cartproducts and saves
     * it. units is not stored here, since the price comes only from priceOfProduct. A null cart or
     * null list throws at the size read.
     */
    private fun addCartProduct(product: Product?, units: Units?, priceOfProduct: String, quantity: String, cart: Cart?): CartProduct {
        val cartProduct = CartProduct()
        val size = cart?.cartproducts?.size!!
        // The new id is one above the id of the last product after sorting
        cartProduct.id = if (size > 0) {
            // Ids must parse as Int, or toInt throws NumberFormatException. For example, ids "0",
            // "1" and "2" give a new id of "3"; "9" and "10" give "11".
            val sorted = cart.cartproducts?.sortedWith(compareBy<CartProduct> { it.id!!.toInt() })!!
            (sorted[sorted.size - 1].id!!.toInt() + 1).toString()
        } else "0"
        cartProduct.product = product
        cartProduct.quantity = quantity
        cartProduct.price = priceOfProduct
        return cartProduct
    }

    /**
     * Appends a line the caller has already built, keeping its id as given, to the stored cart, or
     * to a new cart with id "0" when none exists. Unlike the other overload it leaves sync
     * unchanged.
     */
    fun postCartProductOffline(cartProduct: CartProduct): Single<CartProduct> {
        return Single.create<CartProduct> { e ->
            val realm = Realm.getDefaultInstance()
            realm.beginTransaction()
            // copyFromRealm gives a detached copy, so the edits below stay in memory until
            // copyToRealmOrUpdate writes the whole cart back.
            val cart: Cart? = realm.where(Cart::class.java).findFirst()?.let { realm.copyFromRealm(it) }
            realm.commitTransaction()

            if (cart != null) {
                realm.beginTransaction()
                cart.cartproducts?.add(cartProduct)
                cart.totalPrice = totalPrice(cart.cartproducts!!)

                // insertOrUpdate saves the line under its own id, then copyToRealmOrUpdate
                // replaces the stored cart, including its product list, by id.
                realm.insertOrUpdate(cartProduct)
                realm.copyToRealmOrUpdate(cart)
                realm.commitTransaction()
                realm.close()
                e.onSuccess(cartProduct)
            } else {
                realm.beginTransaction()
                val newCart = Cart()
                newCart.totalPrice = totalPrice(listOf(cartProduct))
                newCart.id = "0"
                newCart.cartproducts?.add(cartProduct)
                realm.copyToRealmOrUpdate(newCart)
                realm.commitTransaction()
                realm.close()
                // The new cart's list held only cartProduct, so the first entry is the line just
                // added.
                newCart.cartproducts!![0]?.let { e.onSuccess(it) }
            }
        }
    }

    /**
     * Looks up the Product and Units rows by id, prices the line at the unit's sellingPrice and
     * marks the cart with sync = true, whether it appends to the stored cart or creates one.
     */
    fun postCartProductOffline(quantity: String, productId: String, unitId: String): Single<CartProduct> {
        return Single.create<CartProduct> { e ->
            val realm = Realm.getDefaultInstance()
            realm.beginTransaction()
            val product: Product? = realm.copyFromRealm(realm.where(Product::class.java).equalTo("id", productId).findFirst())
            val units: Units? = realm.copyFromRealm(realm.where(Units::class.java).equalTo("id", unitId).findFirst())
            val cart: Cart? = realm.where(Cart::class.java).findFirst()?.let { realm.copyFromRealm(it) }
            // sellingPrice is parsed to Double and later turned back into text, so "45" is stored
            // as the price "45.0".
            val priceOfProduct = units?.sellingPrice!!.toDouble()
            realm.commitTransaction()

            if (cart != null) {
                realm.beginTransaction()
                val cartProduct: CartProduct = addCartProduct(product, units, priceOfProduct.toString(), quantity, cart)
                cart.cartproducts?.add(cartProduct)
                cart.totalPrice = totalPrice(cart.cartproducts!!)
                // Every offline edit in this class sets sync to true, except the first
                // postCartProductOffline overload.
                cart.sync = true

                realm.insertOrUpdate(cartProduct)
                realm.copyToRealmOrUpdate(cart)
                realm.commitTransaction()
                realm.close()
                e.onSuccess(cartProduct)
            } else {
                realm.beginTransaction()
                val newCart = createCart(product, units, priceOfProduct.toString(), quantity)
                newCart.sync = true

                realm.copyToRealmOrUpdate(newCart)
                // The lines are also written on their own, apart from the cart.
                realm.copyToRealmOrUpdate(newCart.cartproducts)
                realm.commitTransaction()
                realm.close()
                newCart.cartproducts!![0]?.let { e.onSuccess(it) }
            }
        }
    }

    fun onlineCartSync(accessToken: String, json: String, context: Context, id: String, sessionId: String): Single<List<CartProduct>> {
        return Single.create(OnlineCartSyncOnSubscribe(this, id, sessionId, accessToken, json, context))
    }

    /**
     * Deletes the line by id, recalculates the total from the lines that remain, then emits the
     * cart by reading it again through getOfflineCart. An unknown id emits an error with the
     * message "no data".
     */
    fun deleteCartProductOffline(cartProductId: String): Single<Cart> {

        return Single.create<Cart> { e ->
            val realm = Realm.getDefaultInstance()

            val cartProductObject: RealmObject? = realm.where(CartProduct::class.java).equalTo("id", cartProductId).findFirst()
            if (cartProductObject != null) {
                realm.beginTransaction()
                // This cart is the managed Realm object, not a copy, so the sync and totalPrice
                // changes are written by this transaction itself; the cast throws if no Cart row
                // exists.
                val cart: Cart = realm.where(Cart::class.java).findFirst() as Cart
                cart.sync = true
                // Deleting a Realm object also removes it from every RealmList that holds it, so
                // the total below no longer counts the deleted line.
                cartProductObject.deleteFromRealm()
                cart.totalPrice = totalPrice(cart.cartproducts!!)

                realm.copyToRealmOrUpdate(cart)
                realm.commitTransaction()
                realm.close()
                // The Realm is closed first; getOfflineCart then reads a fresh copy, and its
                // consumers forward the result or the error to e.
                getOfflineCart().subscribe(DeleteCartProductOfflineSuccessConsumer(e), DeleteCartProductOfflineErrorConsumer(e))
            } else {
                realm.close()
                e.onError(Throwable("no data"))
            }
        }
    }

    /**
     * If a line with cartProductId exists, changes its quantity and price in the cart copy and
     * emits the updated line; otherwise it adds a new line through addCartProduct, as the add path
     * does.
     */
    fun updateCartProductOffline(quantity: String, productId: String, unitId: String, cartProductId: String): Single<CartProduct> {
        return Single.create { e ->
            val realm = Realm.getDefaultInstance()
            realm.beginTransaction()
            val product: Product? = realm.copyFromRealm(realm.where(Product::class.java).equalTo("id", productId).findFirst())
            val units: Units? = realm.copyFromRealm(realm.where(Units::class.java).equalTo("id", unitId).findFirst())
            val cartProductOld: CartProduct? = realm.where(CartProduct::class.java).equalTo("id", cartProductId).findFirst()?.let { realm.copyFromRealm(it) }
            val cart: Cart? = realm.copyFromRealm(realm.where(Cart::class.java).findFirst())
            val priceOfProduct = units?.sellingPrice!!.toDouble()
            realm.commitTransaction()

            if (cartProductOld != null) {
                realm.beginTransaction()
                cart?.sync = true
                // cartProductOld is a detached copy and is never written itself; the stored line
                // changes through the matching entry in cart.cartproducts, which
                // copyToRealmOrUpdate saves along with the cart.
                cartProductOld.quantity = quantity
                cartProductOld.price = priceOfProduct.toString()
                // Stops at the first line with a matching id; if none matches, only the emitted
                // copy carries the new values.
                for (i in 0 until cart?.cartproducts?.size!!) {
                    if (cartProductId == cart.cartproducts!![i]?.id) {
                        cart.cartproducts!![i]?.quantity = quantity
                        cart.cartproducts!![i]?.price = priceOfProduct.toString()
                        break
                    }
                }
                cart.totalPrice = totalPrice(cart.cartproducts!!)

                realm.copyToRealmOrUpdate(cart)
                realm.commitTransaction()
                realm.close()
                e.onSuccess(cartProductOld)
            } else {
                realm.beginTransaction()

                cart?.sync = true
                // The cart may be null here; addCartProduct then throws at its size read before
                // anything is written.
                val cartProduct: CartProduct = addCartProduct(product, units, priceOfProduct.toString(), quantity, cart)
                cart?.cartproducts?.add(cartProduct)
                if (cart != null)
                    cart.totalPrice = totalPrice(cart.cartproducts!!)

                realm.copyToRealmOrUpdate(cart)
                realm.commitTransaction()
                realm.close()
                e.onSuccess(cartProduct)
            }
        }
    }

    /**
     * Sums the unit price (newPrice for an offer, else sellingPrice) times quantity over every
     * product, rather than the stored line price. For example, 2.5 × 3 plus 4.0 × 1 gives "11.5".
     * An empty list gives "0.0". A null product, unit, price or quantity throws a
     * NullPointerException. Non-numeric text throws a NumberFormatException.
     */
    fun totalPrice(cartProduct: List<CartProduct>): String {
        var sumTotal: Double = 0.0

        for (i in cartProduct) {
            // hasOffer must be exactly true to use newPrice; false and null both fall back to
            // sellingPrice.
            val priceOfProduct = (if (i.product?.hasOffer == true) i.product?.units?.newPrice else i.product?.units?.sellingPrice)!!.toDouble()
            sumTotal += priceOfProduct.times(i.quantity!!.toDouble())
        }
        // Double.toString is returned, so whole sums end in ".0"; a sum of 12 gives "12.0".
        return sumTotal.toString()

    }
}
