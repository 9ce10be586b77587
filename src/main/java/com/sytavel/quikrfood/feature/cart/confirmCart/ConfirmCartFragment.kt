/*
 * Shows a cart's order summary before checkout and then takes the created order into payment.
 * onCreateView reads the cart figures from the fragment arguments and wires views and handlers.
 * onViewCreated and onResume ask the presenter for app info, delivery addresses and payment
 * methods, which come back through setAppInfo, setDeliveryAddress and setPayment. Applying a
 * coupon replaces the shown figures with the coupon's and sets esewaPrice, the amount later
 * charged, while removing it restores the argument figures. checkPayment receives the created
 * order and picks eSewa, Khalti, a web-view payment page or the success screen by matching the
 * selected method's title, and gateway results go back through presenter.postPayment.
 */
package com.sytavel.quikrfood.feature.cart.confirmCart

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.esewa.android.sdk.payment.ESewaConfiguration
import com.esewa.android.sdk.payment.ESewaPayment
import com.esewa.android.sdk.payment.ESewaPaymentActivity
import com.khalti.checkout.helper.Config
import com.khalti.checkout.helper.KhaltiCheckOut
import com.khalti.checkout.helper.OnCheckOutListener
import com.khalti.checkout.helper.PaymentPreference
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.cart.SuccessActivity
import com.sytavel.quikrfood.feature.cart.cart.CartActivity
import com.sytavel.quikrfood.feature.cart.cart.Coupon
import com.sytavel.quikrfood.feature.cart.confirmCart.discount.DiscountFragment
import com.sytavel.quikrfood.feature.dashboard.DashboardActivity
import com.sytavel.quikrfood.feature.more.serialKeyProduct.PaymentMethodAdapter
import com.sytavel.quikrfood.feature.profile.deliveryAddress.DeliverAddress
import com.sytavel.quikrfood.feature.profile.deliveryAddress.mapActivity.MapActivity
import com.sytavel.quikrfood.feature.shared.EventLogs
import com.sytavel.quikrfood.feature.shared.appInfo.Payment
import com.sytavel.quikrfood.feature.shared.customViews.ProgressDialogFactory
import com.sytavel.quikrfood.feature.shared.listener.DialogListner
import com.sytavel.quikrfood.feature.shared.listener.OnClickListner
import com.sytavel.quikrfood.initial.BaseFragment
import com.sytavel.quikrfood.utils.CouponResult
import com.sytavel.quikrfood.utils.CustomDialog
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.QRResult
import com.sytavel.quikrfood.utils.TaxCurrencyResult
import com.sytavel.quikrfood.utils.constants.ApiConstants
import com.sytavel.quikrfood.utils.constants.Constant

import java.util.Calendar

import org.json.JSONObject

class ConfirmCartFragment : BaseFragment<ConfirmCartView, ConfirmCartPresenter>(), ConfirmCartView {


    /**
     * Read from the "cartId" argument and sent as text with every coupon validation request.
     */
    internal var cartId: String? = null
    private var totalUnits: String? = null
    /**
     * Holds an empty string when the argument is absent, and setValues hides the delivery row for
     * an empty value or exactly "0".
     */
    private var deliveryCharge: String? = null
    /**
     * Holds an empty string when the argument is absent, and the discount row is shown only when
     * this is neither empty nor exactly "0".
     */
    private var discount: String? = null
    private var btnConfirmCart: Button? = null
    private var txtSubVal: TextView? = null
    private var txtTotalAmount: TextView? = null
    private var txtVoucherDiscount: TextView? = null
    private var txtOrderVal: TextView? = null
    internal var scrollView: ScrollView? = null
    private var lytDiscount: RelativeLayout? = null
    private var mainView: View? = null
    private var imgQr: ImageView? = null
    private var borderTaxableAmount: View? = null
    private var discountView: View? = null
    private var deliveryView: View? = null
    private var lytDelivery: RelativeLayout? = null
    private var txtDiscount: TextView? = null
    private var lytPayment: RelativeLayout? = null
    private var recyclerView: RecyclerView? = null
    private var lytTaxableVoucherDiscount: RelativeLayout? = null
    private var btnCodeApply: Button? = null
    private var btnCodeRemove: Button? = null
    private var lytDeliveryAddress: RelativeLayout? = null
    private var lytAddNewDelivery: RelativeLayout? = null
    private var txtScheduleDate: TextView? = null
    /**
     * Set by the date picker to the GlobalUtils.parseDate result, then joined with time in
     * txtScheduleDate.
     */
    var date: String? = null

    /**
     * Non-null only between setCouponData and removeCupon, and the confirm handler needs a
     * non-blank couponCode from it for any method whose title contains "code".
     */
    private var coupon: Coupon? = null


