/*
 * Binds search results grouped into expandable sections, with a title header for each group and a
 * product row for each child. Each row shows the product's price, a struck-through old price when
 * there is an offer, and its cart state. Tapping a row reports the product to the product
 * listener. The cart controls open AddToCartFragment, and its success callback writes the returned
 * quantity back into the matching Product and notifies the search cart listener. Adding to the
 * cart needs a stored access token; without one, a login prompt leads to LoginActivity.
 */
package com.sytavel.quikrfood.feature.search

import android.app.Activity
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.authentication.LoginActivity
import com.sytavel.quikrfood.feature.cart.addToCart.AddToCartFragment
import com.sytavel.quikrfood.feature.cart.cart.CartProduct
import com.sytavel.quikrfood.feature.product.Product
import com.sytavel.quikrfood.feature.shared.listener.DialogListner
import com.sytavel.quikrfood.feature.shared.listener.OnCartAddUpdateSearchListner
import com.sytavel.quikrfood.feature.shared.listener.OnFinishListener
import com.sytavel.quikrfood.feature.shared.listener.OnProductListner
import com.sytavel.quikrfood.utils.CustomDialog
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.OrderResult
import com.sytavel.quikrfood.utils.TaxCurrencyResult
import com.sytavel.quikrfood.utils.constants.Constant
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup

/**
 * type is forwarded as the "type" extra when the login screen is opened; listener receives row
 * taps, and cartAddUpdateListner receives add, update and failure results.
 */
