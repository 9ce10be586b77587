package com.sytavel.quikrfood.feature.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.text.TextUtils
import android.util.Log

import com.sytavel.quikrfood.feature.cart.CartInteractor
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.constants.Constant

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * Uploads the offline cart (the lines edited without a network) through
 * CartInteractor.onlineCartSync. OnlineCartSyncOnSubscribe stops this service once the server has
 * taken the cart; the service stops itself when there is nothing to upload, no network, no login,
 * or the upload fails.
 */
class SyncIntentService : Service() {

    private val cartInteractor = CartInteractor()
    private val disposable = CompositeDisposable()

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (!GlobalUtils.isNetworkAvailable(this) || TextUtils.isEmpty(GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, this))) {
            stopSelf()
            return START_NOT_STICKY
        }
        disposable.add(cartInteractor.getOfflineCart()
                .subscribe({ cart ->
                    // Only a cart flagged for sync, with lines in it, is uploaded.
                    if (cart.isSync && !cart.cartproducts.isNullOrEmpty()) {
                        val json = GlobalUtils.getJson(cart.cartproducts!!)
                        disposable.add(cartInteractor.onlineCartSync(this, json, GlobalUtils.getFromPref(Constant.SESSION_ID, this))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({
                                    Log.d("SyncIntentService", "Cart synced.")
                                }, { e ->
                                    Log.d("SyncIntentService", "Cart sync failed: " + e.localizedMessage)
                                    stopSelf()
                                }))
                    } else {
                        stopSelf()
                    }
                }, { stopSelf() }))
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        disposable.dispose()
        super.onDestroy()
    }
}
