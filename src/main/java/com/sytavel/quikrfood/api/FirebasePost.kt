package com.sytavel.quikrfood.api

import com.google.firebase.database.Exclude

import java.util.HashMap

class FirebasePost(uid: String, deviceId: String, firebaseToken: String) {

  var uid: String? = uid
  var deviceId: String? = deviceId
  var firebaseToken: String? = firebaseToken

  @Exclude
  fun toMap(): Map<String, String> {
    val result = HashMap<String, String>()
    // uid, deviceId and firebaseToken are nullable vars. Setting one to null after construction makes
    // toMap throw NullPointerException.
    result["UserId"] = uid!!
    result["DeviceToken"] = deviceId!!
    result["FirebaseToken"] = firebaseToken!!
    return result
  }
}
