/*
 * Shows a store's images in a swipeable pager that opens at a requested index. onCreate reads the
 * start index from the intent, binds the pager view and starts loading the store for the current
 * user's store id. It then builds the pager adapter over imageList and jumps to that index.
 */
package com.sytavel.quikrfood.feature.profile.storeImage

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.authentication.model.Store
import com.sytavel.quikrfood.feature.product.Images
import com.sytavel.quikrfood.feature.profile.ProfileInteractor
import com.sytavel.quikrfood.feature.profile.User
import io.reactivex.functions.Consumer

class ImageViewerActivity : AppCompatActivity() {
    var viewpager: ViewPager? = null
    var customAdapter: CustomPagerAdapter? = null
    var position: Int = 0
    var imageList: MutableList<Images>? = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_viewer)

        // The index arrives as a string extra under "DATA". A missing extra gives 0, and a
        // non-numeric one makes toInt throw NumberFormatException.
        if (intent != null) {
            position =
                if (intent.getStringExtra("DATA") != null) intent.getStringExtra("DATA")!!.toInt() else 0
        }

        // findViews has to run before init, because init dereferences viewpager with !!.
        findViews()
        getData()
        init()
    }

    private fun init() {
        customAdapter = CustomPagerAdapter(this, imageList!!)
        viewpager!!.adapter = customAdapter
        viewpager!!.currentItem = position
    }

    private fun findViews() {
        viewpager = findViewById<View>(R.id.pager) as ViewPager
    }

    fun getData() {
        var storeid = User.getInstance().storeid
        ProfileInteractor().getSalesStore(storeid).subscribe(object : Consumer<Store> {
            @Throws(Exception::class)
            override fun accept(store: Store) {
                imageList!!.clear()
                imageList = store.images as MutableList<Images>?
            }
        }, Consumer<Throwable> { })
    }

}
