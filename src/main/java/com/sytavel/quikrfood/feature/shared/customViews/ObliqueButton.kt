/*
 * A button that applies the oblique asset font in each of its three constructors, so it looks the
 * same from XML or from code.
 */
package com.sytavel.quikrfood.feature.shared.customViews

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatButton

import com.sytavel.quikrfood.utils.constants.FontConstants

class ObliqueButton : AppCompatButton {

    constructor(context: Context?) : super(context!!) {
        setFont(context)
    }

    constructor(context: Context?, attributeSet: AttributeSet) : super(context!!, attributeSet) {
        setFont(context)
    }

    constructor(context: Context?, attributeSet: AttributeSet, defStyleAttr: Int) : super(context!!, attributeSet, defStyleAttr) {
        setFont(context)
    }

    /**
     * Runs after the superclass constructor, so it overrides any typeface given by XML attributes
     * or a style.
     */
    private fun setFont(context: Context) {
        typeface = Typeface.createFromAsset(context.assets, FontConstants.HELVETICAOBLIQUE)
    }
}
