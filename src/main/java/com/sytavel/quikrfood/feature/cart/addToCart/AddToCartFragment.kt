/*
 * Shows a modal dialog where the user picks a quantity, writes a note and attaches files for one
 * product, then sends the result through AddToCartPresenter and reports back through an
 * OnFinishListener. The "type" argument selects one of three modes, "Product", "Cart" or "Update
 * Cart", and every later step branches on it to decide where the product id, unit, price and
 * quantity come from. The order is onCreate first, which reads the arguments and builds the
 * presenter. Then onCreateDialog builds the view and calls findViews, init and eventHandling. The
 * presenter answers through the AddToCartView overrides: setAdapter refreshes the attachment list,
 * and errorDialog or dismissDialog close the dialog.
 */
package com.sytavel.quikrfood.feature.cart.addToCart

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.DialogFragment
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.cart.cart.CartProduct
import com.sytavel.quikrfood.feature.more.serialKeyProduct.AttachmentAdapter
import com.sytavel.quikrfood.feature.product.Product
import com.sytavel.quikrfood.feature.product.Units
import com.sytavel.quikrfood.feature.shared.customViews.ProgressDialogFactory
import com.sytavel.quikrfood.feature.shared.listener.DialogListner
import com.sytavel.quikrfood.feature.shared.listener.OnCartClickListner
import com.sytavel.quikrfood.feature.shared.listener.OnFinishListener
import com.sytavel.quikrfood.utils.CustomDialog
import com.sytavel.quikrfood.utils.FileUtil
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.TaxCurrencyResult
import com.sytavel.quikrfood.utils.constants.Constant

/**
 * The no-argument constructor is the one the framework uses when it recreates the fragment, and in
 * that case listener stays null, so the ?. calls on it do nothing.
 */
class AddToCartFragment() : DialogFragment(), AddToCartView {
    private var note: String? = null
    private var stockText: String? = null
    private var type: String? = null
    private var txtRs: TextView? = null
    private var btnAddCart: Button? = null
    private var imgCross: ImageView? = null
    private var imgAddAttachment: ImageView? = null
    private var edtInputAmount: EditText? = null
    private var edtCartProductNote: EditText? = null
    private var txtPrice: TextView? = null
    /**
     * Kept as text because it is copied straight from the quantity field; it keeps the last
     * non-empty value when the field is cleared.
     */
    private var quantity = "1"
    private var price = "0"
    private var adapter: ArrayAdapter<String>? = null
    private var txtStock: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var productUnit: ArrayList<Units> = ArrayList()
    /**
     * Price of a single unit, set once in onCreate; the TextWatcher multiplies it by quantity for
     * the displayed total.
     */
    private var unitPrice: Double? = 0.0
    /**
     * Request code for the file picker; onActivityResult handles only results carrying this code.
     */
    private var PICKFILE_RESULT_CODE = 5
    private var attachmentAdapter: AttachmentAdapter? = null
    /**
     * Starts as an ArrayList and is never reassigned to a new list here, which lets setAdapter
     * cast it to MutableList and refill it in place.
     */
    private var attachmentList: List<CartAttachment>? = ArrayList()
    private var presenter: AddToCartPresenter? = null
    private var spinnerUnit: Spinner? = null
    private var originalDialog: AlertDialog? = null
    private var mainView: View? = null
    /**
     * Kept in a field so the OK callback of the settings popup can reach the same dialog.
     */
    var locationAlertDialog: androidx.appcompat.app.AlertDialog? = null
    private var myString: String? = null
    private var listener: OnFinishListener<CartProduct>? = null
    private var txtName: TextView? = null

    private var alertDialogBuilder: AlertDialog.Builder? = null

    private var product: Product? = null
    private var cart: CartProduct? = null


    /**
     * The only way to supply the callback that receives the added or updated CartProduct, or an
     * empty failure message.
     */
    constructor(listener: OnFinishListener<CartProduct>) : this() {
        this.listener = listener
    }


