/*
 * Store screen contract: list display added to BaseView's loading and empty-view methods.
 */
package com.sytavel.quikrfood.feature.stores

import com.sytavel.quikrfood.feature.authentication.model.Store
import com.sytavel.quikrfood.initial.BaseView

interface StoreView : BaseView {
    fun init()
    fun setAdapter(list: List<Store>)
}
