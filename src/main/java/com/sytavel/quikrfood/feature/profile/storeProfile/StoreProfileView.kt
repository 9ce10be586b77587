/*
 * Contract through which the store profile presenter hands loaded StoreInfos to the screen.
 */
package com.sytavel.quikrfood.feature.profile.storeProfile

import com.sytavel.quikrfood.feature.authentication.model.StoreInfos
import com.sytavel.quikrfood.initial.BaseView

interface StoreProfileView : BaseView {
    fun populateData(storeInfo: StoreInfos)
}
