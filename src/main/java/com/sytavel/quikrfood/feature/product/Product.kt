/*
 * Models a product as one object shared by three layers: a Realm row keyed by id, a JSON:API
 * "products" resource mapped through Jackson and jasminb annotations, and a Gson mapping through
 * @Expose and @SerializedName. Fields marked @JsonIgnore hold cart and display state that the
 * JSON:API side skips. The init block gives the list and string fields non-null defaults, and the
 * Parcel constructor runs after it, so any field the parcel does not carry keeps that default.
 * writeToParcel and the Parcel constructor must list the fields in exactly the same order and
 * types, because a parcel is read by position.
 */
package com.sytavel.quikrfood.feature.product

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.sytavel.quikrfood.feature.product.document.Documents
import com.sytavel.quikrfood.feature.warehouse.Warehouse

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

@Type("products")
@JsonIgnoreProperties(ignoreUnknown = true)
open class Product() : RealmObject(), Parcelable {

    /**
     * Serves as both the Realm primary key and the JSON:API resource id; writeToParcel
     * dereferences it with !!, so parcelling a product that has no id throws.
     */
    @Id
    @Expose
    @PrimaryKey
    @SerializedName("id")
    @JsonProperty("id")
    var id: String? = null

    @Expose
    @SerializedName("title")
    @JsonProperty("title")
    var title: String? = null

    /**
     * Only Jackson maps this field; unlike its neighbours, it carries no Gson annotation.
     */
    @JsonProperty("weight")
    var weight: String? = null

    @Expose
    @SerializedName("about")
    @JsonProperty("about")
    var about: String? = null

    @Expose
    @SerializedName("ingredients")
    @JsonProperty("ingredients")
    var ingredients: String? = null
    @Expose
    @SerializedName("taxable")
    @JsonProperty("taxable")
    var taxable: Boolean? = null
    @Expose
    @SerializedName("taxable_amount")
    @JsonProperty("taxable_amount")
    var taxableAmount: String? = null
    @Expose
    @SerializedName("decimal")
    @JsonProperty("decimal")
    var decimal: Boolean? = null
    @Expose
    @SerializedName("product-code")
    @JsonProperty("product-code")
    var productCode: String? = null
    @Expose
    @SerializedName("icon")
    @JsonProperty("icon")
    var icon: String? = null


    @Relationship("productinfo")
    @Expose
    @SerializedName("productinfos")
    var productInfo: ProductInfos? = null


    @Expose
    @SerializedName("category-id")
    var categoryId: Int? = null
    @Expose
    @SerializedName("category-title")
    var categoryTitle: String? = null

    @Expose
    @SerializedName("units")
    var units: Units? = null

    @Expose
    @SerializedName("has-offer")
    @JsonProperty("has-offer")
    var hasOffer: Boolean?

    @Relationship("images")
    @Expose
    @SerializedName("images")
    var images: RealmList<Images>? = null

    @Relationship("warehouses")
    @Expose
    @SerializedName("warehouses")
    var warehouses: RealmList<Warehouse>? = null

    @JsonIgnore
    @Relationship("documents")
    @Expose
    @SerializedName("documents")
    var documents: RealmList<Documents>?


    @JsonIgnore
    var quantity: String?

    @JsonIgnore
    var categoryID: String?

    @JsonIgnore
    var cartID: String?
    @JsonIgnore
    var cartProductId: String?

    @JsonIgnore
    var price: String?

    @JsonIgnore
    var unit: String?

    @JsonIgnore
    var note: String?


    init {
        // Properties without initializers get their starting values here. hasOffer, cartID,
        // taxable, taxableAmount, decimal, productInfo, categoryId and categoryTitle are never
        // parcelled, so after unparcelling hasOffer is false, cartID is empty and the rest stay
        // null.
        this.hasOffer = false

        this.documents = RealmList()
        this.quantity = ""

        this.categoryID = ""
        this.cartID = ""
        this.cartProductId = ""

        this.price = ""
        this.unit = ""
        this.note = ""
    }

    constructor(parcel: Parcel) : this() {
        // Fields are read in the same order writeToParcel writes them
        this.id = parcel.readString()
        this.title = parcel.readString()
        this.weight = parcel.readString()
        this.about = parcel.readString()
        this.categoryID = parcel.readString()
        this.ingredients = parcel.readString()
        this.productCode = parcel.readString()
        this.icon = parcel.readString()
        this.note = parcel.readString()
        this.documents = RealmList()
        // The !! requires that a non-null documents list was written. The init default keeps it
        // non-null unless it is later set to null, whereas images and warehouses below skip a null
        // list and stay empty.
        this.documents?.addAll(parcel.createTypedArrayList(Documents.CREATOR)!!)

        // The safe cast leaves units null if the value read back is not a Units.
        this.units = parcel.readValue(Units::class.java.classLoader) as? Units

        this.images = RealmList()
        parcel.createTypedArrayList(Images.CREATOR)?.let { this.images?.addAll(it) }


        this.quantity = parcel.readString()
        this.cartProductId = parcel.readString()
        this.price = parcel.readString()
        this.unit = parcel.readString()

        this.warehouses = RealmList()
        parcel.createTypedArrayList(Warehouse.CREATOR)?.let { this.warehouses?.addAll(it) }
    }

    /**
     * No parcelled field holds a file descriptor, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id!!)
        parcel.writeString(this.title)
        parcel.writeString(this.weight)
        parcel.writeString(this.about)
        parcel.writeString(categoryID)
        parcel.writeString(ingredients)
        parcel.writeString(productCode)
        parcel.writeString(icon)
        parcel.writeString(note)
        // writeTypedList writes a null list as a marker that createTypedArrayList reads back as
        // null.
        parcel.writeTypedList(this.documents)
        parcel.writeValue(this.units)
        parcel.writeTypedList(this.images)
        parcel.writeString(quantity)
        parcel.writeString(cartProductId)
        parcel.writeString(price)
        parcel.writeString(unit)
        parcel.writeTypedList(this.warehouses)
    }

    /**
     * Android finds the Parcelable factory through a static field named CREATOR, which naming the
     * companion object provides.
     */
    companion object CREATOR : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product {
            return Product(parcel)
        }

        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }

}
