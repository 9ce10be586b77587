package com.sytavel.quikrfood.feature.restaurant.rating

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The rating summary of a category after a rating is posted (RatingResponse.data): how many
 * ratings it has and their average.
 */
class Rating {

    @SerializedName("rating-count")
    @Expose
    var ratingCount: String? = null

    @SerializedName("avg-rating")
    @Expose
    var avgRating: String? = null
}
