/*
 * Presenter with no behaviour of its own; the context is unused.
 */
package com.sytavel.quikrfood.feature.product

import android.content.Context

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter

class AboutPresenter(context: Context): MvpBasePresenter<AboutView>()
