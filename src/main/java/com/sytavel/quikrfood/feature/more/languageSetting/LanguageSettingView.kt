/*
 * Screen contract: toolbar setup and marking Japanese or English as selected.
 */
package com.sytavel.quikrfood.feature.more.languageSetting

import com.sytavel.quikrfood.initial.BaseView

interface LanguageSettingView : BaseView {
    fun initToolbar()
    fun selectRadioButton(japanese: Boolean)

}
