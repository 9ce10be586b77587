/*
 * Declares the app's HTTP endpoints as a Retrofit interface, so each method is only a request
 * description built from its annotations. Every call returns an RxJava Single that emits once when
 * subscribed, wrapping a Retrofit Response: non-2xx replies arrive as data with a status code and
 * error body, while transport failures reach onError. The interface holds no state, so callers
 * pass the request context (Api-Key, Authorization, Session-Id, Store-Id, Warehouse-Id) as headers
 * on every call. Bodies typed as JSONAPIDocument need a JSON:API converter on the Retrofit
 * instance to be parsed.
 */
package com.sytavel.quikrfood.api

import com.github.jasminb.jsonapi.JSONAPIDocument
import com.sytavel.quikrfood.feature.authentication.login.Login
import com.sytavel.quikrfood.feature.authentication.model.Profile
import com.sytavel.quikrfood.feature.authentication.model.Store
import com.sytavel.quikrfood.feature.authentication.model.StoreInfos
import com.sytavel.quikrfood.feature.cart.addToCart.CartAttachment
import com.sytavel.quikrfood.feature.cart.cart.Cart
import com.sytavel.quikrfood.feature.cart.cart.CartProduct
import com.sytavel.quikrfood.feature.category.Category
import com.sytavel.quikrfood.feature.faq.FAQ
import com.sytavel.quikrfood.feature.favorite.Favorite
import com.sytavel.quikrfood.feature.feedback.Feedback
import com.sytavel.quikrfood.feature.feedback.FeedbackSection
import com.sytavel.quikrfood.feature.home.Home
import com.sytavel.quikrfood.feature.more.invoice.Invoice
import com.sytavel.quikrfood.feature.more.invoice.InvoiceStatusInfos
import com.sytavel.quikrfood.feature.more.notificationCenter.Notification
import com.sytavel.quikrfood.feature.more.order.Order
import com.sytavel.quikrfood.feature.more.order.OrderStatusInfos
import com.sytavel.quikrfood.feature.more.serialKeyProduct.SerialKeyProduct
import com.sytavel.quikrfood.feature.more.syankoWebScanner.QRToken
import com.sytavel.quikrfood.feature.product.Product
import com.sytavel.quikrfood.feature.profile.deliveryAddress.DeliverAddress
import com.sytavel.quikrfood.feature.quickList.QuickList
import com.sytavel.quikrfood.feature.sales.SalesDashboardModel
import com.sytavel.quikrfood.feature.shared.appInfo.AppInfo
import com.sytavel.quikrfood.feature.storeStock.StoreInventories
import com.sytavel.quikrfood.feature.warehouse.Warehouse
import com.xais.prajwal.intelli.DeviceInfo

import io.reactivex.Single

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Url

/**
 * Header and part names shared by the endpoints below; changing one changes the wire name for
 * every method that references it.
 */
private const val STORE_ID = "Store-Id"
private const val PAYMENT_METHOD_ID = "PaymentMethod-Id"
private const val WAREHOUSE_ID = "Warehouse-Id"
private const val PROFILE_ID = "Profile-Id"
private const val DELIVERY_ID = "Delivery-Id"
private const val API_KEY = "Api-Key"
/**
 * These four are lowercase because they name headers or multipart parts, not path segments;
 * productId and cartId are header names in getAttachment and part names in postAttachments.
 */
private const val PRODUCT_ID = "productId"
private const val CART_ID = "cartId"
private const val LATITUDE = "latitude"
private const val LONGITUDE = "longitude"
private const val AUTHORIZATION = "Authorization"
private const val SESSION_ID = "Session-Id"
private const val NOTE = "Note"

interface ApiService {

    @POST
    fun getMasterUrl(@Url url: String, @Body deviceInfo: DeviceInfo): Single<Response<Any>>

    /**
     * Keyed by the API key alone, with no Authorization or Session-Id. The result is parsed
     * straight into AppInfo rather than through JSONAPIDocument.
     */
    @GET("appinfos")
    fun appInfo(@Header(API_KEY) apiKey: String): Single<Response<AppInfo>>

    /**
     * Fetches a URL given in full and reads the body as a String. This needs a converter on the
     * Retrofit instance that can produce String.
     */
    @GET
    fun getDeeplink(@Url deeplinkUrl: String): Single<Response<String>>

