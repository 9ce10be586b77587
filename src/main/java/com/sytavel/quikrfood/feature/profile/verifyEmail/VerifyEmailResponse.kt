/*
 * Gson model for a verify-email reply that maps the JSON key "success" onto the message property.
 */
package com.sytavel.quikrfood.feature.profile.verifyEmail

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Suppress("unused")
class VerifyEmailResponse {

    @SerializedName("success")
    @Expose
    var message: VerifyEmail? = null

}
