/*
 * Wraps the profile and store backend calls in RxJava Singles and mirrors their results in the
 * local Realm database. Each network method subscribes to a Retrofit call on the io scheduler and
 * handles the response on the Android main thread. Most of them write the returned object to Realm
 * before emitting it. A failed response has its error body parsed by Jackson into Errors and
 * turned into a message by GlobalUtils.getError. The offline methods read from Realm instead of
 * the network. getProfile and getOfflineProfile also fill the shared User singleton, and
 * getProfile fills the stored preferences as well; uploadImage and deleteStoreImage later read
 * User.storeid for their URL path.
 */
package com.sytavel.quikrfood.feature.profile

import android.content.Context
import android.util.Log
import com.example.sujan.kotlinapp.api.RetrofitHelper
import com.fasterxml.jackson.databind.ObjectMapper
import com.sytavel.quikrfood.api.RetrofitHelperV2
import com.sytavel.quikrfood.feature.authentication.model.Profile
import com.sytavel.quikrfood.feature.authentication.model.Store
import com.sytavel.quikrfood.feature.authentication.model.StoreInfos
import com.sytavel.quikrfood.feature.product.Images
import com.sytavel.quikrfood.feature.profile.verifyEmail.VerifyEmail
import com.sytavel.quikrfood.feature.shared.model.error.Errors
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.constants.Constant
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.Realm.Transaction.OnError
import io.realm.Realm.Transaction.OnSuccess
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.io.IOException

// API key sent with every request to the backend
private const val API_TOKEN = "YOUR_API_TOKEN"

class ProfileRepository {


    /**
     * Retrofit service used by every network call here except sendEmail.
     */
    internal val apiService = RetrofitHelper.getInstance().authService

    /**
     * Second service instance, used only by sendEmail.
     */
    private val apiServiceV2 = RetrofitHelperV2.getInstance().authService
    /**
     * Emits the fetched profile only after the Realm write has finished, so a subscriber that
     * reads the cache after success finds the new profile there. Before that it updates
     * preferences and the User singleton, depending on the profile type.
     */
    fun getProfile(accessToken: String, context: Context, sessionId: String): Single<Profile> {
        return Single.create {
            // The caller's accessToken is sent as the Authorization header and sessionId as the
            // Session-Id header.
            apiService.getProfile(apiKey = API_TOKEN, sessionId = sessionId, authorization = accessToken).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe({ response ->
                        if (response.isSuccessful) {
                            // A successful response whose body or get() result is null takes the
                            // else branch, which clears every cached Profile.
                            val profile = response.body()?.get()
                            if (profile != null) {
                                // Only the "store_user" and "user" types clear GlobalUtils data
                                // and rewrite the profile and store preferences. A null type fails
                                // both equals checks and skips this block.
                                if (profile.type.equals("store_user") || profile.type.equals("user")) {
                                    GlobalUtils.clearData()
                                    GlobalUtils.savePref(Constant.PROFILE_ID, profile.id!!, context)
                                    if (profile.store != null) {
                                        GlobalUtils.savePref(Constant.STORE_ID, profile.store?.id!!, context)
                                        GlobalUtils.savePref(Constant.EMAIL_ADDRESS, profile.email!!, context)
                                        // The stored name joins both parts with one space, so
                                        // "Ana" and "Ruiz" become "Ana Ruiz".
                                        GlobalUtils.savePref(Constant.NAME, profile.firstName!! + " " + profile.lastName!!, context)
                                        User.getInstance().storeid = profile.store?.id!!
                                    } else {
                                        // A profile without a store gets "0" as its store id, both
                                        // in preferences and in User.storeid. uploadImage and
                                        // deleteStoreImage then put that value in their URL path.
                                        GlobalUtils.savePref(Constant.STORE_ID, "0", context)
                                        User.getInstance().storeid = "0"
                                    }
                                }
                                // User.usertype is set and the first-call flag cleared only on the
                                // first call. The LOGIN_TYPE preference is written again below on
                                // every call anyway.
                                if (User.getInstance().getIsFirstCall()) {
                                    GlobalUtils.savePref(Constant.LOGIN_TYPE, profile.type!!, context)
                                    User.getInstance().usertype = profile.type!!
                                    User.getInstance().setIsFirstCall(false)
                                }
                                User.getInstance().sethideProfile(profile.type!!)
                                GlobalUtils.savePref(Constant.LOGIN_TYPE, profile.type!!, context)
                                GlobalUtils.savePref(Constant.HIDE_PROFILE, profile.type!!, context)

                                // The instance stays open until one of the async callbacks closes
                                // it. The callbacks run on the thread that started the
                                // transaction, which is the main thread because of observeOn.
                                val asyncRealm = Realm.getDefaultInstance()
                                asyncRealm.executeTransactionAsync({ realm ->
                                    realm.delete(Profile::class.java)
                                    realm.copyToRealmOrUpdate(profile)
                                }, OnSuccess {
                                    asyncRealm.close()
                                    it.onSuccess(profile)
                                }, OnError { error ->
                                    asyncRealm.close()
                                    it.onError(error)
                                })
                            } else {
                                // This synchronous transaction runs on the main thread, and the
                                // instance is not closed here.
                                Realm.getDefaultInstance().executeTransaction { realm ->
                                    realm.delete(Profile::class.java)
                                }
                                // The error message is empty, so callers cannot tell this case
                                // apart by its text.
                                it.onError(Throwable(""))

                            }
                        } else {
                            // Any exception while parsing, including a missing error body that
                            // makes readValue throw, is replaced by the fixed server-error
                            // message.
                            try {
                                val objectMapper = ObjectMapper()
                                val error = objectMapper.readValue(response.errorBody()?.bytes(), Errors::class.java)
                                val errorText = GlobalUtils.getError(error)
                                it.onError(Throwable(errorText))
                            } catch (e: Exception) {
                                it.onError(Throwable("Error in server. Please try again later."))
                            }
                        }
                    }, { error ->
                        it.onError(error)
                    })

        }
    }

