/*
 * Handles the response to adding a product to the cart. On success it writes the returned cart
 * product and a TokenResult in one async Realm transaction, and emits the product after the write
 * commits. If ProductResult holds a pending token, that token is paired with the new cart product
 * id and ProductResult is reset, so the pending token is linked only once. A failed response is
 * read with Gson into ErrorResponse, and the first error's detail becomes the emitted message.
 */
package com.sytavel.quikrfood.feature.cart

import android.text.TextUtils

import com.google.gson.Gson
import com.sytavel.quikrfood.feature.cart.cart.AddToCartResponse
import com.sytavel.quikrfood.feature.cart.cart.CartProduct
import com.sytavel.quikrfood.utils.ProductResult
import com.sytavel.quikrfood.utils.TokenResult

import ralbelor.fastmovers.feature.shared.model.ErrorResponse

import io.reactivex.SingleEmitter
import io.reactivex.functions.Consumer
import io.realm.Realm

import kotlin.jvm.internal.Ref

import retrofit2.Response

internal class PostCartProductsConsumer(private val emitter: SingleEmitter<CartProduct>) :
    Consumer<Response<AddToCartResponse>> {

    override fun accept(it: Response<AddToCartResponse>) {
        if (it.isSuccessful) {
            val cartProductResponse = it.body()

            // The ref holds the TokenResult so the transaction lambda writes the same object that
            // is filled in here.
            val token = Ref.ObjectRef<TokenResult>()

            // Without a pending token this empty TokenResult is still written by the transaction
            // below.
            token.element = TokenResult()
            if (!TextUtils.isEmpty(ProductResult.getInstance().token)) {
                token.element?.token = ProductResult.getInstance().token
                token.element?.cartProductID = cartProductResponse?.cartProduct?.id
                ProductResult.getInstance().resetData()
            }

            val tokenString = token.element?.token
            val id = token.element?.cartProductID

            if (cartProductResponse?.cartProduct != null) {
                val realmInstance = Realm.getDefaultInstance()
                realmInstance.executeTransactionAsync(
                    Realm.Transaction { realm ->
                        realm.copyToRealmOrUpdate(cartProductResponse.cartProduct)
                        realm.copyToRealmOrUpdate(token.element)
                    },
                    Realm.Transaction.OnSuccess {
                        realmInstance.close()
                        // The non-null assertion rests on the cartProduct check that guards this
                        // branch.
                        emitter.onSuccess(cartProductResponse.cartProduct!!)
                    },
                    Realm.Transaction.OnError {
                        realmInstance.close()
                        emitter.onError(it)
                    }
                )
            } else {
                // A successful response with no cart product fails with an empty message.
                emitter.onError(Throwable(""))
            }
        } else {

            try {

                val responseDI = it.errorBody()

                val r = responseDI?.string()

                // A null body string makes Gson return null, so the emitted Throwable then has a
                // null message.
                val errorResponse = Gson().fromJson(r, ErrorResponse::class.java)

                var error: String? = null

                if (errorResponse != null) {
                    // Only the first error's detail is used, and an empty errors list throws here,
                    // which the catch turns into the generic "Error" message.
                    error = errorResponse.errors?.get(0)?.detail
                }
                emitter.onError(Throwable(error))

            } catch (ex:Exception) {
                emitter.onError(Throwable("Error"))
            }

        }
    }
}
