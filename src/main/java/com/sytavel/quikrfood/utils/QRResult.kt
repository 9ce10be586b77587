/*
 * Keeps a single qrData string in one instance, created on the first call; it is empty until
 * setData runs and empty again after resetData.
 */
package com.sytavel.quikrfood.utils

class QRResult {

    var qrData: String

    init {
        qrData = ""
    }

    companion object {

        private var sharedInstance: QRResult? = null

        fun getInstance(): QRResult {
            if (sharedInstance == null) {
                sharedInstance = QRResult()
            }

            return sharedInstance!!
        }

    }

    fun resetData() {
        qrData = ""
    }

    fun getData():String{
        return qrData
    }

    fun setData(qrData: String) {
        this.qrData = qrData
    }

    val data: String
        /**
         * This name keeps the property getter from clashing on the JVM with getData.
         */
        @JvmName("dataProperty") get() = qrData
}
