/*
 * Drives the startup screen: it starts a data load through LoadingPresenter and then either routes
 * to the next screen or shows an error state. The presenter reports back through navigateActivity
 * on success and showRefresh on failure. onCreate reads the "type" and "id" intent extras and the
 * event-log session id before findViews binds the views, and findViews also starts the first load.
 * The retry button repeats that load. Routing follows the intent extras first, then a pending
 * route held in LoginResult, and only then the screen name the presenter passes.
 */
package com.sytavel.quikrfood.feature.loading

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import ccom.sujan.b2borderingandroid.initial.UtilActivity

import com.airbnb.lottie.LottieAnimationView
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.authentication.LoginActivity
import com.sytavel.quikrfood.feature.dashboard.DashboardActivity
import com.sytavel.quikrfood.feature.feedback.FeedbackActivity
import com.sytavel.quikrfood.feature.more.notificationCenter.NotificationActivity
import com.sytavel.quikrfood.feature.more.order.OrderActivity
import com.sytavel.quikrfood.feature.profile.ProfileActivity
import com.sytavel.quikrfood.feature.shared.EventLogs
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.LoginResult
import com.sytavel.quikrfood.utils.OrderResult
import com.sytavel.quikrfood.utils.WarehouseResult
import com.sytavel.quikrfood.utils.constants.Constant

class LoadingActivity : UtilActivity<LoadingView, LoadingPresenter>(), LoadingView {

    private var btnRetry: ImageView? = null
    private var loadingImage: LottieAnimationView? = null
    private var imgErrorLoading: ImageView? = null
    private var txtLoading: TextView? = null
    private var txtLogin: TextView? = null
    private var eventLogs: EventLogs ?= null
    /**
     * Filled from the "type" and "id" intent extras in onCreate, so they become null when the
     * launching intent has no such extras.
     */
    private var typeUser: String? = ""
    private var idUser: String? = ""
    /**
     * If eventLogs or its create event is null, the nullable toString turns this into the text
     * "null" rather than leaving it empty.
     */
    private var sessionId:String =""

    /**
     * Only a message containing "Unauthenticate" offers the login link. A connection failure and
     * any other message both offer retry instead. The message text replaces the loading text, and
     * the animation gives way to the error image.
     */
    override fun showRefresh(message: String) {
        if(message.contains("failed to connect")) {
            txtLogin!!.visibility = View.GONE
            btnRetry!!.visibility = View.VISIBLE
        }else if(message.contains("Unauthenticate")){
            txtLogin!!.visibility = View.VISIBLE
            btnRetry!!.visibility = View.GONE
        }else{
            txtLogin!!.visibility = View.GONE
            btnRetry!!.visibility = View.VISIBLE
        }
        imgErrorLoading!!.visibility = View.VISIBLE
        txtLoading!!.text = message
        loadingImage!!.visibility = View.GONE
    }

    override fun createPresenter(): LoadingPresenter {
        return LoadingPresenter(this)
    }

    /**
     * Intent extras take priority. For example, a launch with type "profile" opens ProfileActivity
     * whatever activity says. With no extras and no pending LoginResult route, "dashboard" clears
     * order state and opens the dashboard, and any other value opens login with id "others".
     */
    override fun navigateActivity(activity: String) {
        val navigate = LoginResult.instance.navigate
        if (!TextUtils.isEmpty(typeUser) && typeUser != null) {
            navigate(typeUser!!, idUser!!, "login")
            return
        }
        if (TextUtils.isEmpty(navigate)) {
            if (activity == "dashboard") {
                OrderResult.instance.resetData()
                GlobalUtils.navigateActivity(this, true, DashboardActivity::class.java)
            } else {
                val params = HashMap<String, String>()
                params["type"] = ""
                params["id"] = "others"
                GlobalUtils.navigateActivitywithData(this, false, LoginActivity::class.java, params, 0, 0)
            }
        } else {
            navigate(LoginResult.instance.type, LoginResult.instance.iDs, "notification")
            // Cleared after use so the pending route is followed only once.
            LoginResult.instance.resetData()
        }
    }

