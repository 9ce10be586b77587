/*
 * Hosts the cart screen and shows CartFragment only when a non-empty access token is stored;
 * otherwise it shows a login dialog whose buttons lead to login or to the dashboard. The saved
 * language preference is read into lan in attachBaseContext, which runs before onCreate, to wrap
 * the base context. onResume compares lan with the current preference and recreates the activity
 * if it changed. Up navigation reads the shared OrderResult singleton to choose between going back
 * and returning to the dashboard.
 */
package com.sytavel.quikrfood.feature.cart.cart

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.authentication.LoginActivity
import com.sytavel.quikrfood.feature.dashboard.DashboardActivity
import com.sytavel.quikrfood.feature.shared.listener.OnDialogClickListener
import com.sytavel.quikrfood.utils.CustomDialog
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.LanContextWrapper
import com.sytavel.quikrfood.utils.OrderResult
import com.sytavel.quikrfood.utils.constants.Constant

class CartActivity : AppCompatActivity() {
    /**
     * Language code applied to this activity's context; onResume compares it with the stored
     * preference.
     */
    var lan: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cart)
        init()
        if (!TextUtils.isEmpty(GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, this@CartActivity)) && GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, this@CartActivity) != null) {
            // The fragment is added only on a fresh start, because after recreation the fragment
            // manager restores the existing CartFragment and a second add would stack a duplicate.
            if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.frmContainer, CartFragment()).commit()
        } else
            CustomDialog.showLoginMessagePop(this@CartActivity, getString(R.string.login_message), object : OnDialogClickListener {
                override fun onPosClicked() {
                    val intent = Intent(this@CartActivity.applicationContext, LoginActivity::class.java)
                    intent.putExtra("type", "cart")
                    intent.putExtra("id", "")
                    // NEW_TASK with CLEAR_TASK removes the current task, so the login screen
                    // becomes the root and back cannot return to this cart.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    this@CartActivity.startActivity(intent)
                }

                override fun onNegClicked() {
                    val intent = Intent(this@CartActivity, DashboardActivity::class.java)
                    // CLEAR_TOP finishes the activities above an existing DashboardActivity in the
                    // back stack, including this cart, and brings the dashboard to the top.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    this@CartActivity.startActivity(intent)
                }
            })
    }

    /**
     * init object
     */
    private fun init() {

        /*toolbar*/
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // The cart title is set only for users without a token; logged-in users keep the toolbar's
        // default title.
        if (TextUtils.isEmpty(GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, this@CartActivity)) || GlobalUtils.getFromPref(
                        Constant.ACCESS_TOKEN,
                        this@CartActivity
                ) == null
        ) {
            supportActionBar?.title = getString(R.string.title_your_cart)
        }
        // The !! operators rely on setSupportActionBar having just installed the toolbar above.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

    }

    /**
     * handle on back to click result
     */

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The "login" marker is cleared before navigating, so later up presses fall back
                // to normal back behaviour.
                if (OrderResult.instance.data == "login") {
                    OrderResult.instance.resetData()
                    val intent = Intent(this, DashboardActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                } else
                    onBackPressed()
                true

            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // Kept in lan so onResume can detect a language change made while this screen was in the
        // background.
        lan = GlobalUtils.getFromPref(Constant.LANGUAGE, newBase)
        val context = LanContextWrapper.wrap(newBase, lan)
        super.attachBaseContext(context)

    }

    override fun onResume() {
        super.onResume()
        val new_lan = GlobalUtils.getFromPref(Constant.LANGUAGE, this@CartActivity)
        if (lan != new_lan) {
            GlobalUtils.setLanguage(this@CartActivity, new_lan)
            // Recreation runs attachBaseContext again, which picks up the new language.
            recreate()
        }
    }
}