    private var txtTotalUnit: TextView? = null
    /**
     * Title of the selected payment method, matched case-insensitively by substring in
     * checkPayment and in the confirm handler. While it is null, checkPayment goes straight to the
     * success screen.
     */
    private var paymentMethod: String? = null
    /**
     * Source of the merchantId, merchantSecret and isLive values used to configure eSewa and
     * Khalti.
     */
    private var payment: Payment? = null
    internal var paymentID: String? = null
    /**
     * Overwritten in checkPayment with order?.id.toString(), so a null order or id leaves the text
     * "null" here.
     */
    internal var orderID: String? = ""

    private var productId: String? = ""
    /**
     * Despite the name, this is the amount charged by both eSewa and Khalti. It comes from
     * totalPrice in setValues or from the coupon total in setCouponData.
     */
    private var esewaPrice: Double? = 0.0

    private var lytMain: LinearLayout? = null
    private var adapter: PaymentMethodAdapter? = null
    private var rgDeliveryAddress: RadioGroup? = null
    private var txtDelivery: TextView? = null
    private var eventLogs: EventLogs? = null
    /**
     * Taken from the event log's session, and becomes the text "null" when there is no activity or
     * event, because toString runs on the nullable result.
     */
    internal var sessionId: String = ""

    /**
     * Starts as an empty list, so setPayment normally copies into it rather than aliasing the
     * presenter's list.
     */
    private var paymentList: MutableList<Payment>? = ArrayList()
    /**
     * setDay, setMonth and setYear are written only by the date picker, with the month already
     * made 1-based.
     */
    private var setDay: Int? = 0
    private var setMonth: Int? = 0
    private var setYear: Int? = 0
    var time: String? = null
    /**
     * Read as a Double from the "tax" argument, and the confirm handler compares it with 0.0.
     */
    private var tax: Double? = 0.0
    private var nonTaxableAmount: Double? = null
    private var taxableAmount: Double? = null
    var subTotal: Double? = null
    var orderAmount: Double? = null
    var totalPrice: Double? = null
    internal var edtVoucher: EditText? = null
    internal var list: MutableList<DeliverAddress>? = ArrayList()
    internal var edtNote: EditText? = null
    /**
     * Filled from the gateway's response by getDataFromJson or getKhaltiDataFromJson just before
     * postPayment sends it.
     */
    internal var totalAmount: String? = ""
    private var lytDate: LinearLayout? = null
    internal var order: CartOrder? = null
    internal var radioDeliver1: RadioButton? = null
    internal var radioDeliver2: RadioButton? = null
    internal var radioDeliver3: RadioButton? = null
    /**
     * Gateway transaction reference, set by the same parsers as totalAmount and sent with
     * postPayment.
     */
    internal var referenceId: String? = ""
    private var nonTaxableAmountTotal: Double? = null
    private var taxableAmountTotal: Double? = null
    /**
     * Set just before the Khalti checkout opens and cleared only in its onSuccess. While it is
     * true, every onResume shows the payment-failed dialog.
     */
    internal var orderDone = false
    /**
     * findViews must run before eventHandling, initRecycleView and init, because those attach
     * listeners to and configure the views it looks up.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mainView = inflater.inflate(R.layout.fragment_confirm_cart, container, false)
        eventLogs = EventLogs.getInstance()
        // The let block yields null without an activity, and toString then turns that into the
        // text "null" rather than leaving the field empty.
        sessionId = activity?.let { eventLogs?.getCreateEvent(it)?.sessionId }.toString()
        findViews()
        eventHandling()
        initRecycleView()
        // cartId and totalUnits are required, because casting a missing argument to the non-null
        // String type throws.
        cartId = arguments?.get("cartId") as String
        totalUnits = arguments?.get("totalUnits") as String
        deliveryCharge = if (arguments?.get("deliveryCharge") != null) {
            arguments?.get("deliveryCharge") as String
        } else {
            ""
        }
        discount = if (arguments?.get("discount") != null) {
            arguments?.get("discount") as String
        } else {
            ""
        }
        // The six Double arguments are required as well, because a missing value or one of another
        // type makes the cast throw.
        tax = arguments?.get("tax") as Double
        taxableAmount = arguments?.get("taxableAmount") as Double
        subTotal = arguments?.get("subTotal") as Double
        orderAmount = arguments?.get("orderAmount") as Double
        nonTaxableAmount = arguments?.get("nonTaxableAmount") as Double
        totalPrice = arguments?.get("total") as Double

        init()
        return mainView
    }

    /**
     * The figures are drawn only when the presenter's app-info callback fires, not in
     * onCreateView, so the labels stay unset until then.
     */
    override fun setAppInfo() {
        setValues()
    }

