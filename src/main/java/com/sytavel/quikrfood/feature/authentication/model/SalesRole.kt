package com.sytavel.quikrfood.feature.authentication.model

import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Type

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * JSON:API "salesrole" resource; this type name must match the payload's for a Profile's sales
 * role to resolve.
 */
@Type("salesrole")
open class SalesRole : RealmObject() {

    @Id
    @PrimaryKey
    @JsonProperty("id")
    private var id: String? = null

    @JsonProperty("name")
    private var name: String? = null

    /**
     * Non-null with default false, so a missing "status" key reads as false, never null.
     */
    @JsonProperty("status")
    private var status = false

    @JsonProperty("created-at")
    private var createdDate: String? = null

    @JsonProperty("updated-at")
    private var updatedDate: String? = null


    fun getId() : String? { return id }
    fun setId (id: String?) { this.id = id }
    fun getName() : String? { return name }
    fun setName (name: String?) { this.name = name }
    fun getStatus() : Boolean { return status }
    fun setStatus (status: Boolean) { this.status = status }
    fun getCreatedDate() : String? { return createdDate }
    fun setCreatedDate (createdDate: String?) { this.createdDate = createdDate }
    fun getUpdatedDate() : String? { return updatedDate }
    fun setUpdatedDate (updatedDate: String?) { this.updatedDate = updatedDate }

}