    /**
     * Form-encoded request that sends the client id, client secret and grant type together with
     * username and password, plus a Session-Id header. The Login result is parsed directly, not as
     * a JSON:API document.
     */
    @FormUrlEncoded
    @POST("auth/login")
    fun login(
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("grant_type") grantType: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Header(SESSION_ID) sessionId: String
    ): Single<Response<Login>>

    /**
     * Same auth/login path as login, but it sends a refresh_token field instead of username and
     * password, and no Session-Id header. The grantType argument the caller passes decides how the
     * server treats the request.
     */
    @FormUrlEncoded
    @POST("auth/login")
    fun callRefreshToken(
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("grant_type") grantType: String,
        @Field("refresh_token") refreshToken: String
    ): Single<Response<Login>>

    /**
     * A GET with no body, so the only credential sent is the Authorization header.
     */
    @GET("auth/logout")
    fun logout(
        @Header(API_KEY) apiKey: String,
        @Header(AUTHORIZATION) authorization: String
    ): Single<Response<Any>>

    /**
     * The header is spelled "Api-key" here rather than using API_KEY. HTTP header names are
     * case-insensitive, so the server receives the same header either way.
     */
    @GET("sales-dashboard")
    fun getSalesDashboard(
        @Header("Api-key") apiKey: String,
        @Header(AUTHORIZATION) authorization: String
    ): Single<Response<JSONAPIDocument<List<SalesDashboardModel>>>>

    /**
     * Sign-up sends no Api-Key, Authorization or Session-Id header. All data goes as form fields,
     * and the created profile comes back as a single JSON:API resource.
     */
    @FormUrlEncoded
    @POST("auth/signup")
    fun postSignUp(
        @Field("email") email: String,
        @Field("first_name") firstName: String,
        @Field("last_name") lastName: String,
        @Field("mobile_number") mobileNumber: String,
        @Field("password") password: String
    ): Single<Response<JSONAPIDocument<Profile>>>

    @GET("warehouse")
    fun getWarehouse(
        @Header(API_KEY) apiKey: String,
        @Header(AUTHORIZATION) authorization: String
    ): Single<Response<JSONAPIDocument<List<Warehouse>>>>

    /**
     * Parameter order differs from method to method (here Authorization comes first). Retrofit
     * matches arguments by annotation, so the order only matters to callers passing positional
     * arguments.
     */
    @GET("stores")
    fun getStoreList(
        @Header(AUTHORIZATION) authorization: String,
        @Header(API_KEY) apiKey: String
    ): Single<Response<JSONAPIDocument<List<Store>>>>

    /**
     * Categories, favourites, homes and cart reads send both Store-Id and Warehouse-Id.
     * Quicklists, store inventories, store records and the product detail call send Store-Id only.
     */
    @GET("categories")
    fun getCategory(
        @Header(STORE_ID) storeId: String,
        @Header(WAREHOUSE_ID) warehouseId: String,
        @Header("Api-key") apiKey: String,
        @Header(AUTHORIZATION) authorization: String
    ): Single<Response<JSONAPIDocument<List<Category>>>>

    @GET("delivery-address")
    fun getDeliverAddress(
        @Header(API_KEY) apiKey: String,
        @Header(AUTHORIZATION) authorization: String,
        @Header(SESSION_ID) sessionId: String
    ): Single<Response<JSONAPIDocument<List<DeliverAddress>>>>

    /**
     * FAQ sends no Authorization header, only the API key and the session id.
     */
    @GET("faq")
    fun getFaq(
        @Header("Api-key") apiKey: String,
        @Header(SESSION_ID) sessionId: String
    ): Single<Response<JSONAPIDocument<List<FAQ>>>>

    @GET("feedback-section")
    fun getFeedback(
        @Header(AUTHORIZATION) authorization: String,
        @Header(API_KEY) apiKey: String,
        @Header(SESSION_ID) sessionId: String
    ): Single<Response<JSONAPIDocument<List<FeedbackSection>>>>

    @GET("quicklists")
    fun getQuickList(
        @Header(STORE_ID) storeId: String,
        @Header("Api-key") apiKey: String,
        @Header(AUTHORIZATION) authorization: String
    ): Single<Response<JSONAPIDocument<List<QuickList>>>>

