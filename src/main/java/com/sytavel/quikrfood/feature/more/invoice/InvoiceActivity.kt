/*
 * Hosts the invoice screen by inflating the shared order layout and placing an InvoiceFragment
 * into its frmContainer view.
 */
package com.sytavel.quikrfood.feature.more.invoice

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.utils.GlobalUtils

class InvoiceActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order)
        // The false argument goes to GlobalUtils.addFragment unchanged.
        GlobalUtils.addFragment(this@InvoiceActivity, InvoiceFragment(), R.id.frmContainer, false)
    }
}
