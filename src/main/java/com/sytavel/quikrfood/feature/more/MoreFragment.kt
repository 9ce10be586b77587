/*
 * Builds the "more" menu screen. onCreateView inflates the layout, then findViews looks up each
 * row and decides which rows show, based on the singleton User's hideExit flag and userType, then
 * init attaches click handlers that mostly open other activities through GlobalUtils. Once the
 * view exists, the presenter requests app info, which returns through setAppInfo and supplies the
 * About and Privacy addresses. When the fragment becomes visible to the user, it calls the
 * optional listener so the host can refresh its cart badge. findViews must run before init,
 * because init dereferences every field that findViews fills.
 */
package com.sytavel.quikrfood.feature.more

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.faq.FaqActivity
import com.sytavel.quikrfood.feature.feedback.FeedbackActivity
import com.sytavel.quikrfood.feature.loading.LoadingActivity
import com.sytavel.quikrfood.feature.more.invoice.InvoiceActivity
import com.sytavel.quikrfood.feature.more.languageSetting.LanguageSettingActivity
import com.sytavel.quikrfood.feature.more.notificationCenter.NotificationActivity
import com.sytavel.quikrfood.feature.more.serialKeyProduct.SerialKeyProductActivity
import com.sytavel.quikrfood.feature.more.syankoWebScanner.SyankoWebScannerActivty
import com.sytavel.quikrfood.feature.profile.User
import com.sytavel.quikrfood.feature.shared.EventLogs
import com.sytavel.quikrfood.feature.shared.appInfo.AppInfo
import com.sytavel.quikrfood.feature.shared.listener.OnClickListenerVoid
import com.sytavel.quikrfood.feature.storeStock.StoreStockActivity
import com.sytavel.quikrfood.initial.BaseFragment
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.constants.ApiConstants

class MoreFragment : BaseFragment<MoreView, MorePresenter>, MoreView {


    /**
     * Set only in onCreateView. Every lookup in findViews dereferences it with !!, so findViews
     * before inflation throws.
     */
    private var mainView: View? = null
    private var txtAbout: TextView? = null
    private var txtFAQ: TextView? = null
    private var txtPolicy: TextView? = null
    private var txtInvoice: TextView? = null
    private var txtFeedback: TextView? = null
    private var txtSyankoWeb: TextView? = null
    private var txtRateUs: TextView? = null
    private var txtCity: TextView? = null
    private var txtOrderHistory: TextView? = null
    private var txtNotification: TextView? = null
    private var txtExit: TextView? = null
    private var txtLanguage: TextView? = null
    private var txtStoreStock: TextView? = null
    private var borderExit: View? = null
    private var borderStoreStock: View? = null
    private var lytFeedbackBorder: View? = null
    private var txtSerialNumbers: TextView? = null

    private var borderSerialNumber: View? = null

    private var appInfo: AppInfo? = null

    /**
     * Filled from EventLogs.getInstance() in onCreateView. The click handlers reach it through
     * ?.apply, so a null value skips logging instead of failing.
     */
    var eventLogs: EventLogs? = null

    /**
     * Stays null when the no-argument constructor is used. updateCartNotification then does
     * nothing.
     */
    private var listener: OnClickListenerVoid? = null

    constructor() {
        //required empty constructor
    }

    /**
     * Only this constructor stores a listener. An instance Android rebuilds through the empty
     * constructor has none.
     */
    @SuppressLint("ValidFragment")
    constructor(listener: OnClickListenerVoid) {
        this.listener = listener
    }