    @GET("favourites")
    fun getFavorite(
        @Header(STORE_ID) storeId: String,
        @Header(WAREHOUSE_ID) warehouseId: String,
        @Header("Api-key") apiKey: String,
        @Header(AUTHORIZATION) authorization: String
    ): Single<Response<JSONAPIDocument<List<Favorite>>>>

    @GET("homes")
    fun getHome(
        @Header(STORE_ID) storeId: String,
        @Header(WAREHOUSE_ID) warehouseId: String,
        @Header("Api-key") apiKey: String,
        @Header(AUTHORIZATION) authorization: String
    ): Single<Response<JSONAPIDocument<List<Home>>>>

    @GET("store-inventories")
    fun getStoreInventory(
        @Header(STORE_ID) storeId: String,
        @Header("Api-key") apiKey: String,
        @Header(AUTHORIZATION) authorization: String
    ): Single<Response<JSONAPIDocument<List<StoreInventories>>>>


    /**
     * Store records come back typed as SerialKeyProduct; addStoreRecord and updateStoreRecord
     * below use the same type.
     */
    @GET("store-records")
    fun getStoreRecord(
        @Header(STORE_ID) storeId: String,
        @Header(API_KEY) apiKey: String,
        @Header(AUTHORIZATION) authorization: String
    ): Single<Response<JSONAPIDocument<List<SerialKeyProduct>>>>

    /**
     * The include query is fixed in the path template, with %2C as the URL-encoded comma, so every
     * detail call asks for the default product unit and the product units in one response.
     * Retrofit URL-encodes the id before substituting it into {productId}.
     */
    @GET("products/{productId}?include=defaultproductunit%2Cproductunits")
    fun getProductDetail(
        @Header(STORE_ID) storeId: String,
        @Header("Api-key") apiKey: String,
        @Header(AUTHORIZATION) authorization: String,
        @Path("productId") productId: String
    ): Single<Response<JSONAPIDocument<Product>>>

    @GET("orders")
    fun getOrderHistory(
        @Header(STORE_ID) storeId: String,
        @Header(AUTHORIZATION) authorization: String,
        @Header(API_KEY) apiKey: String,
        @Header(SESSION_ID) sessionId: String
    ): Single<Response<JSONAPIDocument<List<Order>>>>

    /**
     * Returns one order resource for the id in the path, where getOrderHistory returns a list.
     */
    @GET("orders/{orderId}")
    fun getOrderHistoryById(
        @Header(STORE_ID) storeId: String,
        @Header(AUTHORIZATION) authorization: String,
        @Header(API_KEY) apiKey: String,
        @Path("orderId") orderId: String,
        @Header(SESSION_ID) sessionId: String
    ): Single<Response<JSONAPIDocument<Order>>>

    @GET("orderstatusinfos")
    fun getOrderStatusInfos(
        @Header(API_KEY) apiKey: String,
        @Header(SESSION_ID) sessionId: String
    ): Single<Response<JSONAPIDocument<List<OrderStatusInfos>>>>

    /**
     * Unlike getOrderStatusInfos, this call sends no Session-Id, only the API key.
     */
    @GET("invoicestatusinfos")
    fun getInvoiceStatusInfos(
        @Header(API_KEY) apiKey: String
    ): Single<Response<JSONAPIDocument<List<InvoiceStatusInfos>>>>


    /**
     * Invoices are scoped by the Store-Id header alone and need no session id.
     */
    @GET("invoices")
    fun getInvoice(
        @Header(STORE_ID) storeId: String,
        @Header(AUTHORIZATION) authorization: String,
        @Header(API_KEY) apiKey: String
    ): Single<Response<JSONAPIDocument<List<Invoice>>>>

    /**
     * The cart comes back as a single resource rather than a list, scoped by store and warehouse.
     */
    @GET("carts")
    fun getCart(
        @Header(STORE_ID) storeId: String,
        @Header(WAREHOUSE_ID) warehouseId: String,
        @Header(API_KEY) apiKey: String,
        @Header(AUTHORIZATION) authorization: String
    ): Single<Response<JSONAPIDocument<Cart>>>

