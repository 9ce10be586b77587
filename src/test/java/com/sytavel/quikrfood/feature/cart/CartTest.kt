/*
 * Drives the cart screens under Robolectric against the backend that AppDriver talks to, with
 * CartFixture supplying a new logged-in user and reading the server's cart. The online tests add
 * lines from the offers screen's add-to-cart dialog, then view, edit, delete and attach files on
 * the cart screen, checking both the UI and the server. The offline tests write Realm products and
 * cart lines through CartRepository, or through the dialog with no active network. They check the
 * local totals and line ids, then follow the upload path: opening the cart, or the alarm that
 * leads to SyncIntentService. The order matters: a user must exist and Realm must hold the
 * products before any offline add.
 */
package com.sytavel.quikrfood.feature.cart

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sytavel.quikrfood.AppDriver
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.cart.addToCart.AddToCartFragment
import com.sytavel.quikrfood.feature.cart.cart.CartActivity
import com.sytavel.quikrfood.feature.offer.ProductOfferActivity
import com.sytavel.quikrfood.feature.product.Product
import com.sytavel.quikrfood.feature.product.Units
import com.sytavel.quikrfood.feature.service.SyncIntentService
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.constants.Constant
import io.realm.Realm
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Add to cart, view, edit and delete lines, the offline cart and its upload. */
@RunWith(RobolectricTestRunner::class)
class CartTest {
    /**
     * Read anew on every use rather than kept in a field.
     */
    private val app get() = AppDriver.app

    @Before
    fun setUp() {
        // A bare property read, kept only for what reading AppDriver.backend does, and done before
        // hostStart().
        AppDriver.backend
        AppDriver.hostStart()
    }

    @Test
    fun addToCartFromOffersRejectsZeroThenPostsLineWithNote() {
        // Every test that needs the server makes its own new user, so no two tests share
        // server-side cart state.
        CartFixture.newUser()
        val activity = AppDriver.start<ProductOfferActivity>(Intent(app, ProductOfferActivity::class.java)).get()
        val rv = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // idleUntil returns false if the condition never holds, so assertTrue fails when the
        // offers list never loads.
        assertTrue(AppDriver.idleUntil { (rv.adapter?.itemCount ?: 0) > 0 })
        val row = CartFixture.row(rv, 0)
        val title = row.findViewById<TextView>(R.id.txtProductTitle).text.toString()
        row.findViewById<View>(R.id.lytAddToCart).performClick()
        // The add-to-cart dialog is a framework DialogFragment, so it is found through
        // CartFixture.frameworkDialog and not the support fragment manager.
        val dialog = CartFixture.frameworkDialog(activity, AddToCartFragment::class.java)!!.dialog
        val amount = dialog.findViewById<EditText>(R.id.edtInputAmount)

        // A quantity of zero is refused with a popup and nothing is posted.
        amount.setText("0")
        dialog.findViewById<View>(R.id.btnAddCart).performClick()
        assertEquals(app.getString(R.string.error_enter_quantity), AppDriver.popupText())

        amount.setText("3")
        dialog.findViewById<EditText>(R.id.edtCartProductNote).setText("Slice it")
        dialog.findViewById<View>(R.id.btnAddCart).performClick()
        // The row's quantity text begins with the number and a space, so "3 " also keeps "30" from
        // matching.
        assertTrue(AppDriver.idleUntil { (CartFixture.row(rv, 0).findViewById<TextView>(R.id.txtCartQty).text ?: "").startsWith("3 ") })

        val lines = CartFixture.serverCart().cartproducts!!
        assertEquals(1, lines.size)
        assertEquals(title, lines[0].product!!.title)
        assertEquals("3", lines[0].quantity)
        assertEquals("Slice it", lines[0].note)
        // The CART_ITEMS_NO preference counts lines, not units: one line of three gives "1".
        assertEquals("1", GlobalUtils.getFromPref(Constant.CART_ITEMS_NO, app))
    }

