/*
 * Shows one image full screen. The image address comes from the launching intent's "image" extra,
 * and Picasso loads it into the only ImageView, while the toolbar's up arrow acts like the back
 * button.
 */
package com.sytavel.quikrfood.feature.fullImage

import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.sytavel.quikrfood.R
import com.squareup.picasso.Picasso

class FullImageActivity : AppCompatActivity() {

    private var image: String? = null
    private var imgFullImage: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_image)
        initToolbar()

        image = intent.getStringExtra("image")
        imgFullImage = findViewById(R.id.imgFullImage)

        // Loading is skipped when the extra is missing or empty, so Picasso is only given a
        // non-blank address.
        if (!TextUtils.isEmpty(image) && image != null)
            Picasso.get().load(image).into(imgFullImage)
    }

    private fun initToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        when (itemId) {
            // The up arrow enabled in initToolbar arrives as android.R.id.home and is handled like
            // the system back button.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }

    }
}
