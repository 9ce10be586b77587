package com.sytavel.quikrfood.feature.profile.deliveryAddress

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Links
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type
import com.sytavel.quikrfood.feature.authentication.model.SalesRegion
import com.sytavel.quikrfood.feature.authentication.model.SalesRole
import com.sytavel.quikrfood.feature.authentication.model.Store
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.JsonMap

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

/**
 * Realm needs this class open so it can subclass it. The type name must match the resource type in
 * the JSON:API payload.
 */
@Type("storeusers")
open class StoreUser : RealmObject() {

    /**
     * Timestamps are stored unparsed, so comparing or sorting them depends on the format the
     * server sends.
     */
    @JsonProperty("created-at")
    private var createdAt: String? = null
    @JsonProperty("email")
    private var email: String? = null
    @JsonProperty("first-name")
    private var firstName: String? = null
    /**
     * The same value serves as the Realm primary key and the JSON:API id, so two users with one id
     * map to one stored row.
     */
    @PrimaryKey
    @Id
    @JsonProperty("id")
    private var id: String? = null
    @JsonProperty("image")
    private var image: String? = null
    @JsonProperty("last-name")
    private var lastName: String? = null
    /**
     * Coordinates stay as raw strings, so callers must parse them and handle null.
     */
    @JsonProperty("latitude")
    private var latitude: String? = null
    /**
     * Realm cannot store this type, so it is ignored here and lost on save. linkList carries the
     * same data into Realm.
     */
    @Ignore
    @JsonProperty("links")
    @Links
    private var links: com.github.jasminb.jsonapi.Links? = null
    /**
     * Kept out of JSON, so it is empty after parsing until migrateToList runs.
     */
    @JsonIgnore
    private var linkList: RealmList<JsonMap>? = null
    /**
     * The JSON key is spelled "longtude". Changing it changes which key is read and written.
     */
    @JsonProperty("longtude")
    private var longitude: String? = null
    @JsonProperty("mobile-number")
    private var mobileNumber: String? = null
    @JsonProperty("phone")
    private var phone: String? = null
    @Relationship("salesregion")
    private var salesRegion: SalesRegion? = null
    @Relationship("salesrole")
    private var salesRole: SalesRole? = null
    @Relationship("store")
    private var store: Store? = null
    @JsonProperty("type")
    private var type: String? = null
    @JsonProperty("updated-at")
    private var updatedAt: String? = null
    @JsonProperty("username")
    private var username: String? = null
    /**
     * Kept as a string, not a boolean, exactly as the payload gives it.
     */
    @JsonProperty("verified")
    private var verified: String? = null

    fun getId(): String? = id
    fun setId(id: String?) {
        this.id = id
    }

    /**
     * @return The firstName
     */
    fun getFirstName(): String? {
        return firstName
    }

    /**
     * @param firstName
     * * The first-name
     */
    fun setFirstName(firstName: String?) {
        this.firstName = firstName
    }

    /**
     * @return The lastName
     */
    fun getLastName(): String? {
        return lastName
    }

    /**
     * @param lastName
     * * The last-name
     */
    fun setLastName(lastName: String?) {
        this.lastName = lastName
    }

    /**
     * @return The mobileNumber
     */
    fun getMobileNumber(): String? {
        return mobileNumber
    }

    /**
     * @param mobileNumber
     * * The mobile-number
     */
    fun setMobileNumber(mobileNumber: String?) {
        this.mobileNumber = mobileNumber
    }

    /**
     * @return The type
     */
    fun getType(): String? {
        return type
    }

    /**
     * @param type
     * * The type
     */
    fun setType(type: String?) {
        this.type = type
    }

    /**

     * @return The image
     */
    fun getImage(): String? {
        return image
    }

    /**
     * @param image
     * * The image
     */
    fun setImage(image: String?) {
        this.image = image
    }

    /**

     * @return The verified
     */
    fun getVerified(): String? {
        return verified
    }

    /**
     * @param verified
     * * The verified
     */
    fun setVerified(verified: String?) {
        this.verified = verified
    }

    /**

     * @return The username
     */
    fun getUsername(): String? {
        return username
    }

    /**
     * @param username
     * * The username
     */
    fun setUsername(username: String?) {
        this.username = username
    }

    /**

     * @return The email
     */
    fun getEmail(): String? {
        return email
    }

    /**
     * @param email
     * * The email
     */
    fun setEmail(email: String?) {
        this.email = email
    }

    /**

     * @return The latitude
     */
    fun getLatitude(): String? {
        return latitude
    }

    /**
     * @param latitude
     * * The latitude
     */
    fun setLatitude(latitude: String?) {
        this.latitude = latitude
    }

    /**

     * @return The longitude
     */
    fun getLongitude(): String? {
        return longitude
    }

    /**
     * @param longitude
     * * The longtude
     */
    fun setLongitude(longitude: String?) {
        this.longitude = longitude
    }

    /**

     * @return The phone
     */
    fun getPhone(): String? {
        return phone
    }

    /**
     * @param phone
     * * The phone
     */
    fun setPhone(phone: String?) {
        this.phone = phone
    }


    /**

     * @return The createdAt
     */
    fun getCreatedAt(): String? {
        return createdAt
    }

    /**
     * @param createdAt
     * * The created-at
     */
    fun setCreatedAt(createdAt: String?) {
        this.createdAt = createdAt
    }

    /**

     * @return The updatedAt
     */
    fun getUpdatedAt(): String? {
        return updatedAt
    }

    /**
     * @param updatedAt
     * * The updated-at
     */
    fun setUpdatedAt(updatedAt: String?) {
        this.updatedAt = updatedAt
    }

    /**

     * @return The store
     */
    fun getStore(): Store? {
        return store
    }

    /**
     * @param store
     * * The store
     */
    fun setStore(store: Store?) {
        this.store = store
    }

    /**

     * @return The salesRegion
     */
    fun getSalesRegion(): SalesRegion? {
        return salesRegion
    }

    /**
     * @param salesRegion
     * * The salesregion
     */
    fun setSalesRegion(salesRegion: SalesRegion?) {
        this.salesRegion = salesRegion
    }

    /**

     * @return The salesRole
     */
    fun getSalesRole(): SalesRole? {
        return salesRole
    }

    /**
     * @param salesRole
     * * The salesrole
     */
    fun setSalesRole(salesRole: SalesRole?) {
        this.salesRole = salesRole
    }


    // Converts the JSON:API links into a list Realm can persist, and back.
    fun migrateToList(){
        // Call this before saving to Realm, or the links are not stored. It throws
        // NullPointerException when the response carried no links.
        linkList = GlobalUtils.getMap(links!!)
    }
    fun migrateToLink(){
        // Call this after loading from Realm, because links starts out null there. It throws
        // NullPointerException if linkList was never filled.
        links = GlobalUtils.getMap(linkList!!)
    }

}