    @Test
    fun cartShowsLinesThenEditsAndDeletesThem() {
        CartFixture.newUser()
        CartFixture.addLine("102", "203", "2")   // offer: 140 -> 120
        CartFixture.addLine("103", "204", "1")   // taxable: 1450
        // The two lines were posted through the app's own cart call, so the screen loads them from
        // the server.
        val activity = AppDriver.start<CartActivity>(Intent(app, CartActivity::class.java)).get()
        val rv = activity.findViewById<RecyclerView>(R.id.recyclerCart)
        assertTrue(AppDriver.idleUntil { rv.adapter?.itemCount == 2 })

        val offer = CartFixture.rowWith(rv, R.id.txtProductTitle, "Multigrain")
        // The quantity text ends with the count, 2 here.
        assertTrue(offer.findViewById<TextView>(R.id.txtQty).text.endsWith("2"))
        val offerTotal = offer.findViewById<TextView>(R.id.txtTotalPrice).text.toString()
        // The offer line totals at its offer price: 2 x 120 = 240, with no including-tax label.
        assertTrue(offerTotal, offerTotal.contains("240") && !offerTotal.contains(app.getString(R.string.text_including_tax)))
        val taxed = CartFixture.rowWith(rv, R.id.txtProductTitle, "Black Forest").findViewById<TextView>(R.id.txtTotalPrice).text
        // The taxable line is 1 x 1450; the check for "450" matches inside that figure, and the
        // row carries the including-tax label.
        assertTrue(taxed.toString(), taxed.contains("450") && taxed.contains(app.getString(R.string.text_including_tax)))

        // edit: a tap opens the add-to-cart dialog on the line
        offer.findViewById<View>(R.id.relCart).performClick()
        // Tapping an existing line opens the same dialog as adding, so the edit goes through the
        // same fields.
        val dialog = CartFixture.frameworkDialog(activity, AddToCartFragment::class.java)!!.dialog
        dialog.findViewById<EditText>(R.id.edtInputAmount).setText("5")
        dialog.findViewById<EditText>(R.id.edtCartProductNote).setText("Sliced")
        dialog.findViewById<View>(R.id.btnAddCart).performClick()
        assertTrue(AppDriver.idleUntil {
            // At the offer price, five units total 5 x 120 = 600.
            CartFixture.rowWith(rv, R.id.txtProductTitle, "Multigrain").findViewById<TextView>(R.id.txtTotalPrice).text.contains("600")
        })
        // The server's copy is checked by product id, because line order is not assumed.
        val edited = CartFixture.serverCart().cartproducts!!.first { it.product!!.id == "102" }
        assertEquals("5", edited.quantity)
        assertEquals("Sliced", edited.note)

        // delete
        CartFixture.rowWith(rv, R.id.txtProductTitle, "Black Forest").findViewById<View>(R.id.frmDelete).performClick()
        // Deleting Black Forest leaves one row, and the server cart keeps only product 102.
        assertTrue(AppDriver.idleUntil { rv.adapter?.itemCount == 1 })
        assertEquals(listOf("102"), CartFixture.serverCart().cartproducts!!.map { it.product!!.id })
        // The line counter drops back to "1".
        assertEquals("1", GlobalUtils.getFromPref(Constant.CART_ITEMS_NO, app))
    }

