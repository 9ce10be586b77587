/*
 * A text view that applies the oblique asset font in each constructor, so inflation from XML and
 * creation in code give the same typeface.
 */
package com.sytavel.quikrfood.feature.shared.customViews

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.sytavel.quikrfood.utils.constants.FontConstants

class ObliqueTextView : AppCompatTextView {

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
     * Called last in each constructor, so the asset font wins over a typeface from the layout or a
     * text appearance.
     */
    private fun setFont(context: Context) {
        typeface = Typeface.createFromAsset(context.assets, FontConstants.HELVETICAOBLIQUE)
    }
}