    /**
     * Runs after onCreate in the DialogFragment lifecycle, so type, product, cart and presenter
     * are already set when findViews and init read them.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        alertDialogBuilder = AlertDialog.Builder(activity)

        // Lollipop and later get one layout with a transparent window background; older versions
        // get a separate layout and no window background at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mainView = View.inflate(activity, R.layout.addtocart_dialog_layout, null)
            alertDialogBuilder!!.setView(mainView)
            originalDialog = alertDialogBuilder!!.create()
            originalDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        } else {
            mainView = View.inflate(activity, R.layout.addtocart_kitkat_dialog_layout, null)
            alertDialogBuilder!!.setView(mainView)
            originalDialog = alertDialogBuilder!!.create()
            originalDialog?.window?.setBackgroundDrawable(null)
        }
        // Outside taps do not close the dialog, so it only closes through imgCross, errorDialog or
        // dismissDialog.
        originalDialog?.window!!.setDimAmount(0.7f)
        originalDialog?.setCanceledOnTouchOutside(false)
        // Must run in this order: init fills views that findViews looks up, and eventHandling
        // attaches the TextWatcher after init has set the starting quantity, so that initial
        // setText does not trigger a recalculation.
        findViews(mainView!!)
        init()
        eventHandling()
        return originalDialog!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Matching is exact and case-sensitive, and Kotlin's nullable String.equals returns false
        // for a null type, so a missing argument falls through to the early return.
        type = arguments!!.getString("type")
        if (type.equals("Product", ignoreCase = false)) {
            product = arguments!!.getParcelable("product")
            note = product?.note
            // An active offer means the unit price comes from units.newPrice; otherwise it comes
            // from units.sellingPrice.
            unitPrice = if (product?.hasOffer!!) {
                product?.units?.newPrice!!.toDouble()
            } else {
                product?.units?.sellingPrice!!.toDouble()
            }
        } else if (type.equals("Cart", ignoreCase = false)) {
            cart = arguments!!.getParcelable("cart")
            note = cart?.note
            unitPrice = if (cart?.product?.hasOffer!!) {
                cart?.product?.units?.newPrice!!.toDouble()
            } else {
                cart?.product?.units?.sellingPrice!!.toDouble()
            }
            if (cart!!.quantity != null) {
                // A cart entry starts from its stored quantity instead of the default "1".
                quantity = GlobalUtils.trimLeadingZeros(cart!!.quantity!!)
            }
        } else if (type.equals("Update Cart", ignoreCase = false)) {
            product = arguments!!.getParcelable("product")
            note = product?.note
            // In this mode a non-null product.price takes priority over units.sellingPrice, but
            // only when there is no offer; an offer still uses units.newPrice.
            unitPrice = if (product!!.price != null) {
                if (product?.hasOffer!!) {
                    product?.units?.newPrice?.toDouble()
                } else {
                    product!!.price!!
                        .toDouble()
                }
            } else {
                if (product?.hasOffer!!) {
                    product?.units?.newPrice?.toDouble()
                } else {
                    product?.units?.sellingPrice?.toDouble()
                }
            }
            if (product!!.quantity != null) {
                quantity = GlobalUtils.trimLeadingZeros(product!!.quantity!!)
            }
        } else {
            // With an unrecognised type the presenter is never created, so each later presenter?.
            // call is skipped.
            return
        }
        presenter =
            AddToCartPresenter(
                activity!!,
                this
            )
    }

    /**
     * Replaces the list's contents rather than the list object, so the size check in the
     * attachment click handler sees the current count.
     */
    override fun setAdapter(cartAttachment: List<CartAttachment>) {
        if (attachmentList == null) {
            attachmentList = cartAttachment
        } else {
            (attachmentList as MutableList<CartAttachment>).clear()
            (attachmentList as MutableList<CartAttachment>).addAll(cartAttachment)
        }
        val listner: OnCartClickListner = object : OnCartClickListner {
            override fun onClicked(position: Int) {}
            // Resolves the product id the same way as findViews, by mode, then asks the presenter
            // to delete the attachment at the tapped position.
            override fun onDeleteClicked(position: Int) {
                var productId: String? = ""
                if (type.equals("Product", ignoreCase = false)) {
                    productId = product?.id ?: throw NullPointerException()

                } else if (type.equals("Cart", ignoreCase = false)) {
                    productId = cart?.product?.id ?: throw NullPointerException()

                } else if (type.equals("Update Cart", ignoreCase = false)) {
                    productId = product?.id ?: throw NullPointerException()

                }
                presenter?.deleteAttachment(attachmentList!![position].id!!, productId)
            }
        }
        // A new adapter is built on every call and wraps the same shared list instance.
        attachmentAdapter =
            AttachmentAdapter(attachmentList!!, listner)
        recyclerView?.adapter = attachmentAdapter
    }

