/*
 * Declares the Retrofit endpoints that RetrofitHelperV2 binds to its base URL, each returning an
 * RxJava Single that emits once per call. Because bodies are wrapped in Response, HTTP error codes
 * reach the subscriber as a Response whose code and body must be checked, while transport failures
 * such as timeouts fail the Single. Credentials and most request context are passed in as header
 * arguments on every call. HTTP header names are case-insensitive, so the "Api-key" and "Api-Key"
 * spellings below name the same header.
 */
package com.sytavel.quikrfood.api

import com.sytavel.quikrfood.feature.cart.cart.AddToCartResponse
import com.sytavel.quikrfood.feature.cart.cart.BulkAddToCartResponse
import com.sytavel.quikrfood.feature.cart.cart.CartResponse
import com.sytavel.quikrfood.feature.cart.cart.CouponResponse
import com.sytavel.quikrfood.feature.cart.confirmCart.OrderData
import com.sytavel.quikrfood.feature.category.CategoryDetailResponse
import com.sytavel.quikrfood.feature.category.CategoryResponse
import com.sytavel.quikrfood.feature.favorite.FavoriteAddResponse
import com.sytavel.quikrfood.feature.favorite.FavoriteResponse
import com.sytavel.quikrfood.feature.home.HomeResponse
import com.sytavel.quikrfood.feature.product.ProductResponse
import com.sytavel.quikrfood.feature.product.ProductSingleResponse
import com.sytavel.quikrfood.feature.profile.verifyEmail.VerifyEmailResponse
import com.sytavel.quikrfood.feature.restaurant.rating.RatingResponse
import com.sytavel.quikrfood.feature.warehouse.WarehouseResponse

import io.reactivex.Single

