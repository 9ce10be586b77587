/*
 * Full-screen dialog where a signed-in user picks a star rating for a category and posts it. The
 * caller supplies title, icon, rating and categoryId in the arguments and can pass an
 * OnFinishListener. Posting shows a progress dialog and hands off to RatingPresenter, which calls
 * back setUserRating on success. A missing access token leads to a login prompt instead of a
 * request.
 */
package com.sytavel.quikrfood.feature.restaurant.rating

import android.app.DialogFragment
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.authentication.LoginActivity
import com.sytavel.quikrfood.feature.shared.customViews.ProgressDialogFactory
import com.sytavel.quikrfood.feature.shared.listener.DialogListner
import com.sytavel.quikrfood.feature.shared.listener.OnFinishListener
import com.sytavel.quikrfood.utils.CustomDialog
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.constants.Constant
import com.squareup.picasso.Picasso

import java.util.HashMap

class RatingReviewDialogFragment(): DialogFragment(), RatingView {
    private var mainView:View?=null
    private var imgCross:ImageView?=null
    private var imgRestaurantIcon:ImageView?=null
    private var txtRestaurantTitle:TextView?=null
    private var txtReviewCount:TextView?=null
    private var title:String?=null
    private var icon:String?=null
    private var rating:Float?=null
    private var categoryId:String?=null
    private var txtPost:TextView?=null
    private var ratingBarPost:RatingBar?=null
    private var edtReview:EditText?=null
    private var listener:OnFinishListener<Rating?>?=null
    private var presenter:RatingPresenter?=null

    /**
     * The no-argument constructor leaves the listener null, so success and discard then go
     * unreported.
     */
    constructor(listener:OnFinishListener<Rating?>): this(){
        this.listener=listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.fullScreenDialog)
        title=arguments?.getString("title")
        icon=arguments?.getString("icon")
        // Bundle.getFloat returns 0 when the key is absent, so rating becomes null only when there
        // are no arguments at all.
        rating=arguments?.getFloat("rating")
        categoryId=arguments?.getString("categoryId")
        // The presenter needs the Activity as its context, so this requires the fragment to
        // already be attached.
        presenter= RatingPresenter(activity!!, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mainView= inflater.inflate(R.layout.rating_post, container, false)
        // findViews must run after inflation and before init, which reads the fields it fills.
        findViews()
        init()
        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(InputMethodManager.SHOW_FORCED,
            InputMethodManager.HIDE_IMPLICIT_ONLY)
        return mainView
    }


    private fun findViews(){
        imgCross=mainView?.findViewById(R.id.imgCross)
        txtRestaurantTitle=mainView?.findViewById(R.id.txtRestaurantTitle)
        txtReviewCount=mainView?.findViewById(R.id.txtReviewCount)
        imgRestaurantIcon=mainView?.findViewById(R.id.imgRestaurantIcon)
        txtPost=mainView?.findViewById(R.id.txtPost)
        ratingBarPost=mainView?.findViewById(R.id.ratingBarPost)
        edtReview=mainView?.findViewById(R.id.edtReview)
    }

    /**
     * Hides the soft keyboard only when the review field holds focus; edtReview!! throws if the
     * views have not been looked up yet.
     */
    internal fun hideKeyboard() {
        if (edtReview!!.hasFocus()) {
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(edtReview!!.windowToken, 0)
        }
    }

    /**
     * Called by the presenter after a successful post: it passes the Rating to the listener first,
     * then closes the keyboard and the dialog.
     */
    override fun setUserRating(rating: Rating) {
        listener?.onSuccess(rating)
        hideKeyboard()
        dismiss()
    }

    private fun init(){
        // Returning true consumes every touch on the root view, so tapping outside the fields only
        // dismisses the keyboard.
        mainView?.setOnTouchListener(object : View.OnTouchListener{
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                hideKeyboard()
                return true
            }
        })
        imgCross?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                hideKeyboard()
                // Confirming the discard prompt closes the dialog and reports "0" through the
                // listener's failure callback.
                CustomDialog.showDiscardRating(activity!!, "Discard rating?", object : DialogListner {
                    override fun onOkClicked() {
                        dialog?.dismiss()
                        listener?.onFailure("0")
                    }

                })
            }
        })
        txtRestaurantTitle?.setText(title)
        // The bar starts at the rating passed in the arguments, 0 if none was given; rating!!
        // throws only when arguments are missing.
        ratingBarPost?.setRating(rating!!)
        Picasso.get().load(icon).into(imgRestaurantIcon)

        // On Click Post Rating
        txtPost?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                // An empty stored access token means the user is not signed in, so the login
                // prompt is shown instead of posting.
                val authToken = GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, activity!!)
                if (!TextUtils.isEmpty(authToken)) {
                    // The presenter dismisses this dialog when postRating returns a result, fails
                    // or finds no network.
                    ProgressDialogFactory.getInstance(activity!!).show()
                    val ratingPost = ratingBarPost?.rating
                    if (ratingPost != null) {
                        // Posting only proceeds when a categoryId was supplied; the session id is
                        // sent empty.
                        categoryId?.let { presenter?.postRating(ratingPost,it,"") }
                    }
                } else {
                    val msg = getString(R.string.login_cart_message)
                    CustomDialog.showLoginMessagePop(activity!!, msg, object : DialogListner {
                        override fun onOkClicked() {
                            // Opens LoginActivity with the extras type "product" and an empty id.
                            GlobalUtils.navigateActivitywithData(
                                activity!!, true, LoginActivity::class.java,
                                HashMap<String, String>().apply {
                                    put("type", "product")
                                    put("id", "")
                                }, 0, 0
                            )
                        }
                    })
                }
            }
        })
    }


}
