/*
 * Central helper singleton for the app's activities and presenters. It covers navigation with
 * intent extras, fragment swaps, one private preference file for tokens and warehouse flags,
 * number and date formatting, the JSON:API cart payload, and mapping error text to dialogs. Most
 * helpers cast the given Context to AppCompatActivity, so they need an activity rather than an
 * application context. The login flows write preference flags first and only then open
 * LoginActivity or LoadingActivity, so those screens read the fresh values. The error helpers sort
 * a message by substring before choosing a dialog, and some of them log the user out.
 */
package com.sytavel.quikrfood.utils

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.github.jasminb.jsonapi.Link
import com.github.jasminb.jsonapi.Links
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.authentication.LoginActivity
import com.sytavel.quikrfood.feature.cart.cart.CartProduct
import com.sytavel.quikrfood.feature.category.SubCategory
import com.sytavel.quikrfood.feature.loading.LoadingActivity
import com.sytavel.quikrfood.feature.more.WebViewActivity
import com.sytavel.quikrfood.feature.more.WebViewNICAsiaActivity
import com.sytavel.quikrfood.feature.product.Product
import com.sytavel.quikrfood.feature.profile.User
import com.sytavel.quikrfood.feature.service.SyncReceiver
import com.sytavel.quikrfood.feature.shared.listener.DialogListner
import com.sytavel.quikrfood.feature.shared.model.error.Errors
import com.sytavel.quikrfood.feature.dashboard.DashboardActivity
import com.sytavel.quikrfood.initial.BaseView
import com.sytavel.quikrfood.utils.constants.Constant

import io.realm.RealmList

