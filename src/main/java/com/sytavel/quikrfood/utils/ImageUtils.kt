package com.sytavel.quikrfood.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.squareup.picasso.Picasso
import com.sytavel.quikrfood.feature.product.Product

object ImageUtils {

    /**
     * Loads the product's first image into imageView; errorDrawable stands in while it loads and
     * when there is no image or it fails to load.
     */
    fun loadThumnailImage(context: Context, product: Product, imageView: ImageView, errorDrawable: Drawable?) {
        val image = product.images?.firstOrNull()?.image
        if (image.isNullOrEmpty()) {
            imageView.setImageDrawable(errorDrawable)
            return
        }
        val request = Picasso.get().load(image)
        if (errorDrawable != null) {
            request.placeholder(errorDrawable).error(errorDrawable)
        }
        request.into(imageView)
    }
}