import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiServiceV2 {

  @GET("warehouse")
  fun getWarehouse(@Header("Api-Key") api: String,
                   @Header("Session-Id") session: String,
                   @Header("Authorization") bearer: String):
          Single<Response<WarehouseResponse>>


  /**
   * Every argument across these methods is a String and the order differs between methods, so a
   * swapped argument compiles and only shows up as a rejected or wrong request.
   */
  @GET("homes")
  fun getHome(@Header("Warehouse-Id") warehouseID: String,
              @Header("Api-key") apiKey: String,
              @Header("Session-Id") session: String,
              @Header("Authorization") bearer: String):
          Single<Response<HomeResponse>>


  /**
   * Takes the same four headers in the same order as getHome, which lets callers reuse one
   * argument list for both.
   */
  @GET("carts")
  fun getCarts(@Header("Warehouse-Id") warehouseID: String,
               @Header("Api-key") apiKey: String,
               @Header("Session-Id") session: String,
               @Header("Authorization") bearer: String):
          Single<Response<CartResponse>>


  @GET("favourites")
  fun getFavorite(@Header("Warehouse-Id") warehouseID: String,
                  @Header("Api-key") apiKey: String,
                  @Header("Session-Id") session: String,
                  @Header("Authorization") bearer: String):
          Single<Response<FavoriteResponse>>


  /**
   * Here Authorization comes second, unlike getFavorite. A RequestBody is sent as its raw bytes
   * with its own media type and does not pass through the Gson converter, so the caller decides
   * the wire format.
   */
  @POST("favourites")
  @JvmSuppressWildcards
  fun postFavorite(@Header("Warehouse-Id") warehouseID: String,
                   @Header("Authorization") bearer: String,
                   @Header("Api-Key") apiKey: String,
                   @Header("Session-Id") session: String,
                   @Body data: RequestBody):
          Single<Response<FavoriteAddResponse>>


  /**
   * Store-Id and Warehouse-Id both travel as headers; getCategoryById takes the same pair plus the
   * id in the path.
   */
  @GET("categories")
  fun getCategory(@Header("Store-Id") storeId: String,
                  @Header("Warehouse-Id") warehouseID: String,
                  @Header("Api-key") apiKey: String,
                  @Header("Session-Id") session: String,
                  @Header("Authorization") bearer: String):
          Single<Response<CategoryResponse>>

  @GET("category/{category-id}")
  fun getCategoryById(@Header("Store-Id") storeId: String,
                      @Header("Warehouse-Id") warehouseID: String,
                      @Path("category-id") category: String,
                      @Header("Session-Id") session: String,
                      @Header("Api-key") apiKey: String,
                      @Header("Authorization") bearer: String):
          Single<Response<CategoryDetailResponse>>


  /**
   * Shares the "products" path with getSearch and getOfferProduct; the category id is sent as a
   * "category-id" header, not as a query parameter, and that header alone tells this call apart.
   */
  @GET("products")
  fun getProduct(@Header("Warehouse-Id") warehouseID: String,
                 @Header("category-id") categoryId: String,
                 @Header("Api-key") apiKey: String,
                 @Header("Session-Id") session: String,
                 @Header("Authorization") bearer: String):
          Single<Response<ProductResponse>>


  @GET("products")
  fun getSearch(@Header("Warehouse-Id") warehouseID: String,
                @Header("Api-key") apiKey: String,
                @Header("Session-Id") session: String,
                @Header("Authorization") bearer: String,
                @Query(value = "query") search: String):
          Single<Response<ProductResponse>>


  /**
   * The body type is Any, so Gson yields untyped maps or lists; for a 204 or 205 reply Retrofit
   * skips the converter and the body is null, leaving the status code as the result to check.
   */
  @DELETE("favourites/{favouriteID}")
  @JvmSuppressWildcards
  fun deleteFavourite(@Header("Api-key") apiKey: String,
                      @Header("Session-Id") session: String,
                      @Header("Authorization") bearer: String,
                      @Path("favouriteID") favoriteId: String):
          Single<Response<Any>>


  /**
   * Takes the same headers as addToCart; only the path and the response type differ, so the
   * RequestBody content decides what is added.
   */
  @POST("bulk-add-to-cart")
  @JvmSuppressWildcards
  fun addQuickList(@Header("Warehouse-Id") warehouseID: String,
                   @Header("Api-Key") apiKey: String,
                   @Header("Session-Id") session: String,
                   @Header("Authorization") bearer: String,
                   @Body data: RequestBody):
          Single<Response<BulkAddToCartResponse>>


  @POST("add-to-cart")
  @JvmSuppressWildcards
  fun addToCart(@Header("Warehouse-Id") warehouseID: String,
                @Header("Api-Key") apiKey: String,
                @Header("Session-Id") session: String,
                @Header("Authorization") bearer: String,
                @Body data: RequestBody):
          Single<Response<AddToCartResponse>>


  /**
   * The cart product id goes in the path and the change goes in the body; the reply is parsed as
   * the same AddToCartResponse that addToCart returns.
   */
  @PATCH("update-cart/{cartProductId}")
  @JvmSuppressWildcards
  fun updateCartProduct(@Header("Warehouse-Id") warehouseID: String,
                        @Header("Api-Key") apiKey: String,
                        @Header("Session-Id") session: String,
                        @Header("Authorization") bearer: String,
                        @Path("cartProductId") cartProductId: String,
                        @Body data: RequestBody):
          Single<Response<AddToCartResponse>>


  /**
   * The fixed query in the annotation is kept as written, so every request asks for
   * include=defaultproductunit,productunits, with %2C being an encoded comma, while {productId} is
   * filled and encoded as a path value.
   */
  @GET("products/{productId}?include=defaultproductunit%2Cproductunits")
  fun getProductDetail(@Header("Api-key") apiKey: String,
                       @Header("Authorization") bearer: String,
                       @Header("Session-Id") session: String,
                       @Path("productId") productId: String):
          Single<Response<ProductSingleResponse>>


  @POST("rating")
  @JvmSuppressWildcards
  fun postRating(@Header("Authorization") bearer: String,
                 @Header("Api-Key") apiKey: String,
                 @Header("Session-Id") session: String,
                 @Body data: RequestBody):
          Single<Response<RatingResponse>>


  /**
   * All order details, including the free-text note, are sent as headers. OkHttp throws when
   * building the request if a value holds a newline or a character outside printable ASCII, so
   * the caller percent-encodes the note as UTF-8. An empty string is still sent as an empty header.
   */
  @DELETE("confirm-cart/{cartId}")
  fun confirmCart(@Header("Api-Key") apiKey: String,
                  @Header("latitude") latitude: String,
                  @Header("Session-Id") session: String,
                  @Header("longitude") longitude: String,
                  @Header("Authorization") bearer: String,
                  @Header("Delivery-Id") deliveryID: String,
                  @Header("PaymentMethod-Id") paymentID: String?,
                  @Path("cartId") cartId: String,
                  @Header("Note") note: String,
                  @Header("Code") cuponCode: String?):
          Single<Response<OrderData>>

  /**
   * The coupon code is percent-encoded into the path, and the value passed as cartTotal is sent in
   * the Cart-Id header.
   */
  @GET("check-coupon/{code}")
  fun getCuponCode(@Header("Api-Key") apiKey: String,
                   @Header("Authorization") bearer: String,
                   @Path("code") cuponCode: String,
                   @Header("Session-Id") session: String,
                   @Header("Cart-Id") cartTotal: String):
          Single<Response<CouponResponse>>


  /**
   * A GET with no body; the outcome is read from the status code and VerifyEmailResponse.
   */
  @GET("user/verify-email")
  fun sendEmail(@Header("Api-Key") apiKey: String,
                @Header("Session-Id") sessionToken: String,
                @Header("Authorization") bearer: String):
          Single<Response<VerifyEmailResponse>>


  /**
   * Same "products" path again, selected by an Offer header instead of category-id or query.
   */
  @GET("products")
  fun getOfferProduct(
          @Header("Authorization") bearer: String,
          @Header("Warehouse-Id") warehouseId: String,
          @Header("Session-Id") sessionId: String,
          @Header("Api-key") apiKey: String,
          @Header("Offer") offer: String
  ): Single<Response<ProductResponse>>


  /**
   * Deletes through the "cart-products" path, while changes go through "update-cart"; the body is
   * untyped as in deleteFavourite.
   */
  @DELETE("cart-products/{cartProductId}")
  fun deleteCartProduct(
          @Header("Api-Key") apiKey: String,
          @Header("Authorization") bearer: String,
          @Header("Session-Id") sessionId: String,
          @Path("cartProductId") productId: String
  ): Single<Response<Any>>
}
