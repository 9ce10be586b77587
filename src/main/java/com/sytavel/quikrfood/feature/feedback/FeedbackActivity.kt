/*
 * Screen where a user picks a feedback category from a spinner, types a message and sends it
 * through FeedbackPresenter. onCreate sets the session id, keyboard handling, views and toolbar.
 * findViews asks the presenter for categories, which come back through setFeedbackCategory and
 * fill both feedbackList and the spinner in the same order, so a spinner position indexes
 * feedbackList. On submit, a stored access token decides whether feedback is posted at once or
 * only after a dialog collects email, name and contact number. The presenter calls showEmptyView
 * to hide the form or clearFeedback to empty the text.
 */
package com.sytavel.quikrfood.feature.feedback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner

import androidx.appcompat.widget.Toolbar

import ccom.sujan.b2borderingandroid.initial.UtilActivity

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.dashboard.DashboardActivity
import com.sytavel.quikrfood.feature.shared.EventLogs
import com.sytavel.quikrfood.feature.shared.listener.FeedbackDialogListner
import com.sytavel.quikrfood.utils.CustomDialog
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.HideKeyboard
import com.sytavel.quikrfood.utils.constants.Constant

class FeedbackActivity : UtilActivity<FeedbackView, FeedbackPresenter>(), FeedbackView {

