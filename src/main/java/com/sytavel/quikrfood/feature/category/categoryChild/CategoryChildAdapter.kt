/*
 * Turns a mixed list of SubCategory and Product objects into rows, using one of two layouts per
 * item. getItemViewType tags each position, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder fills the row and reports taps to the OnClickAndCartUpdateListner by position.
 * Product rows switch between an add-to-cart button and an in-cart summary, based on the quantity
 * string. Either path opens AddToCartFragment, whose success callback redraws the list and reports
 * to OnCartAddUpdateListner.
 */
package com.sytavel.quikrfood.feature.category.categoryChild

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.authentication.LoginActivity
import com.sytavel.quikrfood.feature.cart.addToCart.AddToCartFragment
import com.sytavel.quikrfood.feature.cart.cart.CartProduct
import com.sytavel.quikrfood.feature.category.SubCategory
import com.sytavel.quikrfood.feature.product.Product
import com.sytavel.quikrfood.feature.shared.listener.DialogListner
import com.sytavel.quikrfood.feature.shared.listener.OnCartAddUpdateListner
import com.sytavel.quikrfood.feature.shared.listener.OnClickAndCartUpdateListner
import com.sytavel.quikrfood.feature.shared.listener.OnFinishListener
import com.sytavel.quikrfood.utils.CustomDialog
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.constants.Constant

/**
 * The list is typed Any so both item kinds can share one adapter. It is only read here, so its
 * owner must call a notify method after changing it.
 */
open class CategoryChildAdapter(private var list: ArrayList<Any>, private var listener: OnClickAndCartUpdateListner, var cartAddUpdateListner:OnCartAddUpdateListner) : RecyclerView.Adapter<CategoryChildVH>() {

    /**
     * These view type ids only need to differ from each other, because getItemViewType and
     * onCreateViewHolder both compare against them.
     */
    private val subCategory = 2001
    private val product = 2002

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Every viewType other than subCategory gets the product layout. This matches getItemViewType,
     * which sends anything that is not a SubCategory to product.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryChildVH {
        return if (viewType == subCategory) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_category_child, parent, false)
            CategoryChildItem(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_product_list, parent, false)
            ProductListVH(view)
        }
    }

    /**
     * An item that is neither a SubCategory nor a Product gets a ProductListVH but passes through
     * both branches, so its row is left unbound.
     */
    override fun onBindViewHolder(holder: CategoryChildVH, position: Int) {
        if (list[position] is SubCategory) {
            (holder as CategoryChildItem).txtTitle.text = (list[position] as SubCategory).title

            // The click reports the adapter position captured when the row was bound.
            holder.itemView.setOnClickListener({
                listener.onClicked(position)
            })

        } else if (list[position] is Product) {
            var holder = holder as ProductListVH

            var product = list[position] as Product
            holder.txtProductTitle!!.text = product.title
            holder.lytProductName!!.setOnClickListener({
                listener.onClicked(position)
            })

            // An empty quantity string marks a product that is not in the cart yet, so the add
            // button shows. Any other value shows the in-cart summary.
            if (product.quantity == "") {
                holder.lytInCart!!.visibility = GONE
                holder.lytAddToCart!!.visibility = VISIBLE

                holder.lytAddToCart!!.setOnClickListener({
                    // Adding needs a non-empty access token stored in preferences. Without one, a
                    // login prompt is shown instead of the fragment.
                    if (!TextUtils.isEmpty(GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, holder.itemView.context)) && GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, holder.itemView.context) != null) {

                        // On success the whole list is redrawn, and the position plus the returned
                        // CartProduct go to onAddCart. Failures are ignored.
                        val f = AddToCartFragment(object : OnFinishListener<CartProduct> {
                            override fun onSuccess(item: CartProduct) {
                                notifyDataSetChanged()
                                cartAddUpdateListner.onAddCart(position,item)
                            }

                            override fun onFailure(errorMsg: String) {

                            }
                        })
                        val bundle = Bundle()
                        bundle.putParcelable("product", product)
                        // The "type" string tells AddToCartFragment whether this is a new add
                        // ("Product") or a quantity change ("Update Cart", set below).
                        bundle.putString("type", "Product")

                        f.arguments = bundle
                        // The item view's context is cast to Activity and the platform fragment
                        // manager is used, so the RecyclerView must run with an Activity context.
                        f.show((holder.itemView.context as Activity).fragmentManager.beginTransaction(), null)
                    } else {
                        val context = holder.itemView.context
                        CustomDialog.showLoginMessagePop(context, context.getString(R.string.login_cart_message), object : DialogListner {
                            override fun onOkClicked() {
                                val map = HashMap<String, String>()
                                map["type"] = "search"
                                map["id"] = ""
                                GlobalUtils.navigateActivitywithData(context, false, LoginActivity::class.java, map, 0, 0)
                            }
                        })

                    }
                })
            } else {
                holder.lytInCart!!.visibility = VISIBLE
                holder.lytAddToCart!!.visibility = GONE

                // For example, quantity "2" and unit "kg" give "2 kg in cart".
                holder.txtCartQty!!.text = product.quantity + " " + product.unit + " in cart"


                holder.lytInCart!!.setOnClickListener({
                    val f = AddToCartFragment(object : OnFinishListener<CartProduct> {
                        override fun onSuccess(item: CartProduct) {
                            //Already in cart and click to update cart quantity
                            notifyDataSetChanged()
                            // Unlike the add path, only the position is reported, not the returned
                            // CartProduct.
                            cartAddUpdateListner.onUpdateCart(position)
                        }

                        override fun onFailure(errorMsg: String) {

                        }
                    })
                    val bundle = Bundle()
                    bundle.putParcelable("product", product)
                    bundle.putString("type", "Update Cart")

                    f.arguments = bundle
                    f.show((holder.itemView.context as Activity).fragmentManager.beginTransaction(), null)
                })
            }
        }
    }

    /**
     * Any item that is not a SubCategory, including objects that are not Products, maps to the
     * product view type.
     */
    override fun getItemViewType(position: Int): Int {
        return if (list[position] is SubCategory)
            subCategory
        else product

    }


}
