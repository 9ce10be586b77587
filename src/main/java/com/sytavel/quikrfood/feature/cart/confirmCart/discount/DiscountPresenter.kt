/*
 * Loads the coupon's cart products while a progress dialog shows, then hands them to the view on
 * the main thread; the dialog is dismissed on success and on error.
 */
package com.sytavel.quikrfood.feature.cart.confirmCart.discount

import android.app.Activity
import android.content.Context
import android.util.Log
import com.sytavel.quikrfood.feature.shared.customViews.ProgressDialogFactory
import io.reactivex.android.schedulers.AndroidSchedulers

class DiscountPresenter(private var context: Context, private var view: DiscountView) {


    private val interactor = DiscountInteractor()

    fun getCartproduct(product:List<Int>) {
        ProgressDialogFactory.getInstance(context).show()
        // No subscribeOn is set, so the Realm lookup runs on the subscribing thread and only
        // delivery moves to the main thread.
        interactor.getProduct(product)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it!=null){
                    ProgressDialogFactory.getInstance(context as Activity).dismiss()
                    view.setAdapter(it)
                }
            },{
                ProgressDialogFactory.getInstance(context as Activity).dismiss()
                Log.e("DiscountPresenter", "Failed to load cart products", it)
            })
    }



}
