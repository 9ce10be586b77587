/*
 * Blurs a bitmap in place with RenderScript's built-in Gaussian blur and returns that same bitmap.
 */
package com.sytavel.quikrfood.utils

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RSRuntimeException
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

object RSBlur {

    @Throws(RSRuntimeException::class)
    fun blur(context: Context?, bitmap: Bitmap, radius: Int): Bitmap? {
        var renderScript: RenderScript? = null
        var allIn: Allocation? = null
        var theIntrinsic: ScriptIntrinsicBlur? = null
        var allOut: Allocation? = null
        try {
            renderScript = RenderScript.create(context)
            renderScript!!.messageHandler = RenderScript.RSMessageHandler()

            // This allocation wraps the input bitmap; the blur reads from it and writes into
            // allIn, an allocation of the same type.
            allOut = Allocation.createFromBitmap(
                renderScript,
                bitmap,
                Allocation.MipmapControl.MIPMAP_NONE,
                Allocation.USAGE_SCRIPT
            )

            allIn = Allocation.createTyped(renderScript, allOut.type)

            theIntrinsic = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))

            theIntrinsic!!.setInput(allOut)

            // ScriptIntrinsicBlur accepts radii greater than 0 and up to 25; any other value makes
            // setRadius throw.
            theIntrinsic.setRadius(radius.toFloat())

            theIntrinsic.forEach(allIn)

            // Overwrites the input bitmap with the blurred pixels.
            allIn.copyTo(bitmap)
        } finally {
            // Runs even when a step throws, releasing the native objects; the exception still
            // reaches the caller.
            renderScript?.destroy()
            allOut?.destroy()
            allIn?.destroy()
            theIntrinsic?.destroy()
        }

        return bitmap
    }
}