    /**
     * Sends the verification email request through the second service. The session id goes in as
     * sessionToken and the access token as bearer. Nothing is cached.
     */
    fun sendEmail(accessToken: String, sessionId: String): Single<VerifyEmail> {
        return Single.create {
            apiServiceV2.sendEmail(apiKey = API_TOKEN, sessionToken = sessionId, bearer = accessToken).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe({ response ->
                        if (response.isSuccessful) {
                            // Despite the name, this holds the body's message field, which is
                            // emitted as the VerifyEmail result.
                            val profile = response.body()?.message
                            if (profile != null) {
                                it.onSuccess(profile)
                            } else {
                                it.onError(Throwable(""))
                            }
                        } else {
                            try {
                                val objectMapper = ObjectMapper()
                                val error = objectMapper.readValue(response.errorBody()?.bytes(), Errors::class.java)
                                val errorText = GlobalUtils.getError(error)
                                it.onError(Throwable(errorText))
                            } catch (e: Exception) {
                                it.onError(Throwable("Error in server. Please try again later."))
                            }
                        }
                    }, { error ->
                        it.onError(error)
                    })


        }
    }

    /**
     * Looks up the cached Store whose id equals storeId and detaches it with copyFromRealm, so the
     * emitted object is still usable after the instance is closed. No match gives a "no_data"
     * error.
     */
    fun getSalesStoreDb(storeId: String?): Single<Store> {
        return Single.create {
            val realm = Realm.getDefaultInstance()
            realm.beginTransaction()
            val storedb = realm.where(Store::class.java).equalTo("id", storeId).findFirst()?.let { realm.copyFromRealm(it) }
            realm.commitTransaction()
            realm.close()
            if (storedb != null) {
                it.onSuccess(storedb)
            } else {
                it.onError(Throwable("no_data"))
            }
        }
    }

