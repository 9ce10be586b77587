package com.sytavel.quikrfood.feature.more.notificationCenter

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import ccom.sujan.b2borderingandroid.initial.UtilActivity

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.category.categoryChild.CategoryActivity
import com.sytavel.quikrfood.feature.dashboard.DashboardActivity
import com.sytavel.quikrfood.feature.feedback.FeedbackActivity
import com.sytavel.quikrfood.feature.more.order.OrderActivity
import com.sytavel.quikrfood.feature.product.ProductDetailActivity
import com.sytavel.quikrfood.feature.shared.appInfo.AppInfo
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.constants.ApiConstants
import com.sytavel.quikrfood.utils.constants.Constant
import com.xais.prajwal.intelli.DeviceMeta

/**
 * Entry for push notifications (extras "id", "type", "url" from PushNotificationActivity) and for
 * links opened with a URI. The app info is loaded first; then a short link is resolved through
 * DeeplinkPresenter.postDeeplink, whose target carries "type" and "key" as query parameters (or
 * as the last two path segments). The screen for the type opens with the key, and DEEPLINK is set
 * so that its Up goes to the dashboard.
 */
class DeeplinkActivity : UtilActivity<DeeplinkView, DeeplinkPresenter>(), DeeplinkView {

    private var type: String = ""
    private var key: String = ""
    private var url: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deeplink)
        findViews()
        type = intent.getStringExtra("type") ?: ""
        key = intent.getStringExtra(Constant.ID) ?: ""
        url = intent.getStringExtra("url") ?: ""
        if (TextUtils.isEmpty(url) && intent.data != null) {
            url = intent.data.toString()
        }
        showLoading()
        presenter.appInfoCall()
    }

    override fun createPresenter(): DeeplinkPresenter {
        return DeeplinkPresenter(this)
    }

    override fun setAppInfo(appInfo: AppInfo) {
        if (!TextUtils.isEmpty(url)) {
            presenter.postDeeplink(ApiConstants.url(url), DeviceMeta(this))
        } else {
            navigate(type, key)
        }
    }

    /**
     * url is the target the short link points at.
     */
    override fun doDeeplinking(url: String) {
        val uri = Uri.parse(url)
        val segments = uri.pathSegments
        val linkType = uri.getQueryParameter("type")
            ?: if (segments.size >= 2) segments[segments.size - 2] else type
        val linkKey = uri.getQueryParameter("key") ?: uri.getQueryParameter(Constant.ID)
            ?: if (segments.size >= 2) segments[segments.size - 1] else key
        navigate(linkType, linkKey)
    }

    /**
     * PushNotificationActivity saved NAVIGATE_FROM as a preference; the screens read it as an
     * extra, so it is handed on here and the preference is cleared for the next launch.
     */
    private fun navigate(type: String, key: String) {
        val navigateFrom = GlobalUtils.getFromPref(Constant.NAVIGATE_FROM, this)
        GlobalUtils.savePref(Constant.NAVIGATE_FROM, "", this)
        GlobalUtils.savePrefBoolean(Constant.DEEPLINK, true, this)
        val map = HashMap<String, String>()
        map["key"] = key
        map[Constant.ID] = key
        map[Constant.NAVIGATE_FROM] = navigateFrom
        val target: Class<*> = when (type) {
            "orderID", "orders", "order" -> OrderActivity::class.java
            "products", "product" -> {
                map[Constant.TITLE] = getString(R.string.app_name)
                map["type"] = ""
                ProductDetailActivity::class.java
            }
            "category", "categories", "categorys" -> {
                map[Constant.TITLE] = getString(R.string.app_name)
                map["type"] = "category"
                CategoryActivity::class.java
            }
            "notifications" -> NotificationActivity::class.java
            "feedback" -> FeedbackActivity::class.java
            else -> {
                GlobalUtils.savePrefBoolean(Constant.DEEPLINK, false, this)
                DashboardActivity::class.java
            }
        }
        GlobalUtils.navigateActivitywithData(this, true, target, map, 0, 0)
    }
}
