/*
 * Callbacks the presenter uses to show errors, clear inputs and set up the screen.
 */
package com.sytavel.quikrfood.feature.profile.changePassword

import com.sytavel.quikrfood.initial.BaseView

interface ChangePasswordView : BaseView {
    fun showPasswordError(msgID: Int)

    fun clearEdittext()

    override fun findViews()

    fun initToolbar()
}
