/*
 * Hosts the login screen by passing the launching intent's "type" and "id" extras to a
 * LoginFragment in frmContainer. When back leaves the activity instead of popping a fragment, it
 * picks the next activity from that type.
 */
package com.sytavel.quikrfood.feature.authentication

import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.authentication.login.LoginFragment
import com.sytavel.quikrfood.feature.dashboard.DashboardActivity
import com.sytavel.quikrfood.feature.loading.LoadingActivity
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.validation.SignUpResult

class LoginActivity:AppCompatActivity() {
    private var toolBar: Toolbar? = null
    private var type: String = ""
    private var id: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        // getStringExtra gives null for a missing extra, and toString turns that into the text
        // "null", so type and id are never null.
        type = intent.getStringExtra("type").toString()
        id = intent.getStringExtra("id").toString()
        val bundle = Bundle()
        bundle.putString("type", type)
        bundle.putString("id", id)
        val fragment = LoginFragment ()
        fragment.setArguments(bundle)
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        // A restored activity keeps its LoginFragment, so one is added only on first creation.
        if (savedInstanceState == null) ft.add(R.id.frmContainer, fragment).commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            // Up goes through onBackPressed so it pops fragments and picks the next screen the
            // same way the back key does.
            android.R.id.home -> onBackPressed()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onBackPressed() {
        // Back from forgot or reset password only returns to the screen below it.
        val popsFragment = supportFragmentManager.backStackEntryCount > 0
        // The count is read before this call because super pops the top entry; with an empty stack
        // it finishes the activity instead.
        super.onBackPressed()
        if (!popsFragment) navigateAcivity(type, id)
    }

    private fun navigateAcivity(type: String, id: String){
        // "signup" runs the choice again with the values held by SignUpResult; other types start
        // nothing.
        when (type) {
            "signup" -> navigateAcivity(SignUpResult.getInstance().getData(), SignUpResult.getInstance().getID())
            "" -> GlobalUtils.navigateActivity(this, true, DashboardActivity::class.java)
            "cart" -> GlobalUtils.navigateActivity(this, true, LoadingActivity::class.java)

        }
    }
}
