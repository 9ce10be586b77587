/*
 * Gson model whose top-level "data" field is read into a Rating.
 */
package com.sytavel.quikrfood.feature.restaurant.rating

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RatingResponse {

    @SerializedName("data")
    @Expose
    var data: Rating? = null

}