    @Test
    fun attachmentGoesUpThroughThePickerAfterTheFragmentsPermissionRequest() {
        CartFixture.newUser()
        // One line of product 101, so the cart list has exactly one row to tap.
        CartFixture.addLine("101", "201", "1")
        val activity = AppDriver.start<CartActivity>(Intent(app, CartActivity::class.java)).get()
        val rv = activity.findViewById<RecyclerView>(R.id.recyclerCart)
        assertTrue(AppDriver.idleUntil { rv.adapter?.itemCount == 1 })
        CartFixture.row(rv, 0).findViewById<View>(R.id.relCart).performClick()
        val dialog = CartFixture.frameworkDialog(activity, AddToCartFragment::class.java)!!.dialog
        dialog.findViewById<View>(R.id.imgAddAttachment).performClick()

        // the fragment asks for storage itself, so its own result handler opens the picker
        val ask = shadowOf(activity).nextStartedActivityForResult!!
        // The first activity started for a result is the system permission request, not the
        // picker.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask.intent.action)
        val perms = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        // The grant is recorded before the result is delivered, so any permission check the result
        // handler makes sees it.
        shadowOf(app).grantPermissions(*perms)
        // Both results are 0, which is PackageManager.PERMISSION_GRANTED.
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_OK, Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, perms)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, intArrayOf(0, 0)))
        // Only after the granted result does the picker, an ACTION_GET_CONTENT intent, start.
        val pick = shadowOf(activity).nextStartedActivityForResult!!
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)

        // A real file in the cache dir gives the picker result a file Uri that the app can read
        // its name from.
        val file = File(app.cacheDir, "delivery-note.txt").apply { writeText("Back door, before 7") }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        val list = dialog.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(AppDriver.idleUntil { list.adapter?.itemCount == 1 })
        assertEquals("delivery-note.txt", CartFixture.row(list, 0).findViewById<TextView>(R.id.txtFileName).text.toString())

        // up to four are taken and listed; a fifth is refused
        for (n in 2..4) {
            // No new permission round-trip is expected here: the next intent started for a result
            // is answered straight away as the picker.
            dialog.findViewById<View>(R.id.imgAddAttachment).performClick()
            val next = shadowOf(activity).nextStartedActivityForResult!!
            val f = File(app.cacheDir, "note-$n.txt").apply { writeText("note $n") }
            shadowOf(activity).receiveResult(next.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(f)))
            assertTrue(AppDriver.idleUntil { list.adapter?.itemCount == n })
        }
        // With four attached, a fifth tap is refused with a popup.
        dialog.findViewById<View>(R.id.imgAddAttachment).performClick()
        assertEquals(app.getString(R.string.error_attachment_msg), AppDriver.popupText())
        val cartId = CartFixture.serverCart().id!!
        val stored = AppDriver.await(CartRepository().getAttachment(cartId, "101", CartFixture.token()))
        // The names are sorted because the order the server returns them in is not assumed.
        assertEquals(listOf("delivery-note.txt", "note-2.txt", "note-3.txt", "note-4.txt"), stored.mapNotNull { it.fileName }.sorted())
    }

    /** Offline the dialog writes the Realm cart; back online, opening the cart uploads it first. */
    @Test
    fun offlineAddGoesToRealmThenOpeningTheCartUploadsIt() {
        CartFixture.newUser()
        // Fetching the empty cart first means Realm holds a Cart before the device goes offline,
        // unlike the first-offline-add tests.
        CartFixture.serverCart()
        // The offline path needs the product in Realm: id 102 is an offer, unit 203, selling 140,
        // offer price 120.
        Realm.getDefaultInstance().executeTransaction { it.insertOrUpdate(product("102", true, "203", "140", "120")) }
        val network = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val online = (app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        network.setActiveNetworkInfo(null)

        addFourFromOffers()
        val local = AppDriver.await(CartRepository().getOfflineCart())
        // One line of four units, marked with isSync true as waiting to be uploaded.
        assertEquals("4", local.cartproducts!!.single().quantity)
        assertTrue(local.isSync)
        // The server is read through raw JSON, so Realm's copy of the cart is left untouched and
        // the server still has none.
        assertEquals(0, CartFixture.serverLineCount())

        network.setActiveNetworkInfo(online)
        // Opening the cart once online is what uploads the Realm cart, before the screen shows its
        // lines.
        val cart = AppDriver.start<CartActivity>(Intent(app, CartActivity::class.java)).get()
        val lines = cart.findViewById<RecyclerView>(R.id.recyclerCart)
        assertTrue(AppDriver.idleUntil { lines.adapter?.itemCount == 1 })
        val server = CartFixture.serverCart().cartproducts!!.single()
        assertEquals("102", server.product!!.id)
        assertEquals("4", server.quantity)
        // the cart screen's own fetch after the upload lands here, not in Realm during the next test
        AppDriver.settle()
    }

    @Test
    fun cartWithoutLoginAsksToLogIn() {
        // An empty access token stands for a logged-out user.
        GlobalUtils.savePref(Constant.ACCESS_TOKEN, "", app)
        val activity = AppDriver.start<CartActivity>(Intent(app, CartActivity::class.java)).get()
        // The screen shows the login message among its texts instead of a cart.
        assertTrue(AppDriver.idleUntil { AppDriver.texts(activity).contains(app.getString(R.string.login_message)) })
    }

    /** Offline: line ids stay unique past ten lines, totals use the offer price and drop a deleted line. */
    @Test
    fun offlineCartRulesThenAlarmUploadsIt() {
        CartFixture.newUser()
        Realm.getDefaultInstance().executeTransaction { realm ->
            realm.insertOrUpdate(product("102", true, "203", "140", "120"))
            realm.insertOrUpdate(product("101", false, "201", "180", "180"))
        }
        CartFixture.serverCart()   // the app has fetched the (empty) cart before: Realm holds a Cart
        val repo = CartRepository()
        // Each offline add makes a new line instead of merging, so eleven adds of 101 give eleven
        // lines; the first argument is the quantity.
        for (i in 1..11) AppDriver.await(repo.postCartProductOffline("1", "101", "201"))
        AppDriver.await(repo.postCartProductOffline("2", "102", "203"))
        var cart = AppDriver.await(repo.getOfflineCart())
        assertEquals(12, cart.cartproducts!!.size)
        // Twelve lines and twelve distinct ids: ids stay unique beyond ten lines.
        assertEquals(12, cart.cartproducts!!.map { it.id }.toSet().size)
        // 11 x 180 + 2 x 120 = 1980 + 240 = 2220.
        assertEquals(11 * 180.0 + 2 * 120.0, cart.totalPrice!!.toDouble(), 0.001)

        // Deleting one line of 101 gives 10 x 180 + 240 = 2040.
        cart = AppDriver.await(repo.deleteCartProductOffline(cart.cartproducts!!.first { it.product!!.id == "101" }.id!!))
        assertEquals(10 * 180.0 + 2 * 120.0, cart.totalPrice!!.toDouble(), 0.001)
        // The cart stays marked for upload after a delete.
        assertTrue(cart.isSync)

        // the alarm reaches SyncReceiver, which starts SyncIntentService, which uploads the cart
        GlobalUtils.setAlarm(app, 2)
        // The alarm that setAlarm scheduled is read from the shadow AlarmManager instead of
        // waiting for it to fire.
        val alarm = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).peekNextScheduledAlarm()!!
        // Broadcasting the PendingIntent's saved intent by hand is what reaches the receiver.
        app.sendBroadcast(shadowOf(alarm.operation).savedIntent)
        AppDriver.settle(300)
        // The receiver's startService is only recorded, so the test reads the recorded intent and
        // checks its target.
        val service = shadowOf(app).nextStartedService!!
        assertEquals(SyncIntentService::class.java.name, service.component!!.className)
        // The service is built and given a start command by hand, because the recorded start does
        // not run it.
        Robolectric.buildService(SyncIntentService::class.java, service).create().startCommand(0, 1)
        assertTrue(AppDriver.idleUntil { CartFixture.serverCart().cartproducts!!.size == 2 })
        val server = CartFixture.serverCart().cartproducts!!.associate { it.product!!.id to it.quantity }
        // The ten remaining single lines of 101 arrive on the server as one line of 10, next to
        // 102 with 2.
        assertEquals(mapOf("101" to "10", "102" to "2"), server)
        // After the upload the local cart is no longer marked for sync.
        assertTrue(!AppDriver.await(repo.getOfflineCart()).isSync)
    }

    /** The first offline add, before any cart was fetched, creates the Realm cart. */
    @Test
    fun firstOfflineAddWithNoStoredCartCreatesIt() {
        CartFixture.newUser()
        Realm.getDefaultInstance().executeTransaction { it.insertOrUpdate(product("101", false, "201", "180", "180")) }
        // With no earlier cart fetch, the offline add has to create the Realm cart itself.
        AppDriver.await(CartRepository().postCartProductOffline("1", "101", "201"))
        assertEquals("101", AppDriver.await(CartRepository().getOfflineCart()).cartproducts!!.single().product!!.id)
    }

    /** Offline, four of an offer product into no stored cart: the new cart's total is four offer prices. */
    @Test
    fun firstOfflineAddTotalsItsQuantity() {
        CartFixture.newUser()
        Realm.getDefaultInstance().executeTransaction { it.insertOrUpdate(product("102", true, "203", "140", "120")) }
        // Going offline sends the dialog's add to Realm instead of the server.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        addFourFromOffers()
        // Four units at the offer price: 4 x 120 = 480.
        assertEquals(4 * 120.0, AppDriver.await(CartRepository().getOfflineCart()).totalPrice!!.toDouble(), 0.001)
    }

    /** On the offers screen, its one product's dialog adds four; returns once the row shows them. */
    private fun addFourFromOffers() {
        val offers = AppDriver.start<ProductOfferActivity>(Intent(app, ProductOfferActivity::class.java)).get()
        val rv = offers.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits for exactly one offer row, so it relies on the offers list holding a single
        // product.
        assertTrue(AppDriver.idleUntil { rv.adapter?.itemCount == 1 })
        CartFixture.row(rv, 0).findViewById<View>(R.id.lytAddToCart).performClick()
        val dialog = CartFixture.frameworkDialog(offers, AddToCartFragment::class.java)!!.dialog
        dialog.findViewById<EditText>(R.id.edtInputAmount).setText("4")
        dialog.findViewById<View>(R.id.btnAddCart).performClick()
        // The row's quantity text beginning with "4 " shows that the add has finished.
        assertTrue(AppDriver.idleUntil { (CartFixture.row(rv, 0).findViewById<TextView>(R.id.txtCartQty).text ?: "").startsWith("4 ") })
    }

    /**
     * Builds a Realm product with one unit; oldPrice is set equal to the selling price.
     */
    private fun product(id: String, offer: Boolean, unitId: String, selling: String, newPrice: String): Product {
        val u = Units()
        u.id = unitId
        u.title = "1 pack"
        u.sellingPrice = selling
        u.newPrice = newPrice
        u.oldPrice = selling
        val p = Product()
        p.id = id
        p.title = "Product $id"
        p.hasOffer = offer
        p.units = u
        return p
    }
}
