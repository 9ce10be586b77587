/*
 * Holds session-wide user state in one lazily created shared instance. Its fields are nullable,
 * and the accessors give them non-null forms. Two reset methods differ in scope: resetData touches
 * only the user type and hideExit, while clearAllData resets all five fields.
 */
package com.sytavel.quikrfood.feature.profile

class User {

    var userType: String? = null
    var storeID: String? = null
    var hideExit:Boolean? = true
    var hideProfile: String? = null
    var isFirstCall: Boolean = true

    /**
     * Leaves storeID, hideProfile and isFirstCall unchanged, so the store and first-call state
     * survive this reset.
     */
    fun resetData() {
        userType = ""

        hideExit = true
    }

    fun clearAllData() {
        userType = ""
        storeID = ""
        hideProfile = ""
        hideExit = true
        isFirstCall = true
    }

    /**
     * The getter throws while userType is still null, which is its starting value, until a setter
     * or reset assigns it.
     */
    var usertype: String
        get() = userType!!
        set(userType) {
            this.userType = userType
        }

    /**
     * Empty until a store is set, so it can be sent as a header or path value.
     */
    var storeid: String
        get() = storeID ?: ""
        set(storeID) {
            this.storeID = storeID
        }


    fun getHideExit(): Boolean {
        return hideExit!!
    }

    fun setHideExit(hideExit: Boolean) {
        this.hideExit = hideExit
    }


    /**
     * Throws until hideProfile has been set or clearAllData has run, because the field starts
     * null.
     */
    fun gethideProfile(): String {
        return hideProfile!!
    }

    fun sethideProfile(hideProfile: String) {
        this.hideProfile = hideProfile
    }

    fun setIsFirstCall(isFirstCall: Boolean) {
        this.isFirstCall = isFirstCall
    }

    fun getIsFirstCall(): Boolean {
        return isFirstCall
    }

    companion object {
        private var INSTANCE: User? = null

        /**
         * The first call creates the User, and every later call returns that same object.
         */
        fun getInstance(): User {
            if (INSTANCE == null) {
                INSTANCE = User()
            }
            return INSTANCE!!
        }

        /**
         * Property form of getInstance() for Kotlin callers.
         */
        @get:JvmName("instanceProperty")
        val instance: User
            get() = getInstance()
    }
}
