/*
 * Maps one sales dashboard resource of JSON:API type sales-dashboard and stores it in Realm under
 * its id. Because links is excluded from Realm by @Ignore, migrateToList copies it into linkList
 * through GlobalUtils.getMap, and migrateToLink rebuilds links from that list.
 */
package com.sytavel.quikrfood.feature.sales

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Links
import com.github.jasminb.jsonapi.annotations.Type
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.JsonMap

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

@Type("sales-dashboard")
open class SalesDashboardModel: RealmObject() {
    @JsonProperty("id")
    @Id
    @PrimaryKey
    var id: String? = null

    @JsonProperty("title")
    var title: String? = null

    @JsonProperty("monthly")
    var monthly: String? = null

    @JsonProperty("weekly")
    var weekly: String? = null

    @JsonProperty("daily")
    var daily:String? = null


    //database migration
    @Ignore
    @Links
    @JsonProperty("links")
    private var links: com.github.jasminb.jsonapi.Links? = null

    /**
     * Requires links to be non-null; otherwise the !! throws NullPointerException.
     */
    fun migrateToList(){
        linkList = GlobalUtils.getMap(links!!)
    }

    /**
     * Likewise requires linkList to be non-null.
     */
    fun migrateToLink(){
        links = GlobalUtils.getMap(linkList!!)

    }
    /**
     * Hidden from Jackson, so this Realm-stored copy of links is never read from or written to
     * JSON.
     */
    @JsonIgnore
    private var linkList: RealmList<JsonMap>? = null
}
