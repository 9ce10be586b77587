/*
 * Models one home record that is read from a JSON:API document of type "homes" and stored in
 * Realm, with its app categories and banners as relationships. Realm ignores the links field, so
 * migrateToList copies links into the persisted linkList before saving. migrateToLink rebuilds
 * links from linkList after loading. Each of the two throws NullPointerException if its source
 * field is null.
 */
package com.sytavel.quikrfood.feature.home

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
@Type("homes")
open class Home : RealmObject() {

    @Id
    @PrimaryKey
    @Expose
    @SerializedName("id")
    @JsonProperty("id")
    var id: String? = null

    @Links
    @Ignore
    @JsonProperty("links")
    private var links: com.github.jasminb.jsonapi.Links? = null

    /**
     * Persisted copy of links that is kept out of JSON, so it is filled only through
     * migrateToList.
     */
    @JsonIgnore
    private var linkList: RealmList<JsonMap>? = null


    @Expose
    @SerializedName("appcategories")
    @Relationship("appcategories")
    var appCategoriesList: RealmList<AppCategories>? = null

    @Expose
    @SerializedName("banners")
    @Relationship("banners")
    var banner: RealmList<Banner>? = null


    fun migrateToList() {
        linkList = GlobalUtils.getMap(links ?: throw NullPointerException())
    }

    fun migrateToLink() {
        links = GlobalUtils.getMap(linkList ?: throw NullPointerException())
    }
}
