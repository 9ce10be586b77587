/*
 * Drives checkout under Robolectric from the cart screen into ConfirmCartFragment, against the
 * backend that AppDriver talks to. openCheckout starts the cart activity and keeps its controller.
 * It opens checkout and waits until the address, payment methods and total are shown; confirm then
 * places the order and reads the order id from the fragment by reflection. Each test compares what
 * the screens show with the order that the server lists. The payment tests answer the eSewa and
 * Khalti activities by hand, and the outcome screens are checked separately. openCheckout must run
 * before the activity getter is used, since both read the controller it sets.
 */
package com.sytavel.quikrfood.feature.cart

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.esewa.android.sdk.payment.ESewaPaymentActivity
import com.google.android.gms.maps.model.LatLng
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.khalti.checkout.helper.KhaltiCheckOut
import com.sytavel.quikrfood.AppDriver
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.cart.cart.CartActivity
import com.sytavel.quikrfood.feature.cart.confirmCart.ConfirmCartFragment
import com.sytavel.quikrfood.feature.cart.confirmCart.QRTokenScanActivity
import com.sytavel.quikrfood.feature.cart.confirmCart.discount.DiscountFragment
import com.sytavel.quikrfood.feature.dashboard.DashboardActivity
import com.sytavel.quikrfood.feature.loading.LoadingActivity
import com.sytavel.quikrfood.feature.more.WebViewNICAsiaActivity
import com.sytavel.quikrfood.feature.more.order.OrderActivity
import com.sytavel.quikrfood.feature.profile.ProfileTestSupport
import com.sytavel.quikrfood.feature.profile.deliveryAddress.DeliveryAddressRepository
import com.sytavel.quikrfood.feature.profile.deliveryAddress.mapActivity.MapActivity
import com.sytavel.quikrfood.utils.OrderResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** Checkout, voucher, payment by method, and the outcome screens. */
@RunWith(RobolectricTestRunner::class)
class CheckoutTest {
    private val app get() = AppDriver.app
    /**
     * Set only by openCheckout; reading activity before that throws because the lateinit is unset.
     */
    private lateinit var controller: ActivityController<CartActivity>
    private val activity get() = controller.get()

    @Before
    fun setUp() = AppDriver.freshHost()

    /** Opens the cart, then checkout, and waits for addresses, payment methods and the total. */
    private fun openCheckout(addresses: Boolean = true, cart: Intent = Intent(app, CartActivity::class.java)): ConfirmCartFragment {
        // Either a plain cart intent or, as the no-address test passes, the intent the dashboard
        // started.
        controller = AppDriver.start(cart)
        val rv = activity.findViewById<RecyclerView>(R.id.recyclerCart)
        assertTrue(AppDriver.idleUntil { (rv.adapter?.itemCount ?: 0) > 0 })
        activity.findViewById<View>(R.id.btnToCheckout).performClick()
        var fragment: ConfirmCartFragment? = null
        // Polls until the fragment's view shows four payment methods and a total, and an address
        // radio unless addresses is false.
        assertTrue(AppDriver.idleUntil {
            fragment = activity.supportFragmentManager.fragments.filterIsInstance<ConfirmCartFragment>().firstOrNull()
            val v = fragment?.view
            v != null && v.findViewById<RecyclerView>(R.id.recyclerView).adapter?.itemCount == 4 &&
                    v.findViewById<TextView>(R.id.txtTotalAmountVal).text.isNotBlank() &&
                    (!addresses || v.findViewById<View>(R.id.radioDelivery1).visibility == View.VISIBLE)
        })
        // Non-null here, because the assert above passed only once the lambda had found the
        // fragment.
        return fragment!!
    }

    private fun choosePayment(fragment: ConfirmCartFragment, title: String) {
        val rv = fragment.view!!.findViewById<RecyclerView>(R.id.recyclerView)
        // The row is found by the method's title text, and the click goes to its whole-row layout.
        CartFixture.rowWith(rv, R.id.txtPaymentMethod, title).findViewById<View>(R.id.lytWhole).performClick()
    }

    /** Confirm, accept the confirmation dialog, and wait for the order. */
    private fun confirm(fragment: ConfirmCartFragment): String {
        fragment.view!!.findViewById<View>(R.id.btnConfirmCart).performClick()
        // The order is placed only after the confirmation dialog, so its message is checked before
        // OK is pressed.
        assertEquals(app.getString(R.string.info_confirm_order), CartFixture.confirmMessage())
        CartFixture.clickOk()
        // The fragment's private order field is set once the server has answered, which marks the
        // order as placed.
        assertTrue(AppDriver.idleUntil { CartFixture.field(fragment, "order") != null })
        return CartFixture.field(fragment, "orderID") as String
    }

