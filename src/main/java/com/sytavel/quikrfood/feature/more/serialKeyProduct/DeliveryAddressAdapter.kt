/*
 * RecyclerView adapter showing at most three delivery addresses, each with its title and a radio
 * button checked for the default address. Three listeners are passed through to DeliveryAddressVH.
 */
package com.sytavel.quikrfood.feature.more.serialKeyProduct

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.profile.deliveryAddress.DeliverAddress
import com.sytavel.quikrfood.feature.shared.listener.OnCartClickListner
import com.sytavel.quikrfood.feature.shared.listener.OnClickListner

class DeliveryAddressAdapter(
        var dataList: List<DeliverAddress>,
        private var listener: OnCartClickListner,
        private var clickListener: OnClickListner,
        private var itemListener: OnClickListner
) : RecyclerView.Adapter<DeliveryAddressVH>() {

  override fun onBindViewHolder(holder: DeliveryAddressVH, position: Int) {

    if (!dataList.isEmpty()) {
      holder.txtDeliveryAddress.text = dataList[position].title
      // isDefault must be non-null for every shown address, or !! throws during binding.
      holder.rdoDeliveryAddress.isChecked = dataList[position].isDefault!!
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeliveryAddressVH {
    val view = LayoutInflater.from(parent.context)
          .inflate(R.layout.adapter_deliver_address, parent, false)
      // DeliveryAddressVH receives itemListener third and clickListener fourth, the reverse of
      // this class's constructor order.
      return DeliveryAddressVH(view, listener, itemListener, clickListener)
  }

  // Shows at most three addresses
  override fun getItemCount(): Int {
      // With five addresses, only positions 0 to 2 are bound; dataList itself keeps all five.
      if (dataList.size >= 3)
          return 3
      return dataList.size
  }

}
