package com.sytavel.quikrfood.feature.cart

import android.app.Activity
import android.app.DialogFragment
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sytavel.quikrfood.AppDriver
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.cart.cart.Cart
import com.sytavel.quikrfood.feature.profile.deliveryAddress.DeliveryAddressRepository
import com.sytavel.quikrfood.feature.shared.appInfo.AppInfoInteractor
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.constants.Constant
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.atomic.AtomicInteger

/** Helpers for the cart tests: a fresh logged-in user, the server's view of the cart and orders, rows and dialogs. */
object CartFixture {
    private val counter = AtomicInteger()

    val app get() = AppDriver.app

    /** Signs up a fresh user and logs in as the login screen does; warehouse 1; app info loaded as the start does. */
    fun newUser(withAddress: Boolean = false): String {
        val email = "cart${System.nanoTime()}${counter.incrementAndGet()}@example.com"
        AppDriver.signUp("Cart", "Tester", email, "secret123")
        AppDriver.login(email, "secret123")
        GlobalUtils.savePref(Constant.WAREHOUSE, "1", app)
        GlobalUtils.savePref(Constant.CART_ITEMS_NO, "", app)
        AppDriver.await(AppInfoInteractor().appInfoCall())
        if (withAddress) {
            AppDriver.await(DeliveryAddressRepository().postDeliverAddress(token(), profileId(), "Shop front, Thamel", "27.7154", "85.3123", ""))
        }
        return email
    }

    fun token(): String = GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, app)

    /** Adds a line on the server through the app's own cart call. */
    fun addLine(productId: String, unitId: String, quantity: String) {
        val json = "{\"data\":{\"type\":\"cartproducts\",\"attributes\":{\"quantity\":\"$quantity\"}," +
                "\"relationships\":{\"product\":{\"data\":{\"type\":\"product\",\"id\":\"$productId\"}}," +
                "\"unit\":{\"data\":{\"type\":\"unit\",\"id\":\"$unitId\"}}}}}"
        AppDriver.await(CartInteractor().postCartProducts(app, json, "1", ""))
    }

    fun serverCart(): Cart = AppDriver.await(CartRepository().getCart(token(), "1", "", ""))

    /** The logged-in user's profile id, as the server's profile shows it. */
    fun profileId(): String = JsonParser.parseString(AppDriver.serverGet("/api/v1/profiles", mapOf("Warehouse-Id" to "1"))).asJsonObject
            .getAsJsonObject("data").get("id").asString

    /** How many lines the server's cart holds, read without touching the app's Realm copy. */
    fun serverLineCount(): Int {
        val body = JsonParser.parseString(AppDriver.serverGet("/api/v1/new/carts", mapOf("Warehouse-Id" to "1"))).asJsonObject
        val cart = if (body.has("cartproducts")) body else body.getAsJsonObject("data")
        return cart.getAsJsonArray("cartproducts").size()
    }

    /** The user's orders as the server lists them (V1 JSON:API), newest first. */
    fun serverOrders(): List<JsonObject> {
        val body = AppDriver.serverGet("/api/v1/orders", mapOf("Warehouse-Id" to "1"))
        return JsonParser.parseString(body).asJsonObject.getAsJsonArray("data").map { it.asJsonObject.getAsJsonObject("attributes") }
    }

    /** The row view at [position], laid out if the list has not been yet. */
    fun row(rv: RecyclerView, position: Int): View {
        if (rv.findViewHolderForAdapterPosition(position) == null) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            rv.layout(0, 0, 1080, 4000)
        }
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun rowWith(rv: RecyclerView, textId: Int, text: String): View {
        for (i in 0 until rv.adapter!!.itemCount) {
            val v = row(rv, i)
            if (v.findViewById<TextView>(textId)?.text?.contains(text) == true) return v
        }
        throw AssertionError("no row with $text")
    }

    @Suppress("DEPRECATION")
    fun <T : DialogFragment> frameworkDialog(activity: Activity, cls: Class<T>): T? {
        activity.fragmentManager.executePendingTransactions()
        return activity.fragmentManager.fragments.filterIsInstance(cls).lastOrNull()
    }

    fun confirmMessage(): String? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            ?.findViewById<TextView>(R.id.msg)?.text?.toString()

    fun clickOk() {
        ShadowDialog.getLatestDialog()!!.findViewById<Button>(R.id.btnOk).performClick()
    }

    fun field(obj: Any, name: String): Any? {
        var c: Class<*>? = obj.javaClass
        while (c != null) {
            try {
                return c.getDeclaredField(name).apply { isAccessible = true }.get(obj)
            } catch (e: NoSuchFieldException) {
                c = c.superclass
            }
        }
        throw AssertionError("no field $name")
    }
}
