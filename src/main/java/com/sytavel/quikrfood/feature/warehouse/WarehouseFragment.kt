/*
 * Shows a non-cancelable dialog where the user picks one warehouse and saves it as the current
 * one. onCreate builds the presenter and asks it for the warehouses, using the stored warehouse id
 * and session id. onCreateDialog inflates the layout, then runs findViews, init and eventHandling
 * in that order, because each later step uses the views set by the step before. Tapping a row
 * makes it the only default. OK compares that choice with the stored warehouse and, if the cart
 * holds items, asks before clearing the cart. The choice is saved through dismissDialog.
 */
package com.sytavel.quikrfood.feature.warehouse

import android.app.AlertDialog
import android.app.Dialog
import android.app.DialogFragment
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.Button

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.shared.listener.DialogListner
import com.sytavel.quikrfood.feature.shared.listener.OnClickListner
import com.sytavel.quikrfood.utils.CustomDialog
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.TaxCurrencyResult
import com.sytavel.quikrfood.utils.WarehouseResult
import com.sytavel.quikrfood.utils.constants.Constant

class WarehouseFragment : DialogFragment, WarehouseView {

    private var mainView: View? = null

    private var alertDialogBuilder: AlertDialog.Builder? = null

    private var originalDialog: AlertDialog? = null

    private var btnWarehouseOk: Button? = null

    private var btnWarehouseCancel: Button? = null

    private var recyclerView: RecyclerView? = null

    private var adapter: WarehouseAdapter? = null

    internal var presenter: WarehousePresenter? = null

    /**
     * The adapter holds this same list, so setAdapter clears and refills it in place rather than
     * swapping in a new list.
     */
    internal var warehouseList: MutableList<Warehouse>? = ArrayList()

    private var listener: DialogListner? = null

    /**
     * When the fragment is re-created through this constructor, listener stays null until onCreate
     * resolves it.
     */
    constructor()

