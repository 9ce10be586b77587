/*
 * Deep-link screen contract: receives the URL resolved by DeeplinkPresenter and the loaded app
 * info.
 */
package com.sytavel.quikrfood.feature.more.notificationCenter

import com.sytavel.quikrfood.feature.shared.appInfo.AppInfo
import com.sytavel.quikrfood.initial.BaseView

interface DeeplinkView : BaseView {
    fun doDeeplinking(url: String)
    fun setAppInfo(appInfo: AppInfo)

}
