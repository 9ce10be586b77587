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
    // uid and firebaseToken are nullable vars. Setting either to null after construction makes
    // toMap throw NullPointerException.
    result["UserId"] = uid!!
    result["DeviceToken"] = "959b02265e6f30a8"
    result["FirebaseToken"] = firebaseToken!!
    return result
  }
}
