/*
 * View contract through which MorePresenter hands fetched or offline app info to the screen.
 */
package com.sytavel.quikrfood.feature.more

import com.sytavel.quikrfood.feature.shared.appInfo.AppInfo
import com.sytavel.quikrfood.initial.BaseView

interface MoreView : BaseView {
    fun setAppInfo(appInfo: AppInfo)
    fun updateCartNotification()
}
