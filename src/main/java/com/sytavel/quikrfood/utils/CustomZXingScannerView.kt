package com.sytavel.quikrfood.utils

import android.content.Context

import com.sytavel.quikrfood.R

import me.dm7.barcodescanner.core.ViewFinderView

/**
 * The scanner's viewfinder overlay (returned from ZXingScannerView.createViewFinderView): a square
 * frame with rounded corners in the app's colours and no laser line.
 */
class CustomZXingScannerView(context: Context) : ViewFinderView(context) {

    init {
        setSquareViewFinder(true)
        setLaserEnabled(false)
        setBorderColor(context.resources.getColor(R.color.colorPrimary))
        setMaskColor(context.resources.getColor(R.color.transparentBlack))
        setBorderCornerRounded(true)
        setBorderCornerRadius((8 * context.resources.displayMetrics.density).toInt())
    }
}
