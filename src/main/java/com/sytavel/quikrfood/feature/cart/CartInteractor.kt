/*
 * Gives cart screens one entry point for cart, attachment, payment, coupon and delivery-address
 * requests, passing them to CartRepository and DeliveryAddressRepository. Online calls first fetch
 * an access token from LoginManager and flatMap it into the repository request, so nothing is sent
 * before the token arrives and a token error becomes the error of the returned stream. Store and
 * warehouse ids are mostly read from preferences inside that step. Offline methods skip the token
 * and return the repository's result directly.
 */
package com.sytavel.quikrfood.feature.cart

import android.content.Context

import com.sytavel.quikrfood.feature.cart.addToCart.CartAttachment
import com.sytavel.quikrfood.feature.cart.cart.Cart
import com.sytavel.quikrfood.feature.cart.cart.CartProduct
import com.sytavel.quikrfood.feature.cart.cart.Coupon
import com.sytavel.quikrfood.feature.cart.confirmCart.CartOrder
import com.sytavel.quikrfood.feature.profile.deliveryAddress.DeliverAddress
import com.sytavel.quikrfood.feature.profile.deliveryAddress.DeliveryAddressRepository
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.LoginManager
import com.sytavel.quikrfood.utils.TokenResult
import com.sytavel.quikrfood.utils.constants.Constant

import io.reactivex.Observable
import io.reactivex.Single

import java.io.File

class CartInteractor {
    private val cartRepository = CartRepository()
    private val deliveryAddressRepository = DeliveryAddressRepository()
    private val loginManager = LoginManager()

    /**
     * The store id is read from preferences inside the flatMap, so each subscription uses the
     * value saved at that moment, while the warehouse id comes from the caller.
     */
    fun getCart(context: Context, warehousId: String, sessionId: String): Single<Cart> {
        return loginManager.getAccessToken(context).flatMap {
            cartRepository.getCart(it, warehousId, GlobalUtils.getFromPref(Constant.STORE_ID, context), sessionId)
        }
    }

    fun postCartProducts(context: Context, json: String, warehousId: String, sessionId: String): Single<CartProduct> {
        return loginManager.getAccessToken(context).flatMap {
            cartRepository.postCartProducts(it, json, warehousId, GlobalUtils.getFromPref(Constant.STORE_ID, context), sessionId)
        }
    }

    fun updateCartProduct(context: Context, json: String, cartProductId: String, warehousId: String, sessionId: String): Single<CartProduct> {
        return loginManager.getAccessToken(context).flatMap {
            cartRepository.updateCartProduct(it, json, cartProductId, warehousId, GlobalUtils.getFromPref(Constant.STORE_ID, context), sessionId)
        }
    }

    /**
     * Unlike its neighbours, this takes the context fourth rather than first, so check the
     * argument order when calling.
     */
    fun deleteCartProduct(cartId: String, cartProductId: String, warehousId: String, context: Context, sessionId: String): Single<Cart> {
        return loginManager.getAccessToken(context).flatMap {
            cartRepository.deleteCartProduct(it, cartId, cartProductId, warehousId, GlobalUtils.getFromPref(Constant.STORE_ID, context), sessionId)
        }
    }


    fun getOfflineCart(): Single<Cart> {
        return cartRepository.getOfflineCart()
    }

    fun postCartProductsOffline(quantity: String, price: String, productId: String, unitId: String): Single<CartProduct> {
        return cartRepository.postCartProductOffline(quantity, productId, unitId)
    }

    /**
     * Overload that stores an already built CartProduct instead of separate quantity, product and
     * unit values.
     */
    fun postCartProductsOffline(cartProduct: CartProduct): Single<CartProduct> {
        return cartRepository.postCartProductOffline(cartProduct)
    }

    fun updateCartOffline(quantity: String, price: String, productId: String, unitId: String, cartProductId: String): Single<CartProduct> {
        return cartRepository.updateCartProductOffline(quantity, productId, unitId, cartProductId)
    }

