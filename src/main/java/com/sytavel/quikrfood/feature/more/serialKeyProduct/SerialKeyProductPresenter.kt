/*
 * Loads the store's serial-numbered product records and hands them to the attached view. It reads
 * through the interactor's network call when a connection is available, and through its local
 * database call otherwise. Status changes and newly scanned products are turned into a request
 * body by getStoreRecordJsonString and sent through the interactor. Each success shows a message
 * dialog whose OK calls getData to reload the list. Spinner indexes become status strings through
 * statusList, whose order must match the list in the row holder.
 */
package com.sytavel.quikrfood.feature.more.serialKeyProduct

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.profile.User
import com.sytavel.quikrfood.feature.shared.listener.DialogListner
import com.sytavel.quikrfood.feature.shared.listener.OnProductStatusClickedListener
import com.sytavel.quikrfood.utils.CustomDialog
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.constants.ProductStatusConstant

import org.json.JSONException
import org.json.JSONObject

class SerialKeyProductPresenter
(internal var context: Context) : MvpBasePresenter<SerialKeyProductView>() {

    // One interactor serves every load, update and save request made by this presenter.
    val interactor = SerialKeyProductInteractor()

    fun getData() {
        if (GlobalUtils.isNetworkAvailable(context)) {
            val observer = interactor.getStoreRecord(context)
            // When the interactor returns null, no request is made and the view gets no callback,
            // so any loading indicator stays as it was.
            observer?.subscribe({ serialKeyProductResponse ->
                if (isViewAttached()) {
                    view?.populateData(serialKeyProductResponse)
                    view?.hideLoading()
                }
            }, { throwable ->
                if (TextUtils.isEmpty(throwable.localizedMessage)) {
                    view?.hideLoading()
                    view?.showEmptyView(context.getString(R.string.info_no_search_result))
                } else if (throwable.localizedMessage == "no data") {
                    view?.hideLoading()
                    view?.showEmptyView(context.getString(R.string.info_no_data))
                } else {
                    if (view != null)
                        GlobalUtils.checkError(throwable.localizedMessage, view!!, context)
                }
            })


        } else {
            // Offline path: same success and error handling as above, but the records come from
            // the local database.
            interactor.getStoreRecordDb().subscribe({ serialKeyProductResponse ->
                if (isViewAttached()) {
                    view?.populateData(serialKeyProductResponse)
                    view?.hideLoading()
                }
            }, { throwable ->
                if (TextUtils.isEmpty(throwable.localizedMessage)) {
                    view?.hideLoading()
                    view?.showEmptyView(context.getString(R.string.info_no_search_result))
                } else {
                    if (throwable.localizedMessage == "no data") {
                        view?.hideLoading()
                        view?.showEmptyView(context.getString(R.string.info_no_data))
                    } else {
                        if (view != null)
                            GlobalUtils.checkError(throwable.localizedMessage, view!!, context)
                    }
                }
            })
        }
    }

    fun updateStatus(product: SerialKeyProduct, spinnerPosition: Int) {
        // spinnerPosition indexes statusList, so 2 becomes SOLD; a value outside 0..3 throws
        // before any request is sent.
        product.setStatus(statusList[spinnerPosition])

        if (isViewAttached) {
            view?.showLoading()
        }


        // getId()!! throws if the product has no id, so only records already loaded from the store
        // can be updated this way.
        interactor.updateStoreRecord(context, product.getId()!!, getStoreRecordJsonString(product)).subscribe({ serialKeyProductResponse ->
            if (isViewAttached) {
                view?.hideLoading()
            }
            // The list is reloaded only after the user taps OK, not as soon as the update
            // succeeds.
            CustomDialog.showMessagePop(context, context.getString(R.string.success_store_record_update), object : DialogListner {
                override fun onOkClicked() {
                    getData()
                }
            })
        }, { throwable ->
            if (isViewAttached) {
                view?.hideLoading()
            }
            if (view != null)
                GlobalUtils.checkError(throwable.localizedMessage, view!!, context)
        })
    }

    fun saveScannedProduct(context: Context, data: Intent?, dataList: List<SerialKeyProduct>) {
        // A missing Intent or extra becomes the literal text "null" here, because toString on a
        // null String? returns "null".
        val modelName = data?.getStringExtra("modelName").toString()
        val serialNo = data?.getStringExtra("serialNo").toString()
        val time = data?.getStringExtra("time").toString()

        val scannedProduct = SerialKeyProduct(modelName, serialNo, time, User.getInstance().storeid)

        // Duplicate check: if the scanned serial number already appears in the displayed list, an
        // error pops up and nothing is saved.
        for (item in dataList) {
            if (serialNo == item.getSerialNo()) {
                CustomDialog.showMessagePop(context, context.getString(R.string.error_serial_no_exists))
                return
            }
        }

        // The status is set and the save request sent only when the user confirms a status in this
        // dialog.
        CustomDialog.showProductStatusDialog(context, scannedProduct, statusList, object : OnProductStatusClickedListener {
            override fun onOkClicked(status: String) {

                Log.d("dataStoreId", scannedProduct.getStoreId().toString())
                scannedProduct.setStatus(status)

                if (isViewAttached) {
                    view?.showLoading()
                }

                interactor.saveSerialNumber(context, getStoreRecordJsonString(scannedProduct)).subscribe({ serialKeyProductResponse ->
                    if (isViewAttached) {
                        view?.hideLoading()
                    }
                    CustomDialog.showMessagePop(context, context.getString(R.string.success_scan), object : DialogListner {
                        override fun onOkClicked() {
                            getData()
                        }
                    })
                }, { throwable ->
                    if (isViewAttached) {
                        view?.hideLoading()
                    }
                    if (view != null)
                        GlobalUtils.checkError(throwable.localizedMessage, view!!, context)
                })
            }
        })


    }

    // Builds the request body sent when saving or updating a store record
    fun getStoreRecordJsonString(product: SerialKeyProduct): String {
        val mainObj = JSONObject()
        try {

            val attributesObj = JSONObject()
            attributesObj.put("serial-number", GlobalUtils.getJsonData(product.getSerialNo()))
            attributesObj.put("model-number", GlobalUtils.getJsonData(product.getModelName()))
            attributesObj.put("scan-date", GlobalUtils.getJsonData(product.getScanDate()))
            attributesObj.put("status", GlobalUtils.getJsonData(product.getStatus()))

            val dataObj = JSONObject()
            dataObj.put("type", "string")
            // "type" is sent as the literal "string", and the id is always built from 0, for both
            // saves and updates.
            dataObj.put("id", GlobalUtils.getJsonData(0))
            dataObj.put("attributes", attributesObj)

            mainObj.put("data", dataObj)

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return mainObj.toString()
    }

    // The getter builds a new list on each read; index 0 is DAMAGED, 1 RETURNED, 2 SOLD, 3
    // IN_STORE.
    val statusList: List<String>
        get() = arrayListOf(ProductStatusConstant.DAMAGED, ProductStatusConstant.RETURNED, ProductStatusConstant.SOLD, ProductStatusConstant.IN_STORE)
}