    private fun findViews(view: View) {
        btnAddCart = view.findViewById<View>(R.id.btnAddCart) as Button
        imgCross = view.findViewById<View>(R.id.imgCross) as ImageView
        imgAddAttachment = view.findViewById<View>(R.id.imgAddAttachment) as ImageView
        edtInputAmount = view.findViewById<View>(R.id.edtInputAmount) as EditText
        edtCartProductNote = view.findViewById<View>(R.id.edtCartProductNote) as EditText
        txtPrice = view.findViewById<View>(R.id.txtPrice) as TextView
        txtRs = view.findViewById<View>(R.id.txtRs) as TextView
        txtStock = view.findViewById<View>(R.id.txtStock) as TextView
        recyclerView = view.findViewById<View>(R.id.recyclerView) as RecyclerView
        spinnerUnit = view.findViewById<View>(R.id.spinnerUnit) as Spinner
        txtName = view.findViewById<View>(R.id.txtName) as TextView
        // Prefixes the price label with the currency text from TaxCurrencyResult, followed by a
        // space.
        txtRs!!.text = TaxCurrencyResult.getInstance().currencyData + " "
        // Focuses the quantity field and toggles the soft keyboard so the user can type a number
        // right away.
        edtInputAmount!!.requestFocus()
        (activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                ?: throw kotlin.NullPointerException("null cannot be cast to non-null type android.view.inputmethod.InputMethodManager")
                ).toggleSoftInput(
            InputMethodManager.SHOW_FORCED,
            InputMethodManager.HIDE_IMPLICIT_ONLY
        )

        recyclerView!!.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

        val productId: String

        // Each known mode must provide a product id, or a NullPointerException is thrown; an
        // unknown mode uses an empty id.
        if (type.equals("Product", ignoreCase = false)) {
            productId = product?.id ?: throw kotlin.NullPointerException()

        } else if (type.equals("Cart", ignoreCase = false)) {
            productId = cart?.product?.id ?: throw kotlin.NullPointerException()

        } else if (type.equals("Update Cart", ignoreCase = false)) {
            productId = product?.id ?: throw kotlin.NullPointerException()

        } else {
            productId = ""
        }


        // Asks the presenter for this product's stored cart data by id.
        presenter?.getCartOffline(productId)
        edtCartProductNote?.setText(note)

        // Only a fresh product shows the "add" label; both cart modes show the "update" label.
        if (type.equals("Product", ignoreCase = false)) {
            myString = getString(R.string.text_add_to_cart)
        } else {
            myString = getString(R.string.text_update_cart)
        }
        btnAddCart!!.text = myString
    }