    override fun findViews() {
        super.findViews(mainView!!)
        // The cast throws if the id is missing from the layout or names a view of another type, so
        // the layout must hold every id looked up here.
        txtAbout = mainView!!.findViewById<View>(R.id.txtAbout) as TextView
        txtFAQ = mainView!!.findViewById<View>(R.id.txtFAQ) as TextView
        txtPolicy = mainView!!.findViewById<View>(R.id.txtPolicy) as TextView
        txtInvoice = mainView!!.findViewById<View>(R.id.txtInvoice) as TextView
        txtFeedback = mainView!!.findViewById<View>(R.id.txtFeedback) as TextView
        txtSyankoWeb = mainView!!.findViewById<View>(R.id.txtSyankoWeb) as TextView
        txtRateUs = mainView!!.findViewById<View>(R.id.txtRateUs) as TextView
        txtCity = mainView!!.findViewById<View>(R.id.txtCity) as TextView
        txtOrderHistory = mainView!!.findViewById<View>(R.id.txtOrderHistory) as TextView
        txtNotification = mainView!!.findViewById<View>(R.id.txtNotification) as TextView
        txtExit = mainView!!.findViewById<View>(R.id.txtExit) as TextView
        txtLanguage = mainView!!.findViewById<View>(R.id.txtLanguage) as TextView
        txtStoreStock = mainView!!.findViewById<View>(R.id.txtStoreStock) as TextView
        borderExit = mainView!!.findViewById<View>(R.id.borderExit) as View
        lytFeedbackBorder = mainView!!.findViewById<View>(R.id.lytFeedbackBorder) as View
        borderStoreStock = mainView!!.findViewById<View>(R.id.borderStoreStock) as View
        txtSerialNumbers = mainView!!.findViewById<View>(R.id.txtSerialNumbers) as TextView
        borderSerialNumber = mainView!!.findViewById<View>(R.id.borderSerialNumber) as View
        val user = User.instance
        // Exit is shown or hidden here first. The userType checks below run afterwards and can
        // override this: "user" hides Exit even when hideExit is false.
        if(user.getHideExit()){
            txtExit!!.visibility = View.GONE
            borderExit!!.visibility = View.GONE
        }
        else{
            borderExit!!.visibility = View.VISIBLE
            // This also shows the store-stock border, even though that row belongs to the userType
            // checks. For a userType other than the two named ones, it is hidden again further
            // down.
            borderStoreStock!!.visibility = View.VISIBLE
            txtExit!!.visibility = View.VISIBLE
            txtExit!!.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // Stored data is cleared before the loading screen opens, so the next start
                    // begins without the previous session's values.
                    GlobalUtils.clearData()
                    GlobalUtils.navigateActivity(context!!,true,LoadingActivity::class.java)
                }
            })

        }

        // The match is exact string equality. Only "store_user" and "user" get their own branch,
        // and any other value, including a different case, takes the last branch. Example:
        // hideExit false and "store_user" shows Exit, serial numbers and store stock together.
        if (user.userType=="store_user"){
            txtSerialNumbers!!.visibility = View.VISIBLE
            borderSerialNumber!!.visibility = View.VISIBLE

            txtStoreStock?.let {
                it.visibility = View.VISIBLE
            }
            // The store-stock handler is attached only in this branch. For other user types, the
            // row is hidden and has no click handler.
            txtStoreStock!!.setOnClickListener(object : View.OnClickListener{
                override fun onClick(p0: View?) {
                    GlobalUtils.navigateActivity(context!!,false,StoreStockActivity::class.java)
                }
            })
        }else if (user.userType=="user"){
            // Plain users never see Exit, serial numbers or store stock, whatever hideExit says.
            txtSerialNumbers!!.visibility = View.GONE
            borderSerialNumber!!.visibility = View.GONE
            txtStoreStock!!.visibility = View.GONE
            borderStoreStock!!.visibility = View.GONE
            txtExit!!.visibility = View.GONE
            borderExit!!.visibility = View.GONE

        }else{
            // Unlike the "user" branch, this one leaves Exit and its border as the hideExit check
            // set them.
            txtSerialNumbers!!.visibility = View.GONE
            borderSerialNumber!!.visibility = View.GONE
            txtStoreStock!!.visibility = View.GONE
            borderStoreStock!!.visibility = View.GONE
        }


    }


    /**
     * The pager-style visibility hint can arrive before the fragment is attached. The activity
     * check keeps the cart refresh from running then.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && activity != null) {
            updateCartNotification()
        }
    }

    /**
     * The cart refresh is delegated entirely to the host through the listener; this fragment keeps
     * no cart state.
     */
    override fun updateCartNotification() {
        listener?.onClicked()
    }


    override fun setAppInfo(appInfo: AppInfo) {
        this.appInfo = appInfo
    }

    override fun createPresenter(): MorePresenter {
        // Needs an attached fragment, because context!! throws when it is null.
        return MorePresenter(context!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false, so the container adds the returned view itself and it is not
        // attached twice.
        mainView = inflater.inflate(R.layout.fragment_more, container, false)
        eventLogs = EventLogs.getInstance()
        findViews()
        init()
        return mainView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The request for app info starts only after the view exists. appInfo stays null until
        // setAppInfo is called; About and Privacy wait for it.
        presenter.appInfoCall()
    }

    private fun init() {
        // Order history and city use separate listener classes that receive this fragment.
        txtOrderHistory!!.setOnClickListener(OrderHistoryClickListener(
            this
        ))
        txtNotification?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                GlobalUtils.navigateActivity(context!!,false,
                    NotificationActivity::class.java)
            }
        })
        txtCity?.setOnClickListener(
            CityClickListener(
                this
            )
        )

        txtFeedback?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {

                // Logging runs only when both an activity and an event logger exist. The
                // navigation below runs either way. v!! relies on Android passing the tapped view.
                activity?.apply {
                    eventLogs?.apply {
                        screenEvent(eventLogs?.getCreateEvent(activity!!),"Feedback", activity!!,v!!,"")
                    }
                }
                GlobalUtils.navigateActivity(context!!,false,
                    FeedbackActivity::class.java)
            }
        })

        // Rate Us logs the tap and then opens the store page through launchMarket, not through
        // GlobalUtils.
        txtRateUs?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                activity?.apply {
                    eventLogs?.apply {
                        screenEvent(eventLogs?.getCreateEvent(activity!!),"Rate Us", activity!!,v!!,"")
                    }
                }
                launchMarket()
            }
        })
        txtFAQ?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                activity?.apply {
                    eventLogs?.apply {
                        screenEvent(eventLogs?.getCreateEvent(activity!!),"FAQ", activity!!,v!!,"")
                    }
                }
                GlobalUtils.navigateActivity(context!!,false, FaqActivity::class.java)
            }
        })
        // The invoice, language, serial-number and scanner rows open their screens directly, with
        // no event logging.
        txtInvoice?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                GlobalUtils.navigateActivity(context!!,false,InvoiceActivity::class.java)
            }
        })
        txtAbout!!.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                activity?.apply {
                    eventLogs?.apply {
                        screenEvent(eventLogs?.getCreateEvent(activity!!),"About Us", activity!!,v!!,"")
                    }
                }
                // If appInfo is still null, the Elvis branch runs appInfoPending and returns from
                // onClick, so no web view opens. After setAppInfo has stored a value, the same tap
                // opens the about address.
                val info = appInfo ?: return appInfoPending()
                GlobalUtils.navigateToWebView(context!!, getString(R.string.text_about), info.about)
            }
        })

        txtPolicy!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                activity?.apply {
                    eventLogs?.apply {
                        screenEvent(eventLogs?.getCreateEvent(activity!!),"Privacy policy", activity!!,v!!,"")
                    }
                }
                // Same guard as About: a tap before the app info arrives only shows the wait
                // message and repeats the request.
                val info = appInfo ?: return appInfoPending()
                GlobalUtils.navigateToWebView(context!!,
                    getString(R.string.text_privacy),
                    info.privacyPolicy)
            }
        })

        txtLanguage!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {

                GlobalUtils.navigateActivity(context!!,false,LanguageSettingActivity::class.java)
            }
        })

        // The listener is attached for every user type, but findViews shows this row only for
        // "store_user".
        txtSerialNumbers!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                GlobalUtils.navigateActivity(context!!,false,SerialKeyProductActivity::class.java)
            }
        })

            // None of the user-type checks in findViews touch this row's visibility, so it appears
            // as the layout defines it for every user.
            txtSyankoWeb!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                GlobalUtils.navigateActivity(context!!,false,SyankoWebScannerActivty::class.java)
            }
        })

    }


    /**
     * The pages' addresses come with the app info; until it has arrived a tap asks the user to
     * wait and requests it again.
     */
    private fun appInfoPending() {
        // Each tap while the info is missing sends another request. Several taps can therefore
        // start several calls, and the last setAppInfo wins.
        GlobalUtils.showMessagePop(context!!, getString(R.string.text_please_wait))
        presenter.appInfoCall()
    }

    private fun launchMarket() {

        // The market scheme asks an installed store app to open this package's details page by its
        // package name.
        val uri = Uri.parse("market://details?id=${activity?.packageName}")
        val myAppLinkToMarket = Intent(Intent.ACTION_VIEW, uri)
        try {
            startActivity(myAppLinkToMarket)
        } catch (e: ActivityNotFoundException) {
            // ActivityNotFoundException means no app handles the market scheme. The same details
            // page is then opened as a web address, passed through ApiConstants.url first.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(ApiConstants.url("http://play.google.com/store/apps/details?id=${activity?.packageName}"))
                )
            )
        }


    }


}
