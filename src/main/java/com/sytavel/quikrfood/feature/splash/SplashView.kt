/*
 * Callbacks the splash presenter uses to continue the launch with a type or show an error.
 */
package com.sytavel.quikrfood.feature.splash

import android.content.pm.PackageManager

import com.hannesdorfmann.mosby.mvp.MvpView

interface SplashView : MvpView{
    @Throws(PackageManager.NameNotFoundException::class)
    fun navigateToActivity(type: String?)
    fun showErrorView(message: String)
}
