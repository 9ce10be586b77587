package com.sytavel.quikrfood.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint

import com.squareup.picasso.Transformation

/**
 * Picasso transformation that blurs the image with RSBlur. The image is scaled down by sampling
 * first, which widens the blur and keeps the work small.
 */
class BlurTransformation(context: Context, private val radius: Int = MAX_RADIUS, private val sampling: Int = DEFAULT_SAMPLING) :
    Transformation {

    private val context: Context = context.applicationContext

    override fun transform(source: Bitmap): Bitmap {
        val width = Math.max(1, source.width / sampling)
        val height = Math.max(1, source.height / sampling)
        var bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.scale(1f / sampling, 1f / sampling)
        val paint = Paint(Paint.FILTER_BITMAP_FLAG)
        canvas.drawBitmap(source, 0f, 0f, paint)
        source.recycle()
        bitmap = RSBlur.blur(context, bitmap, radius) ?: bitmap
        return bitmap
    }

    override fun key(): String {
        return "BlurTransformation(radius=$radius, sampling=$sampling)"
    }

    companion object {
        private const val MAX_RADIUS = 25
        private const val DEFAULT_SAMPLING = 1
    }
}
