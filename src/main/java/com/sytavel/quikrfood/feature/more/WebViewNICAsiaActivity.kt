/*
 * Hosts a payment page in a WebView and reads the outcome from the URLs the page navigates to. As
 * in WebViewActivity, the title and url come from intent extras, and a progress overlay tracks
 * loading. A navigation whose URL contains "/nicasia/success" opens SuccessActivity, and one
 * containing "/nicasia/cancel" opens FailureActivity. The hardware back key first walks the
 * WebView history. Once no history is left, or on the toolbar up arrow, onBackPressed shows a
 * dialog saying payment failed but the order was placed. Its OK button returns to
 * DashboardActivity.
 */
package com.sytavel.quikrfood.feature.more

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.cart.FailureActivity
import com.sytavel.quikrfood.feature.cart.SuccessActivity
import com.sytavel.quikrfood.feature.dashboard.DashboardActivity
import com.sytavel.quikrfood.feature.shared.listener.DialogListner
import com.sytavel.quikrfood.utils.CustomDialog
import com.sytavel.quikrfood.utils.GlobalUtils

class WebViewNICAsiaActivity : AppCompatActivity() {
    private var toolbar: Toolbar? = null
    private var webView: WebView? = null
    private var lytProgress: RelativeLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)

        // Both extras must be present, because the String casts throw on a missing one.
        val title: String = intent.getStringExtra("title") as String
        val url: String = intent.getStringExtra("url") as String
        findViews()
        initializeToolbar(title)
        loadUrl(url)

        webView!!.webViewClient = object : WebViewClient() {
            override fun onLoadResource(view: WebView, url: String) {
                super.onLoadResource(view, url)
                // This fires for each loaded resource, so the overlay may reappear until the next
                // onPageFinished.
                lytProgress!!.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                webView!!.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams
                        .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
                lytProgress!!.visibility = View.GONE
            }

            // This sees page navigations, not subresource loads. contains with ignoreCase false is
            // case-sensitive, so a URL with "/NICASIA/success" matches neither branch. A null
            // request becomes "null", which matches neither branch either. Returning super's
            // default of false lets the WebView go on loading the URL while the next activity
            // opens.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Check status of NIC transation here.
                Log.d("Url", request?.url.toString())
                if (
                    request?.url.toString().contains("/nicasia/success", false)
                ) {
                    // Success is checked before cancel, so a URL containing both paths counts as
                    // success.
                    GlobalUtils.navigateActivity(
                        this@WebViewNICAsiaActivity,
                        true,
                        SuccessActivity::class.java
                    )
                } else if (
                    request?.url.toString().contains("/nicasia/cancel", false)
                ) {
                    GlobalUtils.navigateActivity(
                        this@WebViewNICAsiaActivity,
                        true,
                        FailureActivity::class.java
                    )
                }
                return super.shouldOverrideUrlLoading(view, request)
            }
        }

        // JavaScript is enabled inside loadUrl. DOM storage and the chrome client are set only
        // here, after loading has started.
        webView!!.webChromeClient = WebChromeClient()
        webView?.settings?.domStorageEnabled = true

    }

    /**
     * Find UI Views
     */
    private fun findViews() {
        toolbar = findViewById(R.id.toolbar)
        webView = findViewById(R.id.webView)
        lytProgress = findViewById(R.id.lytProgress)
    }

    /**
     * Initialize Web View
     * */
    @SuppressLint("SetJavaScriptEnabled")
    private fun loadUrl(url: String) {
        // set the URL of WebView
        webView!!.loadUrl(url)
        // remove the scrollBar on the side
        webView!!.isHorizontalScrollBarEnabled = false
        webView!!.isVerticalScrollBarEnabled = false
        webView?.settings?.javaScriptEnabled = true
    }

    /**
     * @method just for setup the view
     */
    private fun initializeToolbar(title: String) {
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.title = title
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * to back on clicking back button
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The up arrow skips the WebView history and goes straight to the payment-failed
                // dialog in onBackPressed.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * This replaces default back handling entirely. finish is never called here, so the activity
     * stays until the dialog's OK starts the dashboard.
     */
    override fun onBackPressed() {
        CustomDialog.showMessagePop(this,
            "Your payment has been failed but order has been placed. " +
                    "Please contact ${getString(R
                    .string.app_name)} for more detail or check order " +
                    " history.",
            object : DialogListner {
                override fun onOkClicked() {
                    val intent = Intent(
                        this@WebViewNICAsiaActivity,
                        DashboardActivity::class.java
                    )
                    // If DashboardActivity is already in the task, CLEAR_TOP finishes every
                    // activity above it, this one included, instead of stacking a new dashboard.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                }
            })

    }

    // event method  onKeyDown to handle webview back end navigation
    //  WebView could be taken back to the previous page when it is not in the initial state
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // While the WebView has history, each back press returns one page. On the first page,
        // default handling leads to the onBackPressed dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView!!.canGoBack()) {
                webView!!.goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
