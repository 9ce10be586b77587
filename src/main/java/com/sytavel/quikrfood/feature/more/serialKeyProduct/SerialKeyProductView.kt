/*
 * Screen contract that adds a populateData callback receiving the loaded product list.
 */
package com.sytavel.quikrfood.feature.more.serialKeyProduct

import com.sytavel.quikrfood.initial.BaseView

interface SerialKeyProductView : BaseView {
    fun populateData(dataList: List<SerialKeyProduct>)
}
