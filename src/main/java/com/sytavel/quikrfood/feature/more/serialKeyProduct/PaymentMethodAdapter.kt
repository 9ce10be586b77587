/*
 * Shows a list of Payment entries as rows, each with its title and a radio button checked from
 * isDefault, and gives the same item listener to every holder it creates.
 */
package com.sytavel.quikrfood.feature.more.serialKeyProduct

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.shared.appInfo.Payment
import com.sytavel.quikrfood.feature.shared.listener.OnClickListner

class PaymentMethodAdapter(var dataList: List<Payment>,private var itemListener: OnClickListner) : RecyclerView.Adapter<PaymentMethodVH>(){

    override fun onBindViewHolder(holder: PaymentMethodVH, position: Int) {
        // The radio state comes only from isDefault. For example, with two entries where only the
        // second is default, only position 1 is checked, and a change appears only after the data
        // is rebound.
        if (dataList.isNotEmpty()){
            holder.txtPaymentMethod?.text = dataList[position].title
            holder.rdoPayment?.isChecked = dataList[position].isDefault
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentMethodVH {
        // Passing parent with attachToRoot set to false keeps the layout params from
        // adapter_payment and lets RecyclerView attach the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_payment,parent,false)
        return PaymentMethodVH(view,itemListener)
    }

    override fun getItemCount() = dataList.size

}