    /**
     * Unlike getSalesStoreDb, the result is not copied out of Realm. The emitted StoreInfos is a
     * managed object tied to this instance and to the thread that subscribed.
     */
    fun getStoreProfileDb(storeId: String?): Single<StoreInfos> {
        return Single.create {
            val realm = Realm.getDefaultInstance()
            realm.beginTransaction()
            val storedb = realm.where(Store::class.java).equalTo("id", storeId).findFirst()
            realm.commitTransaction()
            if (storedb != null) {
                // storeInfos is force-unwrapped, so a matching Store without infos throws here
                // instead of emitting "no_data".
                it.onSuccess(storedb.storeInfos!!)
            } else {
                it.onError(Throwable("no_data"))
            }
        }
    }

    /**
     * Builds the session from the cached profile when there is no network call. It mirrors the
     * User updates of getProfile but writes no preferences.
     */
    fun getOfflineProfile(): Single<Profile> {
        return Single.create {
            val realm = Realm.getDefaultInstance()
            realm.beginTransaction()
            val profile = realm.where(Profile::class.java).findFirst()
            realm.commitTransaction()

            // Only "store_user" clears GlobalUtils data and takes its store id from the cached
            // store. A plain "user" leaves User.storeid unchanged.
            if (profile?.type == "store_user") {
                GlobalUtils.clearData()
                User.getInstance().storeid = profile?.store!!.id!!
            }
            if (User.getInstance().getIsFirstCall()) {
                User.getInstance().usertype = profile!!.type!!
                User.getInstance().setIsFirstCall(false)
            }
            User.getInstance().sethideProfile(profile?.type!!)
            // An empty cache reaches this check only if the earlier force-unwraps have not already
            // thrown.
            if (profile != null)
                it.onSuccess(profile)
            else
                it.onError(Throwable(""))
        }
    }

