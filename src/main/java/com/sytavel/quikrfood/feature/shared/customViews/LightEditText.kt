/*
 * An edit text that applies the light asset font in every constructor, so its text and hint use
 * that typeface however the view is created.
 */
package com.sytavel.quikrfood.feature.shared.customViews

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

import com.sytavel.quikrfood.utils.constants.FontConstants

class LightEditText : AppCompatEditText {

    /**
     * A null context throws NullPointerException at the context!! assertion before the superclass
     * is constructed.
     */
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
     * Loads the font file from assets each time a view is built; no cache is kept here.
     */
    private fun setFont(context: Context) {
        typeface = Typeface.createFromAsset(context.assets, FontConstants.HELVETICALIGHT)
    }
}