    /**
     * Confirming a cart is a DELETE on the cart resource, with the order details sent as header
     * strings: coordinates, delivery and payment method ids, and the note. OkHttp rejects header
     * values that contain control or non-ASCII characters, so such text in the note makes the call
     * fail before anything is sent.
     */
    @DELETE("carts/{cartId}")
    fun confirmCart(
        @Header(STORE_ID) storeId: String,
        @Header(API_KEY) apiKey: String,
        @Header(LATITUDE) latitude: String,
        @Header(LONGITUDE) longitude: String,
        @Header(AUTHORIZATION) authorization: String,
        @Header(DELIVERY_ID) deliveryId: String,
        @Header(PAYMENT_METHOD_ID) paymentMethodId: String,
        @Path("cartId") cartId: String,
        @Header(NOTE) note: String
    ): Single<Response<Any>>

    /**
     * This GET carries productId and cartId as request headers, not as query parameters or path
     * segments, and returns a list of attachments.
     */
    @GET("orderproducts/attachment")
    fun getAttachment(
        @Header(API_KEY) apiKey: String,
        @Header(AUTHORIZATION) authorization: String,
        @Header(PRODUCT_ID) productId: String,
        @Header(CART_ID) cartId: String
    ): Single<Response<JSONAPIDocument<List<CartAttachment>>>>

    @POST("orderproducts/attachment")
    @Multipart
    fun postAttachments(
        @Header(AUTHORIZATION) authorization: String,
        @Header(API_KEY) apiKey: String,
        @Part file: MultipartBody.Part,
        @Part(PRODUCT_ID) productId: RequestBody,
        @Part(CART_ID) cartId: RequestBody
    ): Single<Response<JSONAPIDocument<CartAttachment>>>

    /**
     * The body is a caller-built RequestBody, which Retrofit passes through unconverted, so the
     * caller sets both the content and its media type.
     */
    @PATCH("profiles/{profileId}")
    fun updateProfile(
        @Path("profileId") profileId: String,
        @Header(API_KEY) apiKey: String,
        @Header(AUTHORIZATION) authorization: String,
        @Body requestBody: RequestBody,
        @Header(SESSION_ID) sessionId: String
    ): Single<Response<JSONAPIDocument<Profile>>>

    /**
     * Only the is_default flag is sent as a form field. Retrofit writes the Boolean using its
     * string form, "true" or "false".
     */
    @PATCH("delivery-address/{deliveryAddressId}")
    @FormUrlEncoded
    fun updateDeliveryAddress(
        @Path("deliveryAddressId") deliveryAddressId: String,
        @Header(AUTHORIZATION) authorization: String,
        @Header(API_KEY) apiKey: String,
        @Field("is_default") isDefault: Boolean,
        @Header(SESSION_ID) sessionId: String
    ): Single<Response<JSONAPIDocument<DeliverAddress>>>

    @GET("profiles")
    fun getProfile(
        @Header(API_KEY) apiKey: String,
        @Header(SESSION_ID) sessionId: String,
        @Header(AUTHORIZATION) authorization: String
    ): Single<Response<JSONAPIDocument<Profile>>>

    /**
     * The user id goes in the path and is sent alongside a Profile-Id header. The type is a named
     * RequestBody part next to the unnamed image part.
     */
    @Multipart
    @POST("profiles/image/{userID}")
    fun postProfileImage(
        @Header(AUTHORIZATION) authorization: String,
        @Header(PROFILE_ID) profileId: String,
        @Path("userID") userID: String,
        @Header(API_KEY) apiKey: String,
        @Part image: MultipartBody.Part,
        @Part("type") type: RequestBody,
        @Header(SESSION_ID) sessionId: String
    ): Single<Response<JSONAPIDocument<Profile>>>

    /**
     * Same multipart shape as the profile image upload. The {id} path value is separate from the
     * Store-Id header, and the reply is the Store resource.
     */
    @Multipart
    @POST("upload/images/{id}")
    fun uploadStoreImage(
        @Header(STORE_ID) storeId: String,
        @Header(API_KEY) apiKey: String,
        @Header(AUTHORIZATION) authorization: String,
        @Path("id") id: String,
        @Part("type") type: RequestBody,
        @Part image: MultipartBody.Part
    ): Single<Response<JSONAPIDocument<Store>>>


    /**
     * Coordinates are sent here as form fields, whereas confirmCart sends latitude and longitude
     * as headers.
     */
    @FormUrlEncoded
    @POST("delivery-address")
    fun postDeliveryAddress(
        @Header(AUTHORIZATION) authorization: String,
        @Header(API_KEY) apiKey: String,
        @Field("user_id") userId: String,
        @Field("title") title: String,
        @Field("latitude") latitude: String,
        @Field("longitude") longitude: String,
        @Header(SESSION_ID) sessionId: String
    ): Single<Response<JSONAPIDocument<DeliverAddress>>>

