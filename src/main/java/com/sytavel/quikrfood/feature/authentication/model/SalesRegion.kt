package com.sytavel.quikrfood.feature.authentication.model

import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Type

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * JSON:API "salesregion" resource; this type name must match the payload's for a Profile's sales
 * region to resolve.
 */
@Type("salesregion")
open class SalesRegion : RealmObject() {

    /**
     * Also the Realm primary key, so each stored region has a distinct id.
     */
    @Id
    @PrimaryKey
    @JsonProperty("id")
    private var id: String? = null

    @JsonProperty("title")
    private var title: String? = null

    @JsonProperty("created-at")
    private var createdDate: String? = null

    @JsonProperty("updated-at")
    private var updatedDate: String? = null


    fun getId() : String? { return id }
    fun setId (id: String?) { this.id = id }
    fun getTitle() : String? { return title }
    fun setTitle (title: String?) { this.title = title }
    fun getCreatedDate() : String? { return createdDate }
    fun setCreatedDate (createdDate: String?) { this.createdDate = createdDate }
    fun getUpdatedDate() : String? { return updatedDate }
    fun setUpdatedDate (updatedDate: String?) { this.updatedDate = updatedDate }

}
