/*
 * Cart line item that Jackson maps from the JSON:API "cartproducts" resource type, that Gson can
 * also read and write, and that Realm stores keyed by id. It travels between Android components as
 * a Parcelable. The Parcel constructor and writeToParcel must keep the same field order.
 */
package com.sytavel.quikrfood.feature.cart.cart

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.sytavel.quikrfood.feature.product.Product

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

@Type("cartproducts")
@JsonIgnoreProperties(ignoreUnknown = true)
open class CartProduct(): RealmObject(), Parcelable{

    @Id
    @Expose
    @PrimaryKey
    @JsonProperty("id")
    @SerializedName("id")
    var id: String? = null

    @Expose
    @JsonProperty("price")
    @SerializedName("price")
    var price: String? = null

    /**
     * Weight is mapped only for Jackson and, unlike its neighbours, carries no Gson SerializedName
     * or Expose annotation.
     */
    @JsonProperty("weight")
    var weight: String? = null

    @JsonProperty("quantity")
    @Expose
    @SerializedName("quantity")
    var quantity: String? = null

    @JsonProperty("note")
    @Expose
    @SerializedName("note")
    var note: String? = null

    @Expose
    @Relationship("product")
    @SerializedName("product")
    var product: Product? = null

    /**
     * Reads fields in exactly the order writeToParcel writes them: id, price, weight, quantity,
     * note, product. Changing the order on either side shifts each value into the wrong field.
     */
    constructor(parcel: Parcel) : this() {
        id= parcel.readString()
        price = parcel.readString()
        weight = parcel.readString()
        quantity = parcel.readString()
        note = parcel.readString()
        // Product's own class loader is passed so that Product's Parcelable creator can be
        // resolved during unmarshalling.
        product = parcel.readParcelable(Product::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(price)
        parcel.writeString(weight)
        parcel.writeString(quantity)
        parcel.writeString(note)
        parcel.writeParcelable(product, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this creator through the static CREATOR field when it rebuilds a CartProduct
     * from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<CartProduct> {
        override fun createFromParcel(parcel: Parcel): CartProduct {
            return CartProduct(parcel)
        }

        override fun newArray(size: Int): Array<CartProduct?> {
            return arrayOfNulls(size)
        }
    }
}
