/*
 * Presenter for the order-history detail screen: it loads one order from the server or from the
 * local database, then pushes the order's line items and service charge to the attached view, or
 * shows an empty view with a message. getDataById uses the network only when a connection is
 * available and otherwise reads the stored order. getData always reads the stored order. All load
 * paths end in onSuccessApi or onFailure, and every view call goes through the nullable view, so
 * results that arrive after the view detaches are dropped. getJson separately turns order details
 * into a cart-products JSON payload.
 */
package com.sytavel.quikrfood.feature.more.order.orderDetail

import android.content.Context

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.more.order.Order
import com.sytavel.quikrfood.feature.more.order.OrderHistoryInteractor
import com.sytavel.quikrfood.feature.more.order.OrderStatusInfos
import com.sytavel.quikrfood.feature.quickList.QuickListInteractor
import com.sytavel.quikrfood.feature.shared.listener.OnFinishListener
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.LoginManager

import io.reactivex.android.schedulers.AndroidSchedulers

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class OrderHistoryDetailPresenter(private val context: Context) : MvpBasePresenter<OrderHistoryDetailView>(),
      OnFinishListener<Order> {
 private val interactor = OrderDetailInteractor()
 private val orderInteractor = OrderHistoryInteractor()
  private var quickListInteractor = QuickListInteractor()
  private var loginManager = LoginManager()

 /**
  * No observeOn is applied here, so the callbacks run on whatever thread the database Single
  * delivers on.
  */
 fun getData(id: String) {
  view?.showLoading()
  orderInteractor.getOrderByIdDb(id)
   .subscribe({ orderDetail ->
       onSuccessApi(orderDetail.order, orderDetail.orderStatusList)
   }, { e ->
    onFailure(e.localizedMessage ?: "")
   })
 }
  /**
   * The connectivity check decides the source: online fetches from the server with the session id,
   * offline falls back to the stored copy.
   */
  fun getDataById(orderID: String, sessionId: String) {
      if (GlobalUtils.isNetworkAvailable(context)) {
          view?.showLoading()
          // The view methods touch UI, so results are moved to the main thread; if
          // getOrderHistoryByID returns null, the ?. chain skips subscribing.
          orderInteractor.getOrderHistoryByID(context, orderID, sessionId)
              ?.observeOn(AndroidSchedulers.mainThread())
              ?.subscribe({ orderDetail ->
                  onSuccessApi(orderDetail.order, orderDetail.orderStatusList)
              }, { e ->
                  onFailure(e.localizedMessage ?: "")
              })
      } else {
          // Offline: fall back to the locally stored order
          orderInteractor.getOrderByIdDb(orderID).subscribe({ orderDetail ->
              onSuccessApi(orderDetail.order, orderDetail.orderStatusList)
          }, { e ->
              onFailure(e.localizedMessage ?: "")
          })
      }
  }
 /**
  * A null order shows the info_no_data message; otherwise orderDetail must be non-null or !!
  * throws. hideLoading at the end runs in both branches.
  */
 private fun onSuccessApi(order: Order?, orderStatusInfos: List<OrderStatusInfos>) {
     view?.let {
         if (order==null) {
             it.showEmptyView(context.getString(R.string.info_no_data))
         } else {
             it.setAdapter(order?.orderDetail!!)
             it.setServiceCharge(order)
             it.hideLoading()
             it.hideEmptyView()
         }
         it.hideLoading()
     }
 }
 /**
  * Callback from OnFinishListener; it does the same work as the non-null branch of onSuccessApi.
  */
 override fun onSuccess(order: Order) {
  view?.let {
   it.setAdapter(order.orderDetail!!)
   it.setServiceCharge(order)
   it.hideLoading()
   it.hideEmptyView()
  }
 }

 /**
  * The error paths pass the exception's localizedMessage, or an empty string when it has none.
  */
 override fun onFailure(message: String) {
  view?.let {
   it.hideLoading()
   it.showEmptyView(message)
  }
 }

 /**
  * Builds {"data":[...]} with one "cartproducts" resource per detail, holding price, quantity and
  * weight attributes plus product and unit relationships; two details give two array entries. A
  * JSONException stops the loop before "data" is added, so "{}" is returned.
  */
 private fun getJson(details: List<OrderDetail>): String {
  val main = JSONObject()
  val dataArray = JSONArray()
  try {
   for (detail in details) {
    val attributes = JSONObject()
    attributes.put("price", GlobalUtils.getJsonData(detail.selectedUnit!!.sellingPrice))
    attributes.put("quantity", GlobalUtils.getJsonData(detail.quantity))
    attributes.put("weight", GlobalUtils.getJsonData("850"))
    val data = JSONObject()
    val relationships = JSONObject()
    val product = JSONObject()
    val unit = JSONObject()
    val productData = JSONObject()
    val unitData = JSONObject()
    // Children are filled after being attached; this works because JSONObject.put stores the
    // object itself, so later puts still show up in the output.
    relationships.put("product", product)
    relationships.put("unit", unit)
    product.put("data", productData)
    productData.put("type", "product")
    productData.put("id", GlobalUtils.getJsonData(detail.productId))
    unit.put("data", unitData)
    unitData.put("type", "unit")
    unitData.put("id", GlobalUtils.getJsonData(detail.selectedUnit!!.id))
    data.put("type", "cartproducts")
    data.put("attributes", attributes)
    data.put("relationships", relationships)
    dataArray.put(data)
   }
   main.put("data", dataArray)
  } catch (e: JSONException) {
   e.printStackTrace()
  }
  return main.toString()
 }


}
