/*
 * Shows a failure screen with two ways out. The track button sets OrderResult to "success" and
 * moves on to OrderActivity through GlobalUtils.navigateActivity. The home button and the back key
 * both open DashboardActivity with FLAG_ACTIVITY_CLEAR_TOP. The toolbar is set up as the action
 * bar before the buttons are wired.
 */
package com.sytavel.quikrfood.feature.cart

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.dashboard.DashboardActivity
import com.sytavel.quikrfood.feature.more.order.OrderActivity
import com.sytavel.quikrfood.feature.shared.customViews.RegularButton
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.OrderResult

class FailureActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_failure)

        initToolbar()

        var trackYourOrder: RegularButton? = null
        trackYourOrder = findViewById(R.id.btnTrackYourOrder) as RegularButton
        trackYourOrder.setOnClickListener {

            OrderResult.getInstance().setData("success")
            GlobalUtils.navigateActivity(this@FailureActivity, true, OrderActivity::class.java)
        }

        var goHome: RegularButton? = null
        goHome = findViewById(R.id.btnGoHome) as RegularButton
        goHome.setOnClickListener {

            val intent = Intent(applicationContext, DashboardActivity::class.java)
            // CLEAR_TOP removes the activities above an existing DashboardActivity in the task,
            // this screen included, instead of stacking a second dashboard.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }
    }

    override fun onBackPressed() {

        val intent = Intent(applicationContext, DashboardActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)

        // Calling super after starting the dashboard also finishes this screen.
        super.onBackPressed()
    }

    fun initToolbar() {
        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)
        supportActionBar?.title = getString(R.string.title_failure)
    }
}
