/*
 * Base activity for Mosby MVP screens that provides the BaseView loading and empty-state calls by
 * showing or hiding shared layout views, and applies a stored language to its context. findViews
 * must run before any show or hide call, because those calls use !! on the fields it fills.
 * attachBaseContext reads the language preference and wraps the context with it. onResume reads
 * the preference again and recreates the activity when the value differs.
 */
package ccom.sujan.b2borderingandroid.initial

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.hannesdorfmann.mosby.mvp.MvpActivity
import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.hannesdorfmann.mosby.mvp.MvpView
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.initial.BaseView
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.LanContextWrapper
import com.sytavel.quikrfood.utils.constants.Constant

/**
 * The subclass layout must contain the views txtEmptyView, progressBar, layoutProgress and
 * layoutError, because findViews casts each lookup to a non-null type and throws if one is absent.
 */
abstract class UtilActivity<V : MvpView, P : MvpPresenter<V>> : MvpActivity<V,P>(), BaseView {

    var progressBar : ProgressBar? = null

    private var layoutProgress : RelativeLayout? = null

    private var layoutError : RelativeLayout? = null
    private var txtEmptyView: TextView? = null

    /**
     * Holds the language applied when the base context was attached, and onResume compares the
     * current preference against it.
     */
    var lan : String? = null

    override fun findViews() {
        txtEmptyView = findViewById<View>(R.id.txtEmptyView) as TextView
        progressBar = findViewById<View>(R.id.progressBar) as ProgressBar
        layoutProgress = findViewById<View>(R.id.layoutProgress) as RelativeLayout
        layoutError = findViewById<View>(R.id.layoutError) as RelativeLayout
    }

    override fun showLoading() {
        layoutProgress!!.visibility = View.VISIBLE
    }

    override fun showLoading(msg : String) {
        layoutProgress!!.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        layoutProgress!!.visibility = View.GONE
    }

    override fun showEmptyView() {
        layoutError!!.visibility = View.VISIBLE
    }

    /**
     * Unlike the no-argument version, this also replaces the text shown in the error layout.
     */
    override fun showEmptyView(msg: String) {
        layoutError!!.visibility = View.VISIBLE
        txtEmptyView!!.text = msg

    }

    override fun hideEmptyView() {
        layoutError!!.visibility = View.GONE
    }

    /**
     * This runs before onCreate, so the preference is read through newBase rather than this
     * activity; resources then resolve against the wrapped context.
     */
    override fun attachBaseContext(newBase: Context) {
        lan = GlobalUtils.getFromPref(Constant.LANGUAGE, newBase)
        super.attachBaseContext(LanContextWrapper.wrap(newBase, lan))
    }

    override fun onResume() {
        super.onResume()
            // Recreate the screen when the stored language changed since it was created
            val usedLan = GlobalUtils.getFromPref(Constant.LANGUAGE, this)
            // Kotlin's nullable equals is used here, so null against null counts as unchanged and
            // null against a value triggers recreation.
            if (!lan.equals(usedLan)) {
                GlobalUtils.setLanguage(this,usedLan)
                // Recreation calls attachBaseContext again, which applies the new language and
                // updates lan.
                recreate()
            }
    }
}
