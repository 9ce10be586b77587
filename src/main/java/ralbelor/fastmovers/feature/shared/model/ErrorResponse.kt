/*
 * Gson model that reads a JSON "errors" array into a list of Error objects.
 */
package ralbelor.fastmovers.feature.shared.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.sytavel.quikrfood.feature.shared.model.error.Error

class ErrorResponse {
    /**
     * Stays null if the JSON has no "errors" key; empty array gives an empty list.
     */
    @SerializedName("errors")
    @Expose
    var errors: List<Error>? = null
}
