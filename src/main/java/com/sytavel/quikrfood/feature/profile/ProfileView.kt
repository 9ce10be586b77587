/*
 * Screen contract that adds profile display and email-success callbacks to BaseView.
 */
package com.sytavel.quikrfood.feature.profile

import com.sytavel.quikrfood.feature.authentication.model.Profile
import com.sytavel.quikrfood.initial.BaseView

interface ProfileView : BaseView {
    fun setProfile(profile: Profile)
    fun successEmail()
}
