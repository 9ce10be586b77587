/*
 * Named HTTP status codes as Int values, so response codes can be compared against names rather
 * than bare numbers.
 */
package com.sytavel.hospital.utils.constants

object HttpConstants {

    val HTTP_STATUS_OK : Int = 200
    val HTTP_STATUS_CREATED : Int = 201
    val HTTP_BAD_REQUEST : Int = 400
    val UNAUTHORIZED : Int = 401
    val FORBIDDEN : Int = 403
    val UNPROCESSABLE_ENTITY : Int = 422
    val INTERNAL_SERVER_ERROR : Int = 500
}
