/*
 * Front for the delivery-address and profile repositories. Each network call first gets an access
 * token from LoginManager, then flatMaps it into the matching repository call together with the
 * session id. Offline reads go straight to the repositories without a token. Every method returns
 * a Single, so no request starts until a caller subscribes.
 */
package com.sytavel.quikrfood.feature.more.serialKeyProduct

import android.content.Context

import com.sytavel.quikrfood.feature.authentication.model.Profile
import com.sytavel.quikrfood.feature.profile.ProfileRepository
import com.sytavel.quikrfood.feature.profile.deliveryAddress.DeliverAddress
import com.sytavel.quikrfood.feature.profile.deliveryAddress.DeliveryAddressRepository
import com.sytavel.quikrfood.utils.LoginManager

import io.reactivex.Single

class DeliveryAddressInteractor {

  /**
   * Assigned at construction, but every ?. chain below ends in !!, so a null here or a null
   * getAccessToken result throws NullPointerException when the method is called instead of
   * returning a Single.
   */
  private var loginManager: LoginManager? = LoginManager()
  private val deliveryAddressRepository = DeliveryAddressRepository()
private var profileRepository = ProfileRepository()

  fun getDeliveryAddress(context: Context, sessionId: String): Single<List<DeliverAddress>> {
      // The repository request runs only after the token Single emits; a token error skips the
      // request and goes to the subscriber's error callback.
      return loginManager?.getAccessToken(context)?.flatMap { accessToken ->
          deliveryAddressRepository.getDeliveryAddress(accessToken, sessionId)
      }!!
  }

  /**
   * Reads stored addresses with no token or session id, for use when there is no network.
   */
  fun getDeliveryAddressOffline(): Single<List<DeliverAddress>> {
    return deliveryAddressRepository.getDeliveryAddressOffline()
  }

  fun deleteDeliverAddress(context: Context, deliveryID: String, sessionId: String): Single<Any> {
      // Deletes by deliveryID with the same token-then-request order as the other network calls.
      return loginManager?.getAccessToken(context)?.flatMap { accessToken ->
          deliveryAddressRepository.deleteDeliverAddress(
              accessToken,
              deliveryID,
              sessionId
          )
      }!!
  }

  fun postDeliverAddress(
      context: Context,
      userID: String,
      title: String,
      latitude: String,
      longtitude: String,
      sessionId: String
  ): Single<DeliverAddress> {
      // Latitude and longitude are forwarded as strings without being parsed or checked.
      return loginManager?.getAccessToken(context)?.flatMap { accessToken ->
          deliveryAddressRepository.postDeliverAddress(
              accessToken,
              userID,
              title,
              latitude,
              longtitude,
              sessionId
          )
      }!!
  }

  /**
   * Reads the locally stored profile; no access token is needed.
   */
  fun getProfileDb(): Single<Profile> {
    return profileRepository.getOfflineProfile()
  }

    fun updateDeliveryAddress(
        deliverAddress: DeliverAddress,
        context: Context,
        sessionId: String
    ): Single<DeliverAddress> {
        // The whole DeliverAddress object is handed to the repository; note that this method takes
        // it before context, unlike the others.
        return loginManager?.getAccessToken(context)?.flatMap { accessToken ->
            deliveryAddressRepository.updateDeliveryAddress(
                accessToken,
                deliverAddress,
                sessionId
            )
        }!!
    }
}
