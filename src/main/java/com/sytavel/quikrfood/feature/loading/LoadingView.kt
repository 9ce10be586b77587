/*
 * Callbacks the loading screen exposes to whatever drives its navigation.
 */
package com.sytavel.quikrfood.feature.loading

import com.sytavel.quikrfood.initial.BaseView

interface LoadingView : BaseView {

    fun navigateActivity(activity:String)
    fun showRefresh(message:String)


}
