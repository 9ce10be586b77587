/*
 * Handles the confirm-cart HTTP response. On success it empties the locally stored cart products
 * and then emits the order data. On failure it parses the error body into Errors and emits the
 * derived message as a Throwable.
 */
package com.sytavel.quikrfood.feature.cart

import com.fasterxml.jackson.databind.ObjectMapper
import com.sytavel.quikrfood.feature.cart.cart.CartProduct
import com.sytavel.quikrfood.feature.cart.confirmCart.CartOrder
import com.sytavel.quikrfood.feature.cart.confirmCart.OrderData
import com.sytavel.quikrfood.feature.shared.model.error.Errors
import com.sytavel.quikrfood.utils.GlobalUtils

import io.reactivex.SingleEmitter
import io.reactivex.functions.Consumer
import io.realm.Realm

import retrofit2.Response

internal class ConfirmCartResponseConsumer(
    private val emitter: SingleEmitter<CartOrder>
) : Consumer<Response<OrderData>> {

    override fun accept(response: Response<OrderData>) {
        if (response.isSuccessful) {
            // All CartProduct rows are deleted synchronously before anything is emitted, so
            // subscribers reacting to the order already see an empty local cart.
            Realm.getDefaultInstance().apply {
                beginTransaction()
                where(CartProduct::class.java).findAll().deleteAllFromRealm()
                commitTransaction()
                close()
            }
            // Emits only when both the body and its data are non-null; otherwise the emitter is
            // not called here.
            response.body()?.data?.let { emitter.onSuccess(it) }
        } else {
            val mapper = ObjectMapper()
            // If the error body cannot be read or parsed, that exception is emitted itself and
            // processing stops at the return.
            val errors = try {
                mapper.readValue(response.errorBody()?.bytes(), Errors::class.java)
            } catch (ex: Exception) {
                emitter.onError(ex)
                return
            }
            val error = GlobalUtils.getError(errors)

            emitter.onError(Throwable(error))
        }
    }
}
