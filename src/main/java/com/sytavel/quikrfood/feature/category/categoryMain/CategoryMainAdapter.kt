/*
 * Shows a fixed list of Category items in a RecyclerView, one CategoryMainVH per row. The same
 * click listener is handed to every holder when it is created, and the holder reports its position
 * back to it. Each bind writes the title, the description text and its visibility, and the icon,
 * so that a recycled row shows only the current category.
 */
package com.sytavel.quikrfood.feature.category.categoryMain

import android.graphics.drawable.Drawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.category.Category
import com.sytavel.quikrfood.feature.shared.listener.OnClickListner
import com.squareup.picasso.Picasso

class CategoryMainAdapter(private var categoryList: List<Category>, private var listener: OnClickListner) : RecyclerView.Adapter<CategoryMainVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryMainVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_category_main, parent, false)
        return CategoryMainVH(view, listener)
    }

    override fun getItemCount(): Int {
        return categoryList.size
    }

    /**
     * Visibility is set on both branches because holders are reused; without the GONE branch, a
     * row with no description would keep a previous row's vendor text.
     */
    override fun onBindViewHolder(holder: CategoryMainVH, position: Int) {
        val category = categoryList[position]
        holder.txtTitle.text = category.title

        if(category.description != null) {
            holder.txtVendor.visibility = View.VISIBLE
            holder.txtVendor.text = category.description
        } else holder.txtVendor.visibility = View.GONE

        val context = holder.itemView.context
		var drawable: Drawable?
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                 drawable = context.resources.getDrawable(R.drawable.ic_add_cart, context.theme)
        }
        else drawable = ContextCompat.getDrawable(context, R.drawable.ic_add_cart)

        // Picasso shows the add-cart drawable until category.icon loads; if the drawable could not
        // be resolved, no load is started.
        if(drawable != null) {
            Picasso.get()
                    .load(category.icon)
                    .placeholder(drawable)
                    .into(holder.imgCategory)
        }
    }
}
