/*
 * Callback through which the rating presenter returns a posted Rating.
 */
package com.sytavel.quikrfood.feature.restaurant.rating

interface RatingView{
    fun setUserRating(rating: Rating)
}
