/*
 * Jackson model for one error entry with source, code, title and detail. Null fields are left out
 * when writing JSON, and any JSON key without a matching property is kept in a map that is written
 * back out as top-level keys.
 */
package com.sytavel.quikrfood.feature.shared.model.error

import com.fasterxml.jackson.annotation.JsonAnyGetter
import com.fasterxml.jackson.annotation.JsonAnySetter
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder("source", "code", "title", "detail")
class Error {

    @JsonProperty("source")
    var source: String? = null
    @JsonProperty("code")
    var code: Int? = null
    @JsonProperty("title")
    var title: String? = null
    @JsonProperty("detail")
    var detail: String? = null
    /**
     * Filled during reading by setAdditionalProperty for every unknown key; a repeated key keeps
     * its last value.
     */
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
