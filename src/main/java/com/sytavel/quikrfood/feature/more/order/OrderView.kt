/*
 * Callbacks that push a loaded order, an error, or app info to the order screen.
 */
package com.sytavel.quikrfood.feature.more.order

import com.sytavel.quikrfood.feature.shared.appInfo.AppInfo
import com.sytavel.quikrfood.initial.BaseView

/**
 * Order screen view callbacks
 */
interface OrderView : BaseView {


    fun setData(list: Order)

    fun errorMessage()

    fun setAppInfo(appInfo: AppInfo)
}
