package com.ralbelor.eventanalysis.feature.eventPost

/**
 * One analytics context: the session it belongs to (sent as the Session-Id header), the device,
 * and the user once identified.
 */
class CreateEvent(val sessionId: String, val deviceId: String?) {

    var userId: String? = null
}