    /**
     * Each lookup is cast to a non-null type, so a layout without one of these ids throws here
     * rather than later.
     */
    override fun findViews() {
        mainView?.let { super.findViews(it) }
        txtSubVal = mainView?.findViewById(R.id.txtSubVal) as TextView
        txtTotalAmount = mainView?.findViewById(R.id.txtTotalAmountVal) as TextView
        txtVoucherDiscount = mainView?.findViewById(R.id.txtVoucherDiscount) as TextView
        txtOrderVal = mainView?.findViewById(R.id.txtOrderVal) as TextView
        lytDelivery = mainView?.findViewById(R.id.lytDelivery) as RelativeLayout
        lytMain = mainView?.findViewById(R.id.lytMain) as LinearLayout
        lytTaxableVoucherDiscount = mainView?.findViewById(R.id.lytTaxableVoucherDiscount) as RelativeLayout
        imgQr = mainView?.findViewById(R.id.imgQr) as ImageView
        btnConfirmCart = mainView?.findViewById(R.id.btnConfirmCart) as Button
        btnCodeApply = mainView?.findViewById(R.id.btnCodeApply) as Button
        btnCodeRemove = mainView?.findViewById(R.id.btnCodeRemove) as Button
        borderTaxableAmount = mainView?.findViewById(R.id.borderTaxableAmount) as View
        recyclerView = mainView?.findViewById(R.id.recyclerView) as RecyclerView
        lytDeliveryAddress = mainView?.findViewById(R.id.lytDeliveryAddress) as RelativeLayout
        txtScheduleDate = mainView?.findViewById(R.id.txtScheduleDate) as TextView
        lytAddNewDelivery = mainView?.findViewById(R.id.lytAddNewDelivery) as RelativeLayout
        scrollView = mainView?.findViewById(R.id.scrollViewConfirm) as ScrollView
        lytPayment = mainView?.findViewById(R.id.lytPayment) as RelativeLayout
        txtDelivery = mainView?.findViewById(R.id.txtDeliveryVal) as TextView
        rgDeliveryAddress = mainView?.findViewById(R.id.rdDeliveryAddress) as RadioGroup
        edtNote = mainView?.findViewById(R.id.edtNote) as EditText
        edtVoucher = mainView?.findViewById(R.id.edtVoucher) as EditText
        lytDate = mainView?.findViewById(R.id.lytDate) as LinearLayout
        radioDeliver1 = mainView?.findViewById(R.id.radioDelivery1) as RadioButton
        radioDeliver2 = mainView?.findViewById(R.id.radioDelivery2) as RadioButton
        radioDeliver3 = mainView?.findViewById(R.id.radioDelivery3) as RadioButton
        lytDiscount = mainView?.findViewById(R.id.lytDiscount) as RelativeLayout
        discountView = mainView?.findViewById(R.id.discountView) as View
        deliveryView = mainView?.findViewById(R.id.deliveryView) as View
        txtDiscount = mainView?.findViewById(R.id.txtDiscount) as TextView
        txtTotalUnit = mainView?.findViewById(R.id.txtTotalUnit) as TextView

    }

