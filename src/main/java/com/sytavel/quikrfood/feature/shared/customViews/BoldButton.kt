/*
 * A button whose typeface comes from the bold asset font in each of its three constructors, so it
 * looks the same whether inflated from XML or built in code.
 */
package com.sytavel.quikrfood.feature.shared.customViews

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatButton

import com.sytavel.quikrfood.utils.constants.FontConstants

class BoldButton : AppCompatButton {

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
     * Runs after the superclass constructor, so it replaces any typeface set by XML attributes or
     * style.
     */
    private fun setFont(context: Context) {
        typeface = Typeface.createFromAsset(context.assets, FontConstants.HELVETICABOLD)
    }
}
