/*
 * The presenter calls back on this: populateData shows a profile, and showPhoneError takes a
 * string resource id.
 */
package com.sytavel.quikrfood.feature.profile.userProfile

import com.sytavel.quikrfood.feature.authentication.model.Profile
import com.sytavel.quikrfood.initial.BaseView

interface UserProfileView : BaseView{

    fun populateData(profile: Profile)

    fun showPhoneError(msg: Int)
}