    private fun hideKeyboard(editText: EditText?) {

        // Casting to the non-null InputMethodManager throws when the fragment has no activity.
        val imm: InputMethodManager = activity?.getSystemService(
                Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(editText?.getWindowToken(), 0)


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onResume repeats the address and payment requests, so on the first display both run
        // twice, once here and once on resume.
        presenter?.appInfoCall()
        presenter.getDeliveryAddress(sessionId)
        presenter.getPayment()
    }

    override fun showLoading() {
        // Hiding lytMain keeps the partly filled summary out of view until hideLoading shows it
        // again.
        super.showLoading()
        lytMain?.visibility = View.GONE
    }

    override fun hideLoading() {
        super.hideLoading()
        lytMain?.visibility = View.VISIBLE
    }

    /**
     * The presenter needs an attached context, and context!! throws if there is none.
     */
    override fun createPresenter(): ConfirmCartPresenter = ConfirmCartPresenter(context!!)

    override fun hidePayment() {
        lytPayment?.visibility = View.GONE
    }

    @SuppressLint("NotifyDataSetChanged")
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun setPayment(list: List<Payment>) {
        // When the field is null it aliases the passed list. Otherwise its contents are replaced
        // by copying.
        if (paymentList == null) {
            paymentList = list as MutableList<Payment>?
        } else {
            paymentList?.clear()
            paymentList?.addAll(list)
        }


        // The first method flagged isDefault becomes the selection. If none is flagged, the
        // previous paymentMethod, payment and paymentID are kept.
        for (item in list) {
            if (item.isDefault == true) {
                paymentMethod = item.title
                payment = item
                paymentID = item.id
                break
            }
        }
        // An empty list leaves whatever adapter the RecyclerView already had.
        if (list.size > 0) {
            adapter = PaymentMethodAdapter(list, object : OnClickListner {
                // The click handler works on the list passed to this call, not on paymentList. It
                // marks the tapped method as default and clears the flag on every method with a
                // different id.
                override fun onClicked(position: Int) {
                    paymentID = list[position].id
                    payment = list[position]
                    paymentMethod = list[position].title
                    list[position].isDefault = true
                    // For example, tapping position 2 with ids a, b, c leaves only c flagged.
                    // Entries sharing the tapped id would all stay flagged.
                    list.forEachIndexed { index, paymentMethod ->
                        if (paymentID != list[index].id) {
                            list[index].isDefault = false
                        }
                    }

                    // A full refresh is used because up to every row's default flag may have
                    // changed.
                    adapter?.notifyDataSetChanged()
                }
            })
            recyclerView?.adapter = adapter
        }
    }

    private fun showDateDialog() {
        // The picker opens on today's date.
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        // date picker dialog
        DatePickerDialog(activity!!,
                { _, year, monthOfYear, dayOfMonth ->
                    date = "$year ${monthOfYear + 1} $dayOfMonth"
                    setDay = dayOfMonth
                    setYear = year
                    setMonth = monthOfYear + 1
                    date = GlobalUtils.parseDate(date!!)
                    // Picking a date always chains into the time picker, so the label is written
                    // only after both are chosen.
                    showTimeDialog()

                }, year, month, day).apply {
            val calendar = Calendar.getInstance()
            // Setting minDate to the current moment stops past days from being chosen.
            this.datePicker.minDate = calendar.timeInMillis
            show()
        }
    }

    private fun showTimeDialog() {
        val c = Calendar.getInstance()
        val hour = c[Calendar.HOUR_OF_DAY]
        val minute = c[Calendar.MINUTE]
        // The dialog opens in 24-hour mode at the current hour and minute.
        TimePickerDialog(activity, TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute -> // on below line we are setting selected time
            // in our text view.
            updateTime(hourOfDay, minute)
        }, hour, minute, true).show()
    }

    /**
     * Converts a 24-hour time into a 12-hour label. Hour 0 becomes 12 AM, 12 stays 12 PM, 13
     * becomes 1 PM and 9 stays 9 AM.
     */
    private fun updateTime(hours: Int, mins: Int) {
        val timeSet: String
        var hours1 = hours
        if (hours1 > 12) {
            hours1 -= 12
            timeSet = "PM"
        } else if (hours1 == 0) {
            hours1 += 12
            timeSet = "AM"
        } else if (hours1 == 12) timeSet = "PM" else timeSet = "AM"

        // Both parts are zero-padded, so 13:05 becomes "01:05 PM" after the suffix is added.
        time = String.format("%02d:%02d", hours1, mins)
        time = "$time $timeSet"
        // The chosen date and time are shown in this label.
        txtScheduleDate?.text = "$date $time"
    }