    /**
     * Sends a caller-built body and gets back a list of StoreInventories rather than a single
     * resource.
     */
    @POST("store-inventories")
    fun postStoreInventories(
        @Header(STORE_ID) storeId: String,
        @Header("Api-key") apiKey: String,
        @Header(AUTHORIZATION) authorization: String,
        @Body requestBody: RequestBody
    ): Single<Response<JSONAPIDocument<List<StoreInventories>>>>

    /**
     * Favourites, cart products and quick lists all post a caller-built body with both Store-Id
     * and Warehouse-Id headers.
     */
    @POST("favourites")
    fun postFavorite(
        @Header(STORE_ID) storeId: String,
        @Header(WAREHOUSE_ID) warehousId: String,
        @Header(AUTHORIZATION) authorization: String,
        @Header(API_KEY) apiKey: String,
        @Body requestBody: RequestBody
    ): Single<Response<JSONAPIDocument<Favorite>>>

    /**
     * Posts one cart product and returns it. addQuickList posts to the bulk path and returns a
     * list of cart products.
     */
    @POST("cartproducts")
    fun addToCart(
        @Header(STORE_ID) storeId: String,
        @Header(WAREHOUSE_ID) warehousId: String,
        @Header(API_KEY) apiKey: String,
        @Header(AUTHORIZATION) authorization: String,
        @Body requestBody: RequestBody
    ): Single<Response<JSONAPIDocument<CartProduct>>>

    @POST("bulk/cartproducts")
    fun addQuickList(
        @Header(STORE_ID) storeId: String,
        @Header(WAREHOUSE_ID) warehousId: String,
        @Header(API_KEY) apiKey: String,
        @Header(AUTHORIZATION) authorization: String,
        @Body requestBody: RequestBody
    ): Single<Response<JSONAPIDocument<List<CartProduct>>>>

    @POST("store-records")
    fun addStoreRecord(
        @Header(STORE_ID) storeId: String,
        @Header(API_KEY) apiKey: String,
        @Header(AUTHORIZATION) authorization: String,
        @Body requestBody: RequestBody
    ): Single<Response<JSONAPIDocument<SerialKeyProduct>>>

    /**
     * The store id appears twice, in the Store-Id header and in the {storeId} path segment, and
     * the two are passed as separate arguments with nothing here tying them together.
     */
    @PATCH("stores/{storeId}/relationships/storeinfo/{storeInfoId}")
    fun updateStoreInfo(
        @Header(STORE_ID) storeId: String,
        @Path("storeId") storeID: String,
        @Header(API_KEY) apiKey: String,
        @Header(AUTHORIZATION) authorization: String,
        @Body requestBody: RequestBody,
        @Path("storeInfoId") storeInfoId: String
    ): Single<Response<JSONAPIDocument<StoreInfos>>>

    /**
     * The record id fills the path segment, and the caller-built body carries the changed fields.
     */
    @PATCH("store-records/{storeRecordId}")
    fun updateStoreRecord(
        @Header(STORE_ID) storeId: String,
        @Header(API_KEY) apiKey: String,
        @Header(AUTHORIZATION) authorization: String,
        @Path("storeRecordId") storeRecordId: String,
        @Body requestBody: RequestBody
    ): Single<Response<JSONAPIDocument<SerialKeyProduct>>>

    /**
     * The argument named productId fills the {cartProductId} path segment, so it takes the cart
     * product's id.
     */
    @PATCH("cartproducts/{cartProductId}")
    fun updateCartProduct(
        @Header(STORE_ID) storeId: String,
        @Header(WAREHOUSE_ID) warehousId: String,
        @Header(API_KEY) apiKey: String,
        @Header(AUTHORIZATION) authorization: String,
        @Path("cartProductId") productId: String,
        @Body requestBody: RequestBody
    ): Single<Response<JSONAPIDocument<CartProduct>>>

    /**
     * As in updateCartProduct, the value passed as productId is the cart product id in the path.
     * The reply is untyped, so callers check only the Response status.
     */
    @DELETE("cartproducts/{cartProductId}")
    fun deleteCartProduct(
        @Header(STORE_ID) storeId: String,
        @Header(WAREHOUSE_ID) warehousId: String,
        @Header(API_KEY) apiKey: String,
        @Header(AUTHORIZATION) authorization: String,
        @Path("cartProductId") productId: String
    ): Single<Response<Any>>

