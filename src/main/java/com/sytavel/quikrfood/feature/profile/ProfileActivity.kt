package com.sytavel.quikrfood.feature.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.google.android.material.tabs.TabLayout
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.dashboard.DashboardActivity
import com.sytavel.quikrfood.feature.profile.storeImage.StoreImageFragment
import com.sytavel.quikrfood.feature.profile.storeProfile.StoreProfileFragment
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.LanContextWrapper
import com.sytavel.quikrfood.utils.OrderResult
import com.sytavel.quikrfood.utils.PermissionUtils
import com.sytavel.quikrfood.utils.constants.Constant

import java.io.File
import java.util.Date

/**
 * Hosts ProfileFragment in R.id.container. Store and sales users also get tabs for the store
 * profile and the store images, which replace the container's fragment.
 */
class ProfileActivity : AppCompatActivity() {
    var lan: String? = null

    private var tabProfile: TabLayout? = null

    /**
     * The file the camera writes into for the profile photo; its path goes to
     * ProfileFragment.uploadImage.
     */
    private var cameraFile: File? = null

    /**
     * Set while Back is handed to StoreImageFragment, so its own call back to onBackPressed leaves
     * the screen instead of being handed over again.
     */
    private var forwardingBack = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        init()
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.container, ProfileFragment()).commit()
        }
    }

    private fun init() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        tabProfile = findViewById(R.id.tabProfile)
        val userRole = getUserRole()
        if (userRole == "store_user" || userRole == "sales_user") {
            // The store screens read the role from User, so it must be set before they open.
            if (TextUtils.isEmpty(User.getInstance().hideProfile)) {
                User.getInstance().sethideProfile(userRole)
            }
            tabProfile!!.visibility = View.VISIBLE
            tabProfile!!.addTab(tabProfile!!.newTab().setText(getString(R.string.title_profile)))
            tabProfile!!.addTab(tabProfile!!.newTab().setText(getString(R.string.text_store_profile)))
            tabProfile!!.addTab(tabProfile!!.newTab().setText(getString(R.string.title_store_images)))
            tabProfile!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    showTab(tab.position)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            })
        } else {
            tabProfile!!.visibility = View.GONE
        }
    }

    /**
     * The role from User once the profile has loaded; before that from the HIDE_PROFILE
     * preference, which the dashboards write as "false" for a store user and "true" for a sales
     * user, and the profile load writes as the profile type.
     */
    private fun getUserRole(): String? {
        val role = User.getInstance().hideProfile
        if (!TextUtils.isEmpty(role)) {
            return role
        }
        return when (val hideProfile = GlobalUtils.getFromPref(Constant.HIDE_PROFILE, this)) {
            "false" -> "store_user"
            "true" -> "sales_user"
            else -> hideProfile
        }
    }

    private fun showTab(position: Int) {
        // Screens opened from the profile (user profile, change password) are closed first.
        supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val fragment: Fragment = when (position) {
            1 -> StoreProfileFragment()
            2 -> StoreImageFragment()
            else -> ProfileFragment()
        }
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }

    private fun currentFragment(): Fragment? {
        return supportFragmentManager.findFragmentById(R.id.container)
    }

    /**
     * Called by ProfileFragment's upload dialog. The photo is written to a file whose path is
     * handed to ProfileFragment.uploadImage when the camera returns.
     */
    fun openCamera() {
        if (!PermissionUtils.checkHasCameraPermission(this)) {
            PermissionUtils.requestCameraPermission(this)
            return
        }
        val folder = File(Environment.getExternalStorageDirectory().toString() + File.separator + Constant.FOLDER_NAME)
        folder.mkdirs()
        cameraFile = File(folder, GlobalUtils.getImageNameFromDate(Date(), "yyyy-MM-dd-hh-mm-ss") + ".jpg")
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "$packageName.fileprovider", cameraFile!!))
        startActivityForResult(cameraIntent, Constant.CAMERA)
    }

    /**
     * Called by ProfileFragment's upload dialog. The picked image's Uri reaches
     * ProfileFragment.onActivityResult.
     */
    fun openGallery() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.type = "image/*"
        startActivityForResult(intent, Constant.GALLERY)
    }

    /**
     * Gallery and camera requests are started from this activity (by openCamera/openGallery, or by
     * CustomDialog for the store images), so their results are handed to the fragment on screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != Constant.GALLERY && requestCode != Constant.CAMERA) {
            return
        }
        val fragment = currentFragment()
        if (fragment is ProfileFragment) {
            if (requestCode == Constant.GALLERY) {
                fragment.onActivityResult(requestCode, resultCode, data)
            } else if (resultCode == Activity.RESULT_OK) {
                fragment.uploadImage(cameraFile?.path)
            }
        } else if (fragment is StoreImageFragment) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val fragment = currentFragment()
        if (fragment is StoreImageFragment) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
        } else if (requestCode == Constant.REQUEST_CAMERA_PERMISSION && PermissionUtils.checkHasCameraPermission(this)) {
            // the photo the user asked for before the permission dialog
            openCamera()
        }
    }

    override fun onBackPressed() {
        val fragment = currentFragment()
        // StoreImageFragment leaves its delete mode on Back, or calls back here to leave.
        if (fragment is StoreImageFragment && !forwardingBack) {
            forwardingBack = true
            fragment.onBackPressed()
            forwardingBack = false
        } else {
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Opened from the "profile" link after login, Up goes to the dashboard.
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
        lan = GlobalUtils.getFromPref(Constant.LANGUAGE, newBase)
        val context = LanContextWrapper.wrap(newBase, lan)
        super.attachBaseContext(context)
    }
}
