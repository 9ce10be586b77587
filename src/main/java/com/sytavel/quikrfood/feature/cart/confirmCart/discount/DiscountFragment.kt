/*
 * Shows a coupon's breakdown in a dimmed, cancelable dialog: the coupon's discount, value, minimum
 * and maximum, the cart subtotal, the total after the coupon, and a list of the coupon's products.
 * onCreate takes the coupon from CouponResult and asks DiscountPresenter to load products for the
 * coupon's product ids, while onCreateDialog inflates the layout and finds the views. When the
 * presenter calls setAdapter, the list is copied into productList, setData fills in the amounts,
 * and a DiscountAdapter is bound. Every amount is prefixed with the currency held by
 * TaxCurrencyResult.
 */
package com.sytavel.quikrfood.feature.cart.confirmCart.discount

import android.app.AlertDialog
import android.app.Dialog
import android.app.DialogFragment
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.cart.cart.CartProduct
import com.sytavel.quikrfood.feature.cart.cart.Coupon
import com.sytavel.quikrfood.feature.discount.DiscountAdapter
import com.sytavel.quikrfood.utils.CouponResult
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.TaxCurrencyResult

class DiscountFragment : DialogFragment(), DiscountView {
    private var presenter: DiscountPresenter? = null

    private var alertDialogBuilder: AlertDialog.Builder? = null
    private var mainView: View? = null
    private var coupon: Coupon? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: DiscountAdapter? = null
    private var productList: MutableList<CartProduct>? = mutableListOf()
    private var txtGrandTotalVal: TextView? = null
    private var txtTotalVal: TextView? = null
    private var txtDiscountVal: TextView? = null
    private var txtDiscount: TextView? = null
    private var txtDiscountPercentage: TextView? = null
    private var txtMinValue: TextView? = null
    private var txtMaxValue: TextView? = null
    private var originalDialog: AlertDialog? = null
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        alertDialogBuilder = AlertDialog.Builder(activity)
        mainView = View.inflate(activity, R.layout.discount_dialog_layout, null)
        alertDialogBuilder?.setView(mainView!!)
        originalDialog = alertDialogBuilder?.create()
        // Both branches drop the default window background so only the inflated layout shows, and
        // the 0.7 dim darkens the screen behind it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            originalDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        } else {
            originalDialog?.window?.setBackgroundDrawable(null)
        }
        originalDialog!!.window!!.setDimAmount(0.7f)
        originalDialog?.setCancelable(true)
        originalDialog?.setCanceledOnTouchOutside(true)
        // Returning true for the back key's release stops the dialog's own handling of that
        // release from running; every other key event falls through with false.
        originalDialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
                originalDialog?.setCanceledOnTouchOutside(true)
                return@setOnKeyListener true
            }
            false
        }
        findViews(mainView!!)
        init()
        return originalDialog as AlertDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The coupon must already be stored in CouponResult; without it or its product ids no load
        // starts, and the fields stay empty.
        coupon = CouponResult.instance.data
        presenter = DiscountPresenter(activity, this)
        coupon?.products?.let { presenter?.getCartproduct(it) }
    }

    private fun findViews(view: View) {
        recyclerView = view.findViewById(R.id.recyclerviewWarehouse)
        txtDiscountPercentage = view.findViewById(R.id.txtDiscountPercentage)
        txtMinValue = view.findViewById(R.id.txtMinValue)
        txtDiscount = view.findViewById(R.id.txtDiscount)
        txtMaxValue = view.findViewById(R.id.txtMaxValue)
        txtDiscountVal = view.findViewById(R.id.txtDiscountVal)
        txtGrandTotalVal = view.findViewById(R.id.txtGrandTotalVal)
        txtTotalVal = view.findViewById(R.id.txtTotalVal)
    }

    private fun init() {
        val mLayoutManager = LinearLayoutManager(activity)
        recyclerView?.layoutManager = mLayoutManager
    }

    private fun setData() {
        txtDiscountPercentage?.text = coupon?.discount
        txtDiscountVal?.text =
            "${TaxCurrencyResult.instance.currencyData} ${coupon?.couponValue}"

        txtMinValue?.text = "${TaxCurrencyResult.instance.currencyData} ${coupon?.minValue}"
        txtMaxValue?.text = "${TaxCurrencyResult.instance.currencyData} ${coupon?.maxValue}"

        // The subtotal sums price times quantity, using newPrice for items with an offer and
        // sellingPrice otherwise: an offer item at 50 × 2 plus a plain item at 20 × 1 gives 120.0.
        var value = 0.0
        productList!!.forEach {
            val price = if (it.product?.hasOffer!!) {
                it.product?.units?.newPrice!!.toDouble()
            } else {
                it.product?.units?.sellingPrice!!.toDouble()
            }
            val quantity = it.quantity?.toDouble()!!
            value += price * quantity
        }
        Log.d("TotalPrice",value.toString())
        txtTotalVal?.text =
            "${TaxCurrencyResult.instance.currencyData} ${GlobalUtils.currencyFormat(
                value.toString()
            )}"

        // For example, 120.0 − 20 = 100.0. With no coupon or couponValue, totalVal is the
        // subtotal.
        val totalVal  = coupon?.couponValue?.let { value - it.toDouble() } ?: value

        txtGrandTotalVal?.text =
            "${TaxCurrencyResult.instance.currencyData} ${GlobalUtils.currencyFormat(
                totalVal.toString()
            )}"

        // Reads as the discount label, then " on ", the currency and the coupon's formatted
        // applicable total.
        txtDiscount?.text = activity.getString(R.string.text_discount) + " on ${TaxCurrencyResult.instance.currencyData}" +
                " " + "${GlobalUtils.currencyFormat(coupon?.applicableTotal.toString())}"
    }

    override fun setAdapter(list: MutableList<CartProduct>?) {
        // productList starts as an empty list, so the else branch runs and its contents are
        // replaced in place.
        if (productList==null){
            productList=list
        }else{
            productList?.clear()
            productList?.addAll(list!!)
        }
        // Amounts are filled before the adapter is bound; setData writes through the view fields
        // found in onCreateDialog and skips any that are still null.
        setData()

        adapter = DiscountAdapter(productList)
        recyclerView?.adapter = adapter
    }
}
