/*
 * Gson maps the response's "data" array onto favoriteList, which stays null when absent.
 */
package com.sytavel.quikrfood.feature.favorite

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FavoriteResponse {

    @SerializedName("data")
    @Expose
    var favoriteList: List<Favorite>? = null

}
