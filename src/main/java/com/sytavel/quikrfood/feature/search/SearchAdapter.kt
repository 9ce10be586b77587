/*
 * Renders mixed search results in a RecyclerView, with Category entries as pinned header rows and
 * Product entries as product rows showing image, price and cart controls. getItemViewType picks
 * the row kind by checking whether an item is a Product. onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder casts the item back to Category or Product. For products,
 * addUpdateToCart shows either an add button or an in-cart summary, and both open
 * AddToCartFragment. On success, the new quantity is written into the shared list item before the
 * position is reported to cartAddUpdateListner.
 */
package com.sytavel.quikrfood.feature.search

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.authentication.LoginActivity
import com.sytavel.quikrfood.feature.cart.addToCart.AddToCartFragment
import com.sytavel.quikrfood.feature.cart.cart.CartProduct
import com.sytavel.quikrfood.feature.category.Category
import com.sytavel.quikrfood.feature.product.Product
import com.sytavel.quikrfood.feature.shared.listener.DialogListner
import com.sytavel.quikrfood.feature.shared.listener.OnCartAddUpdateListner
import com.sytavel.quikrfood.feature.shared.listener.OnClickAndCartUpdateListner
import com.sytavel.quikrfood.feature.shared.listener.OnFinishListener
import com.sytavel.quikrfood.utils.CustomDialog
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.OrderResult
import com.sytavel.quikrfood.utils.TaxCurrencyResult
import com.sytavel.quikrfood.utils.constants.Constant
import com.sytavel.quikrfood.utils.itemDecor.PinnedHeaderItemDecor
import com.squareup.picasso.Picasso

import java.util.HashMap

/**
 * Any item that is not a Product is treated as a header and cast to Category when bound, so the
 * list must hold only these two types.
 */
class SearchAdapter(list: ArrayList<Any>, type: String, listener: OnClickAndCartUpdateListner, cartAddUpdateListner: OnCartAddUpdateListner,private val searchListner: OnSearchListner) : RecyclerView.Adapter<SearchBaseVH>(), PinnedHeaderItemDecor.PinnedHeaderAdapter {

    private var list: List<Any>?=null
    private var type:String
    private var cartAddUpdateListner:OnCartAddUpdateListner
    /**
     * View-type ids; only HEADER is reported as pinned to PinnedHeaderItemDecor.
     */
    private val HEADER = 70001
    private val BODY = 7002
    private var listener: OnClickAndCartUpdateListner

    init {
        this.list = list
        this.type = type
        this.listener = listener
        this.cartAddUpdateListner=cartAddUpdateListner
    }

