/*
 * Binds each CartProduct to a CartVH row that shows the title, a prefixed quantity and a line
 * total in the currency held by the TaxCurrencyResult singleton. The listener is passed to every
 * view holder. An offer uses newPrice only when both sellingPrice and newPrice are present;
 * otherwise sellingPrice is used. A missing price gives a total of zero.
 */
package com.sytavel.quikrfood.feature.cart.cart

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.shared.listener.OnCartClickListner
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.TaxCurrencyResult

class CartAdapter(
        private val context: Context
        , private val dataList: List<CartProduct>
        , private val listener: OnCartClickListner
) : RecyclerView.Adapter<CartVH>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): CartVH {
        val layoutView = LayoutInflater.from(viewGroup.context).inflate(R.layout.adapter_cart, viewGroup, false)
        return CartVH(layoutView, listener)
    }

    override fun onBindViewHolder(holder: CartVH, position: Int) {
        // Guards against binding when the list is empty.
        if (dataList.isNotEmpty()) {
            val cartProduct = dataList[position]
            if (cartProduct != null) {
                holder.txtTitle.text = cartProduct.product?.title
                holder.txtQty.text = context.getString(R.string.text_quantity_prefix) + cartProduct.quantity
                //show total price of perticular item respect to unit price
                val totalPrice: Double = try {
                    if (cartProduct.product?.hasOffer!!) {
                        if (cartProduct.product?.units?.sellingPrice != null && cartProduct.product?.units?.newPrice != null) {
                            cartProduct.product?.units?.newPrice!!.toDouble() * cartProduct.quantity!!.toDouble()
                        } else
                            0.0 * cartProduct.quantity!!.toDouble()
                    } else {
                        if (cartProduct.product?.units?.sellingPrice != null) {
                            cartProduct.product?.units?.sellingPrice!!.toDouble() * cartProduct.quantity!!.toDouble()
                        } else
                            0.0 * cartProduct.quantity!!.toDouble()
                    }


                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                    0.0
                }

                // A zero total skips currencyFormat and shows the currency followed by " 0".
                if (totalPrice != 0.0) {
                    // Taxable items get an "including tax" suffix; the amount itself is not
                    // changed.
                    if (cartProduct.product?.taxable!!) {
                        holder.txtTotalPrice?.text = TaxCurrencyResult.instance.currencyData + " " + GlobalUtils.currencyFormat(totalPrice.toString()) + "(" + holder.itemView.context.getString(R.string.text_including_tax) + ")"
                    } else {
                        holder.txtTotalPrice?.text = TaxCurrencyResult.instance.currencyData + " " + GlobalUtils.currencyFormat(totalPrice.toString())
                    }

                } else {
                    holder.txtTotalPrice?.text = TaxCurrencyResult.instance.currencyData + " 0"
                }
            }

        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

}
