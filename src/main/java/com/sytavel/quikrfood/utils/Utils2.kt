/*
 * Draws a numeric badge over a layered menu icon. setBadgeCount finds or creates the BadgeDrawable
 * in the ic_badge layer, gives it the count and puts it back into that layer. The drawable formats
 * the count when it is set and draws a circle and centred text on each draw pass.
 */
package com.sytavel.quikrfood.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable

import com.sytavel.quikrfood.R

object Utils2 {

    /**
     * Draws count as a badge into the R.id.ic_badge layer of the cart icon (ic_menu_notifications);
     * 0 or less leaves the badge empty.
     */
    fun setBadgeCount(context: Context, icon: LayerDrawable, count: Int) {
        val existing = icon.findDrawableByLayerId(R.id.ic_badge)
        // Reusing the drawable already in the layer avoids a new one per update; anything else in
        // that layer is replaced.
        val badge = if (existing is BadgeDrawable) existing else BadgeDrawable(context)
        badge.setCount(count)
        // mutate keeps the layer change from spreading to other drawables built from the same
        // resource, which share state until mutated.
        icon.mutate()
        icon.setDrawableByLayerId(R.id.ic_badge, badge)
    }

    /**
     * A red circle with the count in white, in the top right corner of its bounds.
     */
    class BadgeDrawable(context: Context) : Drawable() {

        private val badgePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = context.resources.getColor(R.color.error)
            style = Paint.Style.FILL
        }
        private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = context.resources.getColor(R.color.white)
            typeface = Typeface.DEFAULT_BOLD
            textAlign = Paint.Align.CENTER
            // Ten scaled pixels, so the digits follow the user's font size setting.
            textSize = 10f * context.resources.displayMetrics.scaledDensity
        }
        private val textRect = Rect()
        private var count = ""
        private var willDraw = false

        fun setCount(count: Int) {
            // 5 gives "5" and 150 gives "99+"; 0 and negatives are formatted but willDraw stays
            // false, so nothing is drawn.
            this.count = if (count > 99) "99+" else count.toString()
            willDraw = count > 0
            invalidateSelf()
        }

        override fun draw(canvas: Canvas) {
            if (!willDraw) {
                return
            }
            val width = (bounds.right - bounds.left).toFloat()
            val height = (bounds.bottom - bounds.top).toFloat()
            // Only the size of bounds is used, not its left or top. For 24 by 24 bounds: radius 6,
            // centre (22, 1), circle radius 11.5, so the circle reaches past the top and right
            // edges.
            val radius = Math.max(width, height) / 2 / 2
            val centerX = width - radius - 1 + 5
            val centerY = radius - 5
            canvas.drawCircle(centerX, centerY, radius + 5.5f, badgePaint)
            textPaint.getTextBounds(count, 0, count.length, textRect)
            val textHeight = (textRect.bottom - textRect.top).toFloat()
            // The baseline sits half the text height below the centre, which centres the digits
            // vertically in the circle.
            canvas.drawText(count, centerX, centerY + textHeight / 2f, textPaint)
        }

        override fun setAlpha(alpha: Int) {
            badgePaint.alpha = alpha
            textPaint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            badgePaint.colorFilter = colorFilter
            textPaint.colorFilter = colorFilter
        }

        @Suppress("OVERRIDE_DEPRECATION")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}
