/*
 * Shows favourites as a list of product titles and opens the product detail screen when a row is
 * tapped. Each tap passes the product's id and title plus the type "Favorite" as extras.
 */
package com.sytavel.quikrfood.feature.favorite

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.product.ProductDetailActivity
import com.sytavel.quikrfood.feature.shared.listener.OnClickListner
import com.sytavel.quikrfood.utils.GlobalUtils

class FavoriteAdapter(
    private val listner: OnClickListner,
    private val list:List<Favorite>
): RecyclerView.Adapter<FavoriteVH>() {
    companion object {
        /**
         * The only view type, since getItemViewType returns it for every position.
         */
        private var ITEM = 2002
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteVH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_favorite_item,parent, false)
        return FavoriteVH(
            view,
            listner
        )
    }

    override fun onBindViewHolder(holder: FavoriteVH, position: Int) {
        val favorite = list.get(position)

        // A missing product leaves the row text null rather than failing at bind time.
        holder.txtName?.text = favorite.product?.title

        // The product, its id and its title are read at tap time and must be non-null, or the tap
        // throws.
        holder.itemView.setOnClickListener {
            val product = favorite.product!!
            val hashmap = HashMap<String, String>()

            hashmap.put("id", product.id!!)
            hashmap.put("title", product.title!!)
            hashmap.put("type", "Favorite")
            GlobalUtils.navigateActivitywithData(
                holder.itemView.context,
                false,
                ProductDetailActivity::class.java,
                hashmap,
                0,
                0
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        return ITEM
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
