/*
 * Reads and writes the language preference for the language screen. checkLanguage selects Japanese
 * only when the stored value equals Constant.LANGUAGE_JAPANESE and English in every other case,
 * including no stored value. saveLanguage stores the value that matches the tapped button id.
 */
package com.sytavel.quikrfood.feature.more.languageSetting

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.example.sujan.kotlinapp.api.RetrofitHelper
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.constants.Constant

class LanguageSettingPresenter(private val context: Context) : MvpBasePresenter<LanguageSettingView>() {
    fun checkLanguage() {
        if (GlobalUtils.getFromPref(Constant.LANGUAGE, context) == Constant.LANGUAGE_JAPANESE)
            view?.selectRadioButton(true)
        else
            view?.selectRadioButton(false)
    }

    fun saveLanguage(id: Int) {
        when (id){
            R.id.rdoEnglish ->
                GlobalUtils.savePref(Constant.LANGUAGE, Constant.LANGUAGE_ENGLISH, context)
            R.id.rdoJapanese ->
                GlobalUtils.savePref(Constant.LANGUAGE, Constant.LANGUAGE_JAPANESE, context)
        }


        // Reinitialise the API client and restart the activity so the new language applies
        RetrofitHelper.init(context)
        // The casts require the presenter to be built with an AppCompatActivity. Its own intent is
        // relaunched and the current instance finished, even when the id matched neither button.
        context.startActivity((context as AppCompatActivity).intent)
        (context as AppCompatActivity).finish()

    }
}
