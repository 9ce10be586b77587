/*
 * Loads store inventories into the view, from the network when a connection exists and from the
 * local database otherwise, and mirrors loading, empty and error states on the view. Saving
 * serializes the edited list into a JSON body, posts it through the interactor, then shows a
 * confirmation popup once and renders the list the server returns. Every callback checks the view
 * before using it, because it may have detached while a request was running.
 */
package com.sytavel.quikrfood.feature.storeStock

import android.content.Context
import android.text.TextUtils

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.shared.customViews.ProgressDialogFactory
import com.sytavel.quikrfood.utils.CustomDialog
import com.sytavel.quikrfood.utils.GlobalUtils

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class StoreStockPresenter(private val context: Context) : MvpBasePresenter<StoreStockView>() {
    private var interactor: StoreStockInteractor = StoreStockInteractor()
    // Set before each save so the confirmation is shown only once per request
    private var firstCall: Boolean = true
    fun getData() {
        if (GlobalUtils.isNetworkAvailable(context)) {
            if (view != null)
                view!!.showLoading()
            interactor.getStoreInventories(context).subscribe({
                if (view != null) {
                    view!!.hideEmptyView()
                    view!!.hideLoading()
                    // A null or empty result shows the no-data message instead of an adapter.
                    if (it != null && it.size > 0)
                        view!!.setAdapter(it)
                    else
                        view!!.showEmptyView(context.getString(R.string.info_no_data))

                }

            }, {
                view?.let { v ->
                    GlobalUtils.checkError(it.localizedMessage, v, context)
                }
            })
        } else {
            // The offline path never calls showLoading, yet still calls hideLoading and
            // hideEmptyView so that state from an earlier call is cleared.
            interactor.getStoreInventoriesDb().subscribe({
                if (view != null) {
                    view!!.hideEmptyView()
                    view!!.hideLoading()
                    if (it != null && it.size > 0)
                        view!!.setAdapter(it)
                    else
                        view!!.showEmptyView(context.getString(R.string.info_no_data))

                }

            }, {
                // Database errors are sorted by message: an empty message shows the
                // no-search-result text, the exact message "no data" shows the no-data text, and
                // anything else goes to the shared error handler.
                if (TextUtils.isEmpty(it.localizedMessage)) {
                    view!!.hideLoading()
                    view!!.showEmptyView(context.getString(R.string.info_no_search_result))
                } else if (it.localizedMessage == "no data") {
                    view!!.hideLoading()
                    view!!.showEmptyView(context.getString(R.string.info_no_data))
                } else
                    view?.let { v ->
                        GlobalUtils.checkError(it.localizedMessage, v, context)
                    }
            })
        }

    }

    fun postStoreStock(list: List<StoreInventories>) {
        // The JSON is built before the connectivity check, so it is built even when there is no
        // connection and nothing gets sent.
        val json = getJson(list)
        firstCall = true
        if (GlobalUtils.isNetworkAvailable(context)) {
            if (view != null)
                view!!.showLoading()
            interactor.postStoreStock(context, json).subscribe({
                if (view != null) {
                    view!!.hideEmptyView()
                    view!!.hideLoading()
                    if (firstCall) {
                        firstCall = false
                        // The progress dialog comes from a factory keyed by context and is
                        // dismissed here rather than by the view's hideLoading.
                        ProgressDialogFactory.getInstance(context).dismiss()
                        CustomDialog.showMessagePop(context, context.getString(R.string.text_inventory_saved))
                    }
                    if (it != null && it.size > 0)
                        view!!.setAdapter(it)
                    else
                        view!!.showEmptyView(context.getString(R.string.info_no_data))
                }
            }, {
                // The dialog is dismissed even when the view has detached, because the dialog does
                // not belong to the view.
                ProgressDialogFactory.getInstance(context).dismiss()
                view?.let { v ->
                    GlobalUtils.checkError(it.localizedMessage, v, context)
                }

            })
        } else {
            // Offline saves are not queued; the edits are dropped after the dialog closes and the
            // no-internet popup shows.
            ProgressDialogFactory.getInstance(context).dismiss()
            CustomDialog.showMessagePop(context, context.getString(R.string.text_no_internet))
        }


    }

    // Builds the request body: a "data" array of store-inventories with quantity and product relationship
    private fun getJson(itemList: List<StoreInventories>): String {
        val mainObject = JSONObject()

        val dataArray = JSONArray()
        try {
            for (stock in itemList) {

                val attributesObject = JSONObject()
                // A null quantity leaves the attribute out; a null product throws a
                // NullPointerException, which the JSONException catch below does not handle.
                attributesObject.put("quantity", stock.quantity?.let { GlobalUtils.getJsonData(GlobalUtils.trimLeadingZeros(it)) })

                val dataObject = JSONObject()

                val relationshipsObject = JSONObject()
                val productObject = JSONObject()
                val dataObj1 = JSONObject()
                // productObject is attached before it is filled in, which works because JSONObject
                // keeps the reference, giving relationships.product.data = {type, id}.
                relationshipsObject.put("product", productObject)
                productObject.put("data", dataObj1)
                dataObj1.put("type", "product")
                dataObj1.put("id", GlobalUtils.getJsonData(stock.product!!.id))

                dataObject.put("type", "store-inventories")
                // The entry's own id goes at the top level, and the product id goes under
                // relationships.
                dataObject.put("id", GlobalUtils.getJsonData(stock.id))
                dataObject.put("attributes", attributesObject)
                dataObject.put("relationships", relationshipsObject)
                dataArray.put(dataObject)
            }

            // The "data" key is set only after the loop finishes, so a JSONException on any item
            // returns "{}" with no entries at all.
            mainObject.put("data", dataArray)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return mainObject.toString()
    }
}
