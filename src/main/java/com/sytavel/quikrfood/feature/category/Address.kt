/*
 * Holds a postal address that Gson fills from JSON and Realm stores; each field maps one JSON key
 * and stays null when that key is absent.
 */
package com.sytavel.quikrfood.feature.category

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Address : RealmObject() {

    /**
     * Street text is the Realm key, so two addresses with equal street text are one stored row.
     */
    @PrimaryKey
    @SerializedName("street_address")
    @Expose
    var streetAddress: String? = null
    @SerializedName("ward")
    @Expose
    var ward: String? = null
    @SerializedName("local_government")
    @Expose
    var localGovernment: String? = null
    @SerializedName("provience")
    @Expose
    var provience: String? = null
    @SerializedName("country")
    @Expose
    var country: String? = null
    @SerializedName("intersection")
    @Expose
    var intersection: String? = null
    @SerializedName("formatted_address")
    @Expose
    var formattedAddress: String? = null
    @SerializedName("district")
    @Expose
    var district: String? = null

}
