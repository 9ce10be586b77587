package com.sytavel.quikrfood.feature.profile.verifyEmail

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The "success" object of the verify-email response; detail is the message shown to the user.
 */
class VerifyEmail {

    @SerializedName("detail")
    @Expose
    var detail: String? = null

}
