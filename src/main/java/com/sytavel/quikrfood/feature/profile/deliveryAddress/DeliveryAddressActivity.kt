/*
 * Screen that lists the user's delivery addresses and lets them delete an address, choose the
 * default, open an address on a map or add a new one. The presenter loads the addresses and
 * returns them through populateData, which refills dataList in place and notifies the adapter. The
 * adapter's three callbacks, for delete, default selection and map view, read entries from
 * dataList by position. They pass sessionId to each presenter call. The add action is refused once
 * three addresses exist; otherwise it opens MapActivity with the profile id.
 */
package com.sytavel.quikrfood.feature.profile.deliveryAddress

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ccom.sujan.b2borderingandroid.initial.UtilActivity

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.authentication.model.Profile
import com.sytavel.quikrfood.feature.more.serialKeyProduct.DeliveryAddressAdapter
import com.sytavel.quikrfood.feature.more.serialKeyProduct.DeliveryAddressPresenter
import com.sytavel.quikrfood.feature.more.serialKeyProduct.DeliveryAddressView
import com.sytavel.quikrfood.feature.profile.deliveryAddress.mapActivity.MapActivity
import com.sytavel.quikrfood.feature.shared.EventLogs
import com.sytavel.quikrfood.feature.shared.listener.OnCartClickListner
import com.sytavel.quikrfood.feature.shared.listener.OnClickListner
import com.sytavel.quikrfood.utils.CustomDialog
import com.sytavel.quikrfood.utils.GlobalUtils

import java.util.ArrayList
import java.util.HashMap

class DeliveryAddressActivity : UtilActivity<DeliveryAddressView, DeliveryAddressPresenter>(),
    DeliveryAddressView {

    /**
     * This list is the one handed to the adapter, so it is only cleared and refilled, never
     * reassigned. Each change is followed by notifyDataSetChanged.
     */
    private var dataList: MutableList<DeliverAddress> = ArrayList()
    private var adapter: DeliveryAddressAdapter? = null
    /**
     * Replaced by populateData; until data arrives, this default Profile supplies the id for the
     * add action.
     */
    private var profile: Profile = Profile()
    /**
     * If no create event is returned, toString on the null session id makes this the text "null".
     */
    private var sessionId: String = ""
    private var eventLogs: EventLogs? = null
    private var toolbar: Toolbar? = null
    private var recyclerSerialKeyProduct: RecyclerView? = null

    override fun createPresenter(): DeliveryAddressPresenter {
        return DeliveryAddressPresenter(this)
    }

    /**
     * The order matters: eventLogs must be set before findViews logs its screen event, and the
     * views must exist before init. getData runs last because populateData uses adapter!!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_serial_key_product)
        eventLogs = EventLogs.getInstance()
        val createEvent  = eventLogs?.getCreateEvent(this)
        sessionId = createEvent?.sessionId.toString()
        findViews()
        init()
        presenter.getData(sessionId)
        setTitle(R.string.title_delivery_address)
    }

    override fun findViews() {
        super.findViews()
        toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        recyclerSerialKeyProduct = findViewById<View>(R.id.recyclerSerialKeyProduct) as RecyclerView
        // Logs a "View" screen event only when EventLogs returned an instance.
        if (eventLogs != null){
            val event = eventLogs?.getCreateEvent(this)
            eventLogs!!.screenEvent(event,"Delivery Address", this, recyclerSerialKeyProduct!!,"View")
        }
    }

    private fun init(){
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        adapter = DeliveryAddressAdapter(dataList, object : OnCartClickListner{
            override fun onDeleteClicked(position: Int) {
                if (eventLogs != null){
                    val event = eventLogs?.getCreateEvent(this@DeliveryAddressActivity)
                    eventLogs!!.screenEvent(event,"Delivery Address", this@DeliveryAddressActivity, recyclerSerialKeyProduct!!,"Delete")
                }
                // Assumes every listed address has an id.
                val id : String = dataList[position].id!!
                presenter.deleteDeliveryAddress(id, sessionId)
            }

            override fun onClicked(position: Int) {

            }


        }, object : OnClickListner{
            // Makes the tapped address the only default. For example, with A, B and C where B is
            // default, tapping C sets C to true and sends C to the presenter. The loop then sets A
            // and B to false by comparing ids, and the list is redrawn. Only the tapped address is
            // sent; the others change only locally.
            override fun onClicked(position: Int) {
                val updatePosition = dataList[position]
                dataList[position].isDefault = true

                presenter.updateDeliveryAddress(dataList[position], sessionId)
                val count = dataList.size
                for (i in 0 until count){
                    if (updatePosition.id != dataList[i].id){
                        dataList[i].isDefault = false
                    }
                }
                adapter?.notifyDataSetChanged()
            }
        }, object : OnClickListner{
            override fun onClicked(position: Int) {
                // Title, latitude and longitude must all be non-null, or the !! below throws.
                val address = dataList[position]
                val mapData: MutableMap<String, String> = HashMap()
                mapData["latitude"] = address.latitude!!
                mapData["title"] = address.title!!
                mapData["longitude"] = address.longitude!!
                GlobalUtils.navigateActivitywithData(this@DeliveryAddressActivity, false, DeliveryAddressMapActivity::class.java, mapData, 0, 0)
            }
        })

        recyclerSerialKeyProduct!!.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerSerialKeyProduct!!.adapter = adapter
    }

    override fun populateData(dataList: List<DeliverAddress>, profile: Profile) {
        this.profile = profile
        // A non-empty result replaces the list and hides the empty view. An empty one shows the
        // empty view and clears any earlier entries.
        if (dataList.isNotEmpty()){
            this.dataList.clear()
            this.dataList.addAll(dataList)
            adapter!!.notifyDataSetChanged()
            hideEmptyView()
        }else{
            showEmptyView()
            this.dataList.clear()
            adapter!!.notifyDataSetChanged()
        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.product_serial_key_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            android.R.id.home -> onBackPressed()
            R.id.imgScanCode ->{
                // At most three addresses are allowed; at three or more an error dialog is shown
                // instead of opening the map.
                if (dataList.size >= 3){
                    CustomDialog.showMessagePop(this, getString(R.string.error_delivery_msg))
                }else{
                    val mapData: MutableMap<String, String> = HashMap()
                    mapData["id"] = profile.id.toString()
                    // The "delivery" type together with the profile id is passed to MapActivity
                    // for adding a new address.
                    mapData["type"] = "delivery"
                    GlobalUtils.navigateActivitywithData(this, true, MapActivity::class.java, mapData, 0, 0)
                }

            }
        }
        return super.onOptionsItemSelected(item)
    }
}
