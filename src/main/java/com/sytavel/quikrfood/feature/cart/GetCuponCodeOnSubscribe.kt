/*
 * Checks a coupon code against the session and cart total on the server and emits the Coupon from
 * the response. If a successful response carries no coupon, nothing is emitted, so the Single
 * neither succeeds nor fails. Error bodies are parsed with Jackson into Errors and turned into a
 * message by GlobalUtils.getError. Unlike GetCartOnSubscribe, this subscription is not added to
 * repository.disposable.
 */
package com.sytavel.quikrfood.feature.cart

import android.util.Log
import com.fasterxml.jackson.databind.ObjectMapper
import com.sytavel.quikrfood.feature.cart.cart.Coupon
import com.sytavel.quikrfood.feature.shared.model.error.Errors
import com.sytavel.quikrfood.utils.GlobalUtils
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GetCuponCodeOnSubscribe(private val repository: CartRepository, private val accessToken : String, private val cuponCode:String, private val sessionId:String, private val cartTotal:String): SingleOnSubscribe<Coupon> {
    override fun subscribe(e: SingleEmitter<Coupon>) {

        repository.apiServiceV2
            .getCuponCode("YOUR_API_KEY",accessToken,cuponCode,sessionId,cartTotal)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({res->
                if (res.isSuccessful) {
                    res.body()?.cupon?.let {
                        e.onSuccess(it)
                    }
                    // The coupon value is logged even when the coupon is missing, in which case
                    // the logged text is "null".
                    Log.d("Response", res.body()?.cupon?.couponValue.toString())
                } else {
                    val obj = ObjectMapper()
                    // An error body that Jackson cannot parse is emitted as the parse exception
                    // itself.
                    val errors = try {
                        obj.readValue(res.errorBody()?.bytes(), Errors::class.java)
                    } catch (t: Exception) {
                        e.onError(t)
                        return@subscribe
                    }
                    // The shared repository.disposable is disposed before the mapped server
                    // message is emitted.
                    if (!repository.disposable.isDisposed)
                        repository.disposable.dispose()
                    e.onError(Throwable(GlobalUtils.getError(errors)))
                }
            },{
                e.onError(it)
            })
    }
}