    /** The next activity of [cls] that the app started (others started on the way, like a payment page, are passed over). */
    private fun started(cls: Class<*>): Intent = AppDriver.awaitStarted(cls, 5000)

    /**
     * Order numbers end with the id left-padded with zeros to six digits: id "42" matches
     * "...000042".
     */
    private fun order(id: String) = CartFixture.serverOrders().first { it.get("order-number").asString.endsWith(id.padStart(6, '0')) }

    @Test
    fun checkoutPlacesOrderWithNoteAndOpensSuccess() {
        CartFixture.newUser(withAddress = true)
        CartFixture.addLine("101", "201", "2")
        val fragment = openCheckout()
        assertTrue(fragment.view!!.findViewById<TextView>(R.id.txtTotalAmountVal).text.contains("460"))   // 2 x 180 + delivery 100
        fragment.view!!.findViewById<EditText>(R.id.edtNote).setText("Ring twice")
        val orderId = confirm(fragment)

        // A placed order with the default payment leads to the success screen.
        started(SuccessActivity::class.java)
        val order = order(orderId)
        assertEquals("Ring twice", order.get("note").asString)
        // No payment was made, so the server lists the order as unpaid.
        assertEquals("unpaid", order.get("payment-status").asString)
        assertEquals(460.0, order.get("total").asDouble, 0.001)
        // Placing the order empties the server cart.
        assertTrue(CartFixture.serverCart().cartproducts.isNullOrEmpty())
    }

    @Test
    fun checkoutSendsANoteWithNonAsciiLettersAndALineBreak() {
        CartFixture.newUser(withAddress = true)
        CartFixture.addLine("101", "201", "2")
        val fragment = openCheckout()
        // The note mixes an em dash, Devanagari letters and a line break.
        fragment.view!!.findViewById<EditText>(R.id.edtNote).setText("Thank you — नमस्ते\nRing twice")
        val orderId = confirm(fragment)
        // the checkout screen escapes a line break as a backslash and n
        assertEquals("Thank you — नमस्ते\\nRing twice", order(orderId).get("note").asString)
    }

    @Test
    fun checkoutWithoutAddressOffersTheMap() {
        CartFixture.newUser(withAddress = false)
        CartFixture.addLine("101", "201", "2")
        // signed in as the login screen goes on: loading (which loads the profile), then the dashboard's cart button
        val loading = AppDriver.start<LoadingActivity>(Intent(app, LoadingActivity::class.java))
        // Follows the started activities from loading until the dashboard is reached.
        val dashboard = AppDriver.follow(loading) { it is DashboardActivity }
        ProfileTestSupport.menu(dashboard, R.id.cart)
        // Checkout opens from the intent the dashboard's cart button started, not from a fresh
        // intent.
        val fragment = openCheckout(addresses = false, cart = started(CartActivity::class.java))
        fragment.view!!.findViewById<View>(R.id.btnConfirmCart).performClick()
        // With no saved address, confirming shows an error popup instead of the confirmation.
        assertEquals(app.getString(R.string.error_delivery_address), AppDriver.popupText())
        // Accepting that popup starts the map screen.
        CartFixture.clickOk()

        val map = AppDriver.start<MapActivity>(started(MapActivity::class.java)).get()
        ProfileTestSupport.googleMap(map).performMapClick(LatLng(27.6946, 85.2853))
        ProfileTestSupport.giveTitle(map, "Kalimati godown")
        // The map finishes only once the address is saved; otherwise the assert message shows
        // whatever popup the map left.
        val saved = AppDriver.idleUntil { map.isFinishing }
        assertTrue("map stayed open: ${AppDriver.popupText()}", saved)
        // The pause and resume cycle is what makes the checkout fragment show the new address.
        controller.pause().resume()
        val address = fragment.view!!.findViewById<RadioButton>(R.id.radioDelivery1)
        // The new address is shown and already selected.
        assertTrue(AppDriver.idleUntil { address.visibility == View.VISIBLE && address.text == "Kalimati godown" && address.isChecked })
        val address1 = AppDriver.await(DeliveryAddressRepository().getDeliveryAddress(CartFixture.token(), "")).single()
        // Latitude and longitude are stored as the strings of the tapped point.
        assertEquals(listOf("Kalimati godown", "27.6946", "85.2853"), listOf(address1.title, address1.latitude, address1.longitude))
    }

