/*
 * An edit text that loads the bold asset font in every constructor, giving typed and hint text
 * that typeface however the view is created.
 */
package com.sytavel.quikrfood.feature.shared.customViews

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

import com.sytavel.quikrfood.utils.constants.FontConstants

class BoldEditText : AppCompatEditText {

    /**
     * The context!! assertion throws NullPointerException for a null context before the superclass
     * is built.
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
     * Reads the font file from assets on each construction; this method keeps no cache of its own.
     */
    private fun setFont(context: Context) {
        typeface = Typeface.createFromAsset(context.assets, FontConstants.HELVETICABOLD)
    }
}
