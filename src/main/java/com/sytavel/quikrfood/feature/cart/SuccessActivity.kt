/*
 * Shows the order-success screen and sends the user onward. The track button stores "success" in
 * the shared OrderResult instance and then navigates to OrderActivity. The home button and the
 * back key both bring DashboardActivity forward with FLAG_ACTIVITY_CLEAR_TOP.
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

class SuccessActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_success)
        initToolbar()

        findViewById<RegularButton>(R.id.btnTrackYourOrder).setOnClickListener {
            // Written before navigateActivity is called, so the shared value is already in place
            // when the next screen is launched.
            OrderResult.getInstance().setData("success")
            GlobalUtils.navigateActivity(this, true, OrderActivity::class.java)
        }
        findViewById<RegularButton>(R.id.btnGoHome).setOnClickListener {
            val intentDashboardActivity = Intent(applicationContext, DashboardActivity::class.java)
            // CLEAR_TOP removes the activities above an existing DashboardActivity in the task, so
            // the cart-flow screens leave the back stack instead of a second dashboard being
            // stacked on top of them.
            intentDashboardActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intentDashboardActivity)
        }
    }


    override fun onBackPressed() {
        val intentDashboardActivity = Intent(applicationContext, DashboardActivity::class.java)
        intentDashboardActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intentDashboardActivity)
        // super runs after startActivity, so this screen also finishes once the dashboard has been
        // launched.
        super.onBackPressed()
    }

    fun initToolbar() {

        val toolbar = findViewById<View>(R.id.toolbarSuccess) as Toolbar
        setSupportActionBar(toolbar)
        // supportActionBar is filled by the setSupportActionBar call just above, which is why the
        // title is set only after that call.
        if (supportActionBar != null) {
            supportActionBar!!.title = getString(R.string.title_success)
        }
    }
}
