/*
 * Jackson wrapper for a JSON body whose "errors" array becomes a list of Error. Every other
 * top-level key, including "jsonapi", has no property of its own, so it goes to the
 * additional-properties map and is written back unchanged.
 */
package com.sytavel.quikrfood.feature.shared.model.error

import com.fasterxml.jackson.annotation.JsonAnyGetter
import com.fasterxml.jackson.annotation.JsonAnySetter
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder("jsonapi", "errors")
class Errors {

    @JsonProperty("errors")
    var errors: List<Error>? = null
    @JsonIgnore
    private val additionalProperties = HashMap<String, Any>()

    @JsonAnyGetter
    fun getAdditionalProperties(): Map<String, Any> {
        return this.additionalProperties
    }

    @JsonAnySetter
    fun setAdditionalProperty(name: String, value: Any) {
        this.additionalProperties[name] = value
    }

}
