package com.sytavel.quikrfood.feature.cart.addToCart

import android.app.Activity
import android.net.Uri
import android.provider.OpenableColumns
import android.text.TextUtils

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.cart.CartInteractor
import com.sytavel.quikrfood.feature.cart.cart.CartProduct
import com.sytavel.quikrfood.feature.shared.customViews.ProgressDialogFactory
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.constants.Constant

import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.File
import java.io.FileNotFoundException

import org.json.JSONException
import org.json.JSONObject

/**
 * Presenter of AddToCartFragment. Online it adds or updates the cart line on the server and
 * uploads, lists and deletes the line's attachments; offline it writes the Realm cart and sets the
 * alarm that later uploads it.
 */
class AddToCartPresenter(private val activity: Activity, private val view: AddToCartView) {

    private val cartInteractor = CartInteractor()

    /**
     * Shows the attachments stored for this product in the cart: from the server when online, else
     * from Realm.
     */
    fun getCartOffline(productId: String) {
        cartInteractor.getOfflineCart().subscribe({ cart ->
            val cartId = cart.id
            if (GlobalUtils.isNetworkAvailable(activity) && !TextUtils.isEmpty(cartId)) {
                cartInteractor.getAttachment(cartId!!, productId, activity)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ view.setAdapter(it) }, { getAttachmentOffline(productId) })
            } else {
                getAttachmentOffline(productId)
            }
        }, { getAttachmentOffline(productId) })
    }

    private fun getAttachmentOffline(productId: String) {
        cartInteractor.getAttachmentOffline(productId)
                .subscribe({ view.setAdapter(it) }, { view.setAdapter(ArrayList()) })
    }

    /**
     * Uploads the picked file for this product in the cart, then lists the attachments again.
     */
    fun postAttachment(uri: Uri, productId: String) {
        if (!GlobalUtils.isNetworkAvailable(activity)) {
            GlobalUtils.showMessagePop(activity, activity.getString(R.string.error_no_network))
            return
        }
        val file = getFile(uri)
        if (file == null) {
            GlobalUtils.showMessagePop(activity, activity.getString(R.string.error_in_server))
            return
        }
        ProgressDialogFactory.getInstance(activity).show()
        cartInteractor.getOfflineCart().subscribe({ cart ->
            cartInteractor.postAttachment(cart.id ?: "", productId, file, activity)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        ProgressDialogFactory.getInstance(activity).dismiss()
                        getCartOffline(productId)
                    }, { showError(it) })
        }, { showError(it) })
    }

    fun deleteAttachment(attachmentId: String, productId: String?) {
        if (!GlobalUtils.isNetworkAvailable(activity)) {
            GlobalUtils.showMessagePop(activity, activity.getString(R.string.error_no_network))
            return
        }
        ProgressDialogFactory.getInstance(activity).show()
        cartInteractor.deleteAttachment(attachmentId, activity)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    ProgressDialogFactory.getInstance(activity).dismiss()
                    getCartOffline(productId ?: "")
                }, { showError(it) })
    }

    /**
     * Adds a product to the cart. Offline the line goes into the Realm cart, which is flagged for
     * sync, and the upload alarm is set.
     */
    fun postCartProduct(quantity: String, price: String, productId: String, unitId: String, note: String, sessionId: String) {
        if (GlobalUtils.isNetworkAvailable(activity)) {
            cartInteractor.postCartProducts(activity, getJson(quantity, price, productId, unitId, note, null),
                    GlobalUtils.getFromPref(Constant.WAREHOUSE, activity), sessionId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ onCartProductAdded(it) }, { onCartProductError(it) })
        } else {
            GlobalUtils.setAlarm(activity, 2)
            cartInteractor.postCartProductsOffline(quantity, price, productId, unitId)
                    .subscribe({ onCartProductAdded(it) }, { onCartProductError(it) })
        }
    }

    /**
     * Changes the quantity (and note) of an existing cart line.
     */
    fun updateCartProduct(quantity: String, price: String, productId: String, unitId: String, cartProductId: String, note: String, sessionId: String) {
        if (GlobalUtils.isNetworkAvailable(activity)) {
            cartInteractor.updateCartProduct(activity, getJson(quantity, price, productId, unitId, note, cartProductId),
                    cartProductId, GlobalUtils.getFromPref(Constant.WAREHOUSE, activity), sessionId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ onCartProductDone(it) }, { onCartProductError(it) })
        } else {
            GlobalUtils.setAlarm(activity, 2)
            cartInteractor.updateCartOffline(quantity, price, productId, unitId, cartProductId)
                    .subscribe({ onCartProductDone(it) }, { onCartProductError(it) })
        }
    }

    /**
     * A new line adds one to the stored cart count: an unset or empty count becomes 1.
     */
    private fun onCartProductAdded(cartProduct: CartProduct) {
        val cartCount = GlobalUtils.getFromPref(Constant.CART_ITEMS_NO, activity)
        val count = if (TextUtils.isEmpty(cartCount)) 1 else cartCount.toInt() + 1
        GlobalUtils.savePref(Constant.CART_ITEMS_NO, count.toString(), activity)
        onCartProductDone(cartProduct)
    }

    private fun onCartProductDone(cartProduct: CartProduct) {
        ProgressDialogFactory.getInstance(activity).dismiss()
        view.dismissDialog(cartProduct)
    }

    private fun onCartProductError(error: Throwable) {
        showError(error)
        view.errorDialog()
    }

    private fun showError(error: Throwable) {
        ProgressDialogFactory.getInstance(activity).dismiss()
        if (TextUtils.isEmpty(error.localizedMessage)) {
            GlobalUtils.showMessagePop(activity, activity.getString(R.string.error_in_server))
        } else {
            GlobalUtils.showMessagePop(activity, error.localizedMessage!!)
        }
    }

    /**
     * The JSON:API body of one cart line, as GlobalUtils.getJson builds each line, plus the note;
     * an update also carries the line's id.
     */
    private fun getJson(quantity: String, price: String, productId: String, unitId: String, note: String, cartProductId: String?): String {
        val rootObject = JSONObject()
        try {
            val attributes = JSONObject()
            attributes.put("price", GlobalUtils.getJsonData(price))
            attributes.put("quantity", GlobalUtils.getJsonData(quantity))
            attributes.put("weight", GlobalUtils.getJsonData("850"))
            attributes.put("note", GlobalUtils.getJsonData(note))

            val relationships = JSONObject()
            relationships.put("product", JSONObject().put("data", JSONObject().put("type", "product").put("id", productId)))
            relationships.put("unit", JSONObject().put("data", JSONObject().put("type", "unit").put("id", unitId)))

            val data = JSONObject()
            data.put("type", "cartproducts")
            if (cartProductId != null) {
                data.put("id", cartProductId)
            }
            data.put("attributes", attributes)
            data.put("relationships", relationships)
            rootObject.put("data", data)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return rootObject.toString()
    }

    /**
     * Copies the picked content into the cache under its display name, so it can be sent as a
     * file. Returns null when the content cannot be read.
     */
    private fun getFile(uri: Uri): File? {
        if (uri.scheme == "file") {
            return uri.path?.let { File(it) }
        }
        var name: String? = null
        try {
            activity.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                if (it.moveToFirst()) {
                    name = it.getString(0)
                }
            }
        } catch (e: SecurityException) {
            return null
        }
        val safeName = File(name ?: uri.lastPathSegment ?: "attachment").name
                .takeIf { it.isNotEmpty() && it != "." && it != ".." } ?: "attachment"
        val file = File(activity.cacheDir, safeName)
        val input = try {
            activity.contentResolver.openInputStream(uri)
        } catch (e: FileNotFoundException) {
            null
        } catch (e: SecurityException) {
            null
        } ?: return null
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file
    }
}
