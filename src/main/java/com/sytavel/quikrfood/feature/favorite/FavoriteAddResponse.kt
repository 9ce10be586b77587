/*
 * Maps a response's "data" field to a single Favorite through Gson.
 */
package com.sytavel.quikrfood.feature.favorite

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FavoriteAddResponse {
    @SerializedName("data")
    @Expose
    var favorite: Favorite? = null
}
