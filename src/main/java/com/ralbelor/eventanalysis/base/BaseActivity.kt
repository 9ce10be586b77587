/*
 * Base activity for Mosby 3 MVP screens that keeps an RxJava CompositeDisposable for the
 * activity's lifetime and handles the toolbar Up button. The disposable is created in onCreate and
 * disposed in onDestroy, before the superclass teardown.
 */
package com.ralbelor.eventanalysis.base

import android.os.Bundle
import android.view.MenuItem

import com.hannesdorfmann.mosby3.mvp.MvpActivity

import io.reactivex.disposables.CompositeDisposable

abstract class BaseActivity<V : BaseView, P : BasePresenter<V>> : MvpActivity<V,P>(), BaseView {

    private var compositeDisposable: CompositeDisposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        compositeDisposable = CompositeDisposable()
    }

    override fun onDestroy() {
        compositeDisposable?.dispose()
        super.onDestroy()
    }

     override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The Up (home) item acts like Back, and any other item returns false, leaving it
        // unhandled here.
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }

        return false
    }
}
