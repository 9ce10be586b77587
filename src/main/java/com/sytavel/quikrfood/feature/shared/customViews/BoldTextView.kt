/*
 * A text view that applies the bold asset font in each constructor, so XML and code creation give
 * the same typeface.
 */
package com.sytavel.quikrfood.feature.shared.customViews

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.sytavel.quikrfood.utils.constants.FontConstants

class BoldTextView : AppCompatTextView {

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
     * Called last in each constructor, so the asset font wins over any typeface chosen by the
     * layout or a text appearance.
     */
    private fun setFont(context: Context) {
        typeface = Typeface.createFromAsset(context.assets, FontConstants.HELVETICABOLD)
    }
}