    private var toolbar: Toolbar? = null
    private var btnSubmit: Button? = null
    private var spinnerAdapter: ArrayAdapter<String>? = null
    var spnCategory: Spinner? = null
    var edtFeedback: EditText? = null
    /**
     * Holds categories in the spinner's order, and the submit handler reads titles from it by
     * selected position, so it must be refilled together with the adapter.
     */
    var feedbackList: MutableList<FeedbackSection>? = ArrayList()
    var eventLogs: EventLogs? = null
    /**
     * Stays empty until onCreate copies it from the event log's session, then goes with every
     * category request and feedback post; if getCreateEvent gives null, toString() on the null
     * makes it the text "null".
     */
    var sessionId: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        eventLogs = EventLogs.instance
        sessionId = eventLogs?.getCreateEvent(this)?.sessionId.toString()
        val keyboard = HideKeyboard(this@FeedbackActivity)
        keyboard.setupUI(findViewById(android.R.id.content))
        // findViews must run after sessionId is set, since it starts the category request with it,
        // and before initializeToolbar, which uses the toolbar it looks up.
        findViews()
        initializeToolbar()
        init()
    }

    private fun init() {
        btnSubmit?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val description = edtFeedback?.text.toString()
                // The trim drops every character up to and including space at both ends, so input
                // like "  \n" counts as empty and shows the error popup instead of posting.
                if (!TextUtils.isEmpty(description.trim { it <= ' ' })) {
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(edtFeedback!!.windowToken, 0)
                    // The position indexes feedbackList directly because the adapter was built
                    // from that list in the same order; for example, position 2 picks the third
                    // section's title.
                    val spinnerPosition = spnCategory!!.selectedItemPosition
                    feedbackList?.get(spinnerPosition)?.title?.let {
                        eventLogs?.screenEvent(
                            eventLogs?.getCreateEvent(this@FeedbackActivity),
                            "Feedback", this@FeedbackActivity, view, it
                        )
                    }
                    // A non-empty stored access token sends only text, category title and session
                    // id; without one, the dialog below asks for contact details first.
                    if (!TextUtils.isEmpty(
                            GlobalUtils.getFromPref(
                                Constant.ACCESS_TOKEN,
                                this@FeedbackActivity
                            )
                        )
                        && GlobalUtils.getFromPref(
                            Constant.ACCESS_TOKEN,
                            this@FeedbackActivity
                        ) != null
                    ) presenter.postFeedback(
                        edtFeedback?.text.toString().trim { it <= ' ' },
                        feedbackList!![spinnerPosition].title!!,
                        sessionId
                    ) else {
                        CustomDialog.showFeedbackInformation(
                            this@FeedbackActivity,
                            object : FeedbackDialogListner {
                                override fun onOkClicked(
                                    email: String,
                                    name: String,
                                    contactNumber: String
                                ) {
                                    // Runs only when the dialog's OK is pressed, and the text is
                                    // read again at that moment, so edits made while the dialog
                                    // was open are sent.
                                    presenter.postFeedback(
                                        edtFeedback?.text.toString().trim { it <= ' ' },
                                        feedbackList!![spinnerPosition].title!!,
                                        email,
                                        name,
                                        contactNumber,
                                        sessionId
                                    )
                                }
                            })
                    }
                } else {
                    CustomDialog.showMessagePop(
                        this@FeedbackActivity,
                        getString(R.string.feedback_error)
                    )
                }
            }
        })
    }

    private fun showKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(edtFeedback, 0)
    }

    /**
     * The keyboard is hidden before the text box is removed; setFeedbackCategory makes button,
     * spinner and text box visible again.
     */
    override fun showEmptyView() {
        super.showEmptyView()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(edtFeedback!!.windowToken, 0)
        btnSubmit?.visibility = View.GONE
        spnCategory?.visibility = View.GONE
        edtFeedback?.visibility = View.GONE
    }

    override fun findViews() {
        super.findViews()
        toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        spnCategory = findViewById<View>(R.id.spnCategory) as Spinner
        edtFeedback = findViewById<View>(R.id.edtFeedback) as EditText
        btnSubmit = findViewById<View>(R.id.btnSubmit) as Button
        // The request starts as soon as views are found, and its result arrives through
        // setFeedbackCategory.
        presenter.getFeedbackCategory(sessionId)
        showKeyboard()
    }

    override fun createPresenter(): FeedbackPresenter {
        return FeedbackPresenter(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // With the deep-link flag set, the flag is cleared so it applies to this one exit,
                // and the dashboard is started with CLEAR_TOP instead of going back.
                if (GlobalUtils.getFromPrefBoolean(Constant.DEEPLINK, this)) {
                    GlobalUtils.savePrefBoolean(Constant.DEEPLINK, false, this@FeedbackActivity);
                    val intent = Intent(applicationContext, DashboardActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                } else {
                    onBackPressed()
                }

                // Returning true marks the up press as handled.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun setFeedbackCategory(list: List<FeedbackSection>?) {
        btnSubmit?.visibility = View.VISIBLE
        edtFeedback?.visibility = View.VISIBLE
        spnCategory?.visibility = View.VISIBLE
        // A null feedbackList takes a copy of the new list; otherwise the same list is emptied and
        // refilled, with a null list treated as empty. Either way its entries end up in the order
        // the spinner array is built from.
        if (feedbackList == null) feedbackList = list?.toMutableList() else {
            feedbackList?.clear()
            feedbackList!!.addAll(list.orEmpty())
        }
        val spinnerArray = getSpinnerList(feedbackList!!)
        // Each row uses the R.id.category view inside feedback_spinner_layout to show a title, and
        // the open list uses the separate dropdown layout.
        spinnerAdapter = ArrayAdapter(this,
            R.layout.feedback_spinner_layout, R.id.category, spinnerArray)
        spinnerAdapter!!.setDropDownViewResource(R.layout.feedback_spinner_dropdown_layout)
        spnCategory?.adapter = spinnerAdapter
    }

    override fun clearFeedback() {
        edtFeedback?.setText("")
    }

    /**
     * Maps each section to its title, keeping order so spinner positions line up with
     * feedbackList.
     */
    private fun getSpinnerList(feedBackSectionList: MutableList<FeedbackSection>): Array<String> {
        val spinnerList = ArrayList<String>()
        for (section: FeedbackSection in feedBackSectionList) {
            spinnerList.add(section.title!!)
        }
        return spinnerList.toTypedArray()
    }

    private fun initializeToolbar() {
        setSupportActionBar(toolbar)
        // setSupportActionBar above must run first for supportActionBar to be set here.
        supportActionBar!!.title = getString(R.string.text_feedback)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }


}
