package com.sytavel.quikrfood.feature.cart

import android.app.Activity
import android.app.DialogFragment
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sytavel.quikrfood.AppDriver
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.authentication.AuthRepository
import com.sytavel.quikrfood.feature.authentication.login.LoginInteractor
import com.sytavel.quikrfood.feature.cart.cart.Cart
import com.sytavel.quikrfood.feature.profile.deliveryAddress.DeliveryAddressRepository
import com.sytavel.quikrfood.feature.shared.appInfo.AppInfoInteractor
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.constants.Constant
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.reactivex.Single
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.atomic.AtomicInteger

/** Helpers for the cart tests: a fresh logged-in user, the server's view of the cart and orders, rows and dialogs. */
object CartFixture {
    private val counter = AtomicInteger()

    val app get() = AppDriver.app

    fun <T : Any> await(single: Single<T>, timeoutMs: Long = 15_000): T {
        var result: T? = null
        var error: Throwable? = null
        single.subscribe({ result = it }, { error = it })
        AppDriver.idleUntil(timeoutMs) { result != null || error != null }
        error?.let { throw AssertionError("call failed: ${it.message}", it) }
        return result ?: throw AssertionError("no answer in time")
    }

    /** Signs up a fresh user and logs in as the login screen does; warehouse 1; app info loaded as the start does. */
    fun newUser(withAddress: Boolean = false): String {
        val email = "cart${System.nanoTime()}${counter.incrementAndGet()}@example.com"
        await(AuthRepository().postSignUp("Cart", "Tester", email, "", "secret123"))
        val login = await(LoginInteractor().login(email, "secret123", ""))
        GlobalUtils.savePref(Constant.ACCESS_TOKEN, "Bearer " + login.accessToken!!, app)
        GlobalUtils.savePref(Constant.WAREHOUSE, "1", app)
        GlobalUtils.savePref(Constant.CART_ITEMS_NO, "", app)
        await(AppInfoInteractor().appInfoCall())
        if (withAddress) {
            await(DeliveryAddressRepository().postDeliverAddress(token(), profileId(), "Shop front, Thamel", "27.7154", "85.3123", ""))
        }
        return email
    }

    fun token(): String = GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, app)

    /** Adds a line on the server through the app's own cart call. */
    fun addLine(productId: String, unitId: String, quantity: String) {
        val json = "{\"data\":{\"type\":\"cartproducts\",\"attributes\":{\"quantity\":\"$quantity\"}," +
                "\"relationships\":{\"product\":{\"data\":{\"type\":\"product\",\"id\":\"$productId\"}}," +
                "\"unit\":{\"data\":{\"type\":\"unit\",\"id\":\"$unitId\"}}}}}"
        await(CartInteractor().postCartProducts(app, json, "1", ""))
    }

    fun serverCart(): Cart = await(CartRepository().getCart(token(), "1", "", ""))

    /** The logged-in user's profile id, as the server's profile shows it. */
    fun profileId(): String = JsonParser.parseString(get("/api/v1/profiles")).asJsonObject
            .getAsJsonObject("data").get("id").asString

    /** How many lines the server's cart holds, read without touching the app's Realm copy. */
    fun serverLineCount(): Int {
        val body = JsonParser.parseString(get("/api/v1/new/carts")).asJsonObject
        val cart = if (body.has("cartproducts")) body else body.getAsJsonObject("data")
        return cart.getAsJsonArray("cartproducts").size()
    }

    private fun get(path: String): String {
        val c = URL(AppDriver.backend.baseUrl() + path).openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", token())
        c.setRequestProperty("Warehouse-Id", "1")
        return c.inputStream.bufferedReader().readText()
    }

    /** The user's orders as the server lists them (V1 JSON:API), newest first. */
    fun serverOrders(): List<JsonObject> {
        val body = get("/api/v1/orders")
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

    /** The text of the app's message pop-up now on top, or null. */
    fun message(): String? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            ?.findViewById<TextView>(R.id.error_text)?.text?.toString()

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
