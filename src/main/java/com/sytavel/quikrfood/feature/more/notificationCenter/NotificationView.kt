/*
 * Contract the notification screen implements: set up toolbar and list, then show notifications.
 */
package com.sytavel.quikrfood.feature.more.notificationCenter

import com.sytavel.quikrfood.initial.BaseView

interface NotificationView : BaseView {

    fun initToolbar()

    fun initRecycleView()

    fun setAdapter(notifications: List<Notification>)

}