    override fun isPinnedViewType(viewType: Int): Boolean {
        return viewType == HEADER

    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchBaseVH {
        return if (viewType == HEADER) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.category_single_adapter_header, parent, false)
            SearchHeaderVH(v)
        } else {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.adapter_expandable_product_list, parent, false)
            SearchProductVH(v)
        }
    }

    override fun onBindViewHolder(holder: SearchBaseVH, position: Int) {
        if (holder is SearchHeaderVH) {
            val obj = list!![position] as Category
            holder.txtTitle.text = obj.title
            holder.titleImageView.visibility=View.GONE
        } else {
            holder as SearchProductVH
            val obj = list!![position] as Product
            holder.txtProductTitle!!.text = obj.title
            Picasso.get().load(obj.icon).into(holder.imgProduct)
            // The icon load is started first, and when a gallery image exists the later request
            // for the same ImageView supersedes it; with no images the view is hidden, and a null
            // images list throws.
            if (obj.images!!.size > 0) {
                holder.imgProduct?.visibility=View.VISIBLE
                Picasso.get().load(obj.images!![0]?.image).into(holder.imgProduct)
            } else {
                holder.imgProduct?.visibility=View.GONE
            }
            holder.txtProductTitle!!.text = obj.title
            var price = obj.units?.sellingPrice
            if (price!!.contains(",")) {
                price = price.replace(",", "")
            } else if (TextUtils.isEmpty(price)) {
                price = "0"
            }
            holder.txtPrice!!.text = TaxCurrencyResult.getInstance().currencyData + " " + GlobalUtils.getFormattedPrice(price.toDouble()) + "/-"

            // The click reports the position captured at bind time, not a live adapter position.
            holder.lytProduct!!.setOnClickListener { listener.onClicked(position) }
            addUpdateToCart(holder,obj,position)
        }
    }

    private fun addUpdateToCart(holder: SearchProductVH, obj: Product,position: Int) {
        // An empty quantity string means the product is not in the cart, so the add button is
        // shown; any other value shows the in-cart summary and opens the dialog in update mode.
        if(obj.quantity==""){
            holder.lytInCart!!.visibility=View.GONE
            holder.lytAddToCart!!.visibility=View.VISIBLE

            holder.lytAddToCart!!.setOnClickListener {
                // A stored, non-empty access token counts as logged in; otherwise a login prompt
                // replaces the cart dialog.
                if(!TextUtils.isEmpty(GlobalUtils.getFromPref(Constant.ACCESS_TOKEN,holder.itemView.context)) && GlobalUtils.getFromPref(Constant.ACCESS_TOKEN,holder.itemView.context)!=null){
                    val dialog = AddToCartFragment(object : OnFinishListener<CartProduct> {
                        // Writes the returned quantity into the list item so the next bind shows
                        // the in-cart state, then reports the position and cart product.
                        override fun onSuccess(obj: CartProduct) {
                            (list!![position] as Product).quantity=obj.quantity
                            cartAddUpdateListner.onAddCart(position,obj)
                        }

                        override fun onFailure(error: String) {
                            cartAddUpdateListner.onFailure()
                        }
                    })

                    val bundle = Bundle()
                    // The dialog gets the product plus a mode string: "Product" when adding here,
                    // "Update Cart" in the branch below.
                    bundle.putParcelable("product", obj)
                    bundle.putString("type", "Product")
                    dialog.setArguments(bundle)
                    // The row's context must be an Activity or this cast fails; the platform
                    // fragment manager hosts the dialog.
                    dialog.show((holder.itemView.context as Activity).getFragmentManager().beginTransaction(), null)
                }
                else{
                    val context:Context=holder.itemView.context
                    CustomDialog.showLoginMessagePop(context, context.getString(R.string.login_cart_message), object : DialogListner{
                        override fun onOkClicked() {
                            val data = HashMap<String, Any>()
                            data["type"] = type
                            data["id"] = OrderResult.getInstance().id
                            // LoginActivity receives this adapter's type and OrderResult's current
                            // id as extras.
                            GlobalUtils.navigateActivitywithData(context, false, LoginActivity::class.java, data, 0, 0)
                        }

                    })
                }

            }
        }else{
            holder.lytInCart!!.visibility=View.VISIBLE
            holder.lytAddToCart!!.visibility=View.GONE
            // For example, quantity "2" and unit "kg" show "2 kg in cart".
            holder.txtCartQty!!.text=obj.quantity+" "+obj.unit+" in cart"
            holder.lytInCart!!.setOnClickListener {
                val dialog = AddToCartFragment(object : OnFinishListener<CartProduct> {
                    // This is the same write-back as the add path, but only the position is
                    // reported, through onUpdateCart.
                    override fun onSuccess(obj: CartProduct) {
                        (list!![position] as Product).quantity=obj.quantity
                        cartAddUpdateListner.onUpdateCart(position)
                    }

                    override fun onFailure(error: String) {
                        cartAddUpdateListner.onFailure()
                    }
                })

                val bundle = Bundle()
                bundle.putParcelable("product", obj)
                bundle.putString("type", "Update Cart")
                dialog.setArguments(bundle)
                dialog.show((holder.itemView.context as Activity).getFragmentManager().beginTransaction(), null)
            }
        }

    }

    override fun getItemViewType(position: Int): Int {
       // A Product item uses BODY, and anything else, including a null element, is a header.
       return if(list?.get(position) is Product) BODY else HEADER

    }

}