    private fun init() {
        // A touch anywhere on the dialog body hides the keyboard, and the listener returns true to
        // consume the event.
        mainView?.setOnTouchListener { v, event -> hideKeyboard()
            true }
        val units: Array<String>

        if (type.equals("Product", ignoreCase = false)) {
            // A new product always starts at quantity 1 with the cursor placed after the text.
            edtInputAmount!!.setText("1")
            edtInputAmount!!.setSelection(edtInputAmount!!.text.length)
            units = getSpinnerList(product!!.units!!)
        } else if (type.equals("Cart", ignoreCase = false)) {
            edtInputAmount!!.setText(cart!!.quantity)
            edtInputAmount!!.setSelection(edtInputAmount!!.text.length)
            // Passes the same Units object as both arguments, so the single entry is that unit's
            // title.
            units = this.getCartSpinnerList(cart?.product?.units!!, cart!!.product!!.units!!)
        } else if (type.equals("Update Cart", ignoreCase = false)) {
            edtInputAmount!!.setText(product!!.quantity)
            edtInputAmount!!.setSelection(edtInputAmount!!.text.length)
            units = this.getUpdateCartSpinnerList(
                product!!.unit!!,
                product!!.units!!
            )
        } else {
            return
        }

        adapter = ArrayAdapter(
            activity!!,
            R.layout.spinner_layout,
            R.id.quantity,
            units
        )
        spinnerUnit!!.adapter = adapter
        // Each spinner list builder here returns exactly one title, so this branch always runs and
        // the spinner is always locked by swallowing its touches.
        if (units.size <= 1) {
            spinnerUnit!!.isClickable = false
            spinnerUnit!!.setOnTouchListener { v, event -> true }
        }

        if (type.equals("Product", ignoreCase = false)) {
            txtName!!.text = product!!.title

            // In Product mode the quantity is 1, so the displayed price is the price of one unit.
            if (product!!.hasOffer!!) {
                txtPrice!!.text = GlobalUtils.getFormattedPrice(product?.units?.newPrice?.toDouble())
            } else {
                txtPrice!!.text = GlobalUtils.getFormattedPrice(product?.units?.sellingPrice!!.toDouble())
            }
        } else if (type.equals("Cart", ignoreCase = false)) {
            txtName!!.text = cart!!.product!!.title
            // Total is unit price times stored quantity, for example 12.5 × "3" = 37.5; if the
            // quantity does not parse, the exception is printed and the total shows as 0.0.
            var price = 0.0
            try {
                if (cart?.product?.hasOffer!!) {
                    price = unitPrice!! * cart!!.quantity!!.toDouble()
                } else price =
                    cart?.product?.units?.sellingPrice!!.toDouble() * cart!!.quantity!!.toDouble()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
            txtPrice!!.text = GlobalUtils.getFormattedPrice(price)
        } else if (type.equals("Update Cart", ignoreCase = false)) {
            var price = 0.0
            try {
                // Uses the unit price chosen in onCreate, which may be product.price, times the
                // stored quantity; a quantity that does not parse leaves the total at 0.0.
                price = unitPrice!! * product!!.quantity!!.toDouble()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
            txtName!!.text = product!!.title
            txtPrice!!.text = GlobalUtils.getFormattedPrice(price)
        }
    }

    private fun checkAllRequiredPermission() {
        // The file picker opens only when both read and write storage permissions are already
        // granted.
        if (ActivityCompat.checkSelfPermission(
                activity!!,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
            && ActivityCompat.checkSelfPermission(
                activity!!,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            startStorage()
        } else {

            // The explanation dialog appears only when the system wants a rationale for both
            // permissions; pressing OK starts the same request as the else branch, and the dialog
            // cannot be cancelled.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    activity!!, Manifest.permission.READ_EXTERNAL_STORAGE
                ) && ActivityCompat.shouldShowRequestPermissionRationale(
                    activity!!,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                val builder = androidx.appcompat.app.AlertDialog.Builder(activity!!, R.style.DialogTheme)
                    .setTitle("Storage  Permission Needed")
                    .setMessage("This app needs the storage persmission , please accept to use file upload functionality")
                    .setPositiveButton("OK") { dialog, which ->
                        requestPermissions(
                            arrayOf(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            ),
                            Constant.REQUEST_STORAGE_PERMISSION
                        )
                    }.create()
                builder.setCancelable(false)
                builder.show()
            } else {
                requestPermissions(
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ),
                    Constant.REQUEST_STORAGE_PERMISSION
                )
            }
        }

    }

    private fun startStorage() {
        // Opens a content-picking intent built by FileUtil; the chosen file comes back in
        // onActivityResult under PICKFILE_RESULT_CODE.
        val chooseFile = FileUtil.createGetContentIntent()
        startActivityForResult(chooseFile, PICKFILE_RESULT_CODE)
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        if (requestCode == Constant.REQUEST_STORAGE_PERMISSION) {
            // Only the first result is checked, and that is WRITE_EXTERNAL_STORAGE because it
            // comes first in every request array here.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startStorage()
            } else {
                // If a rationale is still wanted for both permissions, the request is simply
                // repeated; otherwise the user is sent to a popup that leads to the system
                // settings.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity!!,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) && ActivityCompat.shouldShowRequestPermissionRationale(
                        activity!!,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    requestPermissions(
                        arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ),
                        Constant.REQUEST_STORAGE_PERMISSION
                    )

                } else {
                    locationAlertDialog = CustomDialog.showMessagePopAlert(activity!!,
                        "You should enable storage permission to upload file", object : DialogListner {
                            override fun onOkClicked() {
                                locationAlertDialog!!.show()
                                // Opens the system app-details screen for this package, built from
                                // a "package" scheme URI, where storage permission can be turned
                                // on by hand.
                                val intent = Intent()
                                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                val uri: Uri = Uri.fromParts("package", activity!!.packageName, null)
                                intent.data = uri
                                startActivity(intent)
                            }
                        })
                    locationAlertDialog?.show()
                }
            }
        }
    }

    private fun hideKeyboard() {
        // Hides the keyboard only for whichever of the two text fields currently has focus; if
        // neither does, nothing happens.
        if (edtInputAmount!!.hasFocus()) {
            (activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    ?: throw kotlin.NullPointerException("null cannot be cast to non-null type android.view.inputmethod.InputMethodManager")
                    ).hideSoftInputFromWindow(edtInputAmount!!.windowToken, 0)
        } else if (edtCartProductNote!!.hasFocus()) {
            (activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    ?: throw kotlin.NullPointerException("null cannot be cast to non-null type android.view.inputmethod.InputMethodManager")
                    ).hideSoftInputFromWindow(edtCartProductNote!!.windowToken, 0)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PICKFILE_RESULT_CODE) {
            // A cancelled picker or a result with no data is ignored without any message.
            if (resultCode == Activity.RESULT_OK && data != null) {
                val uri = data.data
                var productId = ""
                // Uses the same mode-based product id lookup as findViews, falling back to an
                // empty id for an unknown type.
                if (type.equals("Product", ignoreCase = false)) {
                    productId = product?.id ?: throw kotlin.NullPointerException()

                } else if (type.equals("Cart", ignoreCase = false)) {
                    productId = cart?.product?.id ?: throw kotlin.NullPointerException()

                } else if (type.equals("Update Cart", ignoreCase = false)) {
                    productId = product?.id ?: throw kotlin.NullPointerException()

                }
                presenter?.postAttachment(uri!!, productId)
            }
        }
    }

    private fun eventHandling() {
        imgAddAttachment?.setOnClickListener {
            hideKeyboard()
            // The add button works while fewer than 4 attachments are listed: with 3 the
            // permission and picker flow starts, with 4 an error message is shown instead.
            if (attachmentList!!.size < 4) {
                checkAllRequiredPermission()
            } else {
                CustomDialog.showMessagePop(activity!!, getString(R.string.error_attachment_msg))
            }

        }

        edtInputAmount!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // An empty field leaves quantity at its last value, so the shown total stays put;
                // for example, at unit price 2.5, typing "4" shows 10.0, and clearing the field
                // still shows 10.0.
                if (!TextUtils.isEmpty(edtInputAmount!!.text.toString())) {
                    quantity = edtInputAmount!!.text.toString()
                }
                // The quantity must parse as an Int here, and the result is a Double because
                // unitPrice is one.
                val temp = quantity.toInt() * unitPrice!!
                txtPrice!!.text = GlobalUtils.getFormattedPrice(temp.toDouble())
                price = temp.toString()
            }

            override fun afterTextChanged(s: Editable) {}
        })

        imgCross!!.setOnClickListener {
            // Reports cancellation with an empty message before hiding the keyboard and closing
            // the dialog.
            listener?.onFailure("")

            (activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    ?: throw kotlin.NullPointerException("null cannot be cast to non-null type android.view.inputmethod.InputMethodManager")
                    ).hideSoftInputFromWindow(edtInputAmount!!.windowToken, 0)
            dismiss()
        }

        btnAddCart!!.setOnClickListener {
            (activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    ?: throw kotlin.NullPointerException("null cannot be cast to non-null type android.view.inputmethod.InputMethodManager")
                    ).hideSoftInputFromWindow(edtInputAmount!!.windowToken, 0)
            // Accepts only a non-empty quantity of at least 1; zero or an empty field shows the
            // enter-quantity message and sends nothing.
            if (edtInputAmount!!.text.toString().isNotEmpty() && edtInputAmount!!.text.toString().toInt() >= 1) {
                // The progress dialog is shown before the request is sent and is not hidden
                // anywhere in this fragment.
                ProgressDialogFactory.getInstance(activity!!).show()

                spinnerUnit!!.selectedItemPosition
                val productDescription = edtCartProductNote!!.text.toString().trim()

                // Every mode sends units.sellingPrice rather than the offer price, together with
                // the typed quantity run through trimLeadingZeros and the session id read from
                // preferences.
                if (type.equals("Product", ignoreCase = false)) {
                    if (product?.units != null) {

                        val unitId = product?.units!!.id
                        val sellingPrice = product?.units!!.sellingPrice

                        // A fresh product is posted as a new cart entry; if the product has no
                        // units, nothing is sent.
                        presenter!!.postCartProduct(
                            GlobalUtils.trimLeadingZeros(quantity),
                            sellingPrice!!,
                            product!!.id!!,
                            unitId!!,
                            productDescription,
                            GlobalUtils.getFromPref(Constant.SESSION_ID, activity!!)
                        )
                    }
                } else if (type.equals("Cart", ignoreCase = false)) {
                    if (cart?.product?.units != null) {

                        val unitId = cart?.product?.units!!.id
                        val sellingPrice = cart?.product?.units!!.sellingPrice

                        // An existing cart entry is updated using the entry's own id from cart.id.
                        presenter!!.updateCartProduct(
                            GlobalUtils.trimLeadingZeros(quantity),
                            sellingPrice!!,
                            cart!!.product!!.id!!,
                            unitId!!,
                            cart!!.id!!,
                            productDescription,
                            GlobalUtils.getFromPref(Constant.SESSION_ID, activity!!)
                        )
                    }
                } else if (type.equals("Update Cart", ignoreCase = false)) {
                    if (product?.units != null) {

                        val unitId = product?.units!!.id
                        val sellingPrice = product?.units!!.sellingPrice

                        // Updates the cart entry whose id comes from product.cartProductId instead
                        // of a CartProduct.
                        presenter?.updateCartProduct(
                            GlobalUtils.trimLeadingZeros(quantity),
                            sellingPrice!!,
                            product!!.id!!,
                            unitId!!,
                            product!!.cartProductId!!,
                            productDescription,
                            GlobalUtils.getFromPref(Constant.SESSION_ID, activity!!)
                        )
                    }

                }
            } else {
                CustomDialog.showMessagePop(activity!!, getString(R.string.error_enter_quantity))
            }
        }
    }

    /**
     * Returns a one-element array holding the unit's title; both branches add the same value.
     */
    private fun getSpinnerList(units: Units): Array<String> {
        val selected: MutableList<String> = ArrayList()

        if (type.equals("Product", ignoreCase = false)) {
            selected.add(units.title!!)
        } else {
            selected.add(units.title!!)
        }
        return selected.toTypedArray()
    }

    /**
     * Returns the selected unit's title when its id equals units.id, compared with case, and
     * units.title otherwise; either way the array has exactly one element.
     */
    private fun getCartSpinnerList(selected: Units?, units: Units): Array<String> {
        val selectedUnits: MutableList<String> = ArrayList()
        selectedUnits.add(if (selected != null && units.id.equals(selected.id, ignoreCase = false)) selected.title!! else units.title!!)
        return selectedUnits.toTypedArray()
    }

    /**
     * Compares by title instead of id: with selected "kg" and units.title "kg" the result is
     * ["kg"], and with selected "g" it is also ["kg"], taken from units.title.
     */
    private fun getUpdateCartSpinnerList(selected: String?, units: Units): Array<String> {
        val selectedUnits: MutableList<String> = ArrayList()
        selectedUnits.add(if (selected != null && units.title.equals(selected, ignoreCase = false)) selected else units.title!!)
        return selectedUnits.toTypedArray()
    }

    /**
     * Linear search for the first exact match; for ["kg", "g"], "g" gives 1, and a title that is
     * not in the list, such as "lb", gives 0.
     */
    private fun getSelectedPos(l: Array<String>, selected: String): Int {
        for (i in l.indices) {
            if (l[i] == selected) {
                return i
            }
        }
        return 0
    }

    /**
     * Called through AddToCartView; reports failure with an empty message, then closes the dialog.
     */
    override fun errorDialog() {
        listener?.onFailure("")
        dismiss()
    }

    /**
     * Called through AddToCartView with the saved entry, which is passed to the listener before
     * the dialog closes.
     */
    override fun dismissDialog(cartProduct: CartProduct) {
        listener?.onSuccess(cartProduct)
        dismiss()
    }

}