    /**
     * Payment id and coupon code may be null and are passed through unchanged; no store or
     * warehouse id is added here.
     */
    fun confirmCart(context: Context, cartId: String, latitude: String, longitude: String, deliveryID: String, note: String, paymentID: String?, cuponCode: String?, sessionId: String): Single<CartOrder> {
        return loginManager.getAccessToken(context).flatMap {
            cartRepository.confirmCart(it, cartId, latitude, longitude, deliveryID, note, paymentID, cuponCode, sessionId)
        }
    }

    fun deleteCartProductOffline(cartId: String, cartProductId: String): Single<Cart> {
        return cartRepository.deleteCartProductOffline(cartProductId)
    }

    /**
     * The warehouse id here comes from preferences, not from the caller, and the context is handed
     * on to the repository.
     */
    fun onlineCartSync(context: Context, json: String, sessionId: String): Single<List<CartProduct>> {
        return loginManager.getAccessToken(context).flatMap {
            cartRepository.onlineCartSync(it, json, context, GlobalUtils.getFromPref(Constant.WAREHOUSE, context), sessionId)
        }
    }

    fun getDeliveryAddressOnline(context: Context, sessionId: String): Single<List<DeliverAddress>> {
        return loginManager.getAccessToken(context).flatMap {
            deliveryAddressRepository.getDeliveryAddress(it, sessionId)
        }
    }

    /**
     * Offline counterpart of getDeliveryAddressOnline; it needs no token.
     */
    fun getDeliveryAddress(): Single<List<DeliverAddress>> {
        return deliveryAddressRepository.getDeliveryAddressOffline()
    }


    /**
     * concat subscribes to the cart fetch only after the sync completes, so subscribers receive
     * the synced List<CartProduct> first and then the Cart, both typed as Any; if the sync fails,
     * the cart is never fetched. Both requests share one token and read the warehouse and store
     * ids from preferences.
     */
    fun getCartSyncData(context: Context, json: String, sessionId: String): Observable<Any> {
        return loginManager.getAccessToken(context).flatMapObservable {
            Observable.concat(
                    cartRepository.onlineCartSync(it, json, context, GlobalUtils.getFromPref(Constant.WAREHOUSE, context), sessionId).toObservable(),
                    cartRepository.getCart(it, GlobalUtils.getFromPref(Constant.WAREHOUSE, context), GlobalUtils.getFromPref(Constant.STORE_ID, context), sessionId).toObservable())
        }
    }

    fun getTokenOffline(): Single<List<TokenResult>> {
        return cartRepository.getTokenOffline()
    }

    fun getAttachmentOffline(productId: String): Single<List<CartAttachment>> {
        return cartRepository.getOfflineAttachment(productId)

    }

    /**
     * Here the token is the last repository argument, whereas most other calls pass it first.
     */
    fun postAttachment(cartID: String, productId: String, file: File, context: Context): Single<CartAttachment> {
        return loginManager.getAccessToken(context).flatMap {
            cartRepository.postAttachment(cartID, productId, file, it)
        }
    }

    fun getAttachment(cartID: String, productId: String, context: Context): Single<List<CartAttachment>> {
        return loginManager.getAccessToken(context).flatMap {
            cartRepository.getAttachment(cartID, productId, it)
        }
    }

    fun deleteAttachment(attachmentID: String, context: Context): Single<Any> {
        return loginManager.getAccessToken(context).flatMap {
            cartRepository.deleteAttachment(it, attachmentID)
        }
    }

    /**
     * A null json body is forwarded as is, together with the warehouse and store ids from
     * preferences.
     */
    fun postPayment(json: String?, context: Context, sessionId: String): Single<Any> {
        return loginManager.getAccessToken(context).flatMap {
            cartRepository.postPayment(it, GlobalUtils.getFromPref(Constant.WAREHOUSE, context), GlobalUtils.getFromPref(Constant.STORE_ID, context), json, sessionId)
        }
    }

    /**
     * The coupon is sent with the cart total, either of which may be null, and no store or
     * warehouse id is added.
     */
    fun postCuponCode(cuponCode: String?, cartTotal: String?, context: Context, sessionId: String): Single<Coupon> {
        return loginManager.getAccessToken(context).flatMap {
            cartRepository?.getCuponCode(cuponCode, it, cartTotal, sessionId)
        }

    }

}
