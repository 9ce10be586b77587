/*
 * Text view that applies the font asset named by FontConstants.HELVETICAREGULAR in each
 * constructor, so every instance, whether inflated or built in code, shares that typeface.
 */
package com.sytavel.quikrfood.feature.shared.customViews

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.sytavel.quikrfood.utils.constants.FontConstants

class RegularTextView : AppCompatTextView {

    /**
     * Here the !! is checked before super runs, so a null context fails before any view setup
     * happens.
     */
    constructor(context: Context?) : super(context!!) {
        setFont(context!!)
    }

    constructor(context: Context?, attributeSet: AttributeSet) : super(context!!, attributeSet) {
        setFont(context!!)
    }

    constructor(context: Context?, attributeSet: AttributeSet, defStyleAttr: Int) : super(context!!, attributeSet, defStyleAttr) {
        setFont(context!!)
    }

    /**
     * Each call creates a fresh Typeface from the context's assets and sets it, replacing any
     * typeface that XML attributes gave.
     */
    private fun setFont(context: Context) {
        val typeface = Typeface.createFromAsset(context.assets, FontConstants.HELVETICAREGULAR)
        this.setTypeface(typeface)
    }

}
