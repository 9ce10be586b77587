/*
 * Binds a mixed list of Category and Product entries to a RecyclerView. getItemViewType picks the
 * header or body type from each entry's runtime class, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder casts the entry back to fill in the row. Header rows report
 * themselves as pinned to PinnedHeaderItemDecor through isPinnedViewType. Body holders get the add
 * and minus listeners when they are created, while the row tap listener is set again at each bind.
 * categoryList is public and mutable, and the adapter calls no notify method when it changes.
 */
package com.sytavel.quikrfood.feature.categorySingle.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.category.Category
import com.sytavel.quikrfood.feature.product.Product
import com.sytavel.quikrfood.feature.shared.listener.OnClickListner
import com.sytavel.quikrfood.feature.shared.listener.OnClickListnerID
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.TaxCurrencyResult
import com.sytavel.quikrfood.utils.itemDecor.PinnedHeaderItemDecor
import com.squareup.picasso.Picasso

class CategorySingleAdapter(

    var categoryList: ArrayList<Any>,
    private var clickListener: OnClickListnerID,
    private var addListner: OnClickListner,
    private var minusListner: OnClickListner

) : RecyclerView.Adapter<CategorySingleBaseVH>(), PinnedHeaderItemDecor.PinnedHeaderAdapter {

    /**
     * Only HEADER is ever compared, so any other view type builds a body holder.
     */
    private val HEADER = 70001
    private val BODY = 7002
    /**
     * Overwritten by every onCreateViewHolder call and read only right after inflation, so it
     * holds just the most recently inflated row.
     */
    lateinit private var view: View

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategorySingleBaseVH {

        return if (viewType == HEADER) {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.category_single_adapter_header, parent, false)
            CategorySingleHeaderVH(view)
        } else {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.category_single_adapter_child, parent, false)
            CategorySingleBodyVH(view, addListner, minusListner)
        }
    }


    override fun getItemCount(): Int {
        return categoryList.size
    }

    override fun onBindViewHolder(baseHolder: CategorySingleBaseVH, position: Int) {

        if (baseHolder is CategorySingleHeaderVH) {

            // This cast depends on getItemViewType sending Category entries to header holders; a
            // mismatch would throw ClassCastException.
            val items = categoryList[position] as Category
            baseHolder.txtTitle.text = items.title
            Picasso.get()
                .load(items.icon)
                .placeholder(baseHolder.itemView.context.resources.getDrawable(R.drawable.ic_add_cart))
                .into(baseHolder.titleImageView)

        } else {

            baseHolder as CategorySingleBodyVH

            val items = categoryList[position] as Product

            // An empty quantity string means the product has no count. The minus button and count
            // are hidden, and the price is coloured black through getColoredString.
            if (items.quantity == "") {
                baseHolder.btnMinus.visibility = View.GONE
                baseHolder.itemCount.visibility = View.GONE
                // Throws NullPointerException if units or sellingPrice is null.
                var price = items.units!!.sellingPrice!!

                if (price.contains(",")){
                    price  = price.replace(",","")
                }
                // The result is the currency data, a space, then the formatted price.
                val units = "${TaxCurrencyResult.getInstance().currencyData} ${GlobalUtils.getFormattedPrice(
                    price.toDouble()
                )}"
                baseHolder.itemPrice.text = GlobalUtils.getColoredString(units, ContextCompat.getColor(baseHolder.itemView.context, R.color.black))
            } else{
                var price = items.units!!.sellingPrice!!
                if (price.contains(",")){
                    price  = price.replace(",","")
                }
                // Recycled holders may still have these views hidden from an earlier
                // empty-quantity bind, so they are made visible again here.
                baseHolder.itemCount.text = items.quantity
                baseHolder.btnMinus.visibility = View.VISIBLE
                baseHolder.itemCount.visibility = View.VISIBLE
                baseHolder.itemPrice.text =
                    "${TaxCurrencyResult.getInstance().currencyData} ${GlobalUtils.getFormattedPrice(
                        price.toDouble()
                    )}"
            }

            // The listener is reset on each bind so it captures this row's product. title and id
            // must be non-null, or the tap throws.
            baseHolder.itemView.setOnClickListener {
                clickListener.onClicked(items.title!!, items.id!!)
            }

            baseHolder.itemName.text = items.title

        }

    }

    override fun getItemViewType(position: Int): Int {
        // Any entry that is not a Category is treated as a body row and later cast to Product, so
        // the list must hold only these two types.
        return if (categoryList[position] is Category) HEADER else BODY
    }

    override fun isPinnedViewType(viewType: Int): Boolean {
        return viewType == HEADER
    }

}
