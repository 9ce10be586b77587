package com.sytavel.quikrfood.feature.authentication.model

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Links
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.JsonMap

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

/**
 * JSON:API "profiles" resource that Realm also stores; attributes not declared here are dropped on
 * parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Type("profiles")
open class Profile : RealmObject() {

    /**
     * The resource id is also the Realm primary key, so it must be unique among stored profiles.
     */
    @Id
    @PrimaryKey
    @JsonProperty("id")
    private var id: String? = null

    @JsonProperty("email")
    private var email: String? = null

    @JsonProperty("username")
    private var username: String? = null

    @JsonProperty("first-name")
    private var firstName: String? = null

    @JsonProperty("last-name")
    private var lastName: String? = null

    @JsonProperty("phone")
    private var phoneNo: String? = null

    @JsonProperty("mobile-number")
    private var mobileNo: String? = null

    /**
     * Coordinates are kept as strings; parse them before doing arithmetic.
     */
    @JsonProperty("latitude")
    private var latitude: String? = null

    /**
     * Filled only from the "longtude" key, so the key must match the payload's spelling, not the
     * field name.
     */
    @JsonProperty("longtude")
    private var longitude: String? = null

    @JsonProperty("verified")
    private var verified: Boolean? = null

    @JsonProperty("created-at")
    private var createdDate: String? = null

    @JsonProperty("updated-at")
    private var updatedDate: String? = null

    @JsonProperty("type")
    private var type: String? = null

    @JsonProperty("image")
    private var image: String? = null

    @Relationship("store")
    private var store: Store? = null

    @Relationship("salesregion")
    private var salesRegion: SalesRegion? = null

    @Relationship("salesrole")
    private var salesRole: SalesRole? = null

    @Links
    @Ignore
    @JsonProperty("links")
    private var links: com.github.jasminb.jsonapi.Links? = null

    @JsonIgnore
    private var linkList: RealmList<JsonMap>? = null

    /**
     * A profile built in code, or parsed without a "verified" key, starts as false rather than
     * null; an explicit null in the payload still yields null.
     */
    init {
        verified = false
    }


    fun getId() : String? { return id }
    fun setId (id: String?) { this.id = id }
    fun getEmail() : String? { return email }
    fun setEmail (email: String?) { this.email = email }
    fun getUsername() : String? { return username }
    fun setUsername (username: String?) { this.username = username }
    fun getFirstName() : String? { return firstName }
    fun setFirstName (firstName: String?) { this.firstName = firstName }
    fun getLastName() : String? { return lastName }
    fun setLastName (lastName: String?) { this.lastName = lastName }
    fun getPhoneNo() : String? { return phoneNo }
    fun setPhoneNo (phoneNo: String?) { this.phoneNo = phoneNo }
    fun getMobileNo() : String? { return mobileNo }
    fun setMobileNo (mobileNo: String?) { this.mobileNo = mobileNo }
    fun getLatitude() : String? { return latitude }
    fun setLatitude (latitude: String?) { this.latitude = latitude }
    fun getLongitude() : String? { return longitude }
    fun setLongitude (longitude: String?) { this.longitude = longitude }
    fun getVerified() : Boolean? { return verified }
    fun setVerified (verified: Boolean?) { this.verified = verified }
    fun getCreatedDate() : String? { return createdDate }
    fun setCreatedDate (createdDate: String?) { this.createdDate = createdDate }
    fun getUpdatedDate() : String? { return updatedDate }
    fun setUpdatedDate (updatedDate: String?) { this.updatedDate = updatedDate }
    fun getType() : String? { return type }
    fun setType (type: String?) { this.type = type }
    fun getImage() : String? { return image }
    fun setImage (image: String?) { this.image = image }

    fun getStore() : Store? { return store }
    fun setStore (store: Store?) { this.store = store }
    fun getSalesRegion() : SalesRegion? { return salesRegion }
    fun setSalesRegion (region: SalesRegion?) { this.salesRegion = region }
    fun getSalesRole() : SalesRole? { return salesRole }
    fun setSalesRole (role: SalesRole?) { this.salesRole = role }




    // links is not stored by Realm; linkList holds its persisted copy
    fun migrateToList() {
        // Throws if links is null, so call this only when the payload carried links.
        linkList = GlobalUtils.getMap(links!!)
    }

    fun migrateToLink() {
        // Restores links after a Realm read; throws if linkList was never filled.
        links = GlobalUtils.getMap(linkList!!)
    }

}
