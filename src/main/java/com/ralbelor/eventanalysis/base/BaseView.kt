package com.ralbelor.eventanalysis.base

import com.hannesdorfmann.mosby3.mvp.MvpView

/**
 * View side of BaseActivity/BasePresenter (mosby3).
 */
interface BaseView : MvpView
