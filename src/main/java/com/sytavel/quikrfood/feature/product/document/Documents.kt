/*
 * The same three fields serve three readers: Jackson JSON:API parsing through @Type and @Id, Gson,
 * and Realm storage. The id is both the JSON:API resource id and the Realm primary key. Realm
 * needs the class to be open and to have a no-arg constructor.
 */
package com.sytavel.quikrfood.feature.product.document

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Type
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * A document attached to a product (a title and the document's link), stored in Realm and
 * parcelled along with its Product.
 */
@Type("documents")
@JsonIgnoreProperties(ignoreUnknown = true)
open class Documents() : RealmObject(), Parcelable {
    /**
     * As the Realm primary key, no two stored Documents may share the same id.
     */
    @Id
    @JsonProperty("id")
    @Expose
    @SerializedName("id")
    @PrimaryKey
    var id: String? = null

    @JsonProperty("title")
    @Expose
    @SerializedName("title")
    var title: String? = null

    @JsonProperty("document")
    @Expose
    @SerializedName("document")
    var document: String? = null

    /**
     * Fields are read in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        title = parcel.readString()
        document = parcel.readString()
    }

    /**
     * Changing the order or adding a field here needs the same change in the Parcel constructor;
     * otherwise the values shift into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(document)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable needs this companion to be named CREATOR so Android can rebuild Documents from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Documents> {
        override fun createFromParcel(parcel: Parcel): Documents {
            return Documents(parcel)
        }

        /**
         * The array starts filled with nulls, and the caller fills it.
         */
        override fun newArray(size: Int): Array<Documents?> {
            return arrayOfNulls(size)
        }
    }
}