class SearchExpandableAdapter(groups: List<ExpandableGroup<*>>, var type: String, private var listener: OnProductListner,
                              var cartAddUpdateListner: OnCartAddUpdateSearchListner) : ExpandableRecyclerViewAdapter<SearchExpandableHeaderVH, SearchProductExpandableVH>(groups)
{
    /**
     * The cart callbacks find a product by taking the group's index in groups and reading the same
     * index here, so this list must keep the same order as groups.
     */
    var list: List<ExpandableGroup<*>>? = null

    init
    {
        list = ArrayList()
        // list points at the constructor's groups argument, so a quantity written through it
        // changes the Product objects that later binds read.
        list=groups
    }

    override fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int): SearchExpandableHeaderVH
    {
        return SearchExpandableHeaderVH(LayoutInflater.from(parent.context).inflate(R.layout.search_expandable_adapter_header, parent, false))
    }

    override fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): SearchProductExpandableVH
    {
        return SearchProductExpandableVH(LayoutInflater.from(parent.context).inflate(R.layout.adapter_expandable_product_list, parent, false))
    }

    /**
     * childIndex indexes into the group's items and is later passed on as the product's position
     * within its group; flatPosition is not used.
     */
    override fun onBindChildViewHolder(holder: SearchProductExpandableVH, flatPosition: Int, group: ExpandableGroup<*>, childIndex: Int)
    {
        val obj = (group as SearchData).items.get(childIndex) as Product
        Log.d("ChildIndex",childIndex.toString())
        val groupIndex=groups.indexOf(group)
        Log.d("GroupIndex",groupIndex.toString())
        val newObj=list?.get(groupIndex)
        var varObj=newObj?.items!!.get(childIndex)
        var newItem=varObj as Product
        val data= newItem.title
        data?.let { Log.d("Product",it) }
        holder.txtProductTitle!!.text = obj.title
        holder.imgProduct?.visibility = View.GONE
        holder.txtProductTitle!!.text = obj.title
        var oldPrice: String? = ""
        var newPrice: String? = ""

        // hasOffer is force-unwrapped, so a product with a null hasOffer throws here.
        if (obj.hasOffer!!)
        {
            // With an offer, oldPrice is the struck-through original and newPrice is the price
            // shown; without one, sellingPrice is the only price and goes in oldPrice.
            oldPrice = obj.units?.oldPrice
            newPrice = obj.units?.newPrice
        }
        else
        {
            oldPrice = obj.units?.sellingPrice
        }

        // Commas are removed so the value can be parsed as a number, e.g. "1,250" becomes "1250";
        // a null or empty price becomes "0", because contains on null yields null rather than true
        // and TextUtils.isEmpty(null) is true.
        if(oldPrice?.contains(",") == true)
        {
            oldPrice=oldPrice?.replace(",","")
        }
        else if(TextUtils.isEmpty(oldPrice))
        {
            oldPrice="0"
        }


        if (obj.hasOffer!!) {
            holder.txtOldPrice?.visibility = View.VISIBLE
            // oldPrice is parsed to a Double only in the offer branch; the non-offer branch passes
            // the string to currencyFormat.
            holder.txtOldPrice?.text = GlobalUtils.getFormattedPrice(oldPrice?.toDouble()).toString()
            holder.txtOldPrice?.paintFlags = holder.txtOldPrice?.paintFlags!!.or(Paint.STRIKE_THRU_TEXT_FLAG)
            // The shown price is the currency text, a space, the formatted amount and "/-"; an
            // empty newPrice is shown as "0".
            holder.txtPrice?.text = TaxCurrencyResult.getInstance().currencyData + " " + GlobalUtils.currencyFormat(if (TextUtils.isEmpty(newPrice)) "0" else newPrice) + "/-"
        }
        else
        {
            holder.txtPrice!!.text = TaxCurrencyResult.getInstance().currencyData + " " + GlobalUtils.currencyFormat(oldPrice) + "/-"
            holder.txtOldPrice?.visibility = View.GONE
        }

        holder.lytProduct!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View)
            {
                listener.onClicked(obj)
            }
        })

        addUpdateToCart(holder, obj,childIndex,group)
    }

    /**
     * An empty quantity string means the product is not in the cart, so the add button is shown;
     * any other value shows the in-cart quantity.
     */
    private fun addUpdateToCart(holder: SearchProductExpandableVH, obj: Product,position:Int,group: ExpandableGroup<*>)
    {
        if (obj.quantity.equals(""))
        {
            holder.lytInCart!!.visibility = View.GONE
            holder.lytAddToCart!!.visibility = View.VISIBLE
            holder.lytAddToCart!!.setOnClickListener(object : View.OnClickListener
            {
                override fun onClick(v: View?)
                {
                    // Adding is allowed only when a non-empty access token is stored in
                    // preferences; otherwise the login prompt below is shown.
                    if (!TextUtils.isEmpty(GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, holder.itemView.context)) && GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, holder.itemView.context) != null)
                    {
                        val addToCartFragment = AddToCartFragment(object : OnFinishListener<CartProduct>
                        {
                            override fun onSuccess(data: CartProduct)
                            {
                                // The group position is looked up when the callback fires, not at
                                // bind time, so it reflects the group list as it is then.
                                val groupPosition=groups.indexOf(group)
                                val newObj=list?.get(groupPosition)
                                var varObj=newObj?.items!!.get(position)
                                var newItem=varObj as Product

                                // Storing the quantity makes the next bind of this row show the
                                // in-cart view; the listener gets the group index, the returned
                                // cart product and the child index.
                                newItem.quantity = data.quantity
                                cartAddUpdateListner.onAddCart(groupPosition,data,position)
                            }

                            override fun onFailure(message: String) {
                                cartAddUpdateListner.onFailure()
                            }
                        })

                        val bundle = Bundle()
                        bundle.putParcelable("product", obj)
                        // The "type" argument tells AddToCartFragment which flow to run: "Product"
                        // here for a new item, "Update Cart" in the in-cart branch.
                        bundle.putString("type", "Product")
                        addToCartFragment.arguments = bundle
                        // The item view's context is cast to Activity to reach the platform
                        // fragment manager, so this adapter must be attached inside an Activity
                        // context.
                        addToCartFragment.show((holder.itemView.context as Activity).fragmentManager.beginTransaction(), null)
                    }
                    else
                    {
                        var context=holder.itemView.context
                        var message = context.getString(R.string.login_cart_message)

                        CustomDialog.showLoginMessagePop(context, message, object : DialogListner {
                            override fun onOkClicked()
                            {
                                // The login screen receives this adapter's type and the current
                                // order id, along with the activity class to open.
                                val data= HashMap<String, Any>()
                                data["type"]= this@SearchExpandableAdapter.type
                                data["id"]= OrderResult.getInstance().getID()

                                GlobalUtils.navigateActivitywithData(context, false, LoginActivity::class.java, data, 0, 0)
                            }
                        })
                    }
                }

            })
        }
        else
        {
            holder.lytInCart!!.visibility = View.VISIBLE
            holder.lytAddToCart!!.visibility = View.GONE
            holder.txtCartQty!!.text = obj.quantity+ " in cart"
            holder.lytInCart!!.setOnClickListener(object : View.OnClickListener
            {
                override fun onClick(v: View?)
                {
                    // Changing the quantity of an item already in the cart does not check the
                    // access token.
                    val addToCartFragment = AddToCartFragment(object : OnFinishListener<CartProduct>
                    {
                        override fun onSuccess(data: CartProduct)
                        {
                            val groupPosition=groups.indexOf(group)
                            val newObj=list?.get(groupPosition)
                            var varObj=newObj?.items!!.get(position)
                            var newItem=varObj as Product

                            newItem.quantity = data.quantity
                            // Unlike onAddCart, onUpdateCart receives only the child index, not
                            // the group position or the cart product.
                            cartAddUpdateListner.onUpdateCart(position)
                        }

                        override fun onFailure(message: String)
                        {
                            cartAddUpdateListner.onFailure()
                        }

                    })

                    val bundle = Bundle()
                    bundle.putParcelable("product", obj)
                    bundle.putString("type", "Update Cart")
                    addToCartFragment.arguments = bundle
                    addToCartFragment.show((holder.itemView.context as Activity).fragmentManager.beginTransaction(), null)
                }

            })
        }
    }

    override fun onBindGroupViewHolder(holder: SearchExpandableHeaderVH, flatPosition: Int, group: ExpandableGroup<*>)
    {
        // Each header shows only the SearchData group's title; the cast fails for any group that
        // is not SearchData.
        val group = group as SearchData
        holder.txtTitle.text = group.title
    }
}
