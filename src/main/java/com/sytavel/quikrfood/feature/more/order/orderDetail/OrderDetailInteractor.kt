/*
 * Reads an Order from the default Realm and passes a detached copy to an OnFinishListener, or
 * reports "No data" when no Order is stored.
 */
package com.sytavel.quikrfood.feature.more.order.orderDetail

import com.sytavel.quikrfood.feature.more.order.Order
import com.sytavel.quikrfood.feature.shared.listener.OnFinishListener

import io.realm.Realm

/**
 * Loads order detail data
 */
class OrderDetailInteractor {

    /**
     * Reads the stored order from [Realm]
     */
    fun getOrderHistoryDb(listener: OnFinishListener<Order>, ID: String) {
        val realm = Realm.getDefaultInstance()
        val order = try {
            realm.beginTransaction()
            // The query has no filter, so it takes the first stored Order. copyFromRealm detaches
            // it so that it stays readable after the realm closes.
            val copy = realm.where(Order::class.java).findFirst()?.let { realm.copyFromRealm(it) }
            realm.commitTransaction()
            copy
        } finally {
            // Cancels a transaction left open when the query or copy threw, before the realm is
            // closed.
            if (realm.isInTransaction) realm.cancelTransaction()
            realm.close()
        }
        when {
            order != null -> listener.onSuccess(order)
            else -> listener.onFailure("No data")
        }
    }
}
