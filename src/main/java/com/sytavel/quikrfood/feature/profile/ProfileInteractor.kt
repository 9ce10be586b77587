/*
 * Wraps profile and store operations so that each remote call first gets an access token and then
 * runs the repository call with it, while local reads go straight to the repository. The
 * token-based methods chain with flatMap, so the repository request starts only after the token
 * Single emits, and an error from the token Single ends the chain before the repository is
 * reached. Nothing runs until the caller subscribes. Each interactor keeps one LoginManager and
 * one ProfileRepository for its whole life.
 */
package com.sytavel.quikrfood.feature.profile

import android.content.Context

import com.sytavel.quikrfood.feature.authentication.model.Profile
import com.sytavel.quikrfood.feature.authentication.model.Store
import com.sytavel.quikrfood.feature.authentication.model.StoreInfos
import com.sytavel.quikrfood.feature.product.Images
import com.sytavel.quikrfood.feature.profile.verifyEmail.VerifyEmail
import com.sytavel.quikrfood.utils.LoginManager

import io.reactivex.Single

import java.io.File

class ProfileInteractor {

    /**
     * Set in init, so it is never null afterwards; the !! in the token-based methods therefore
     * applies to the result of getAccessToken and throws NullPointerException when the method is
     * called, not when the Single is subscribed.
     */
    private var loginManager:LoginManager?=null
    private val profileRepository =ProfileRepository()
    init {
        loginManager = LoginManager()
    }
    fun getProfile(context: Context, sessionId: String): Single<Profile> {
        return loginManager?.getAccessToken(context)!!.flatMap {
            profileRepository.getProfile(it,context, sessionId)
        }
    }

    /**
     * The nullable store id is passed to the repository unchanged, with no token fetch.
     */
    fun getStoreProfileDb(storeId: String?):Single<StoreInfos>{
        return profileRepository.getStoreProfileDb(storeId)
    }
    fun getOfflineProfile(): Single<Profile> {
        return profileRepository.getOfflineProfile()
    }

    /**
     * Property form of getOfflineProfile() for Kotlin callers.
     */
    @get:JvmName("offlineProfileSingle")
    val offlineProfile: Single<Profile>
        get() = getOfflineProfile()

    fun getSalesStore(storeId: String?): Single<Store> {
         return profileRepository.getSalesStoreDb(storeId)
    }
    /**
     * This is the only method here that uses safe calls without !!, so it returns null instead of
     * throwing; callers must handle a null Single.
     */
    fun sendEmail(context: Context, sessionId: String): Single<VerifyEmail>? {
        return loginManager?.getAccessToken(context)?.flatMap {
            profileRepository.sendEmail(it, sessionId)
        }
    }
    fun updateStoreInfo(context: Context,requestBody: String,storeInfoId: String,storeId:String): Single<StoreInfos> {
        return loginManager?.getAccessToken(context)!!.flatMap {
            profileRepository.updateStoreInfo(it,requestBody,storeInfoId,storeId)
        }
    }

    fun updateProfile(context: Context, requestBody: String, profileId: String, sessionId: String): Single<Profile> {
        return loginManager?.getAccessToken(context)!!.flatMap {
            profileRepository.updateProfile(it,requestBody,profileId,sessionId)
        }
    }

    fun getOfflineImageList(): Single<Store> {
        return profileRepository.getOfflineImageList()
    }

    fun uploadImage(context: Context, storeId: String, type: String, imageFile: File): Single<Store> {
            return loginManager?.getAccessToken(context)!!.flatMap {
                profileRepository.uploadImage(it,storeId,type,imageFile)
            }
    }

    fun deleteStoreImage(context: Context, storeId: String, json: String, selectedImages: List<Images>): Single<Any> {
        return loginManager?.getAccessToken(context)!!.flatMap {
            profileRepository.deleteStoreImage(it,storeId,json,selectedImages)
        }
    }

    fun postPassword(context: Context, json: String): Single<Profile> {
        return loginManager?.getAccessToken(context)!!.flatMap {
            profileRepository.postPassword(it,json)
        }
    }

    /**
     * The repository's postImage takes the image path before the profile id, so the arguments are
     * passed in a different order than this method's parameters.
     */
    fun postProfileImage(context: Context, profileId: String, imagePath: String, sessionId: String): Single<Profile> {
        return loginManager?.getAccessToken(context)!!.flatMap {
            profileRepository.postImage(it,imagePath,profileId,sessionId)
        }
    }
}
