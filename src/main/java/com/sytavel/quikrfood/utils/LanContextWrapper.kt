package com.sytavel.quikrfood.utils

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.text.TextUtils

import java.util.Locale

/**
 * Wraps a context so that its resources use the given language; an empty language keeps the
 * context's own.
 */
class LanContextWrapper(base: Context) : ContextWrapper(base) {

    companion object {

        @JvmStatic
        fun wrap(context: Context, language: String?): ContextWrapper {
            if (TextUtils.isEmpty(language)) {
                return LanContextWrapper(context)
            }
            val locale = Locale(language!!)
            Locale.setDefault(locale)
            val configuration = Configuration(context.resources.configuration)
            configuration.setLocale(locale)
            configuration.setLayoutDirection(locale)
            return LanContextWrapper(context.createConfigurationContext(configuration))
        }
    }
}