import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object GlobalUtils {

    /**
     * Mutable int held for the whole process by this singleton, starting at 0.
     */
    var radioId: Int = 0

    /**
     * The new activity is started before the current one may finish. A null finish throws at the
     * !! check, and finish = true needs an AppCompatActivity context or the cast fails.
     */
    fun navigateActivity(mContext: Context, finish: Boolean?, className: Class<*>) {
        mContext.startActivity(Intent(mContext, className))
        if (finish!!) {
            (mContext as AppCompatActivity).finish()
        }
    }

    /**
     * Unlike the plain overload, this one always casts to AppCompatActivity, because
     * overridePendingTransition must run right after startActivity for the animation ids to apply.
     */
    fun navigateActivity(
        mContext: Context,
        finish: Boolean?,
        className: Class<*>,
        enterAnim: Int,
        exitAnim: Int
    ) {
        mContext.startActivity(Intent(mContext, className))
        (mContext as AppCompatActivity).overridePendingTransition(enterAnim, exitAnim)
        if (finish!!) {
            (mContext as AppCompatActivity).finish()
        }
    }

    /**
     * The single string travels under the fixed extra key "DATA", and the target activity reads it
     * back with that key.
     */
    fun navigateActivitywithData(
        mContext: Context,
        finish: Boolean?,
        className: Class<*>,
        data: String
    ) {
        val intent = Intent(mContext, className)
        intent.putExtra("DATA", data)
        mContext.startActivity(intent)
        if (finish!!) {
            (mContext as AppCompatActivity).finish()
        }

    }

    /**
     * colorId must be a resolved color value such as 0xFFFF0000, not a resource id, because
     * ForegroundColorSpan takes the colour itself. EXCLUSIVE_EXCLUSIVE keeps text inserted later
     * at either edge uncoloured.
     */
    fun getColoredString(mString: String, colorId: Int): Spannable {
        val string = SpannableString(mString)
        string.setSpan(ForegroundColorSpan(colorId), 0, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return string
    }

    /**
     * Each map value is copied with the putExtra overload that matches its runtime type. Types
     * outside String, Boolean, Int, Double, Float and Long are skipped without error. For example,
     * {"id" to 5, "flag" to true, "list" to listOf(1)} gives an int extra, a boolean extra and no
     * "list" extra.
     */
    fun navigateActivitywithData(
        mContext: Context,
        finish: Boolean?,
        className: Class<*>,
        data: Map<String, Any>,
        enterAnim: Int,
        exitAnim: Int
    ) {
        val intent = Intent(mContext, className)
        for (key in data.keys) {
            if (data[key] is String) {
                intent.putExtra(key, data[key] as String)
            } else if (data[key] is Boolean) {
                intent.putExtra(key, data[key] as Boolean)
            } else if (data[key] is Int) {
                intent.putExtra(key, data[key] as Int)
            } else if (data[key] is Double) {

                intent.putExtra(key, data[key] as Double)
            } else if (data[key] is Float) {
                intent.putExtra(key, data[key] as Float)
            } else if (data[key] is Long) {
                intent.putExtra(key, data[key] as Long)
            }
        }
        mContext.startActivity(intent)
        (mContext as AppCompatActivity).overridePendingTransition(enterAnim, exitAnim)
        if (finish!!) {
            (mContext as AppCompatActivity).finish()
        }
    }

    /**
     * replace() removes whatever fragment the container id holds before adding the new one. With
     * addToBackstack, Back restores the previous fragment. commit() is asynchronous and throws
     * IllegalStateException if the activity has already saved its state.
     */
    fun addFragment(context: Context, fragment: Fragment, id: Int, addToBackstack: Boolean) {
        val transaction = (context as AppCompatActivity).supportFragmentManager.beginTransaction().replace(id, fragment)
        if (addToBackstack) {
            transaction.addToBackStack(null)
        }
        transaction.commit()

    }

    /**
     * Returns true only when the active network reports both isConnected and state CONNECTED. Any
     * exception, such as a missing network-state permission, is printed and reported as false.
     */
    fun isNetworkAvailable(mContext: Context): Boolean {

        try {
            val connectivityManager = mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            if (connectivityManager != null) {
                val activeNetworkInfo = connectivityManager.activeNetworkInfo

                return activeNetworkInfo != null && activeNetworkInfo.isConnected
                        && activeNetworkInfo.state == NetworkInfo.State.CONNECTED
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Wrapper without a listener, so the dialog here triggers no follow-up action.
     */
    fun showMessagePop(context: Context, msg: String) {
        CustomDialog.showMessagePop(context, msg)
    }

    /**
     * Locale.US forces '.' as the decimal separator so toFloat can parse the result under any
     * device locale. For example, 3.14159f with pattern "#.##" gives "3.14" and then 3.14f.
     */
    fun formatNumber(format: Float, pattern: String): Float {
        val number = format.toDouble()
        val formattedDecimalFormat = NumberFormat.getInstance(Locale.US) as DecimalFormat
        formattedDecimalFormat.applyPattern(pattern)
        val formattedString = formattedDecimalFormat.format(number)
        return formattedString.toFloat()

    }


    /**
     * Does nothing unless an access token is stored. Request code 0 with FLAG_UPDATE_CURRENT
     * reuses one PendingIntent, so each call replaces the previous one-shot alarm for
     * SyncReceiver. time is in seconds from now, and 0 fires as soon as possible, waking the
     * device.
     */
    fun setAlarm(context: Context, time: Int) {

        val accessToken = getFromPref(Constant.ACCESS_TOKEN, context)

        if (!TextUtils.isEmpty(accessToken)) {
            val intent = Intent(context, SyncReceiver::class.java)
            val pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = System.currentTimeMillis()
            calendar.add(Calendar.SECOND, time)
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
        }
    }

    /**
     * Reads the secure LOCATION_MODE setting and throws SettingNotFoundException when the device
     * has no such value.
     */
    @Throws(Settings.SettingNotFoundException::class)
    fun getLocationMode(context: Context) = Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE)

    /**
     * Counts a subcategory's products that list the stored WAREHOUSE id. It returns 0 when
     * API_WAREHOUSE is stored as false, and that flag reads as true if it was never saved.
     */
    fun getProductCount(item: SubCategory, context: Context): Int {

        var productList = ArrayList<Product>()

        if (GlobalUtils.getFromPrefBoolean(Constant.API_WAREHOUSE, context)) {
            // A null product list or warehouse list throws NullPointerException. A product is
            // added once for every warehouse entry whose id matches.
            for (product in item.productList ?: throw NullPointerException()) {
                for (warehouses in product.warehouses ?: throw NullPointerException()) {
                    if (GlobalUtils.getFromPref(Constant.WAREHOUSE, context) == warehouses.id) {
                        productList.add(product)
                    }
                }

            }
        }



        return productList.size
    }

    /**
     * Changes the JVM-wide default Locale, so date formatting elsewhere in this object that relies
     * on the default locale follows the new language.
     */
    fun setLanguage(context: Context, languageToLoad: String) {
        val locale = Locale(languageToLoad)
        Locale.setDefault(locale)
        val config = Configuration()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocale(locale)
        } else {
            config.locale = locale
        }
        // From API 17 the configuration goes to createConfigurationContext. Older releases update
        // the existing resources in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            context.createConfigurationContext(config)
        } else {
            context.resources.updateConfiguration(config, context.resources.displayMetrics)
        }
    }

    /**
     * Reuses the activity's own launch intent so the new instance gets the same extras. finish()
     * runs first and the restart is started from the finishing activity.
     */
    fun restartActivity(context: Context) {
        val intent = (context as AppCompatActivity).intent
        context.finish()

        context.startActivity(intent)
    }

    /**
     * Every preference helper here uses the single private file named by R.string.PREF_TOKEN.
     * apply() updates memory at once and writes to disk in the background.
     */
    fun savePref(name: String, value: String, context: Context) {
        val sharedPref = context.getSharedPreferences(
            context.getString(R.string.PREF_TOKEN), Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        editor.putString(name, value)
        editor.apply()

    }

    /**
     * DecimalFormat uses only the last grouping interval, so this pattern groups by three, with no
     * fraction digits and half-even rounding. For example, "1234567.5" gives "1,234,568", and a
     * null amount reaches format(Object) as null, which throws IllegalArgumentException.
     */
    fun currencyFormat(amount: String?): String {

        val formatter = DecimalFormat("##,##,##,###")
        return formatter.format(amount?.toDouble())
    }

    fun formatInt(amount: String?): String {

        // Only the exact string "0.0" gets the plain "0". Any other value keeps one decimal digit,
        // so "1500" gives "1,500.0".
        return if (amount != "0.0") {
            val formatter = DecimalFormat("##,##,##,###.0")
            formatter.format(amount?.toDouble())
        } else {
            "0"
        }
    }

    fun formatCeil(amount: String?): String {

        // Rounds up before formatting, so "12.1" becomes 13.0 and then "13". Only the exact text
        // "0.0" short-circuits to "0".
        return if (amount != "0.0") {
            val formatter = DecimalFormat("##,##,##,###")
            formatter.format(amount?.toDouble()?.let { Math.ceil(it.toDouble()) })
        } else{
            "0"
        }
    }



    fun savePrefBoolean(name: String, value: Boolean, context: Context) {
        val sharedPref = context.getSharedPreferences(
            context.getString(R.string.PREF_TOKEN), Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        editor.putBoolean(name, value)
        editor.apply()

    }

    /**
     * Absent keys read as true. Callers such as getProductCount and isUserLoggedIn therefore treat
     * API_WAREHOUSE as enabled until it is saved.
     */
    fun getFromPrefBoolean(name: String, context: Context): Boolean {
        val sharedPref = context.getSharedPreferences(context.getString(
            R.string.PREF_TOKEN), Context.MODE_PRIVATE)
        return sharedPref.getBoolean(name, true)
    }


    /**
     * An absent key reads as the empty string, which the token checks in setAlarm and
     * isUserLoggedIn treat as "no token".
     */
    fun getFromPref(name: String, context: Context): String {
        val sharedPref = context.getSharedPreferences(context.getString(
            R.string.PREF_TOKEN), Context.MODE_PRIVATE)
        return sharedPref.getString(name, "").toString()

    }

    /**
     * Wipes every key in the shared preference file, including the token and all warehouse flags.
     */
    fun clearPref(context: Context){
        val preferences = context.getSharedPreferences(context.getString(R.string.PREF_TOKEN), Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.clear()
        editor.apply()
    }


    /**
     * Flattens JSON:API links into Realm-storable key/href pairs, because RealmList can hold only
     * Realm objects. A link without an href throws NullPointerException.
     */
    fun getMap(links: Links): RealmList<JsonMap> {
        val list = RealmList<JsonMap>()

        for (link in links.links.keys) {
            list.add(JsonMap(link, links.links[link]?.href ?: throw NullPointerException()))

        }
        return list
    }



    /**
     * Inverse of the other getMap: it rebuilds Links from stored pairs, and a pair with a null key
     * throws NullPointerException.
     */
    fun getMap(list: RealmList<JsonMap>): Links {
        val links = HashMap<String, Link>()
        for (jsonMap in list) {
            links[jsonMap.key ?: throw NullPointerException()] = Link(jsonMap.value)
        }

        return Links(links)
    }

    /**
     * Returns only the first error's detail because of the break. A null error list, or an empty
     * one, gives "".
     */
    fun getError(errors: Errors): String {
        val error = StringBuilder()
        if (errors.errors == null) {
            return error.toString()
        } else {
            for (errors1 in errors.errors ?: throw NullPointerException()) {
                error.append(errors1.detail)
                break
            }
        }
        return error.toString()
    }

    /**
     * Converts API text such as "yyyy-MM-dd HH:mm:ss" into weekday, day, short month and year.
     * Both formats use the default locale, so month and day names follow setLanguage. It returns
     * null when parsing fails.
     */
    fun parseDateToddMMyyyy(time: String): String? {
        val inputPattern = "yyyy-MM-dd HH:mm:ss"
        val outputPattern = "EEE dd MMM yyyy"
        val inputFormat = SimpleDateFormat(inputPattern)
        val outputFormat = SimpleDateFormat(outputPattern)
        var date: Date?
        var str: String? = null
        try {
            date = inputFormat.parse(time)
            str = outputFormat.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return str
    }

    /**
     * Formatting and then parsing again drops the time of day, so the Date returned is midnight of
     * the same calendar day in the default time zone. A ParseException is printed and rethrown to
     * the caller.
     */
    @Throws(ParseException::class)
    fun parseApiDate(time: String): Date {
        val inputPattern = "yyyy-MM-dd HH:mm:ss"
        val outputPattern = "EEE dd MMM yyyy"
        val inputFormat = SimpleDateFormat(inputPattern)
        val outputFormat = SimpleDateFormat(outputPattern)
        var date: Date?
        var str: String? = null
        try {
            date = inputFormat.parse(time)
            str = outputFormat.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
            throw e
        }

        return outputFormat.parse(str)
    }

    /**
     * Expects space-separated input such as "yyyy MM dd" and returns null when parsing fails.
     */
    fun parseDate(dataDate: String?): String? {

        val inputPattern = "yyyy MM dd"
        val outputPattern = "EEE dd MMM yyyy"
        val inputFormat = SimpleDateFormat(inputPattern)
        val outputFormat = SimpleDateFormat(outputPattern)
        var date: Date?
        var str: String? = null

        try {
            date = inputFormat.parse(dataDate)
            str = outputFormat.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return str
    }

    /**
     * Builds a JSON:API document: {"data":[{type "cartproducts", id, attributes {price, quantity,
     * weight}, relationships {product {data {type, id}}, unit {data {type, id}}}}]}.
     */
    fun getJson(list: List<CartProduct>): String {
        val json = JSONObject()
        val data = JSONArray()
        try {


            for (cartProduct in list) {
                val attributes = JSONObject()
                // getJsonData turns nulls into JSONObject.NULL, so missing prices, quantities or
                // ids still appear as explicit null keys.
                attributes.put("price", getJsonData(cartProduct.product?.units?.sellingPrice))
                attributes.put("quantity", getJsonData(cartProduct.quantity))
                // Every item is sent with the same weight string, whatever the product.
                attributes.put("weight", getJsonData("850"))

                val mainObject = JSONObject()
                val relationships = JSONObject()
                val product = JSONObject()
                val unit = JSONObject()
                val productData = JSONObject()
                val unitData = JSONObject()
                // JSONObject stores references, so product and unit can be attached before they
                // are filled and the later puts still appear in the output.
                relationships.put("product", product)
                relationships.put("unit", unit)
                product.put("data", productData)
                productData.put("type", "product")
                // A cart item without a product throws NullPointerException here. Only
                // JSONException is caught, so the whole call fails.
                productData.put("id", getJsonData((cartProduct.product ?: throw NullPointerException()).id))
                unit.put("data", unitData)
                unitData.put("type", "unit")
                unitData.put("id", getJsonData(cartProduct.product?.units?.id))
                mainObject.put("type", "cartproducts")
                mainObject.put("id", getJsonData(cartProduct.id))


                mainObject.put("attributes", attributes)
                mainObject.put("relationships", relationships)
                data.put(mainObject)

            }
            json.put("data", data)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return json.toString()
    }

    /**
     * Reads back the "EEE dd MMM yyyy" strings produced by the parse helpers above, in the default
     * locale.
     */
    @Throws(ParseException::class)
    fun getFromDate(date: String): Date {
        val sdf = SimpleDateFormat("EEE dd MMM yyyy")
        return sdf.parse(date)

    }

    /**
     * Same pattern as getFromDate, so start and end of a range are parsed identically.
     */
    @Throws(ParseException::class)
    fun getToDate(date: String): Date {
        val sdf = SimpleDateFormat("EEE dd MMM yyyy")
        return sdf.parse(date)

    }

    /**
     * Locale.ENGLISH keeps generated names the same whatever app language setLanguage has applied.
     */
    fun getImageNameFromDate(date: Date, format: String): String {
        return SimpleDateFormat(format, Locale.ENGLISH).format(date)
    }


    fun getJsonData(obj: Any?): Any {
        return obj ?: JSONObject.NULL
    }

    /**
     * Both branches open LoginActivity without finishing the current screen, and they differ only
     * in the flags and the "type" extra they send.
     */
    fun isUserLoggedIn(context: Context){

        val access_token = GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, context)
        val guestLogin = LoginManager.getLogin()

        when {
            // A stored token plus a non-null LoginManager login triggers an immediate sync alarm
            // and hides the warehouse picker. It passes empty type and id.
            !TextUtils.isEmpty(access_token) && guestLogin != null -> {

                setAlarm(context, 0)

                savePrefBoolean(Constant.SHOW_WAREHOUSE, false, context)
                val data = HashMap<String, String>()
                data["type"] = ""
                data["id"] = ""
                navigateActivitywithData(context, false, LoginActivity::class.java, data, 0, 0)

            }
            else -> {

                // With the warehouse API enabled, the picker is shown with its cancel option
                // hidden. Otherwise the picker is switched off, and "type" is "others".
                if (getFromPrefBoolean(Constant.API_WAREHOUSE, context)) {
                    savePrefBoolean(Constant.SHOW_WAREHOUSE, true, context)
                    savePrefBoolean(Constant.HIDE_CANCEL, true, context)

                } else savePrefBoolean(Constant.SHOW_WAREHOUSE, false, context)

                val data = HashMap<String, String>()
                data["type"] = "others"
                data["id"] = ""
                navigateActivitywithData(context, false, LoginActivity::class.java, data, 0, 0)

            }
        }

    }

    /**
     * Schedules an immediate sync, which only happens if a token is stored, then sets the
     * warehouse flags and opens LoadingActivity. It finishes the current screen and forwards type
     * and id as extras.
     */
    fun isGuestLogin(context: Context,type: String, id: String){

        val warehouse = getFromPref(Constant.WAREHOUSE, context)

        setAlarm(context, 0)


        if (getFromPrefBoolean(Constant.API_WAREHOUSE, context)){
            when {
                // The picker is forced, with no cancel, only when the API uses warehouses and none
                // has been chosen yet.
                TextUtils.isEmpty(warehouse) -> {

                    savePrefBoolean(Constant.SHOW_WAREHOUSE, true, context)
                    savePrefBoolean(Constant.HIDE_CANCEL, true, context)
                }
                else -> {
                    savePrefBoolean(Constant.SHOW_WAREHOUSE, false, context)
                }
            }


        } else{
            savePrefBoolean(Constant.SHOW_WAREHOUSE, false, context)
        }




        // Resetting CHANGE_WAREHOUSE before navigation means LoadingActivity never starts in
        // change-warehouse mode from here.
        savePrefBoolean(Constant.CHANGE_WAREHOUSE, false, context)




        val data = HashMap<String, String>()
        data["type"] = type
        data["id"] = id
        navigateActivitywithData(context, true, LoadingActivity::class.java, data, 0, 0)


    }

    /**
     * Truncates toward zero rather than rounding, so 99.9 gives "99". A null value throws
     * NullPointerException.
     */
    fun getFormattedPrice(d: Double?): String {


        return if (d != null) {
            d.toInt().toString()
        } else {
            throw NullPointerException()
        }

    }

    /**
     * Always two decimals with half-even rounding and no forced integer digit, so 5.0 gives "5.00"
     * and 0.5 gives ".50".
     */
    fun getDecimalValue(d: Double?): String {

        return DecimalFormat("#.00").format(d)
    }

    fun clearData() {
        User.getInstance().clearAllData()
    }


    /**
     * Hides the loading indicator first, then shows the message, or the server-error string when
     * the message is null or empty.
     */
    fun showGeneralError(view: BaseView, context: Context, message: String) {
        view.hideLoading()
        if (TextUtils.isEmpty(message)) {
            val errorInServer = context.resources.getString(R.string.error_in_server)
            GlobalUtils.showMessagePop(context, errorInServer)
        } else {
            GlobalUtils.showMessagePop(context, message)
        }
    }

    /**
     * Same fallback as the view overload but leaves any loading indicator untouched.
     */
    fun showGeneralError(context: Context, message: String) {

        if (TextUtils.isEmpty(message)) {
            val errorInServer = context.resources.getString(R.string.error_in_server)
            GlobalUtils.showMessagePop(context, errorInServer)
        } else {
            GlobalUtils.showMessagePop(context, message)
        }
    }

    /**
     * Does nothing unless click is true. Pressing OK opens DashboardActivity and finishes the
     * current activity.
     */
    fun showGeneralError(view: BaseView, context: Context, message: String, click: Boolean) {
        if (click) {
            view.hideLoading()

            if (TextUtils.isEmpty(message)) {
                val errorInServer = context.resources.getString(R.string.error_in_server)
                CustomDialog.showMessagePop(context, errorInServer, object : DialogListner {
                    override fun onOkClicked() {
                        navigateActivity(context, true, DashboardActivity::class.java)
                    }
                })
            } else {
                CustomDialog.showMessagePop(context, message, object : DialogListner {
                    override fun onOkClicked() {
                        navigateActivity(context, true, DashboardActivity::class.java)
                    }


                })
            }
        }
    }

    /**
     * Checks run in order, so a message with several keywords takes the first match. "Unable to
     * resolve host" is case-sensitive while the later two are lowercased first. Every branch
     * except "Unauthenticated" does nothing when view is null.
     */
    fun checkError(message: String?, view: BaseView?, context: Context) {

        if (TextUtils.isEmpty(message)){
            if (view != null) {
                // Runs the classification again on the server-error text, so an empty message ends
                // in the same dialog path as a real one.
                GlobalUtils.checkError(context.getString(R.string.error_in_server), view,context)
            }
        }else if (message!!.contains("Unauthenticated")) {
            // Runs even without a view. On OK it removes the token and related keys, then opens
            // LoginActivity with empty type and id, leaving the current activity open.
            CustomDialog.showMessagePop(context, message, object : DialogListner {
                override fun onOkClicked() {
                    GlobalUtils.removeAccessToken(context)
                    val data = HashMap<String, String>()
                    data["type"] = ""
                    data["id"] = ""
                    navigateActivitywithData(context, false, LoginActivity::class.java, data, 0, 0)

                }

            })

        } else if (message.contains("Unable to resolve host")) {
            if (view != null) {
                GlobalUtils.showGeneralError(view, context, context.getString(R.string.error_slow_network))
            }

        } else if (message.toLowerCase().contains("failed to connect")) {
            if (view != null) {
                GlobalUtils.showGeneralError(view, context, context.getString(R.string.error_slow_network))
            }

        } else if (message.toLowerCase().contains("read error")) {
            if (view != null) {
                GlobalUtils.showGeneralError(view, context, context.getString(R.string.error_slow_network))
            }

        } else {
           if (view != null) {
               GlobalUtils.showGeneralError(view, context, message)
           }
        }


    }

    /**
     * Unlike the other overload, the host-lookup check comes before "Unauthenticated", so a
     * message containing both shows the slow-network text.
     */
    fun checkError(message: String, context: Context){


        when {
            message.contains("Unable to resolve host") -> GlobalUtils.showMessagePop(context, context.getString(R.string.error_slow_network))
            message.contains("Unauthenticated") -> CustomDialog.showMessagePop(context, message, object : DialogListner {
                override fun onOkClicked() {
                    GlobalUtils.removeAccessToken(context)
                    val data = HashMap<String, String>()
                    data["type"] = ""
                    data["id"] = ""
                    navigateActivitywithData(context, false, LoginActivity::class.java, data, 0, 0)

                }

            })

            message.toLowerCase().contains("failed to connect") -> GlobalUtils.showMessagePop(context, context.getString(R.string.error_slow_network))

            message.toLowerCase().contains("read error") -> {
                GlobalUtils.showMessagePop(context, context.getString(R.string.error_slow_network))
            }
            else -> GlobalUtils.showMessagePop(context, message)
        }



    }

    /**
     * Ignores the call when click is false. Each OK leads to DashboardActivity, except
     * "Unauthenticated", which logs out and opens LoginActivity.
     */
    fun checkError(message: String, context: Context, click: Boolean) {
        if (click){
            when {
                message.contains("Unauthenticated") -> CustomDialog.showMessagePop(context, message, object : DialogListner {
                    override fun onOkClicked() {
                        GlobalUtils.removeAccessToken(context)
                        val data = HashMap<String, String>()
                        data["type"] = ""
                        data["id"] = ""
                        navigateActivitywithData(context, false, LoginActivity::class.java, data, 0, 0)

                    }

                })

                message.contains("Unable to resolve host") -> CustomDialog.showMessagePop(context, context.getString(R.string.error_slow_network), object : DialogListner{
                    override fun onOkClicked() {
                        navigateActivity(context, true, DashboardActivity::class.java)
                    }
                })

                message.toLowerCase().contains("failed to connect") -> CustomDialog.showMessagePop(context,context.getString(R.string.error_slow_network), object : DialogListner{
                    override fun onOkClicked() {
                        navigateActivity(context, true, DashboardActivity::class.java)
                    }
                })

                message.toLowerCase().contains("read error") -> {
                    CustomDialog.showMessagePop(context, context.getString(R.string.error_slow_network), object : DialogListner{
                        override fun onOkClicked() {
                            navigateActivity(context, true, DashboardActivity::class.java)
                        }
                    })

                }
                else -> CustomDialog.showMessagePop(context, message, object : DialogListner{
                    override fun onOkClicked() {
                        navigateActivity(context, true, DashboardActivity::class.java)
                    }
                })
            }
        }

    }

    /**
     * Blanks the session keys but keeps WAREHOUSE and all boolean flags, so the warehouse choice
     * survives re-login.
     */
    fun removeAccessToken(context: Context){
        savePref(Constant.ACCESS_TOKEN,"",context)
        savePref(Constant.CART_ITEMS_NO,"", context)
        savePref(Constant.PROFILE_ID, "", context)
        savePref(Constant.STORE_ID, "", context)

    }

    /**
     * Also blanks WAREHOUSE and resets the flags: cancel hidden, warehouse API off, change mode
     * off and picker shown.
     */
    fun removePrefData(context: Context){
        savePref(Constant.ACCESS_TOKEN,"",context)
        savePref(Constant.CART_ITEMS_NO,"", context)
        savePref(Constant.PROFILE_ID, "", context)
        savePref(Constant.STORE_ID, "", context)
        savePref(Constant.WAREHOUSE, "",context)

        savePrefBoolean(Constant.HIDE_CANCEL, true, context)
        savePrefBoolean(Constant.API_WAREHOUSE, false, context)
        savePrefBoolean(Constant.CHANGE_WAREHOUSE,false, context)
        savePrefBoolean(Constant.SHOW_WAREHOUSE, true, context)

    }

    /**
     * Keeps the access token and the WAREHOUSE value and blanks only the cart count, profile and
     * store ids.
     */
    fun clearWarehouse(context: Context){
        savePref(Constant.CART_ITEMS_NO,"", context)
        savePref(Constant.PROFILE_ID, "", context)
        savePref(Constant.STORE_ID, "", context)
    }

    /**
     * The template turns a null url into the literal string "null" instead of leaving the extra
     * out.
     */
    fun navigateToWebView(context: Context, title: String, url: String?){
        val data = HashMap<String, String>()
        data["title"] = title
        data["url"] = "$url"
        navigateActivitywithData(context, false, WebViewActivity::class.java, data, 0, 0)
    }

    /**
     * Checks only the GPS provider, so network-based location alone still returns false.
     */
    fun isGPSAvailable(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

    }

    /**
     * Skips leading '0' characters and Unicode space separators. For example, "00 12" gives "12",
     * while input made only of zeros and spaces, such as "000", is returned unchanged.
     */
    fun trimLeadingZeros(source: String): String {
        for (i in 0 until source.length) {
            if (source[i] != '0' && !Character.isSpaceChar(source[i])){
                return source.substring(i)
            }
        }
        return source
    }

    fun navigateToWebViewNicAsia(context: Context, title: String, url: String?){


        val data = HashMap<String, String>()
        data["title"] = title
        data["url"] = "$url"
        navigateActivitywithData(context, false, WebViewNICAsiaActivity::class.java, data, 0, 0)
    }

    /**
     * The token is blanked before isGuestLogin runs, so its setAlarm call finds no token and
     * schedules nothing. LoadingActivity then opens with empty type and id and the current screen
     * finishes.
     */
    fun navigateToLogin(context: Context) {
        GlobalUtils.savePref(Constant.ACCESS_TOKEN, "", context)
        clearWarehouse(context)
        clearData()
        isGuestLogin(context, "", "")

    }

    /**
     * Always uses the long display duration.
     */
    fun toast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

}
