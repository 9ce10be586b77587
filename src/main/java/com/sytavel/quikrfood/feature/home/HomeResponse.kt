/*
 * Gson model of the home API reply, with Home list under "data".
 */
package com.sytavel.quikrfood.feature.home

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class HomeResponse {

    @SerializedName("data")
    @Expose
    var data: List<Home>? = null

}
