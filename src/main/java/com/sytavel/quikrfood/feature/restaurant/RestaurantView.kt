/*
 * Screen contract for a restaurant page, through which a presenter can push list items, cart badge
 * updates, profile visibility and the user's rating.
 */
package com.sytavel.quikrfood.feature.restaurant

import com.sytavel.quikrfood.feature.category.Category
import com.sytavel.quikrfood.feature.restaurant.rating.Rating
import com.sytavel.quikrfood.initial.FragBaseView

interface RestaurantView: FragBaseView{
    fun setAdapter(arrayList: java.util.ArrayList<Any>?)
    fun updateCartNotification()
    fun setProfile(category: Category?)
    fun hideProfile(category: Category?)
    fun setUserRating(data: Rating?)
}
