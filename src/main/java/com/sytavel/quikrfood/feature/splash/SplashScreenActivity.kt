/*
 * Runs the launch screen: it starts the install-referrer connection, records a session, asks the
 * presenter for app info and, when the presenter calls back through navigateToActivity, reads the
 * store listing's version on a background task to choose between an update prompt and the normal
 * start. Failures from the presenter arrive through showErrorView, and the retry button sends the
 * same request again with the same session id. The referrer result either hands the referrer
 * string to the presenter or stores false for DEEPLINK_API. A promotional dialog is built on every
 * resume and dismissed on every pause.
 */
package com.sytavel.quikrfood.feature.splash

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.DeadObjectException
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import ccom.sujan.b2borderingandroid.initial.UtilActivity

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.shared.EventLogs
import com.sytavel.quikrfood.feature.shared.listener.DialogListner
import com.sytavel.quikrfood.feature.update.UpdateFragment
import com.sytavel.quikrfood.utils.CustomDialog
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.constants.ApiConstants
import com.sytavel.quikrfood.utils.constants.Constant

import org.jsoup.Jsoup

class SplashScreenActivity : UtilActivity<SplashView, SplashPresenter>() , SplashView,
    InstallReferrerStateListener {
    private var txtError: TextView? = null
    private var btnRetry: ImageView? = null
    /**
     * Assigned in handleReferrer, which onCreate calls first, so onDestroy can end the connection;
     * the setup callback also ends it once the result is handled.
     */
    private lateinit var referrerClient: InstallReferrerClient
    private var logo: ImageView? = null
    /**
     * Set from the installed package's versionName in navigateToActivity and compared against the
     * store version in showUpdateOrContinue.
     */
    private var currentVersion: String? = null
    private var sessionId: String = ""
    private var eventLogs: EventLogs? = null
    /**
     * Holds the dialog from the latest resume so onPause can dismiss it; it is cleared there, so
     * the next resume builds a fresh one.
     */
    private var bhojDialog: Dialog? = null

    /**
     * Expects onCreate to have found the views, since every access uses !!; the retry listener
     * undoes these visibility changes.
     */
    override fun showErrorView(message: String) {
        logo!!.visibility= View.GONE
        txtError!!.visibility =View.VISIBLE
        btnRetry!!.visibility =View.VISIBLE;
        txtError!!.text = message
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)
        handleReferrer()
        eventLogs = EventLogs.getInstance()
        // If EventLogs or its event is null, the safe-call chain yields null and toString turns it
        // into the text "null", which is then saved and sent as the session id.
        sessionId = eventLogs?.getCreateEvent(this)?.sessionId.toString()
        GlobalUtils.savePref(Constant.SESSION_ID,sessionId,this)
        logo = findViewById<View>(R.id.logo) as ImageView
        btnRetry = findViewById<View>(R.id.btnRetry) as ImageView
        txtError = findViewById<View>(R.id.txtError) as TextView

        if (eventLogs != null) {
            val eventLog = eventLogs?.getCreateEvent(this)
            eventLogs!!.screenEvent(
                eventLog,
                "SplashScreen",
                this,
                txtError!!,
                ""
            )
        }

        // Retry restores the logo, hides the error views and asks for the app info again.
        btnRetry!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                logo!!.visibility = View.VISIBLE
                txtError!!.visibility = View.GONE
                btnRetry!!.visibility = View.GONE
                presenter.appInfoCall(sessionId)
            }
        })
        // App info (and the warehouse pre-fetch) first; the presenter then calls navigateToActivity.
        presenter.appInfoCall(sessionId)
    }

    override fun onResume() {
        super.onResume()
        showBhojPopup()
    }

    override fun onPause() {
        bhojDialog?.dismiss()
        bhojDialog = null
        super.onPause()
    }

    override fun onDestroy() {
        referrerClient.endConnection()
        super.onDestroy()
    }
    override fun createPresenter(): SplashPresenter {
        return SplashPresenter(this)
    }

    /**
     * Called by the presenter after app info is handled; systemtype is only passed through to the
     * update prompt's arguments under "type".
     */
    @Throws(PackageManager.NameNotFoundException::class)
    override fun navigateToActivity(systemtype:String?){
        val pInfo=packageManager.getPackageInfo(packageName, 0)
        currentVersion=pInfo.versionName
        // The store page decides: a newer version shows the update prompt, else loading starts.
        VersionChecker(packageName, currentVersion, systemtype).execute()
    }

    /**
     * commitAllowingStateLoss lets the prompt be added even if the background result arrives after
     * the activity state was saved, where a plain commit would throw.
     */
    private fun showUpdateOrContinue(type: String?, newVersion: String?) {
        if (isNewer(newVersion, currentVersion)) {
            val updateFragment = UpdateFragment()
            updateFragment.arguments = Bundle().apply { putString("type", type); putString("version", newVersion) }
            fragmentManager.beginTransaction().add(updateFragment, "update").commitAllowingStateLoss()
        } else {
            GlobalUtils.isGuestLogin(this, "", "")
        }
    }

    // Compares dotted versions part by part: "1.10" is newer than "1.9"; a missing version is not.
    private fun isNewer(newVersion: String?, current: String?): Boolean {
        // A null store version, for example after the page read failed, returns false so loading
        // continues; a non-numeric part such as "2b" counts as 0.
        val newParts = newVersion?.trim()?.split(".")?.map { it.toIntOrNull() ?: 0 } ?: return false
        // With no installed version known, any readable store version counts as newer.
        val currentParts = current?.split(".")?.map { it.toIntOrNull() ?: 0 } ?: return true
        // The shorter list is padded with zeros, so "2.0" against "2.0.0" finds no difference and
        // returns false.
        for (i in 0 until maxOf(newParts.size, currentParts.size)) {
            val difference = newParts.getOrElse(i) { 0 } - currentParts.getOrElse(i) { 0 }
            if (difference != 0) return difference > 0
        }
        return false
    }


    private fun showBhojPopup() {
        val message = getString(R.string.bhojdeals_desc)
        val dialog = CustomDialog.showMessagePopAlert(

            this,
            message,
            object : DialogListner {
                override fun onOkClicked() {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://onelink.to/v83f8b"));
                    startActivity(intent)
                }
            }
        )
        // Kept so onPause can dismiss it; the helper may return null, hence the safe call.
        bhojDialog = dialog
        dialog?.show()
    }


    private fun handleReferrer() {
        referrerClient = InstallReferrerClient.newBuilder(this).build()
        referrerClient.startConnection(this)
    }

    /**
     * Only an OK response with a nonzero click timestamp hands the referrer string to the
     * presenter; an OK with a zero timestamp and every other response store false for
     * DEEPLINK_API, while a service that dies during the read is only logged.
     */
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK -> {
                try {
                    val response: ReferrerDetails = referrerClient.installReferrer
                    val referrerUrl: String = response.installReferrer
                    val referrerClickTime: Long = response.referrerClickTimestampSeconds

                    if (referrerClickTime != 0L) {
                        presenter.callApi(referrerUrl)

                    } else {
                        GlobalUtils.savePrefBoolean(Constant.DEEPLINK_API, false, this)

                    }

                } catch (e: DeadObjectException) {
                    Log.d("Exception",e.localizedMessage ?: "")
                }
            }
            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                GlobalUtils.savePrefBoolean(Constant.DEEPLINK_API, false, this)
            }
            InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                GlobalUtils.savePrefBoolean(Constant.DEEPLINK_API, false, this)
            }
            else -> {
                GlobalUtils.savePrefBoolean(Constant.DEEPLINK_API, false, this)
            }
        }
        // The connection is closed as soon as the result is handled; onDestroy ends it again.
        referrerClient.endConnection()
    }


    /**
     * Treated like a failed setup: no reconnect is attempted and DEEPLINK_API is stored as false.
     */
    override fun onInstallReferrerServiceDisconnected() {
        GlobalUtils.savePrefBoolean(Constant.DEEPLINK_API, false, this)

    }



    // Reads the version shown on the app's Play Store page, then shows the update prompt or goes on
    inner class VersionChecker (packagename:String, currentVersion:String?, private val type: String?): AsyncTask<String?, String?, String?>() {
        /**
         * Copies of the constructor values; showUpdateOrContinue reads the activity's own
         * currentVersion, not this copy.
         */
        private var packageName: String? = null
        private var currentVersion:String? = null
        private var newVersion: String? = null
        init {
            this.packageName = packagename
            this.currentVersion = currentVersion
        }
        /**
         * Runs off the main thread with a 3000 ms timeout; any exception, including a page with
         * too few matching elements for the indexed get, leaves newVersion null and is only
         * printed.
         */
        override fun doInBackground(vararg params: String?): String? {
            try {
                newVersion = Jsoup.connect(ApiConstants.url("https://play.google.com/store/apps/details?id=$packageName&hl=it"))
                    .timeout(3000)
                    .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                    .referrer("http://www.google.com")
                    .get()
                    ?.select(".hAyfc .htlgb")
                    ?.get(7)
                    ?.ownText();
                Log.d("version",newVersion.toString())


            } catch (e: Exception) {
                e.printStackTrace()
            }
            return newVersion
        }

        /**
         * Drops the result if the activity is finishing or destroyed, so no prompt is added to,
         * and no login step runs on, a closed screen.
         */
        override fun onPostExecute(result: String?) {
            if (isFinishing || isDestroyed) return
            showUpdateOrContinue(type, result)
        }
    }




}