    override fun onResume() {
        super.onResume()
        // While a Khalti checkout has started without reaching onSuccess, returning to this screen
        // reports the order as placed but unpaid and offers the dashboard.
        if (orderDone) {
            CustomDialog.showMessagePop(context!!, "Your payment has been failed but order has been placed. " +
                    "Please contact ${context?.getString(R.string.app_name)} for more detail or check order " +
                    " history." , object : DialogListner {
                override fun onOkClicked() {
                    val intent = Intent(context, DashboardActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    context?.startActivity(intent)
                }
            })
        }
        // A code left by the QR scanner is copied into the voucher field once, then reset so that
        // later resumes do not paste it again.
        if (!TextUtils.isEmpty(QRResult.getInstance().data)) {
            edtVoucher?.setText(QRResult.getInstance().data)
            QRResult.getInstance().resetData()
        }
        // Refreshing here picks up any address added in MapActivity or changes to payment methods
        // made while the screen was hidden.
        presenter.getDeliveryAddress(sessionId)
        presenter.getPayment()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun navigateToDashboard() {
        // Despite the name, this opens SuccessActivity.
        GlobalUtils.navigateActivity(context!!, true, SuccessActivity::class.java)
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun setDeliveryAddress(list: List<DeliverAddress>) {
        lytDeliveryAddress?.visibility = View.VISIBLE

        // The add button is only ever hidden here, not shown again, so it stays hidden even if a
        // later list is shorter.
        if (list.size >= 3) {
            lytAddNewDelivery?.visibility = View.GONE
        }

        // Like setPayment, this aliases the incoming list when the field is null and copies into
        // it otherwise.
        if (this.list == null) {
            this.list = list as MutableList<DeliverAddress>
        } else {
            this.list?.clear()
            this.list?.addAll(list)
        }
        // Sizes 1 and 2 show that many radios. Any other size fills all three from the first three
        // entries.
        when (list.size) {
            1 -> {
                radioDeliver1?.visibility = View.VISIBLE
                radioDeliver1?.text = list[0].title
                radioDeliver1?.isChecked = list[0].isDefault!!
                radioDeliver2?.visibility = View.GONE
                radioDeliver3?.visibility = View.GONE
            }
            2 -> {
                radioDeliver1?.text = list[0].title
                radioDeliver1?.isChecked = list[0].isDefault!!
                radioDeliver2?.text = list[1].title
                radioDeliver2?.isChecked = list[1].isDefault!!
                radioDeliver2?.visibility = View.VISIBLE
                radioDeliver1?.visibility = View.VISIBLE

                radioDeliver3?.visibility = View.GONE
            }
            else -> {
                radioDeliver1?.text = list[0].title
                radioDeliver1?.isChecked = list[0].isDefault!!
                radioDeliver2?.text = list[1].title
                radioDeliver2?.isChecked = list[1].isDefault!!
                radioDeliver3?.text = list[2].title
                radioDeliver3?.isChecked = list[2].isDefault!!
                radioDeliver3?.visibility = View.VISIBLE
                radioDeliver2?.visibility = View.VISIBLE
                radioDeliver1?.visibility = View.VISIBLE
            }
        }
    }

    private fun eventHandling() {
        imgQr?.setOnClickListener {
            // The scanner's result comes back through QRResult, which onResume reads.
            GlobalUtils.navigateActivity(context!!, false, QRTokenScanActivity::class.java)
        }

        lytDate?.setOnClickListener {
            showDateDialog()
        }

        lytTaxableVoucherDiscount?.setOnClickListener {
            // Hands the current coupon, which may be null, to the CouponResult singleton before
            // DiscountFragment is shown.
            CouponResult.getInstance().setData(this.coupon)
            val newFragment = DiscountFragment()
            // Uses the platform Activity fragmentManager, so the hosting context must be an
            // Activity.
            newFragment.show((context as Activity).fragmentManager.beginTransaction(), null)
        }

        btnCodeRemove?.setOnClickListener {
            removeCupon()
        }

        btnCodeApply?.setOnClickListener {
            hideKeyboard(edtVoucher)
            // A blank code is rejected on the device. Otherwise the trimmed code goes to the
            // presenter with the cart id, and setCouponData is the view callback that applies a
            // coupon.
            if (!TextUtils.isEmpty(edtVoucher?.text.toString().trim())) {
                presenter?.postCuponCode(edtVoucher?.text.toString().trim(), cartId.toString(), sessionId)
            } else {
                CustomDialog.showMessagePop(context!!, "Coupon code cannot be empty.")
            }
        }
        // Keep the note field in sight while it is being edited
        edtNote?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // The scroll is posted so it runs after the view handles pending layout, such as
                // the resize when the keyboard opens.
                scrollView?.post { scrollView?.fullScroll(View.FOCUS_DOWN) }
            }
        }
        edtNote?.setOnClickListener {
            scrollView?.post { scrollView?.fullScroll(View.FOCUS_DOWN) }
        }
    }


    override fun hideRadio() {
        lytDeliveryAddress?.visibility = View.GONE
    }

    private fun initRecycleView() {
        val mLayoutManager = LinearLayoutManager(context!!, LinearLayoutManager.VERTICAL, false)
        // A vertical list that holds the payment methods given to setPayment.
        recyclerView!!.layoutManager = mLayoutManager
    }

    private fun init() {
        if (actionBar != null) {
            actionBar!!.title = getString(R.string.text_confirm_cart)
        }

        // Any touch on the root hides the keyboard, and returning false leaves the touch
        // unconsumed for the views beneath.
        mainView?.setOnTouchListener { _, _ ->
            hideKeyboard(edtNote)
            false
        }



        lytAddNewDelivery?.setOnClickListener {

            // The three-address limit matches the three radio buttons, and list!! assumes the
            // field was never set to null.
            if (list?.size!! >= 3) {
                CustomDialog.showMessagePop(context!!, getString(R.string.error_delivery_msg))
            } else {
                // MapActivity receives the profile id and the "confirmCart" type. The new address
                // shows up through the onResume refresh.
                val hash = HashMap<String, Any>()
                hash["id"] = GlobalUtils.getFromPref(Constant.PROFILE_ID, context!!)
                hash["type"] = "confirmCart"
                GlobalUtils.navigateActivitywithData(context!!, false, MapActivity::class.java, hash, 0, 0)
            }

        }
        btnConfirmCart!!.setOnClickListener {
            Log.d("Start", "Time")
            Log.d("SubTotal", subTotal.toString())
            hideKeyboard(edtNote)
            // A method whose title contains "code" needs an applied coupon first. The order then
            // goes through the confirmation dialog of ConfirmClickListener.
            if (tax!=0.0) {
                if (paymentMethod.toString().toLowerCase().contains("code")) {
                    if (!TextUtils.isEmpty(coupon?.couponCode?.trim())) {
                        ConfirmClickListener(this).onClick(it)
                    } else {
                        CustomDialog.showMessagePop(context!!, "Please click on apply to validate your coupon code.")
                    }
                } else {
                    ConfirmClickListener(this).onClick(it)
                }


            } else {
                if (paymentMethod.toString().toLowerCase().contains("code")) {

                    if (!TextUtils.isEmpty(coupon?.couponCode?.trim())) {
                        ConfirmClickListener(this).onClick(it)
                    } else {
                        CustomDialog.showMessagePop(context!!, "Please click on apply to validate your coupon code.")
                    }
                } else {

                        ConfirmClickListener(this).onClick(it)

                }

            }
        }
    }

    /**
     * Called with the created order. It logs the chosen method, stores the order and id, then
     * routes to a gateway.
     */
    override fun checkPayment(order: CartOrder?) {
        if (paymentMethod != null) {
            if (eventLogs != null) {
                val createEvent = eventLogs!!.getCreateEvent(activity!!)
                eventLogs!!.screenEvent(createEvent, "Payment Method", activity!!, recyclerView!!, paymentMethod!!)
            }
        }
        this.order = order
        orderID = order?.id.toString()
        when {
            paymentMethod != null -> {
                // The first matching title wins, in the order eSewa, Khalti, web card page. A
                // title containing both "khalti" and "esewa" therefore goes to eSewa, and any
                // other title, such as a cash method, goes straight to the success screen.
                when {
                    paymentMethod!!.toLowerCase().contains("esewa") -> {
                        esewaPayment()
                    }
                    paymentMethod!!.toLowerCase().contains("khalti") -> {
                        khaltiPayment(sessionId)
                    }

                    paymentMethod!!.toLowerCase().contains("visa master") -> {

                        // The card page opens in a web view built from orderID, and no result from
                        // it is handled in this class.
                        Log.d("PaymentUrl", ApiConstants.url("https://orders.example/nicasia/pay/$orderID"))
                        context?.let { GlobalUtils.navigateToWebViewNicAsia(it, "Payment", ApiConstants.url("https://orders.example/nicasia/pay/$orderID")) }



                    }
                    else -> {
                        navigateToDashboard()
                    }
                }
            }
            else -> {
                navigateToDashboard()
            }
        }
    }

    /**
     * Opens eSewa's payment activity for esewaPrice. Without both a non-empty merchant id and
     * secret, it skips payment and opens the success screen.
     */
    private fun esewaPayment() {
        if (orderID != null) {
            Log.d("OrderID", orderID!!)
        }
        if (payment?.merchantSecret != null && payment?.merchantId != null && !TextUtils.isEmpty(payment?.merchantSecret) && !TextUtils.isEmpty(payment?.merchantId)) {
            val eSewaConfiguration = ESewaConfiguration()
                    .clientId(payment?.merchantId)
                    .secretKey(payment?.merchantSecret)

            // isLive!! throws when the flag is missing, and it picks the live or test eSewa
            // environment.
            if (payment?.isLive!!) {
                eSewaConfiguration.environment("live")
            } else {
                eSewaConfiguration.environment("test")

            }
            // The amount is sent as Double text, so 1250.0 goes as "1250.0". The app name is the
            // product name and orderID is the product id.
            val eSewaPayment = ESewaPayment(esewaPrice.toString(), (context?.getString(R.string.app_name)).toString(), orderID, "")
            val checkItent = Intent(context!!, ESewaPaymentActivity::class.java)
            checkItent.putExtra("com.esewa.android.sdk.config", eSewaConfiguration)
            checkItent.putExtra("com.esewa.android.sdk.payment", eSewaPayment)
            // Request code 1500 is the one onActivityResult checks to recognise eSewa results.
            startActivityForResult(checkItent, 1500)
        } else {
            navigateToDashboard()
        }
    }

    /**
     * Builds and shows a Khalti checkout for esewaPrice. The hosting activity must be a
     * CartActivity, because both callbacks and the checkout cast to it.
     */
    private fun khaltiPayment(sessionId: String) {
        var builder: Config? = null
        if (payment?.merchantId != null && !TextUtils.isEmpty(payment?.merchantId)) {
            // Khalti takes the amount in the smallest currency unit, so the price is multiplied by
            // 100 and rounded. For example, 250.75 becomes 25075, and 10.999 becomes 1100
            // because the product is rounded to the nearest unit.
            val amountInPaise = Math.round(esewaPrice!! * 100)
            // Set before the checkout appears so that leaving without success triggers the failure
            // dialog in onResume.
            orderDone = true
            orderID?.let { orderId ->
                builder = payment?.let {
                    payment?.merchantId?.let { it1 ->
                        Config.Builder(it1, orderId, (context?.getString(R.string.app_name)).toString(), amountInPaise, object : OnCheckOutListener {
                            // On error the order is kept. The user sees a toast and is sent to the
                            // dashboard with the activities above it cleared.
                            override fun onError(action: String, errorMap: Map<String, String>) {
                                Log.i(action, errorMap.toString())

                                context?.let { it2 -> GlobalUtils.toast(it2, "Your payment has been failed but order has been placed. " +
                                        "Please contact ${context!!.getString(R.string.app_name)} for more detail or check order " +
                                        " history.") }

                                val intent = Intent(context, DashboardActivity::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                context?.startActivity(intent)

                            }

                            override fun onSuccess(data: Map<String, Any>) {
                                // Cleared first so that the next onResume does not report a
                                // failure for this order.
                                orderDone = false
                                CustomDialog.showMessagePop(context!!, "Successfully Payment Done", object : DialogListner {
                                    override fun onOkClicked() {
                                        val myActivity = activity as CartActivity
                                        ProgressDialogFactory.getInstance(myActivity).show()
                                        Log.i("khaltiProcess", data.toString())
                                        // Parsing must precede postPayment, since it fills
                                        // referenceId and totalAmount, which postPayment sends.
                                        getKhaltiDataFromJson(data)
                                        presenter?.postPayment("khalti", referenceId, orderID, totalAmount, sessionId)

                                    }
                                })

                            }

                        })
                                .paymentPreferences(object : ArrayList<PaymentPreference>() {
                                    init {
                                        add(PaymentPreference.KHALTI)
                                        add(PaymentPreference.EBANKING)
                                        add(PaymentPreference.MOBILE_BANKING)
                                        add(PaymentPreference.CONNECT_IPS)
                                        add(PaymentPreference.SCT)
                                    }
                                })
                                .productUrl("")
                                .build()
                    }
                }
            }
            val khalti = KhaltiCheckOut(activity as CartActivity, builder)
            khalti.show()
        } else {
            navigateToDashboard()
        }
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1500 is handled. RESULT_OK posts the payment, while RESULT_CANCELED
        // and result code 2 both show the placed-but-unpaid dialog.
        if (requestCode == 1500 && resultCode == Activity.RESULT_OK) {
            Log.d("ResultPayment", "Success")
            val paymentobj = data?.getStringExtra("com.esewa.android.sdk.paymentConfirmation")
            // Fills referenceId and totalAmount from eSewa's confirmation JSON before they are
            // posted.
            getDataFromJson(paymentobj)
            // The progress dialog stays up while postPayment runs, and closing it is not handled
            // in this class.
            val myActivity = context as Activity
            ProgressDialogFactory.getInstance(myActivity).show()
            presenter?.postPayment("esewa", referenceId, orderID, totalAmount, sessionId)

            if (paymentobj != null) {
                Log.d("ResultPayment", paymentobj)
            }
        } else if (requestCode == 1500 && resultCode == Activity.RESULT_CANCELED) {
            CustomDialog.showMessagePop(context!!, "Your payment has been failed but order has been placed. " +
                    "Please contact ${context?.getString(R.string.app_name)} for more detail or check order " +
                    " history.", object : DialogListner {
                override fun onOkClicked() {
                    val intent = Intent(context, DashboardActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    context?.startActivity(intent)
                }
            })
        } else if (requestCode == 1500 && resultCode == 2) {
            CustomDialog.showMessagePop(context!!, "Your payment has been failed but order has been placed. " +
                    "Please contact ${context?.getString(R.string.app_name)} for more detail or check order " +
                    " history.", object : DialogListner {
                override fun onOkClicked() {
                    val intent = Intent(context, DashboardActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    context?.startActivity(intent)
                }
            })
        }
    }

    /**
     * Expects a JSON object with productId, totalAmount and transactionDetails.referenceId. A null
     * or malformed string, or a missing key, makes it throw.
     */
    private fun getDataFromJson(paymentobj: String?) {
        val obj = JSONObject(paymentobj)
        val transjection: JSONObject = obj.getJSONObject("transactionDetails")
        productId = obj.getString("productId")
        totalAmount = obj.getString("totalAmount")
        referenceId = transjection.getString("referenceId")
    }

    /**
     * A missing key does not throw. Its value becomes the text "null" through toString.
     */
    fun getKhaltiDataFromJson(paymentobj: Map<String, Any>?) {
        productId = paymentobj?.get("product_identity").toString()
        totalAmount = paymentobj?.get("amount").toString()
        referenceId = paymentobj?.get("token").toString()
    }

    @SuppressLint("SetTextI18n")
    private fun setValues() {
        // Each amount is prefixed with the currency text from TaxCurrencyResult.
        txtOrderVal?.text = TaxCurrencyResult.getInstance().currencyData + " " + GlobalUtils.currencyFormat(orderAmount?.toString())
        txtSubVal?.text = TaxCurrencyResult.getInstance().currencyData + " " + GlobalUtils.currencyFormat(subTotal?.toString())
        txtTotalUnit?.text = totalUnits
        // Resetting esewaPrice here is what undoes a coupon's total when removeCupon calls this
        // method.
        esewaPrice = totalPrice
        // Only an empty value or exactly "0" hides the row, so a value such as "0.0" still shows
        // it.
        if (!TextUtils.isEmpty(discount) && discount != "0") {
            lytDiscount?.visibility = View.VISIBLE
            discountView?.visibility = View.VISIBLE
            txtDiscount?.text = TaxCurrencyResult.getInstance().currencyData + " " + GlobalUtils.currencyFormat(discount)
        } else {
            lytDiscount?.visibility = View.GONE
            discountView?.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(deliveryCharge) && deliveryCharge != "0") {
            lytDelivery?.visibility = View.VISIBLE
            txtDelivery?.text = TaxCurrencyResult.getInstance().currencyData + " " + GlobalUtils.currencyFormat(deliveryCharge)
        } else {
            lytDelivery?.visibility = View.GONE
        }
        // The total is shown with formatCeil, while the other amounts use currencyFormat.
        txtTotalAmount?.text = TaxCurrencyResult.getInstance().currencyData + " " + GlobalUtils.formatCeil(esewaPrice.toString())
    }

    @SuppressLint("SetTextI18n")
    override fun setCouponData(coupon: Coupon?) {
        this.coupon = coupon
        imgQr?.isClickable = false
        edtVoucher?.isEnabled = false
        btnCodeRemove?.visibility = View.VISIBLE
        btnCodeApply?.visibility = View.GONE
        lytTaxableVoucherDiscount?.visibility = View.VISIBLE
        txtVoucherDiscount?.text = TaxCurrencyResult.getInstance().currencyData + " " + coupon?.couponValue
        txtOrderVal?.text = TaxCurrencyResult.getInstance().currencyData + " " + GlobalUtils.currencyFormat(coupon?.orderAmount)
        if (!TextUtils.isEmpty(coupon?.discount) && coupon?.discount != "0") {
            lytDiscount?.visibility = View.VISIBLE
            discountView?.visibility = View.VISIBLE
            txtDiscount?.text = TaxCurrencyResult.getInstance().currencyData + " " + coupon?.discount
        } else {
            lytDiscount?.visibility = View.GONE
            discountView?.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(coupon?.deliveryCharge) && coupon?.deliveryCharge != "0") {
            lytDelivery?.visibility = View.VISIBLE
            deliveryView?.visibility = View.VISIBLE
            txtDelivery?.text = TaxCurrencyResult.getInstance().currencyData + " " + GlobalUtils.currencyFormat(coupon?.deliveryCharge)
        } else {
            lytDelivery?.visibility = View.GONE
            deliveryView?.visibility = View.GONE
        }

        txtTotalAmount?.text = TaxCurrencyResult.getInstance().currencyData + " " + coupon?.total
        txtSubVal?.text = TaxCurrencyResult.getInstance().currencyData + "  " + GlobalUtils.currencyFormat(coupon?.subTotal)
        // The charged amount is the shown total after formatCeil with commas stripped. For
        // example, "1,251" becomes 1251.0.
        esewaPrice = (GlobalUtils.formatCeil(coupon?.total.toString()).replace(",", "").toDouble())

        // After applying, the discount details dialog opens on its own with the new coupon.
        CouponResult.getInstance().setData(this.coupon)
        val newFragment = DiscountFragment()
        newFragment.show((context as Activity).fragmentManager.beginTransaction(), null)
    }

    /**
     * This re-enables voucher entry and restores the figures from the arguments through setValues.
     * The coupon field itself is cleared here.
     */
    private fun removeCupon() {
        // With coupon cleared, the confirm handler again refuses methods whose title contains
        // "code".
        coupon = null
        edtVoucher?.isEnabled = true
        imgQr?.isClickable = true
        edtVoucher?.setText("")
        edtVoucher?.isFocusable = true
        edtVoucher?.isFocusableInTouchMode = true
        edtVoucher?.isClickable = true
        btnCodeRemove?.visibility = View.GONE
        btnCodeApply?.visibility = View.VISIBLE
        lytTaxableVoucherDiscount?.visibility = View.GONE
        txtVoucherDiscount?.text = ""
        // setValues also sets esewaPrice back to totalPrice, so later payments charge the amount
        // without the coupon.
        setValues()
    }
}
