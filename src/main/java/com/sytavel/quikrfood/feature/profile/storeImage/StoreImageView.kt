/*
 * Callbacks the presenter uses to show a loaded store, show the images kept after a delete, and
 * close the screen.
 */
package com.sytavel.quikrfood.feature.profile.storeImage

import com.sytavel.quikrfood.feature.authentication.model.Store
import com.sytavel.quikrfood.feature.product.Images
import com.sytavel.quikrfood.initial.BaseView

interface StoreImageView : BaseView {
    fun populateData(store: Store)
    fun onBackPressed()
    fun populateImages(dataList: List<Images>)
}
