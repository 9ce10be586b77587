/*
 * Shows a web page in a WebView under a toolbar. The page address and the toolbar title come from
 * the launching intent's "url" and "title" string extras. onCreate binds the views, sets up the
 * toolbar and starts the load, then installs a WebViewClient. That client shows the progress
 * overlay while resources load, and hides it and stretches the WebView when a page finishes. The
 * hardware back key steps back through the WebView's history before normal back handling. The
 * toolbar's up arrow calls onBackPressed directly.
 */
package com.sytavel.quikrfood.feature.more

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.sytavel.quikrfood.R

class WebViewActivity : AppCompatActivity() {
    private var toolbar: Toolbar? = null
    private var webView: WebView? = null
    private var lytProgress: RelativeLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)

        // The casts throw if either extra is absent, so callers must put both "title" and "url" in
        // the intent.
        val title: String = intent.getStringExtra("title") as String
        val url: String = intent.getStringExtra("url") as String
        findViews()
        initializeToolbar(title)
        loadUrl(url)

        webView!!.webViewClient = object : WebViewClient() {
            override fun onLoadResource(view: WebView, url: String) {
                super.onLoadResource(view, url)
                // This runs for every resource the page requests, so the overlay can be shown
                // again many times during one load. Only onPageFinished hides it.
                lytProgress!!.visibility = View.VISIBLE
                Log.d("webView", "Loading")
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                Log.d("webView", "Loading Finished")
                // Once a page finishes, the WebView is resized to match its parent in both width
                // and height.
                webView!!.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams
                        .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
                lytProgress!!.visibility = View.GONE
            }
        }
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
        val webSettings = webView!!.settings
        // enabling JavaScript
        webSettings.javaScriptEnabled = true
    }

    /**
     * @method just for setup the view
     */
    private fun initializeToolbar(title: String) {
        setSupportActionBar(toolbar)
        // supportActionBar is null when no action bar was set, and then the title and up arrow are
        // skipped.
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
                // The up arrow bypasses onKeyDown, so it leaves the screen without stepping back
                // through WebView history.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // event method  onKeyDown to handle webview back end navigation
    //  WebView could be taken back to the previous page when it is not in the initial state
    //  currently it override onKeydown only and not onBackPress()
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Example: after following two links, the first two back presses each return one page and
        // consume the event. The third reaches super and leaves the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView!!.canGoBack()) {
                webView!!.goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
