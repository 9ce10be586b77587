/*
 * Models a warehouse record that is read from JSON:API and Gson responses, stored in Realm, and
 * passed between Android components as a Parcelable. Realm cannot store the JSON:API links field,
 * so callers convert it with migrateToList before saving and with migrateToLink after loading.
 * Parcels carry only the string fields and isDefault.
 */
package com.sytavel.quikrfood.feature.warehouse

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Links
import com.github.jasminb.jsonapi.annotations.Type
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.JsonMap

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

/**
 * Response fields that have no matching property are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Type("warehouse")
open class Warehouse() : RealmObject(), Parcelable {
    /**
     * This one value is both the Realm primary key and the JSON:API resource id, so it identifies
     * the record in responses and in the local store alike.
     */
    @SerializedName("id")
    @PrimaryKey
    @Expose
    @JsonProperty("id")
    @Id
    var id: String? = null

    @JsonProperty("title")
    @SerializedName("title")
    @Expose
    var title: String? = null

    @JsonProperty("address")
    @SerializedName("address")
    @Expose
    var address: String? = null

    @JsonProperty("contact")
    @SerializedName("contact")
    @Expose
    var contact: String? = null

    @JsonProperty("contact_person")
    @SerializedName("contact_person")
    @Expose
    var contactPerson: String? = null

    @JsonProperty("latitude")
    @SerializedName("latitude")
    @Expose
    var latitude: String? = null

    @JsonProperty("longitude")
    @SerializedName("longitude")
    @Expose
    var longitude: String? = null

    @Ignore
    @JsonProperty("links")
    @Links()
    var links: com.github.jasminb.jsonapi.Links? = null

    /**
     * This flag is never read from or written to JSON; it is set locally and travels in parcels as
     * a single byte.
     */
    @JsonIgnore
    var isDefault: Boolean = false

    @JsonIgnore
    var linkList: RealmList<JsonMap>? = null

    // Stores the JSON:API links in a form Realm can persist
    fun migrateToList() {
        // The !! throws NullPointerException if links was never set, so call this only on objects
        // that were parsed with links.
        linkList = GlobalUtils.getMap(links!!)
    }

    // Restores the JSON:API links from the persisted list
    fun migrateToLink() {
        // The !! throws if linkList is null, for example on an object that was saved without
        // calling migrateToList first.
        links = GlobalUtils.getMap(linkList!!)
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them, and reordering either side
     * shifts every value. Links and linkList are not parceled, so they are null after unparceling.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        title = parcel.readString()
        address = parcel.readString()
        contact = parcel.readString()
        contactPerson = parcel.readString()
        latitude = parcel.readString()
        longitude = parcel.readString()
        // Any nonzero byte reads as true, and the writer emits only 1 or 0.
        isDefault = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(address)
        parcel.writeString(contact)
        parcel.writeString(contactPerson)
        parcel.writeString(latitude)
        parcel.writeString(longitude)
        parcel.writeByte(if (isDefault) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this object by the name CREATOR to rebuild Warehouse instances from a
     * parcel.
     */
    companion object CREATOR : Parcelable.Creator<Warehouse> {
        override fun createFromParcel(parcel: Parcel): Warehouse {
            return Warehouse(parcel)
        }

        override fun newArray(size: Int): Array<Warehouse?> {
            return arrayOfNulls(size)
        }
    }

}
