/*
 * Shows a list of Category items in a RecyclerView. Each row is inflated from one layout into a
 * CategoriesVH that carries the click listener. Binding loads the item's icon with Picasso and
 * sets its title, and holders of any other type are left unbound.
 */
package com.sytavel.quikrfood.feature.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.category.Category
import com.sytavel.quikrfood.feature.home.viewHolders.BaseVH
import com.sytavel.quikrfood.feature.home.viewHolders.CategoriesVH
import com.sytavel.quikrfood.feature.shared.listener.OnClickListner
import com.squareup.picasso.Picasso

class CategoryProductAdapter(
    private val list: List<Category>,
    private var listener: OnClickListner
) : RecyclerView.Adapter<BaseVH>() {

    /**
     * Holds only the most recently inflated row, because each onCreateViewHolder call overwrites
     * it.
     */
    lateinit var view:View
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseVH {
        val inflater = LayoutInflater.from(parent.context)
        view = inflater.inflate(R.layout.categories_layout, parent, false)
        return CategoriesVH(view, listener)
    }

    override fun onBindViewHolder(holder: BaseVH, position: Int) {
        val item = list[position]
        if (holder is CategoriesVH) {
            Picasso.get().load(item.icon).into(holder.imageView)
            holder.itemName.text = item.title
        }
    }

    override fun getItemCount(): Int = list.size
}