    @Test
    fun voucherWrongCodeThenScannedCodeAppliedAndRemoved() {
        CartFixture.newUser(withAddress = true)
        CartFixture.addLine("101", "201", "2")   // bakery, 360
        CartFixture.addLine("109", "212", "1")   // juice, not bakery
        val fragment = openCheckout()
        val v = fragment.view!!
        val total = v.findViewById<TextView>(R.id.txtTotalAmountVal).text.toString()
        assertTrue(total, total.contains("740"))   // 360 + 280 + delivery 100

        // An unknown code is refused with a popup that names the code.
        v.findViewById<EditText>(R.id.edtVoucher).setText("NOPE99")
        v.findViewById<View>(R.id.btnCodeApply).performClick()
        assertTrue(AppDriver.idleUntil { AppDriver.popupText()?.contains("NOPE99") == true })
        CartFixture.clickOk()

        // scan: the QR button opens the scanner, whose result fills the field on return
        v.findViewById<View>(R.id.imgQr).performClick()
        val scan = started(QRTokenScanActivity::class.java)
        // The scanner is built from the intent checkout started, so its result goes back to
        // checkout.
        val scanner = Robolectric.buildActivity(QRTokenScanActivity::class.java, scan).create().get()
        scanner.handleResult(Result("BAKERY50", null, null, BarcodeFormat.QR_CODE))
        // Handling one scanned result finishes the scanner.
        assertTrue(scanner.isFinishing)
        // The pause and resume cycle brings the scanned code into the voucher field.
        controller.pause().resume()
        assertEquals("BAKERY50", v.findViewById<EditText>(R.id.edtVoucher).text.toString())

        v.findViewById<View>(R.id.btnCodeApply).performClick()
        assertTrue(AppDriver.idleUntil { v.findViewById<View>(R.id.lytTaxableVoucherDiscount).visibility == View.VISIBLE })
        // The voucher takes 50 off: 740 - 50 = 690.
        assertTrue(v.findViewById<TextView>(R.id.txtVoucherDiscount).text.contains("50"))
        assertTrue(v.findViewById<TextView>(R.id.txtTotalAmountVal).text.contains("690"))
        // the breakdown lists the bakery line only: 360 covered, 310 after the voucher
        val discount = CartFixture.frameworkDialog(activity, DiscountFragment::class.java)!!
        val covered = discount.dialog.findViewById<RecyclerView>(R.id.recyclerviewWarehouse)
        assertTrue(AppDriver.idleUntil { covered.adapter?.itemCount == 1 })
        assertEquals("Sourdough Loaf", CartFixture.row(covered, 0).findViewById<TextView>(R.id.txtProduct).text.toString())
        assertTrue(discount.dialog.findViewById<TextView>(R.id.txtTotalVal).text.contains("360"))
        // The bakery line alone: 2 x 180 = 360, less 50, gives 310.
        assertTrue(discount.dialog.findViewById<TextView>(R.id.txtGrandTotalVal).text.contains("310"))
        discount.dismiss()

        v.findViewById<View>(R.id.btnCodeRemove).performClick()
        // Removing the voucher hides the discount row and puts back the total from before.
        assertEquals(View.GONE, v.findViewById<View>(R.id.lytTaxableVoucherDiscount).visibility)
        assertEquals(total, v.findViewById<TextView>(R.id.txtTotalAmountVal).text.toString())

        // typed again and confirmed: the order carries the voucher
        v.findViewById<EditText>(R.id.edtVoucher).setText("BAKERY50")
        v.findViewById<View>(R.id.btnCodeApply).performClick()
        assertTrue(AppDriver.idleUntil { v.findViewById<View>(R.id.lytTaxableVoucherDiscount).visibility == View.VISIBLE })
        // The safe call leaves no failure if the breakdown dialog is not shown this time.
        CartFixture.frameworkDialog(activity, DiscountFragment::class.java)?.dismiss()
        val order = order(confirm(fragment))
        assertEquals("BAKERY50", order.get("coupon_code").asString)
        assertEquals(50.0, order.get("coupon_value").asDouble, 0.001)
        // The server order keeps the voucher code and value and totals 740 - 50 = 690.
        assertEquals(690.0, order.get("total").asDouble, 0.001)
    }

