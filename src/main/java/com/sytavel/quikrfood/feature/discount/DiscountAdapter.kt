/*
 * Shows each cart product as a row with its title and line total, where the total is a unit price
 * times the quantity, prefixed by the currency text from TaxCurrencyResult. onCreateViewHolder
 * inflates the discount product row into a DiscountProductVH. onBindViewHolder picks the unit
 * price according to the product's offer flag, computes the total and fills the price text. A
 * missing price or a failed number conversion leaves the total at zero, which is shown as a plain
 * 0.
 */
package com.sytavel.quikrfood.feature.discount

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.cart.cart.CartProduct
import com.sytavel.quikrfood.feature.cart.confirmCart.discount.DiscountProductVH
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.TaxCurrencyResult

class DiscountAdapter(private var dataList: List<CartProduct>?): RecyclerView.Adapter<DiscountProductVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiscountProductVH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_discount_product, parent, false)
        return DiscountProductVH(view)
    }

    override fun onBindViewHolder(holder: DiscountProductVH, position: Int) {
        dataList?.let {
            if(!it.isEmpty()) {
                // The list is non-empty here and position comes from getItemCount, so the index
                // falls inside the list.
                val item = dataList!![position]
                item?.let {
                    holder.txtProduct.text = item.product?.title

                    var price= 0.0
                    try {
                        // hasOffer selects units.newPrice, otherwise units.sellingPrice; for
                        // example, a newPrice of 5 with quantity 3 gives 15.0, and a null price
                        // gives 0.0.
                        if(item.product?.hasOffer!!) {
                            price = if (item.product?.units?.newPrice == null) item.quantity!!.toDouble() * 0.0
                            else item.product?.units?.newPrice!!.toDouble() * item.quantity!!.toDouble()
                        }else {
                            price = if (item.product?.units?.sellingPrice == null) item.quantity!!.toDouble() * 0.0
                            else item.product?.units?.sellingPrice!!.toDouble() * item.quantity!!.toDouble()
                        }
                    } catch (ex: NumberFormatException) {
                        // A NumberFormatException from converting price or quantity resets the
                        // total to 0.0 instead of stopping the bind.
                        ex.printStackTrace()
                        price = 0.0
                    }
                    // Zero totals skip currencyFormat and show a literal 0 after the currency.
                    if(price!= 0.0) {

                        holder.txtPrice.text = TaxCurrencyResult.instance.currencyData +" "+
                                GlobalUtils.currencyFormat(
                                    price.toString())
                    }else{
                        holder.txtPrice.text = TaxCurrencyResult.instance.currencyData +" 0"
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return dataList!!.size
    }

}
