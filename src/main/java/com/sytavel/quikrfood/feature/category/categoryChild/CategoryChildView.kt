/*
 * Callbacks a view implements to receive the category child screen's data: a mixed row list typed
 * as Any, category and subcategory profiles, a user rating and a cart-change notice.
 */
package com.sytavel.quikrfood.feature.category.categoryChild

import com.sytavel.quikrfood.feature.category.Category
import com.sytavel.quikrfood.feature.category.SubCategory
import com.sytavel.quikrfood.feature.restaurant.rating.Rating
import com.sytavel.quikrfood.initial.FragBaseView

interface CategoryChildView : FragBaseView {

    fun setAdapter(list: ArrayList<Any>)
    fun setCategoryProfile(category: Category)
    fun setSubCategoryProfile(subCategoryData: SubCategory)
    fun setUserRating(rating: Rating)
    fun updateCartNotification()
}
