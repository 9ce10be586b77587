/*
 * Gathers fixed values used across the app: string keys, numeric request codes, a folder name,
 * language codes and field names. Most keys hold their own name as their value, but EXPIRES holds
 * "EXPIRES_IN" and PROUDUCT holds "PRODUCT". HIDE_PROFILE is the only entry declared var, so it
 * alone can be reassigned at run time.
 */
package com.sytavel.quikrfood.utils.constants

object Constant {
    val INTIAL_TIME: String = "INTIAL_TIME"
    val EXPIRES: String = "EXPIRES_IN"
    val LANGUAGE: String = "LANGUAGE"
    val ACCESS_TOKEN: String = "ACCESS_TOKEN"
    val REFRESH_TOKEN: String = "REFRESH_TOKEN"
    val FCM_TOKEN: String = "FCM_TOKEN"
    val LOGIN_TYPE: String = "LOGIN_TYPE"
    val STORE_ID: String = "STORE_ID"
    val EMAIL_ADDRESS: String = "EMAIL_ADDRESS"
    val NAME: String = "NAME"
    val PROFILE_ID: String = "PROFILE_ID"
    val CART_ITEMS_NO: String = "CART_ITEMS_NO"
    var HIDE_PROFILE: String = "HIDE_PROFILE"
    val IS_FIRST_LAUNCH: String = "IS_FIRST_LAUNCH"
    val CATEGORY_TITLE: String = "CATEGORY_TITLE"
    val NAVIGATE_FROM: String = "NAVIGATE_FROM"
    val USER_DASHBOARD_NAVIGATE: String = "USER_DASHBOARD_NAVIGATE"
    val SHOW_WAREHOUSE: String = "SHOW_WAREHOUSE"
    val HIDE_CANCEL: String = "HIDE_CANCEL"
    val WAREHOUSE: String = "WAREHOUSE"
    val WAREHOUSE_NAME: String = "WAREHOUSE_NAME"
    val API_WAREHOUSE: String = "API_WAREHOUSE"
    val CHANGE_WAREHOUSE: String = "CHANGE_WAREHOUSE"
    val REFRESH_CATEGORY: String = "REFRESH_CATEGORY"
    val REFRESH_FAVORITE: String = "REFRESH_FAVORITE"
    val DEEPLINK_API: String = "DEEPLINK_API"
    val DEEPLINK: String = "DEEPLINK"
    val PROUDUCT: String = "PRODUCT"
    val SESSION_ID: String = "SESSION_ID"
    val IsFirstTimeLaunch: String = "IsFirstTimeLaunch"

    /**
     * CAMERA and GALLERY are 1001 and 1002, and the permission requests below are 1 to 3, so all
     * five codes are distinct.
     */
    val CAMERA = 1001
    val GALLERY = 1002
    val REQUEST_STORAGE_PERMISSION = 1
    val REQUEST_LOCATION_PERMISSION = 2
    val REQUEST_CAMERA_PERMISSION = 3
    val FOLDER_NAME = "B2BOrdering"

    /**
     * Two-letter language codes, "en" for English and "ja" for Japanese.
     */
    val LANGUAGE_ENGLISH = "en"
    val LANGUAGE_JAPANESE = "ja"
    val ID = "id"
    val TITLE = "title"
    val API_KEY: String = "YOUR_API_KEY_PART_1"
    val API_KEY1: String = "YOUR_API_KEY_PART_2"
    val API_KEY12: String = "YOUR_API_KEY_PART_3"
}