    constructor(listener: DialogListner) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        alertDialogBuilder = AlertDialog.Builder(activity)
        // Lollipop and later get a transparent window background; older versions use a separate
        // layout and no background drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mainView = View.inflate(activity, R.layout.warehouse_dialog_layout, null)
            alertDialogBuilder!!.setView(mainView)
            originalDialog = alertDialogBuilder!!.create()
            originalDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        } else {
            mainView = View.inflate(activity, R.layout.warehouse_kitkat_dialog_layout, null)
            alertDialogBuilder!!.setView(mainView)
            originalDialog = alertDialogBuilder!!.create()
            originalDialog?.window?.setBackgroundDrawable(null)
        }

        originalDialog?.window!!.setDimAmount(0.7f)
        // The user cannot cancel the dialog or dismiss it by touching outside it, so it closes
        // only through the buttons or dismissDialog.
        originalDialog?.setCancelable(false)
        originalDialog?.setCanceledOnTouchOutside(false)
        // Consume the back key release so the dialog cannot be dismissed with it
        originalDialog?.setOnKeyListener { di, i, event ->
            if (i == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_UP) {
                originalDialog?.setCanceledOnTouchOutside(false)
                return@setOnKeyListener true
            }
            false
        }
        // The buttons and recyclerView set here are dereferenced with !! in init and
        // eventHandling.
        findViews(mainView!!)
        init()
        eventHandling()
        return originalDialog!!

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created through the empty constructor, the fragment takes its listener from its
        // target fragment or its activity.
        listener = listener ?: (targetFragment ?: activity) as? DialogListner
        presenter = WarehousePresenter(activity!!, this)
        // Uses the stored warehouse id and session id from preferences for the request.
        presenter!!.getWarehouse(GlobalUtils.getFromPref(Constant.WAREHOUSE, activity!!), GlobalUtils.getFromPref(Constant.SESSION_ID, context!!))
    }

    private fun findViews(mainView: View) {
        btnWarehouseOk = mainView.findViewById(R.id.btnWarehouseOk) as Button
        btnWarehouseCancel = mainView.findViewById(R.id.btnWarehouseCancel) as Button
        recyclerView = mainView.findViewById(R.id.recyclerviewWarehouse) as RecyclerView
        // When HIDE_CANCEL is set, the user can only leave the dialog through OK.
        val hideCancel = GlobalUtils.getFromPrefBoolean(Constant.HIDE_CANCEL, activity!!)
        if (hideCancel) {
            btnWarehouseCancel!!.visibility = View.GONE
        } else {
            btnWarehouseCancel!!.visibility = View.VISIBLE
        }

    }


    private fun init() {
        val layoutManager = LinearLayoutManager(activity)
        recyclerView!!.layoutManager = layoutManager
        recyclerView!!.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        // The click keeps a single selection: the tapped row becomes default and every row with a
        // different id is cleared. For example, with ids A, B and C and B as the default, tapping
        // C leaves only C as default.
        adapter = WarehouseAdapter(activity!!, warehouseList, object : OnClickListner {
            override fun onClicked(position: Int) {
                val selectedAddress = warehouseList!![position]
                warehouseList!![position].isDefault = true
                for (i in 0 until warehouseList!!.size) {
                    if (selectedAddress.id != warehouseList!![i].id)
                        warehouseList!![i].isDefault = false
                }
                adapter?.notifyDataSetChanged()
            }
        })
        recyclerView!!.adapter = adapter
    }

    private fun eventHandling() {
        btnWarehouseCancel!!.setOnClickListener { dismissCancelDialog() }
        btnWarehouseOk!!.setOnClickListener {
            // If no row is default, this stays "", which differs from any non-empty stored id.
            var changeId: String? = ""
            val prevWarehouse = GlobalUtils.getFromPref(Constant.WAREHOUSE, activity!!)
            val cartCount = GlobalUtils.getFromPref(Constant.CART_ITEMS_NO, activity!!)
            for (warehouse in warehouseList!!) {
                if (warehouse.isDefault) {
                    // With no stored access token the user is a guest, so the chosen id is also
                    // kept in WarehouseResult and the user is flagged as a guest.
                    if (TextUtils.isEmpty(GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, activity!!))) {
                        WarehouseResult.getInstance().id = warehouse.id!!
                        WarehouseResult.getInstance().guestUsers = true
                    }
                }
                if (warehouse.isDefault) {
                    changeId = warehouse.id
                    break
                }
            }
            // A changed warehouse with a cart count other than empty or "0" needs confirmation.
            // For example, stored "A", chosen "B" and a count of "3" lead to deleteCart, and
            // cartDeleteSuccess then saves the choice.
            if (prevWarehouse != changeId && !TextUtils.isEmpty(cartCount) && cartCount != "0") {
                if (GlobalUtils.isNetworkAvailable(activity!!)) {
                    val message = getString(R.string.message_warehouse_change)
                    CustomDialog.showConfirmationDialog(activity!!, message,
                        object : DialogListner {
                            override fun onOkClicked() {
                                if (presenter != null) {
                                    presenter!!.deleteCart(changeId, GlobalUtils.getFromPref(Constant.SESSION_ID, activity!!))
                                }
                            }
                        })
                } else {
                    CustomDialog.showMessagePop(activity!!, getString(R.string.error_no_network))
                }
            } else if (prevWarehouse == changeId) {
                if (GlobalUtils.isNetworkAvailable(activity!!)) {
                    dismissDialog()
                } else {
                    dismissCancelDialog()
                }
            } else {
                if (GlobalUtils.isNetworkAvailable(activity!!)) {
                    dismissDialog()
                } else {
                    CustomDialog.showMessagePop(activity!!, getString(R.string.error_no_network))
                }
            }
        }
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    /**
     * The cart for the old warehouse is gone, so the new choice can now be saved.
     */
    override fun cartDeleteSuccess() {
        dismissDialog()
    }

    override fun setAdapter(list: List<Warehouse>) {
        if (warehouseList == null) {
            warehouseList = list.toMutableList()
        } else {
            warehouseList!!.clear()
            warehouseList?.addAll(list!!)
        }
        adapter?.notifyDataSetChanged()

    }

    /**
     * The stored id is read once, before the loop. Each default row is written to WAREHOUSE. If
     * its id differs from the old one, the home, category and favorite refresh flags are set.
     * After that the listener is notified and the dialog closes.
     */
    fun dismissDialog() {
        val prevWarehouse = GlobalUtils.getFromPref(Constant.WAREHOUSE, activity!!)
        for (warehouse in warehouseList!!) {
            if (warehouse.isDefault) {
                GlobalUtils.savePref(Constant.WAREHOUSE, warehouse.id!!, activity!!)
                if (prevWarehouse != warehouse.id) {
                    TaxCurrencyResult.getInstance().setHomeRefresh(true)
                    GlobalUtils.savePrefBoolean(Constant.CHANGE_WAREHOUSE, true, activity!!)
                    GlobalUtils.savePrefBoolean(Constant.REFRESH_CATEGORY, true, activity!!)
                    GlobalUtils.savePrefBoolean(Constant.REFRESH_FAVORITE, true, activity!!)
                }
            }
        }
        listener?.onOkClicked()
        dismiss()
    }

    /**
     * Closes without saving anything or notifying the listener.
     */
    fun dismissCancelDialog() {
        dismiss()
    }
}