    /**
     * Deleting an attachment needs only the API key, the token and the attachment id, with no
     * store or cart header.
     */
    @DELETE("orderproducts/attachment/{attachmentId}")
    fun deleteAttachment(
        @Header(API_KEY) apiKey: String,
        @Header(AUTHORIZATION) authorization: String,
        @Path("attachmentId") attachmentId: String
    ): Single<Response<Any>>


    /**
     * The argument named favouriteID fills the {deliveryID} segment, so it takes a delivery
     * address id.
     */
    @DELETE("delivery-address/{deliveryID}")
    fun deleteDeliveryAddress(
        @Header("Api-key") apiKey: String,
        @Header(AUTHORIZATION) authorization: String,
        @Path("deliveryID") favouriteID: String,
        @Header(SESSION_ID) sessionId: String
    ): Single<Response<Any>>

    @HTTP(method = "DELETE", path = "stores/{storeId}/relationships/images", hasBody = true)
    fun deleteStoreImages(
        @Header(STORE_ID) storeId: String,
        @Header(API_KEY) apiKey: String,
        @Header(AUTHORIZATION) authorization: String,
        @Path("storeId") storeIdPath: String,
        @Body requestBody: RequestBody
    ): Single<Response<Any>>

    @DELETE("favourites/{favouriteID}")
    fun deleteFavourite(
        @Header(STORE_ID) storeId: String,
        @Header("Api-key") apiKey: String,
        @Header(AUTHORIZATION) authorization: String,
        @Path("favouriteID") favouriteID: String
    ): Single<Response<Any>>


    /**
     * Payment sends a caller-built body with store, warehouse and session headers. The reply is
     * untyped Any, so callers read the Response status and body themselves.
     */
    @POST("payment")
    fun postPayment(
        @Header(STORE_ID) storeId: String,
        @Header(WAREHOUSE_ID) warehouseId: String,
        @Header(API_KEY) apiKey: String,
        @Header(AUTHORIZATION) authorization: String,
        @Body requestBody: RequestBody,
        @Header(SESSION_ID) sessionId: String
    ): Single<Response<Any>>

    @POST("feedback")
    fun postFeedback(
        @Header(AUTHORIZATION) authorization: String,
        @Header(API_KEY) apiKey: String,
        @Body requestBody: RequestBody,
        @Header(SESSION_ID) sessionId: String
    ): Single<Response<JSONAPIDocument<Feedback>>>

    /**
     * Sends no Session-Id here, while forgotPassword and resetPassword below send one.
     */
    @POST("change/password")
    fun changePassword(
        @Header(API_KEY) apiKey: String,
        @Header(AUTHORIZATION) authorization: String,
        @Body requestBody: RequestBody
    ): Single<Response<JSONAPIDocument<Profile>>>

    /**
     * forgotPassword and resetPassword send no Authorization header, only the API key, a
     * caller-built body and the session id. Both return a Profile document.
     */
    @POST("auth/forgotpassword")
    fun forgotPassword(
        @Header(API_KEY) apiKey: String,
        @Body requestBody: RequestBody,
        @Header(SESSION_ID) sessionId: String
    ): Single<Response<JSONAPIDocument<Profile>>>

    @POST("activate/code")
    fun resetPassword(
        @Header(API_KEY) apiKey: String,
        @Body requestBody: RequestBody,
        @Header(SESSION_ID) sessionId: String
    ): Single<Response<JSONAPIDocument<Profile>>>

    @GET("pushnotifications")
    fun getPushNotification(
        @Header("Api-key") apiKey: String,
        @Header(AUTHORIZATION) authorization: String,
        @Header(SESSION_ID) sessionId: String
    ): Single<Response<JSONAPIDocument<List<Notification>>>>


    /**
     * Posts a caller-built body and returns a single QRToken resource as a JSON:API document.
     */
    @POST("store-qr")
    fun postQR(
        @Header(API_KEY) apiKey: String,
        @Header(AUTHORIZATION) authorization: String,
        @Body requestBody: RequestBody
    ): Single<Response<JSONAPIDocument<QRToken>>>

}
