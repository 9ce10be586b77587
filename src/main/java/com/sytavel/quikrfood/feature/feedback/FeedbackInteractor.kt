/*
 * Fetches feedback categories and posts feedback by forwarding to FeedbackRepository, with the
 * access token obtained in one of two ways. The Access methods first get a token from
 * LoginManager's Single and flatMap into the repository call, so the request starts only after the
 * token arrives and a token error ends the chain. The other network methods read the token stored
 * in preferences at call time.
 */
package com.sytavel.quikrfood.feature.feedback

import android.content.Context

import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.LoginManager
import com.sytavel.quikrfood.utils.constants.Constant

import io.reactivex.Single

class FeedbackInteractor {
    private val loginManager = LoginManager()
    private val repository = FeedbackRepository()

    fun getFeedbackAccessCategory(context: Context, sessionId: String): Single<List<FeedbackSection>> {
        return loginManager.getAccessToken(context).
            flatMap { accessToken -> repository.getFeedbackCategory(accessToken, sessionId) }
    }

    fun getFeedbackCategory(context: Context, sessionId: String): Single<List<FeedbackSection>> {
        return repository.getFeedbackCategory(GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, context), sessionId)
    }

    /**
     * Reads categories from the repository's database source, with no token involved.
     */
    fun getFeedbackCategoryDb(): Single<List<FeedbackSection>> {
        return repository.getFeedbackCategoryDB()
    }

    fun postAccessFeedback(json: String, context: Context, sessionId: String): Single<Feedback> {
        return loginManager.getAccessToken(context).
        flatMap { accessToken -> repository.postFeedback(accessToken, json, sessionId) }
    }

    fun postFeedback(json: String, context: Context, sessionId: String): Single<Feedback> {
        return repository.postFeedback(GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, context), json, sessionId)
    }
}
