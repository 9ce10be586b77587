/*
 * Models a cart both as a JSON:API "carts" resource for Jackson and through Gson-annotated fields.
 * It is stored in Realm under id and can be passed between components as a Parcelable. Its cart
 * lines hang off cartproducts, which is filled from the "cartproducts" relationship. As in
 * CartAttachment, links is kept out of Realm and mirrored in linkList through migrateToList and
 * migrateToLink. The sync flag is local only and is written to parcels as a single byte.
 */
package com.sytavel.quikrfood.feature.cart.cart

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Links
import com.github.jasminb.jsonapi.annotations.Relationship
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
@Type("carts")
open class Cart : RealmObject, Parcelable {

    @Id
    @SerializedName("id")
    @Expose
    @PrimaryKey
    @JsonProperty("id")
    var id: String? = null

    @SerializedName("total-price")
    @Expose
    @JsonProperty("total-price")
    var totalPrice: String? = null

    @SerializedName("order-total")
    @Expose
    @JsonProperty("order-total")
    var orderAmount: String? = null

    @SerializedName("sub-total")
    @Expose
    @JsonProperty("sub-total")
    var subTotal: String? = null

    @SerializedName("total")
    @Expose
    @JsonProperty("total")
    var total: String? = null

    @SerializedName("discount")
    @Expose
    @JsonProperty("discount")
    var discount: String? = null

    @SerializedName("delivery-charge")
    @Expose
    @JsonProperty("delivery-charge")
    var deliveryCharge: String? = null

    @SerializedName("cart-number")
    @Expose
    @JsonProperty("cart-number")
    var cartNumber: String? = null

    @SerializedName("warehouse-id")
    @Expose
    @JsonProperty("warehouse-id")
    var warehouseId: String? = null

    @JsonProperty("created-on")
    var createdOn: String? = null

    @JsonProperty("category-id")
    @SerializedName("category-id")
    @Expose
    var categoryId: String? = null

    @JsonProperty("created-at")
    var createdDate: String? = null

    @JsonProperty("updated-at")
    var updatedAt: String? = null

    @JsonProperty("links")
    @Links
    @Ignore
    private var links: com.github.jasminb.jsonapi.Links? = null

    @JsonIgnore
    private var linkList: RealmList<JsonMap>? = null

    @Relationship("cartproducts")
    @SerializedName("cartproducts")
    @Expose
    var cartproducts: RealmList<CartProduct>? = null

    @JsonIgnore
    var sync: Boolean = false

    /**
     * Reads the sync flag; callers set it through sync.
     */
    val isSync: Boolean
        get() = sync

    /**
     * Starts cartproducts as an empty RealmList so callers can add lines without a null check.
     */
    constructor() : super() {
        this.cartproducts = RealmList()
    }

    // Read in the same order as writeToParcel writes
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        totalPrice = parcel.readString()
        cartNumber = parcel.readString()
        createdOn = parcel.readString()
        categoryId = parcel.readString()
        createdDate = parcel.readString()
        updatedAt = parcel.readString()
        this.cartproducts = RealmList()
        // createTypedArrayList pairs with writeTypedList in writeToParcel, and the !! throws if a
        // null list was written.
        this.cartproducts?.addAll(parcel.createTypedArrayList(CartProduct.CREATOR)!!)
        // Any non-zero byte reads as true; writeToParcel only writes 1 or 0.
        sync = parcel.readByte() != 0.toByte()
    }

    fun migrateToList() {
        this.linkList = GlobalUtils.getMap(links!!)
    }

    fun migrateToLink() {
        this.links = GlobalUtils.getMap(linkList!!)
    }

    /**
     * Only the fields written here cross the parcel, and their order must match the Parcel
     * constructor. For example, swapping totalPrice and cartNumber here would put each value into
     * the other's field when the parcel is read back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(totalPrice)
        parcel.writeString(cartNumber)
        parcel.writeString(createdOn)
        parcel.writeString(categoryId)
        parcel.writeString(createdDate)
        parcel.writeString(updatedAt)
        parcel.writeTypedList(cartproducts)
        parcel.writeByte(if (isSync) 1 else 0)
    }

    override fun describeContents(): Int {
        // Zero because the parcel carries no file descriptors.
        return 0
    }

    /**
     * Named CREATOR so Android finds it as the static field that Parcelable requires for
     * rebuilding Cart instances.
     */
    companion object CREATOR : Parcelable.Creator<Cart> {
        override fun createFromParcel(parcel: Parcel): Cart {
            return Cart(parcel)
        }

        override fun newArray(size: Int): Array<Cart?> {
            return arrayOfNulls(size)
        }
    }

}
