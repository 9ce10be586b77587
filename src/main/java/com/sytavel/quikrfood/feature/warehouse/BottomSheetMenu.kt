/*
 * A bottom sheet that lists warehouses and lets the user switch the saved one. It acts as the
 * WarehouseView for its own WarehousePresenter. It asks for the list at construction, using the
 * stored warehouse and session id, and gets the results back through setAdapter and the loading
 * callbacks. Tapping a row marks it as the default, and checkWarehouse then picks one of three
 * paths. A change while the cart holds items asks for confirmation, deletes the cart, and finishes
 * in dismissDialog via cartDeleteSuccess. Other changes go straight to dismissDialog.
 * dismissDialog saves the choice, sets the refresh flags and notifies the listener. Nothing
 * appears until show() is called.
 */
package com.sytavel.quikrfood.feature.warehouse

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.shared.listener.DialogListner
import com.sytavel.quikrfood.feature.shared.listener.OnClickListner
import com.sytavel.quikrfood.utils.CustomDialog
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.TaxCurrencyResult
import com.sytavel.quikrfood.utils.constants.Constant

import java.util.ArrayList

class BottomSheetMenu(private val context: Context, private val listener: DialogListner) : WarehouseView{

    private var recyclerView: RecyclerView? = null
    private var layoutProgress: RelativeLayout? = null
    private var frmInclude: FrameLayout? = null
    private val bottomSheetDialog: BottomSheetDialog = BottomSheetDialog(context)
    private var adapter: WarehouseAdapter? = null
    /**
     * This same instance is handed to WarehouseAdapter, so setAdapter refills it in place rather
     * than replacing it.
     */
    private var warehouseList: MutableList<Warehouse>? = ArrayList()
    private var presenter: WarehousePresenter? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_menu, null)
        presenter = WarehousePresenter(context, this)
        findViews(view)
        // The fetch starts before the content view is set. Results arrive later through
        // setAdapter, showLoading and hideLoading.
        presenter?.getWarehouse(GlobalUtils.getFromPref(Constant.WAREHOUSE, context),
                GlobalUtils.getFromPref(Constant.SESSION_ID, context))
        bottomSheetDialog.setContentView(view)
    }

    private fun findViews(view: View) {
        recyclerView = view.findViewById(R.id.bottom_sheet_recycler)
        frmInclude = view.findViewById(R.id.frmInclude)
        layoutProgress = view.findViewById<View>(R.id.layoutProgress) as RelativeLayout
        recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter = WarehouseAdapter(context, warehouseList, object : OnClickListner{
            override fun onClicked(position: Int) {
                // Mark the tapped warehouse as default and clear the flag on all others
                val warehouse = warehouseList!![position]
                warehouseList!![position].isDefault = true
                // Example: with rows A, B and C, tapping B sets B to true and A and C to false.
                // The comparison is by id, so any row sharing B's id keeps its flag.
                for (i in 0 until warehouseList!!.size) {
                    if (warehouse.id != warehouseList!![i].id) {
                        warehouseList!![i].isDefault = false
                    }
                }
                checkWarehouse()
                adapter?.notifyDataSetChanged()

            }

        })
        recyclerView?.adapter = adapter
    }

    override fun showLoading() {
        layoutProgress!!.visibility = View.VISIBLE
        frmInclude!!.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        layoutProgress!!.visibility = View.GONE
        frmInclude!!.visibility = View.GONE
    }

    override fun setAdapter(list: List<Warehouse>) {
        if (this.warehouseList == null) {
            // When a list already exists, it is cleared and refilled below, so the adapter's
            // reference stays valid.
            this.warehouseList = list.toMutableList()
        }else {
            this.warehouseList?.clear()
            this.warehouseList?.addAll(list!!)
        }
        adapter?.notifyDataSetChanged()
    }

    fun checkWarehouse() {
        val warehouseID = GlobalUtils.getFromPref(Constant.WAREHOUSE, context)
        // This stays "" if no row is marked default, which counts as a different id from the saved
        // one.
        var changeID: String? = ""
        val cartItemNumbers = GlobalUtils.getFromPref(Constant.CART_ITEMS_NO, context)
        for (warehouse in warehouseList!!) {
            if (warehouse.isDefault) {
                changeID = warehouse.id
                break
            }
        }

        // Changing warehouse with items in the cart requires the cart to be deleted first
        if (warehouseID != changeID && !TextUtils.isEmpty(cartItemNumbers) && cartItemNumbers != "0") {
            if (GlobalUtils.isNetworkAvailable(context)) {
                val message = (context.getString(R.string.message_warehouse_change))
                CustomDialog.showConfirmationDialog(context, message, object : DialogListner{
                    override fun onOkClicked() {
                        presenter?.deleteCart(changeID, GlobalUtils.getFromPref(Constant.SESSION_ID, context))
                    }
                })
            }else {
                val error = context.getString(R.string.error_no_network)
                CustomDialog.showMessagePop(context, error)
            }
        }else if (warehouseID == changeID) {
            if (GlobalUtils.isNetworkAvailable(context)) {
                dismissDialog()
            }else{
                dismissCancelDialog()
            }
        }else {
            if (GlobalUtils.isNetworkAvailable(context)) {
                dismissDialog()
            }else {
                val error = context.getString(R.string.error_no_network)
                CustomDialog.showMessagePop(context, error)
            }
        }
    }


    /**
     * The presenter calls this after deleteCart succeeds, which completes the confirmed switch.
     */
    override fun cartDeleteSuccess() {
        dismissDialog()
    }

    fun dismissDialog() {
        // The previously saved id is read before it is overwritten, so the change check below
        // compares old and new.
        val warehouseID = GlobalUtils.getFromPref(Constant.WAREHOUSE, context)
        for (warehouse in warehouseList!!) {
            if (warehouse.isDefault) {
                // The default row must have a non-null id and title, or these assertions throw.
                GlobalUtils.savePref(Constant.WAREHOUSE, warehouse.id!!, context)
                GlobalUtils.savePref(Constant.WAREHOUSE_NAME, warehouse.title!!, context)
                if (warehouseID != warehouse.id) {
                    // The home, category and favorite refresh flags are raised only when the
                    // warehouse actually changed.
                    TaxCurrencyResult.getInstance().setHomeRefresh(true)
                    GlobalUtils.savePrefBoolean(Constant.CHANGE_WAREHOUSE, true, context)
                    GlobalUtils.savePrefBoolean(Constant.REFRESH_CATEGORY, true, context)
                    GlobalUtils.savePrefBoolean(Constant.REFRESH_FAVORITE, true, context)
                }
            }
        }

        // The listener is notified before the sheet is dismissed, on every path that reaches here.
        listener.onOkClicked()
        bottomSheetDialog.dismiss()
    }

    fun dismissCancelDialog() {
        bottomSheetDialog.dismiss()
    }

    fun show() {
        bottomSheetDialog.show()
    }
}
