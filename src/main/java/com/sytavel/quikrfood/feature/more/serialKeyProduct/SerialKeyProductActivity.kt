/*
 * Lists the store's scanned serial-number records and adds new ones through the camera scanner. On
 * create, the presenter loads the records and hands them back through populateData. The scan menu
 * item checks camera permission and then opens ScanActivity for a result. An OK result goes to
 * presenter.saveScannedProduct together with the current list. A change to a row's status spinner
 * goes to presenter.updateStatus. The activity and its adapter share one list, which is changed in
 * place.
 */
package com.sytavel.quikrfood.feature.more.serialKeyProduct

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ccom.sujan.b2borderingandroid.initial.UtilActivity

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.shared.listener.OnProductStatusClickListner
import com.sytavel.quikrfood.utils.PermissionUtils
import com.sytavel.quikrfood.utils.constants.Constant

class SerialKeyProductActivity : UtilActivity<SerialKeyProductView, SerialKeyProductPresenter>(),
    SerialKeyProductView {

    /**
     * Ties the scanner launch in scanQR to its result in onActivityResult.
     */
    private val REQUEST_CODE = 101

    private var toolbar: Toolbar? = null
    private var recyclerSerialKeyProduct: RecyclerView? = null

    /**
     * This same list instance is handed to the adapter, so it is cleared and refilled rather than
     * reassigned, or the adapter would keep showing the old list.
     */
    private var dataList: MutableList<SerialKeyProduct> = mutableListOf()
    private var adapter: SerialKeyProductAdapter? = null

    override fun createPresenter() = SerialKeyProductPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_serial_key_product)
        // findViews must run before init, which uses the toolbar and the recycler. init must run
        // before getData, because populateData dereferences the adapter.
        findViews()

        init()
        presenter.getData()

        setTitle(R.string.title_serial_number)

    }

    override fun findViews() {
        super.findViews()

        toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        recyclerSerialKeyProduct = findViewById<View>(R.id.recyclerSerialKeyProduct) as RecyclerView
    }

    private fun init() {
        setSupportActionBar(toolbar)
        // Non-null here because the toolbar was installed as the action bar on the line above.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        adapter = SerialKeyProductAdapter(dataList, object : OnProductStatusClickListner {

            override fun onClicked(adapterPosition: Int, spinnerPosition: Int) {
                // adapterPosition indexes dataList directly, and the spinner index is passed to
                // the presenter unchanged.
                presenter.updateStatus(dataList[adapterPosition], spinnerPosition)
            }
        })

        recyclerSerialKeyProduct!!.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerSerialKeyProduct!!.adapter = adapter

    }

    /**
     * A non-empty list replaces the current rows and hides the empty view; for example, 3 records
     * give 3 rows. An empty list shows the empty view and clears every row.
     */
    override fun populateData(dataList: List<SerialKeyProduct>) {
        if (dataList.isNotEmpty()) {
            this.dataList.clear()
            this.dataList.addAll(dataList)
            adapter!!.notifyDataSetChanged()
            hideEmptyView()
        } else {
            showEmptyView()
            this.dataList.clear()
            adapter!!.notifyDataSetChanged()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.product_serial_key_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            android.R.id.home ->
                onBackPressed()

            R.id.imgScanCode -> {
                // The scanner opens when camera permission is held; otherwise it is asked for
                // first and the scanner opens once it is granted.
                if (PermissionUtils.checkHasCameraPermission(this)) {
                    scanQR()
                } else {
                    PermissionUtils.requestCameraPermission(this)
                }
            }
        }
        // The superclass result is returned even for the items handled above.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Once the camera permission asked for on the scan tap is granted, the scanner opens.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == Constant.REQUEST_CAMERA_PERMISSION && grantResults.isNotEmpty()
            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            scanQR()
        }
    }

    private fun scanQR() {
        val intent = Intent(this, ScanActivity()::class.java)
        startActivityForResult(intent, REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // RESULT_CANCELED comes, for example, when the scanner is closed with back and no code was
        // read.
        if (resultCode != RESULT_CANCELED && requestCode == REQUEST_CODE) {

            if (resultCode == RESULT_OK) {
                // data is passed as it arrives and may be null; the presenter also receives the
                // shared list.
                presenter.saveScannedProduct(this@SerialKeyProductActivity, data, dataList)
            }
        }
    }
}