    /**
     * Maps a route type to its target screen, and any unlisted type falls back to the dashboard.
     * navigateFrom only reaches the screen for the "orderID" route.
     */
    private fun navigate(type: String, id: String, navigateFrom:String) {
        when (type) {
            "favorite", "categories" ->{
                // Remembered so the dashboard opens on this section
                GlobalUtils.savePref(Constant.USER_DASHBOARD_NAVIGATE, type, this)
                GlobalUtils.navigateActivity(this, true, DashboardActivity::class.java)
            }
            "profile" -> {
                // Set before ProfileActivity starts, so that screen can see it was reached from
                // this route.
                OrderResult.instance.data = "login"
                val intent = Intent(applicationContext, ProfileActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
            }
            "feedback" -> GlobalUtils.navigateActivity(this, true, FeedbackActivity::class.java)
            "notifications" -> GlobalUtils.navigateActivity(this, true, NotificationActivity::class.java)
            "orderID" -> {
                val params = HashMap<String, String>()
                // navigateFrom records whether the route came from login or a notification.
                params[Constant.ID] = id
                params[Constant.NAVIGATE_FROM] = navigateFrom
                GlobalUtils.navigateActivitywithData(this,false,OrderActivity::class.java,params,0,0)
            }
            "search","categorys","order","cart","category","products","product"->{
                // Warehouse state is reset before the dashboard is reopened for these product and
                // cart routes.
                WarehouseResult.instance.resetData()
                val intent = Intent(applicationContext, DashboardActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
            }
            else ->GlobalUtils.navigateActivity(this, true, DashboardActivity::class.java)
        }
    }

    /**
     * The order matters here: findViews starts the load with sessionId, so sessionId must be read
     * before findViews runs. The user is identified to event logging only when an access token is
     * stored.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.loading_layout)
        typeUser = intent.getStringExtra("type")
        idUser = intent.getStringExtra("id")
        eventLogs = EventLogs.instance
        val accessToken = GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, this)
        sessionId = eventLogs?.getCreateEvent(this)?.sessionId.toString()
        if (!TextUtils.isEmpty(accessToken) && accessToken!=null) {
            eventLogs?.userIdentify(eventLogs?.getCreateEvent(this),this)
        }

        findViews()

        eventHandling()
    }

    private fun eventHandling() {
        btnRetry!!.setOnClickListener { showLoadingScreen() }
    }

    /**
     * The screen event is logged here because it needs txtLoading, which is only bound a few lines
     * earlier.
     */
    override fun findViews() {
        super.findViews()
        btnRetry = findViewById(R.id.btnRetry)
        txtLoading = findViewById(R.id.txtLoading)
        txtLogin = findViewById(R.id.txtLogin)
        loadingImage = findViewById(R.id.loadingImage)
        imgErrorLoading = findViewById(R.id.imgErrorLoading)
        eventLogs?.screenEvent(eventLogs?.getCreateEvent(this),"Loading",this,txtLoading!!,"")
        // Logging in again first removes the stored access token, then opens login with an empty
        // type and id.
        txtLogin?.setOnClickListener {
            GlobalUtils.removeAccessToken(this)
            val params = HashMap<String, String>()
            params["type"]=""
            params["id"]=""
            GlobalUtils.navigateActivitywithData(this, false, LoginActivity::class.java, params, 0, 0)
        }
        showLoadingScreen()
    }

    /**
     * Both branches reset the same loading UI. With a network the presenter fetches with
     * sessionId; without one it falls back to getOfflineB2cData.
     */
    fun showLoadingScreen() {
        if (GlobalUtils.isNetworkAvailable(this)){
            btnRetry!!.visibility = View.GONE
            loadingImage!!.visibility = View.VISIBLE
            imgErrorLoading!!.visibility = View.GONE
            txtLoading!!.text = getString(R.string.text_loading)

            presenter.getData(sessionId)
        } else {
            btnRetry!!.visibility = View.GONE
            loadingImage!!.visibility = View.VISIBLE
            imgErrorLoading!!.visibility = View.GONE
            txtLoading!!.text = getString(R.string.text_loading)

            presenter.getOfflineB2cData()
        }
    }
}
