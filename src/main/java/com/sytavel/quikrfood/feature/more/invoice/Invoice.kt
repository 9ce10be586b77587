/*
 * Maps a JSON:API "invoices" resource onto a Realm object, with related orders, images, cheques
 * and transactions held as RealmLists. Links are persisted the same way as in Cheques: links is
 * ignored by Realm and round-trips through linkList via migrateToList and migrateToLink. The
 * invoiced date arrives as a string, and setDate turns it into the date field.
 */
package com.sytavel.quikrfood.feature.more.invoice

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Links
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type
import com.sytavel.quikrfood.feature.more.order.Order
import com.sytavel.quikrfood.feature.product.Images
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.JsonMap

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

import java.text.ParseException
import java.util.Date

@Type("invoices")
open class Invoice : RealmObject() {


    @field:Id
    @PrimaryKey
    @field:JsonProperty("id")
    var id: String? = null

    @field:JsonProperty("created-at")
    var createdAt: String? = null

    @field:JsonProperty("updated-at")
    var updatedAt: String? = null

    @field:JsonProperty("invoice-number")
    var invoiceNumber: String? = null

    @field:JsonProperty("invoice-amount")
    var invoiceAmount: String? = null

    @field:JsonProperty("status")
    var status: String? = null

    @field:JsonProperty("invoiced-date")
    var invoicedDate: String? = null

    /**
     * Jackson ignores this field, so it is filled only by setDate from invoicedDate; it stays null
     * until setDate runs.
     */
    @field:JsonIgnore
    var date: Date? = null

    /**
     * Each relationship is resolved by the JSON:API converter from the named relationship key and
     * stored as a Realm list so it persists along with the invoice.
     */
    @Relationship("orders")
    var orderList: RealmList<Order>? = null

    @Relationship("images")
    var imageList: RealmList<Images>? = null

    @Relationship("cheques")
    var chequeList: RealmList<Cheques>? = null

    @Relationship("transactions")
    var transactionList: RealmList<Transactions>? = null

    @Ignore
    @field:JsonProperty("links")
    @field:Links
    var links: com.github.jasminb.jsonapi.Links? = null

    @field:JsonIgnore
    var linkList: RealmList<JsonMap>? = null

    fun migrateToList() {
        linkList = GlobalUtils.getMap(links!!)
    }

    fun migrateToLink() {
        links = GlobalUtils.getMap(linkList!!)
    }

    /**
     * Throws if invoicedDate is null, and throws ParseException if GlobalUtils.parseApiDate
     * rejects the string. Call it only after invoicedDate is set.
     */
    @Throws(ParseException::class)
    fun setDate() {
        val strDate = invoicedDate!!
        date = GlobalUtils.parseApiDate(strDate)
    }
}
