/*
 * Describes one scanned product record that is stored in Realm and mapped by Jackson to and from a
 * JSON:API resource of type "store-records". The secondary constructor builds a new record from a
 * scan. That leaves id and status null, to be filled from the server's data or through their
 * setters. storeId is kept only locally and never goes into the JSON.
 */
package com.sytavel.quikrfood.feature.more.serialKeyProduct

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Type

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

@Type("store-records")
open class SerialKeyProduct() : RealmObject() {

    /**
     * The same field serves as the JSON:API resource id and as the Realm primary key, so it must
     * be unique among stored records.
     */
    @Id
    @PrimaryKey
    @JsonProperty("id")
    private var id: String? = null

    @JsonProperty("serial-number")
    private var serialNo: String? = null

    @JsonProperty("model-number")
    private var modelName: String? = null

    @JsonProperty("scan-date")
    private var scanDate: String? = null

    /**
     * Excluded from JSON, so the store link exists only in the Realm copy and in memory.
     */
    @JsonIgnore
    private var storeId: String? = null

    @JsonProperty("status")
    private var status: String? = null


    /**
     * The scanned values come from the scanner result: model name, serial number and scan date,
     * plus the store this scan belongs to.
     */
    constructor(modelName: String, serialNo: String, scanDate: String, storeId: String?) : this() {
        this.modelName = modelName
        this.serialNo = serialNo
        this.scanDate = scanDate
        this.storeId = storeId
    }

    fun getId(): String? {
        return id
    }

    fun setId(id: String?) {
        this.id = id
    }

    fun getSerialNo(): String? {
        return serialNo
    }

    fun setSerialNo(serialNo: String?) {
        this.serialNo = serialNo
    }

    fun getModelName(): String? {
        return modelName
    }

    fun setModelName(modelName: String?) {
        this.modelName = modelName
    }

    fun getScanDate(): String? {
        return scanDate
    }

    fun setScanDate(scanDate: String?) {
        this.scanDate = scanDate
    }

    fun getStoreId(): String? {
        return storeId
    }

    fun setStoreId(storeId: String?) {
        this.storeId = storeId
    }

    fun getStatus(): String? {
        return status
    }

    fun setStatus(status: String?) {
        this.status = status
    }


}
