/*
 * Contract the search screen implements for its presenter: toolbar and list setup, plus two calls
 * that display subcategory or category-grouped product results.
 */
package com.sytavel.quikrfood.feature.search

import com.sytavel.quikrfood.feature.category.Category
import com.sytavel.quikrfood.feature.category.SubCategory
import com.sytavel.quikrfood.initial.BaseView

interface SearchActivityView : BaseView {
    fun initToolbar()
    fun setAdapter(mutableList: MutableList<SubCategory>)
    fun initRecycleView()
    fun setCategoryAdapter(mutableList: MutableList<Category>)


}
