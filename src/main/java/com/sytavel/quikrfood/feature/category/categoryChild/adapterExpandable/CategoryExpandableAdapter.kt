/*
 * Shows a mixed list of SubCategory and Product objects in a RecyclerView, where getItemViewType
 * picks a view type per element and onCreateViewHolder turns it into a row layout. Product rows
 * show a price, with a struck-through old price when the product is on offer. Each product row
 * also shows either an add-to-cart button or an in-cart badge, depending on its quantity. Either
 * control opens AddToCartFragment, and on success the adapter writes the returned quantity back
 * into its own list element and reports through cartAddUpdateListner. Adding needs a stored access
 * token; without one, a login prompt leads to LoginActivity.
 */
package com.sytavel.quikrfood.feature.category.categoryChild.adapterExpandable

import android.app.Activity
import android.graphics.Paint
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
import com.sytavel.quikrfood.feature.category.SubCategory
import com.sytavel.quikrfood.feature.category.categoryChild.CategoryChildItem
import com.sytavel.quikrfood.feature.category.categoryChild.CategoryChildVH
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

class CategoryExpandableAdapter(var list: ArrayList<Any>, var type: String, private var listener: OnClickAndCartUpdateListner, var cartAddUpdateListner : OnCartAddUpdateListner) : RecyclerView.Adapter<CategoryChildVH>() {
    /**
     * View type code for SubCategory rows; product rows use the code declared at the end of the
     * class, and both codes must stay distinct for onCreateViewHolder to choose correctly.
     */
    private val subCategory = 2001
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CategoryChildVH {

        val vh: CategoryChildVH
        // Any view type other than subCategory gets the product layout.
        if(viewType == subCategory)
        {
            val view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_category_child, parent, false)
            vh=CategoryChildItem(view)
        }
        else
        {
            val view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_expandable_product_list, parent, false)
            vh=ProductExpandableListVH(view)
        }
        return vh
    }

    override fun onBindViewHolder(
        holder: CategoryChildVH,position: Int
    ) {
        // The holder casts below rely on getItemViewType having mapped SubCategory to
        // CategoryChildItem and every other element to ProductExpandableListVH; an element that is
        // neither type gets a product row that is left unbound.
        val obj = list[position]
        if(obj is SubCategory){
            (holder as CategoryChildItem).txtTitle.text=obj.title
            // The position captured at bind time is what the listener receives.
            holder.itemView.setOnClickListener(View.OnClickListener {
                listener.onClicked(position)
            })
        }
        else if(obj is Product)
        {
            val productExpandableListVH = holder as ProductExpandableListVH
            productExpandableListVH.txtProductTitle!!.text =obj?.title
            productExpandableListVH.imgProduct?.visibility=View.GONE
            productExpandableListVH.txtProductTitle!!.text =obj?.title
            var oldPrice: String? ="0"
            var price: String? = "0"
            // On offer, oldPrice takes units.oldPrice and price takes units.newPrice; otherwise
            // oldPrice holds the selling price and price is "". A null hasOffer throws here.
            oldPrice = if (obj?.hasOffer!!) {
                    obj?.units?.oldPrice
                } else {
                    obj?.units?.sellingPrice
            }
            price = if(obj?.hasOffer!!)
                obj?.units?.newPrice
            else
                ""
            if(oldPrice?.contains(",") == true)
                oldPrice = oldPrice.replace(",","")
            else if(TextUtils.isEmpty(oldPrice))
                oldPrice="0"
            // On offer, the old price is formatted, struck through and shown, and the new price
            // gets the currency prefix and a "/-" suffix, with an empty new price shown as 0.
            if(obj?.hasOffer!!) {
                productExpandableListVH.txtOldPrice?.text =
                    GlobalUtils.getFormattedPrice(oldPrice?.toDouble()).toString()
                productExpandableListVH.txtOldPrice?.paintFlags = productExpandableListVH.txtOldPrice?.paintFlags!! or Paint.STRIKE_THRU_TEXT_FLAG;
                productExpandableListVH.txtOldPrice?.visibility = View.VISIBLE
                productExpandableListVH.txtPrice?.text = TaxCurrencyResult.getInstance().currencyData + " " + GlobalUtils.currencyFormat(
                    if (TextUtils.isEmpty(price)) "0" else price
                ) + "/-"

            }
            else {
                // Without an offer, the cleaned selling price becomes the main price and the
                // old-price view is hidden, so a recycled row does not keep a stale old price.
                productExpandableListVH.txtPrice!!.text =
                    TaxCurrencyResult.getInstance().currencyData + " " + GlobalUtils.currencyFormat(
                        oldPrice
                    ) + "/-"
                productExpandableListVH.txtOldPrice?.visibility = View.GONE
            }

            productExpandableListVH.lytProduct!!.setOnClickListener(View.OnClickListener {
                listener.onClicked(position)
            })
            // Cart controls are bound after the prices for the same position.
            addUpdateToCart(productExpandableListVH, obj, position)
        }
    }

    private fun addUpdateToCart(
        holder: ProductExpandableListVH,
        obj: Product,
        position: Int
    ) {
        // Only an empty string counts as not in cart; any other value, including null, shows the
        // in-cart badge instead.
        if(obj?.quantity.equals("")) {
            holder.lytInCart!!.visibility = View.GONE
            holder.lytAddToCart!!.visibility = View.VISIBLE
            holder.lytAddToCart!!.setOnClickListener(View.OnClickListener {
                // The token is read from preferences on every tap, so logging in later takes
                // effect without rebinding.
                if(!TextUtils.isEmpty(GlobalUtils.getFromPref(Constant.ACCESS_TOKEN,holder.itemView!!.context)) && GlobalUtils.getFromPref(Constant.ACCESS_TOKEN,holder.itemView!!.context) !=null) {
                    // On success, the returned quantity is stored in the list element at the
                    // captured position before onAddCart is called, so the next bind shows the
                    // in-cart badge.
                    val addToCartFragment = AddToCartFragment(object :OnFinishListener<CartProduct>{
                        override fun onSuccess(t: CartProduct) {
                            (list?.get(position)!! as Product).quantity = t.quantity
                            cartAddUpdateListner.onAddCart(position,t)
                        }
                        override fun onFailure(message: String) {
                            cartAddUpdateListner.onFailure()
                        }
                    })
                    val bundle = Bundle();
                    // The fragment gets the product and a "type" string, "Product" here and
                    // "Update Cart" in the in-cart branch, to tell adding from updating.
                    bundle.putParcelable("product", obj)
                    bundle.putString("type", "Product");
                    addToCartFragment.setArguments(bundle);
                    // The row's context is cast to Activity so the dialog can be shown through the
                    // framework fragmentManager.
                    addToCartFragment.show(
                        (holder!!.itemView!!.context as Activity).fragmentManager.beginTransaction(),
                        null
                    );
                }
                else
                    CustomDialog.showLoginMessagePop(holder.itemView.context,holder.itemView.context.getString(R.string.login_cart_message),object : DialogListner {
                        override fun onOkClicked() {
                            // LoginActivity receives this adapter's type and the current
                            // OrderResult id.
                            val bundle = HashMap<String, Any>()
                            bundle["type"] = type
                            bundle["id"] = OrderResult.getInstance().id

                            GlobalUtils.navigateActivitywithData(holder.itemView.context,false, LoginActivity::class.java,
                                bundle,0,0);
                        }
                    })
            })
        }
        else
        {
            // Both layouts are toggled explicitly because recycled holders keep the visibility
            // they had for the previous item.
            holder.lytInCart!!.visibility = View.VISIBLE
            holder.lytAddToCart!!.visibility = View.GONE
            holder.txtCartQty!!.text = obj?.quantity+" in cart"
            holder.lytInCart!!.setOnClickListener(View.OnClickListener {
                // Same flow as adding, except success reports only the position through
                // onUpdateCart.
                val addToCartFragment = AddToCartFragment(object :OnFinishListener<CartProduct>{
                    override fun onSuccess(t: CartProduct) {
                        (list?.get(position)!! as Product).quantity = t.quantity
                        cartAddUpdateListner.onUpdateCart(position)
                    }
                    override fun onFailure(message: String) {
                        cartAddUpdateListner.onFailure()
                    }
                })
                val bundle = Bundle();
                bundle.putParcelable("product", obj)
                bundle.putString("type", "Update Cart");
                addToCartFragment.setArguments(bundle);
                addToCartFragment.show(
                    (holder!!.itemView!!.context as Activity).fragmentManager.beginTransaction(),
                    null
                );
            })
        }
    }

    /**
     * SubCategory maps to 2001 and every other element maps to 2002.
     */
    override fun getItemViewType(position: Int): Int {
        if(list.get(position) is SubCategory)
            return subCategory
        else
            return product
    }


    /**
     * Although declared after its use, it is initialised during construction, before any adapter
     * callback can read it.
     */
    private val product = 2002
}