    @Test
    fun esewaPaidPostsPaymentAndOpensSuccess() {
        CartFixture.newUser(withAddress = true)
        CartFixture.addLine("101", "201", "2")
        val fragment = openCheckout()
        choosePayment(fragment, "eSewa")
        val orderId = confirm(fragment)
        // eSewa is started for a result from the cart activity once the order exists.
        val request = shadowOf(activity).nextStartedActivityForResult!!
        assertEquals(ESewaPaymentActivity::class.java.name, request.intent.component!!.className)

        // The backend is told the order is paid before the payment result comes back.
        AppDriver.backend.setPaid(orderId, true)
        // Makes the next eSewa payment come back as paid, with reference "ESW-" plus the order id.
        ESewaPaymentActivity.setNextPaymentPaid("ESW-$orderId")
        val esewa = Robolectric.buildActivity(ESewaPaymentActivity::class.java, request.intent).setup().get()
        // The eSewa activity's own result code and intent are fed back to the cart activity.
        shadowOf(activity).receiveResult(request.intent, shadowOf(esewa).resultCode, shadowOf(esewa).resultIntent)

        started(SuccessActivity::class.java)
        assertEquals("paid", order(orderId).get("payment-status").asString)
    }

    @Test
    fun esewaUnpaidSaysPaymentFailedButOrderPlaced() {
        CartFixture.newUser(withAddress = true)
        CartFixture.addLine("101", "201", "2")
        val fragment = openCheckout()
        choosePayment(fragment, "eSewa")
        val orderId = confirm(fragment)
        val request = shadowOf(activity).nextStartedActivityForResult!!
        // Without setNextPaymentPaid, the eSewa activity returns a result that the app treats as a
        // failed payment.
        val esewa = Robolectric.buildActivity(ESewaPaymentActivity::class.java, request.intent).setup().get()
        shadowOf(activity).receiveResult(request.intent, shadowOf(esewa).resultCode, shadowOf(esewa).resultIntent)

        // The failure popup still says the order was placed; OK leads to the dashboard.
        assertTrue(AppDriver.idleUntil { AppDriver.popupText()?.contains("payment has been failed but order has been placed") == true })
        CartFixture.clickOk()
        started(DashboardActivity::class.java)
        assertEquals("unpaid", order(orderId).get("payment-status").asString)
    }

    @Test
    fun khaltiPaidPostsPaymentAndUnpaidOnlyToasts() {
        CartFixture.newUser(withAddress = true)
        CartFixture.addLine("101", "201", "2")
        var fragment = openCheckout()
        choosePayment(fragment, "Khalti")
        // Set before confirm, so the Khalti checkout that confirm opens reports a payment with
        // token "KH-TOKEN-1".
        KhaltiCheckOut.setNextPaymentPaid("KH-TOKEN-1")
        val orderId = confirm(fragment)
        assertTrue(AppDriver.idleUntil { AppDriver.popupText() == "Successfully Payment Done" })
        // The backend is marked paid after the success popup and before OK, ahead of the app's
        // check of the order.
        AppDriver.backend.setPaid(orderId, true)
        CartFixture.clickOk()
        started(SuccessActivity::class.java)
        assertEquals("paid", order(orderId).get("payment-status").asString)

        // The first order emptied the cart, so a new line is added for the second round.
        CartFixture.addLine("101", "201", "2")
        fragment = openCheckout()
        choosePayment(fragment, "Khalti")
        val unpaid = confirm(fragment)
        // With no paid token set, an unpaid Khalti payment only shows a toast, then goes to the
        // dashboard.
        assertTrue(AppDriver.idleUntil { ShadowToast.getTextOfLatestToast()?.contains("payment has been failed but order has been placed") == true })
        started(DashboardActivity::class.java)
        assertEquals("unpaid", order(unpaid).get("payment-status").asString)
    }

    @Test
    fun cardPaymentOpensTheNicAsiaPageForTheOrder() {
        CartFixture.newUser(withAddress = true)
        CartFixture.addLine("101", "201", "2")
        val fragment = openCheckout()
        choosePayment(fragment, "Visa Master")
        val orderId = confirm(fragment)
        // Card payment opens a web page for the order rather than a payment SDK.
        val page = started(WebViewNICAsiaActivity::class.java)
        // The page URL ends with the order id.
        assertTrue(page.getStringExtra("url")!!.endsWith("/nicasia/pay/$orderId"))
    }

    @Test
    fun outcomeScreensTrackTheOrderOrGoHome() {
        // Both outcome screens are built straight from their class and share the same two buttons.
        for (cls in listOf(SuccessActivity::class.java, FailureActivity::class.java)) {
            val screen: Activity = Robolectric.buildActivity(cls).setup().get()
            screen.findViewById<Button>(R.id.btnTrackYourOrder).performClick()
            started(OrderActivity::class.java)
            // Tracking the order stores "success" in OrderResult, even from the failure screen.
            assertEquals("success", OrderResult.getInstance().getData())
            screen.findViewById<Button>(R.id.btnGoHome).performClick()
            val home = started(DashboardActivity::class.java)
            // Going home starts the dashboard with FLAG_ACTIVITY_CLEAR_TOP set.
            assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        }
    }
}
