/*
 * Profile details attached to a category or subcategory, filled by Gson and kept by Realm, with
 * its address as a linked Realm object.
 */
package com.sytavel.quikrfood.feature.category

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class ProfileCategory : RealmObject() {

    /**
     * Integer Realm key; profiles sharing an id are one stored row.
     */
    @PrimaryKey
    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("logo")
    @Expose
    var logo: String? = null
    @SerializedName("description")
    @Expose
    var description: String? = null
    @SerializedName("address")
    @Expose
    var address: Address? = null
    @SerializedName("full_address")
    @Expose
    var fullAddress: String? = null
    /**
     * This is an Integer, so a fractional JSON value fails to parse.
     */
    @SerializedName("minimun_order")
    @Expose
    var minimunOrder: Int? = null
    @SerializedName("opening_time")
    @Expose
    var openingTime: String? = null

}
