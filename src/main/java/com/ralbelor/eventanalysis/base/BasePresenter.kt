/*
 * Base Mosby presenter that gives subclasses a CompositeDisposable. A new one is created on each
 * attachView and disposed on detachView, so subscriptions added while attached end with the view.
 */
package com.ralbelor.eventanalysis.base

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

import io.reactivex.disposables.CompositeDisposable

abstract class BasePresenter<V : BaseView> : MvpBasePresenter<V>(){

    protected var compositeDisposable: CompositeDisposable? = null

    override fun attachView(view: V) {
        super.attachView(view)
        compositeDisposable = CompositeDisposable()
    }

    override fun detachView() {
        compositeDisposable?.dispose()
        super.detachView()
    }
}
