/*
 * Sends a user's star rating for a category to the server and reports the outcome to a RatingView.
 * The caller shows the shared progress dialog before calling postRating, and every branch here
 * dismisses it: on success, on error, or when there is no network. The rating is wrapped into a
 * JSON:API-style body by getRatingJson, then handed to CategoryChildInteractor, whose result is
 * observed with two Consumers. The context must be an Activity, because the progress dialog
 * factory is looked up with a cast.
 */
package com.sytavel.quikrfood.feature.restaurant.rating

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.category.categoryChild.CategoryChildInteractor
import com.sytavel.quikrfood.feature.shared.customViews.ProgressDialogFactory
import com.sytavel.quikrfood.utils.GlobalUtils

import io.reactivex.functions.Consumer

import org.json.JSONException
import org.json.JSONObject

/**
 * The context is cast to Activity for the progress dialog, so a non-Activity context fails with a
 * ClassCastException.
 */
class RatingPresenter(private var context: Context, private var view:RatingView) {

    private var interactor=CategoryChildInteractor()

    /**
     * The sessionId is passed through unchanged to the interactor; the rating dialog calls this
     * with an empty string.
     */
    fun postRating(rating: Float,categoryId:String,sessionId:String) {
        // When offline the request is skipped, the progress dialog is dismissed and a message is shown.
        if (GlobalUtils.isNetworkAvailable(context)) {
            val ratingJson = getRatingJson(rating,categoryId)
            Log.d("ratingJson", ratingJson)
            // The first Consumer handles a parsed Rating and the second handles any error from the
            // request.
            interactor.postRating(ratingJson,context,sessionId).subscribe(
                object : Consumer<Rating> {
                    override fun accept(data: Rating) {
                        // Dismisses the dialog the caller opened before forwarding the result, so
                        // the view sees the spinner gone before it reacts.
                        ProgressDialogFactory.getInstance(context as Activity).dismiss()
                        view.setUserRating(data)
                    }
                },object : Consumer<Throwable> {
                    override fun accept(t: Throwable) {
                        ProgressDialogFactory.getInstance(context as Activity).dismiss()
                        // Prefers the throwable's own message and falls back to the generic server
                        // error string when that message is null or empty.
                        if (!TextUtils.isEmpty(t.localizedMessage)) {
                            GlobalUtils.showMessagePop(context, t.localizedMessage)
                        } else {
                            GlobalUtils.showMessagePop(context, context.resources.getString(R.string.error_in_server))
                        }
                    }
                }

            )
        } else {
            ProgressDialogFactory.getInstance(context as Activity).dismiss()
            GlobalUtils.showMessagePop(context, context.resources.getString(R.string.error_no_network))
        }
    }

    // Builds the request body: {"data":{"attributes":{"product-category-id":..,"rating":..}}}
    private fun getRatingJson(rating: Float?,categoryId:String): String {
        val mainObject = JSONObject()
        try {
            val mainData = JSONObject()
            val jsonObject = JSONObject()
            // If any put throws, the exception is only logged, and mainObject has no "data" key
            // yet, so the returned body is "{}".
            jsonObject.put("product-category-id", GlobalUtils.getJsonData(categoryId))
            jsonObject.put("rating", GlobalUtils.getJsonData(rating))
            mainData.put("attributes", jsonObject)
            mainObject.put("data", mainData)
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return mainObject.toString()
    }
}
