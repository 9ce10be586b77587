/*
 * Base for Mosby MVP fragments that gives every subclass the same loading and empty-state display
 * by showing or hiding layouts found in the fragment's view. findViews(view) must run before any
 * show or hide method, because those methods unwrap their fields with !! and throw while the
 * fields are still null. The no-argument findViews() from BaseView is left for subclasses to
 * implement.
 */
package com.sytavel.quikrfood.initial

import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity

import com.hannesdorfmann.mosby.mvp.MvpFragment
import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.hannesdorfmann.mosby.mvp.MvpView
import com.sytavel.quikrfood.R

abstract class BaseFragment<V : MvpView, P : MvpPresenter<V>> : MvpFragment<V, P>(), FragBaseView {

    private var txtEmptyView: TextView? = null
    private var progressBar: ProgressBar? = null
    private var layoutProgress: RelativeLayout? = null
    private var layoutError: RelativeLayout? = null

    /**
     * The layout must contain all four ids; if one is missing, findViewById returns null and the
     * cast to a non-null type throws.
     */
    override fun findViews(view: View) {

        txtEmptyView = view.findViewById(R.id.txtEmptyView) as TextView

        progressBar = view.findViewById(R.id.progressBar) as ProgressBar

        layoutProgress = view.findViewById(R.id.layoutProgress) as RelativeLayout

        layoutError = view.findViewById(R.id.layoutError) as RelativeLayout

    }

    override fun showLoading() {
        layoutProgress!!.visibility = View.VISIBLE
    }

    override fun showLoading(msg: String) {
        layoutProgress!!.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        layoutProgress!!.visibility = View.GONE
    }

    override fun showEmptyView() {
        layoutError!!.visibility = View.VISIBLE
    }

    /**
     * Unlike showEmptyView(), this also writes the message into the empty-state text.
     */
    override fun showEmptyView(msg: String) {
        layoutError!!.visibility = View.VISIBLE

        txtEmptyView!!.setText(msg)
    }

    override fun hideEmptyView() {
        layoutError!!.visibility = View.GONE
    }

    /**
     * The cast throws if the fragment is detached or its host is not an AppCompatActivity.
     */
    protected val actionBar: ActionBar?
        get() = (activity as AppCompatActivity).supportActionBar

}
