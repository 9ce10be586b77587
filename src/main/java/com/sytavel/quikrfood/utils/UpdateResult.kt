package com.sytavel.quikrfood.utils

/**
 * Remembers, for the process, that the user chose to update from the update prompt.
 */
class UpdateResult {

    var data: Boolean = false

    companion object {

        private var sharedInstance: UpdateResult? = null

        fun getInstance(): UpdateResult {
            if (sharedInstance == null) {
                sharedInstance = UpdateResult()
            }
            return sharedInstance!!
        }
    }
}
