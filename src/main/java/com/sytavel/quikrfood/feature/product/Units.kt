/*
 * Holds one unit of a product with its prices. It is mapped from JSON:API and Gson payloads,
 * stored as a Realm record keyed by id, and passed between Android components as a Parcelable.
 * Realm does not store the JSON:API links object. So migrateToList and migrateToLink copy it into
 * and back out of linkList around persistence. Parceling covers only the scalar fields, in one
 * fixed order.
 */
package com.sytavel.quikrfood.feature.product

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

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("units")
open class Units() : RealmObject(), Parcelable {

    @Id
    @PrimaryKey
    @SerializedName("id")
    @Expose
    @JsonProperty("id")
    var id: String? = null

    @SerializedName("title")
    @Expose
    @JsonProperty("title")
    var title: String? = null

    @SerializedName("is-default")
    @Expose
    @JsonProperty("is-default")
    var isDefault: Boolean? = null

    /**
     * Prices are kept as strings exactly as received; nothing here parses them.
     */
    @SerializedName("old-price")
    @Expose
    @JsonProperty("old-price")
    var oldPrice: String? = null

    @SerializedName("new-price")
    @Expose
    @JsonProperty("new-price")
    var newPrice: String? = null

    @SerializedName("cost-price")
    @Expose
    @JsonProperty("cost-price")
    var costPrice: String? = null

    @SerializedName("selling-price")
    @Expose
    @JsonProperty("selling-price")
    var sellingPrice: String? = null

    @SerializedName("marked-price")
    @Expose
    @JsonProperty("marked-price")
    var markedPrice: String? = null

    /**
     * The timestamps are mapped only through Jackson annotations, unlike the fields above.
     */
    @JsonProperty("created-at")
    var createdAt: String? = null

    @JsonProperty("updated-at")
    var updatedAt: String? = null


    @JsonIgnore
    var linkList: RealmList<JsonMap>?=null

    @Links
    @Ignore
    @JsonProperty("links")
    var links: com.github.jasminb.jsonapi.Links?=null

    // Copies the JSON:API links into the list form Realm can store
    fun migrateToList() {
        // Throws NullPointerException if links was never set.
        linkList = GlobalUtils.getMap(links!!)
    }

    // Rebuilds the JSON:API links from the stored list
    fun migrateToLink() {
        // Throws NullPointerException if linkList is null, for example on a record never migrated
        // with migrateToList.
        links = GlobalUtils.getMap(linkList!!)
    }



    /**
     * Reads fields in exactly the order writeToParcel writes them, so any change to one order must
     * be mirrored in the other. links and linkList are not parceled and stay null.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        title = parcel.readString()
        isDefault = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        oldPrice = parcel.readString()
        newPrice = parcel.readString()
        costPrice = parcel.readString()
        sellingPrice = parcel.readString()
        markedPrice = parcel.readString()
        createdAt = parcel.readString()
        updatedAt = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        // writeValue keeps a null isDefault distinct from false, which the constructor's readValue
        // cast restores.
        parcel.writeValue(isDefault)
        parcel.writeString(oldPrice)
        parcel.writeString(newPrice)
        parcel.writeString(costPrice)
        parcel.writeString(sellingPrice)
        parcel.writeString(markedPrice)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the companion instance appears as the static CREATOR field Android looks up
     * when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<Units> {
        override fun createFromParcel(parcel: Parcel): Units {
            return Units(parcel)
        }

        override fun newArray(size: Int): Array<Units?> {
            return arrayOfNulls(size)
        }
    }

}
