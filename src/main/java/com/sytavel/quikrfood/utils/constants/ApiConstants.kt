package com.sytavel.quikrfood.utils.constants

object ApiConstants {
    const val SIGNUP = "auth/signup"
    const val LOGIN= "auth/login"
    const val REFRESH_TOKEN = "refresh_token"
    const val CART_PRODUCT = "cartproducts"
    const val POST_QR = "store-qr"
    /**
     * Unlike the other paths, this one starts with a slash.
     */
    const val DEEPLINK_API = "/{deeplink}"
    /**
     * A request value, not an endpoint path.
     */
    const val GRANT_TYPE = "password"
    const val LOGOUT = "auth/logout"
    const val STORE_RECORD = "store-records"
    /**
     * Same path as PATCH_CART_PRODUCT; the two are told apart only by the HTTP method used with
     * them.
     */
    const val DELETE_CART_PRODUCT = "cartproducts/{cartProductId}"
    const val PATCH_CART_PRODUCT = "cartproducts/{cartProductId}"
    const val CART = "carts"
    /**
     * Text in braces is a placeholder; callers must supply a value under that exact name.
     */
    const val CONFIRM_CART = "carts/{cartId}"
    const val FORGOT_PASSWORD = "auth/forgotpassword"
    const val RESET_PASSWORD = "activate/code"
    const val PATCH_STORE_RECORD = "store-records/{storeRecordId}"
    const val UPLOAD_STORE_IMAGE = "upload/images/{id}"
    const val PATCH_STORE_INFO = "stores/{storeId}/relationships/storeinfo/{storeInfoId}"
    const val DELETE_STORE_IMAGE = "stores/{storeId}/relationships/images"
    const val PATCH_PROFILE = "profiles/{profileId}"
    const val CHANGE_PASSWORD = "change/password"
    const val APP_INFO = "appinfos"
    const val DELIVERY_ADDRESS = "delivery-address"

    /**
     * The setting that points every URL the code gives at another server: the system property
     * "quikrfood.backend" (e.g. "http://127.0.0.1:8080") replaces the URL's scheme and host and keeps
     * its path. Unset, the given URL stays as it is.
     */
    @JvmStatic
    fun url(given: String): String {
        val backend = System.getProperty("quikrfood.backend") ?: return given
        return given.replaceFirst(Regex("^[a-z]+://[^/?]+"), backend.trimEnd('/'))
    }
}
