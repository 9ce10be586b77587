/*
 * Image record that is read as a JSON:API "images" resource through Jackson, carries Gson names as
 * well, is stored in Realm, and is passed between screens as a Parcelable. Realm ignores links, so
 * linkList holds a storable copy of them. migrateToList copies links into linkList, and
 * migrateToLink copies them back. The parcel form holds only the id, the image name and the two
 * selection flags.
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

@Type("images")
@JsonIgnoreProperties(ignoreUnknown = true)
open class Images() : RealmObject(), Parcelable {
    /**
     * Identifies the resource for JSON:API and serves as the Realm primary key.
     */
    @Id
    @JsonProperty("id")
    @Expose
    @SerializedName("id")
    @PrimaryKey
    var id: String? = null

    @JsonProperty("image-name")
    @Expose
    @SerializedName("image-name")
    var image: String? = null

    @JsonProperty("links")
    @Links
    @Ignore
    var links: com.github.jasminb.jsonapi.Links? = null

    /**
     * UI selection state, excluded from JSON.
     */
    @JsonIgnore
    var isSelected: Boolean? = false

    @JsonIgnore
    var showCheck: Boolean? = false

    @JsonIgnore
    var linkList: RealmList<JsonMap>? = null

    /**
     * Reads the fields in the same order writeToParcel writes them; a null flag stays null.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        image = parcel.readString()
        isSelected = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        showCheck = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }

    fun migrateToList() {
        // Needs links set; it throws when links is null.
        linkList = GlobalUtils.getMap(links!!)
    }

    fun migrateToLink() {
        // Needs linkList set, so migrateToList or a stored value must come first.
        links = GlobalUtils.getMap(linkList!!)
    }

    /**
     * links and linkList are not written, so a parcelled copy comes back with both null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(image)
        parcel.writeValue(isSelected)
        parcel.writeValue(showCheck)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Images> {
        override fun createFromParcel(parcel: Parcel): Images {
            return Images(parcel)
        }

        override fun newArray(size: Int): Array<Images?> {
            return arrayOfNulls(size)
        }
    }
}
