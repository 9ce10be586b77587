/*
 * A text view that applies the light asset font in each constructor, giving the same typeface
 * whether inflated from XML or built in code.
 */
package com.sytavel.quikrfood.feature.shared.customViews

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.sytavel.quikrfood.utils.constants.FontConstants

class LightTextView : AppCompatTextView {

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
     * Called after the superclass constructor, so this typeface replaces any set by layout
     * attributes or a text appearance.
     */
    private fun setFont(context: Context) {
        typeface = Typeface.createFromAsset(context.assets, FontConstants.HELVETICALIGHT)
    }
}
