/*
 * Shows a list of Product rows in a RecyclerView, each inflated from one layout into a
 * CategorySingleBodyVH that gets the add and minus listeners. Binding picks the row's look from
 * whether quantity is an empty string, prefixes the price with the shared currency text, and sends
 * row taps with title and id to clickListener.
 */
package com.sytavel.quikrfood.feature.category.categoryChild

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.categorySingle.adapter.CategorySingleBaseVH
import com.sytavel.quikrfood.feature.categorySingle.adapter.CategorySingleBodyVH
import com.sytavel.quikrfood.feature.product.Product
import com.sytavel.quikrfood.feature.shared.listener.OnClickListner
import com.sytavel.quikrfood.feature.shared.listener.OnClickListnerID
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.TaxCurrencyResult

class CategoryChildSingleAdapter(
    var categoryList: List<Product>,
    private var clickListener: OnClickListnerID,
    private val addListner: OnClickListner,
    private val minusListner: OnClickListner
) :
    RecyclerView.Adapter<CategorySingleBaseVH>() {
    /**
     * The only view type returned, so every row gets the same body holder.
     */
    private val BODY = 7002
    /**
     * Holds just the most recently inflated row; each holder keeps its own reference.
     */
    private lateinit var view: View


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategorySingleBaseVH {
        view = LayoutInflater.from(parent.context)
            .inflate(R.layout.category_single_adapter_child, parent, false)
        return CategorySingleBodyVH(view, addListner, minusListner)
    }

    override fun getItemCount(): Int {
        return categoryList.size
    }

    override fun onBindViewHolder(baseHolder: CategorySingleBaseVH, position: Int) {
        val product: Product = categoryList.get(position)
        // This cast holds because onCreateViewHolder only ever creates CategorySingleBodyVH.
        val childHolder = baseHolder as CategorySingleBodyVH
        // An empty quantity hides the minus button and the count and colours the price black; a
        // quantity such as "2" shows both, with the count reading 2.
        if (product.quantity.equals("")) {
            childHolder.btnMinus.visibility = View.GONE
            childHolder.itemCount.visibility = View.GONE
            childHolder.itemPrice.text = GlobalUtils.getColoredString(
                "${TaxCurrencyResult.instance.currencyData} ${GlobalUtils.currencyFormat(
                    product.units!!.sellingPrice
                )}",
                ContextCompat.getColor(
                    childHolder.itemView.context,
                    R.color.black
                )
            )
        } else {
            childHolder.itemCount.text = product.quantity
            childHolder.btnMinus.visibility = View.VISIBLE
            childHolder.itemCount.visibility = View.VISIBLE
            childHolder.itemPrice.text =
                "${TaxCurrencyResult.instance.currencyData} ${GlobalUtils.currencyFormat(
                    product.units!!.sellingPrice
                )}"
        }

        childHolder.itemView.setOnClickListener {
            // Title and id must be non-null, or the !! throws when the row is tapped.
            clickListener.onClicked(product.title!!, product.id!!)
        }
        childHolder.itemName.text = product.title

    }

    override fun getItemViewType(position: Int): Int {
        return BODY
    }

}