    /**
     * Sends requestBody as a raw JSON string. The returned StoreInfos is upserted into Realm
     * synchronously before it is emitted.
     */
    fun updateStoreInfo(accessToken: String, requestBody: String, storeInfoId: String, storeId: String): Single<StoreInfos> {
        return Single.create {
            // storeId fills both of the first two parameters (Store-Id header and path).
            apiService.updateStoreInfo(storeId, storeId, apiKey = API_TOKEN, authorization = accessToken, requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), requestBody), storeInfoId = storeInfoId)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ response ->
                        if (response.isSuccessful) {
                            // A success with no parsed body gives an error with an empty message,
                            // and nothing is cached.
                            val success = response.body()?.get()

                            if (success != null) {

                                val realm = Realm.getDefaultInstance()
                                realm.beginTransaction()
                                realm.copyToRealmOrUpdate(success)
                                realm.commitTransaction()
                                realm.close()

                                it.onSuccess(success)
                            } else {
                                it.onError(Throwable(""))
                            }
                        } else {
                            // Only IOException is caught here; it is logged and mapped to an empty
                            // message instead of the fixed server text.
                            try {
                                val objectMapper = ObjectMapper()
                                val error = objectMapper.readValue(response.errorBody()?.bytes(), Errors::class.java)
                                val errorText = GlobalUtils.getError(error)
                                it.onError(Throwable(errorText))

                            } catch (e: IOException) {
                                e.printStackTrace()
                                it.onError(Throwable(""))
                            }
                        }
                    }, { error ->
                        it.onError(error)
                    })
        }
    }

    fun postImage(accessToken: String, imagePath: String, profileID: String, sessionId: String): Single<Profile> {
        return Single.create {
            val file = File(imagePath)
            val requestFile = RequestBody.create("*/*".toMediaTypeOrNull(), file)
            val type = RequestBody.create("text/plain".toMediaTypeOrNull(), "profiles")
            Log.d("PostImage", file.getPath())
            // The Realm handling that follows matches getProfile: all cached profiles are replaced
            // by the returned one and the profile is emitted after the async write. Preferences
            // and User are not touched.
            apiService.postProfileImage(accessToken, profileID, profileID, API_TOKEN, MultipartBody.Part.createFormData("image", file.getPath(), requestFile), type, sessionId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ response ->
                if (response.isSuccessful) {
                    val profile = response.body()?.get()
                    if (profile != null) {
                        val asyncRealm = Realm.getDefaultInstance()
                        asyncRealm.executeTransactionAsync({ realm ->
                            realm.delete(Profile::class.java)
                            realm.copyToRealmOrUpdate(profile)
                        }, OnSuccess {
                            asyncRealm.close()
                            it.onSuccess(profile)
                        }, OnError { error ->
                            asyncRealm.close()
                            it.onError(error)
                        })
                    } else {
                        // A success without a profile clears every cached Profile and then fails
                        // with an empty message.
                        Realm.getDefaultInstance().executeTransaction { realm -> realm.delete(Profile::class.java) }
                        it.onError(Throwable(""))
                    }
                } else {
                    try {
                        val objectMapper = ObjectMapper()
                        val error = objectMapper.readValue(response.errorBody()?.bytes(), Errors::class.java)
                        val errorText = GlobalUtils.getError(error)
                        it.onError(Throwable(errorText))
                    } catch (e: IOException) {
                        e.printStackTrace()
                        it.onError(Throwable(""))
                    }
                }
            }, { error ->
                it.onError(error)
            })
        }
    }

    /**
     * Sends the JSON edit and upserts the returned profile. Unlike getProfile and postImage, other
     * Profile rows are not deleted first.
     */
    fun updateProfile(accessToken: String, json: String, profileID: String, sessionId: String): Single<Profile> {
        return Single.create {
            apiService.updateProfile(profileId = profileID, apiKey = API_TOKEN, authorization = accessToken, requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json), sessionId = sessionId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ response ->

                if (response.isSuccessful) {
                    val profile = response.body()?.get()
                    if (profile != null) {

                        // This synchronous write runs on the main thread before the profile is
                        // emitted.
                        val realm = Realm.getDefaultInstance()
                        realm.beginTransaction()
                        realm.copyToRealmOrUpdate(profile)
                        realm.commitTransaction()
                        realm.close()

                        it.onSuccess(profile)
                    } else {
                        it.onError(Throwable(""))
                    }
                } else {
                    try {
                        val objectMapper = ObjectMapper()
                        val error = objectMapper.readValue(response.errorBody()?.bytes(), Errors::class.java)
                        val errorText = GlobalUtils.getError(error)
                        it.onError(Throwable(errorText))
                    } catch (e: IOException) {
                        // Logs the parse failure under the "error" tag before emitting an empty
                        // message.
                        Log.d("error", e.toString())
                        e.printStackTrace()
                        it.onError(Throwable(""))
                    }
                }
            }, { error ->
                it.onError(error)
            })
        }
    }

    /**
     * Returns a detached copy of the first cached Store, whatever its id. An empty cache gives an
     * error with an empty message.
     */
    fun getOfflineImageList(): Single<Store> {
        return Single.create {
            val realm = Realm.getDefaultInstance()
            realm.beginTransaction()
            val store = realm.where(Store::class.java).findFirst()?.let { realm.copyFromRealm(it) }
            realm.commitTransaction()
            realm.close()
            if (store != null) {
                it.onSuccess(store)
            } else {
                it.onError(Throwable(""))
            }
        }
    }

    /**
     * Uploads imageFile as the multipart part "image" and sends type as a text part. The store
     * returned by the server replaces the cached one with the same primary key.
     */
    fun uploadImage(accessToken: String,  storeId: String, type: String, imageFile: File): Single<Store> {
        return Single.create {
            val filetype = RequestBody.create("text/plain".toMediaTypeOrNull(), type)
            val requestFile = RequestBody.create("*/*".toMediaTypeOrNull(), imageFile)
            // The URL path takes User.storeid, not the storeId argument, which is sent as the
            // Store-Id header. The two can differ if User was not updated by getProfile.
            apiService.uploadStoreImage(id = User.getInstance().storeid, apiKey = API_TOKEN, authorization = accessToken, storeId = storeId, type = filetype, image = MultipartBody.Part.createFormData("image", imageFile.path, requestFile))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ response -> if (response.isSuccessful) {
                    val store = response.body()?.get()
                    if (store != null) {
                        val realm = Realm.getDefaultInstance()
                        realm.beginTransaction()
                        // The returned store is cached before it is emitted.
                        realm.copyToRealmOrUpdate(store)
                        realm.commitTransaction()
                        realm.close()
                        it.onSuccess(store)
                    } else {
                        it.onError(Throwable(""))
                    }
                } else {
                    // A parse failure of the error body is turned into the fixed message.
                    try {
                        val objectMapper = ObjectMapper()
                        val error = objectMapper.readValue(response.errorBody()?.bytes(), Errors::class.java)
                        val errorText = GlobalUtils.getError(error)
                        it.onError(Throwable(errorText))
                    } catch (e: Exception) {
                        it.onError(Throwable("Error in server. Please try again later."))
                    }

                }
                }, { error ->
                    it.onError(error)
                })

        }
    }

    /**
     * Asks the server to delete store images described by json. Only after it succeeds are the
     * matching Images rows removed from Realm. The emitted value is an empty string typed as Any,
     * so subscribers should treat it only as a completion signal.
     */
    fun deleteStoreImage(accessToken: String, storeId: String, json: String, selectedImages: List<Images>): Single<Any> {
        return Single.create {
            // As in uploadImage, the path uses User.storeid while the storeId argument is sent
            // separately.
            apiService.deleteStoreImages(storeIdPath = User.getInstance().storeid, apiKey = API_TOKEN, authorization = accessToken, storeId = storeId, requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ response ->
                if (response.isSuccessful) {
                    // Local rows are removed by the ids in selectedImages, not by the contents of
                    // json, so the two must describe the same images.
                    deleteSelectedImages(selectedImages)
                    it.onSuccess("")
                } else {
                    try {
                        val objectMapper = ObjectMapper()
                        val error = objectMapper.readValue(response.errorBody()?.bytes(), Errors::class.java)
                        val errorText = GlobalUtils.getError(error)
                        it.onError(Throwable(errorText))
                    } catch (e: Exception) {
                        it.onError(Throwable("Error in server. Please try again later."))
                    }
                }
            }, { error ->
                it.onError(error)
            })
        }
    }

    /**
     * Deletes every listed image in one transaction. Ids with no cached row are skipped, and an
     * empty list commits an empty transaction.
     */
    private fun deleteSelectedImages(selectedImages: List<Images>) {
        val realm = Realm.getDefaultInstance()
        realm.beginTransaction()
        for (item in selectedImages) {
            val storedimage = realm.where(Images::class.java).equalTo("id", item.id).findFirst()
            if (storedimage != null) {
                storedimage.deleteFromRealm()
            }
        }
        realm.commitTransaction()
        realm.close()
    }

    /**
     * Sends the password change JSON with only the API key and the access token, with no session
     * id. The response is expected to carry a Profile, which is upserted into the cache before it
     * is emitted.
     */
    fun postPassword(accessToken: String, json: String): Single<Profile> {
        return Single.create {
            apiService.changePassword(apiKey = API_TOKEN, authorization = accessToken, requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ response ->
                if (response.isSuccessful) {
                    // A success without a profile gives an error with an empty message even if the
                    // server applied the change.
                    val profile = response.body()?.get()

                    if (profile != null) {
                        val realm = Realm.getDefaultInstance()
                        realm.beginTransaction()
                        realm.copyToRealmOrUpdate(profile)
                        realm.commitTransaction()
                        realm.close()
                        it.onSuccess(profile)
                    } else {
                        it.onError(Throwable(""))
                    }
                } else {
                    try {
                        val objectMapper = ObjectMapper()
                        val error = objectMapper.readValue(response.errorBody()?.bytes(), Errors::class.java)
                        val errorText = GlobalUtils.getError(error)
                        it.onError(Throwable(errorText))
                    } catch (e: Exception) {
                        it.onError(Throwable("Error in server. Please try again later."))
                    }
                }
            }, { error ->
                it.onError(error)
            })
        }
    }
}
