/*
 * Binds a list of products into RecyclerView rows that show a title, an image, a price and a cart
 * control. When a product is on offer, the row shows the old price struck through and the new
 * price beside it. A product whose quantity is an empty string gets an add button; any other
 * product shows its in-cart quantity. Either control opens AddToCartFragment, which receives the
 * product and a mode string. On success the adapter writes the returned quantity back into its own
 * list and reports through cartAddUpdateListner, while plain row taps go to listener.
 */
package com.sytavel.quikrfood.feature.offer

import android.app.Activity
import android.app.FragmentManager
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.cart.addToCart.AddToCartFragment
import com.sytavel.quikrfood.feature.cart.cart.CartProduct
import com.sytavel.quikrfood.feature.category.categoryChild.CategoryChildVH
import com.sytavel.quikrfood.feature.category.categoryChild.adapterExpandable.ProductExpandableListVH
import com.sytavel.quikrfood.feature.authentication.LoginActivity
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
import com.squareup.picasso.Picasso

import java.util.ArrayList

/**
 * The adapter calls no notify method itself, so a quantity changed by a dialog callback appears in
 * a row only when that row is bound again.
 */
class ProductOfferAdapter(
    var list: ArrayList<Product>,
    private var listener: OnClickAndCartUpdateListner,
    var cartAddUpdateListner: OnCartAddUpdateListner
) : RecyclerView.Adapter<CategoryChildVH>() {

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryChildVH {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.product_offer_list, parent, false)
        // The declared return type is CategoryChildVH, but onBindViewHolder casts every holder
        // back to ProductExpandableListVH, so that cast depends on this line creating that type.
        return ProductExpandableListVH(view)
    }

    override fun onBindViewHolder(holder: CategoryChildVH, position: Int) {
        val obj = list[position]
        val vh = holder as ProductExpandableListVH

        vh.txtProductTitle!!.text = obj.title

        // images and hasOffer are dereferenced with !!, so a product with either one null throws
        // here or at the offer check. An empty image list falls back to the icon.
        if (obj.images!!.size > 0) {
            Picasso.get().load(obj.images!![0]?.image).into(vh.imgProduct)
        } else {
            Picasso.get().load(obj.icon).into(vh.imgProduct)
        }
        vh.txtProductTitle!!.text = obj.title.toString().trim()
        // On offer, the struck price is oldPrice and the shown price is newPrice. Otherwise
        // sellingPrice is shown, and newPrice is set to "" so it later becomes "0" and goes
        // unused.
        var salePrice: String? = null
        var newPrice: String? = null
        if (obj.hasOffer!!) {
            salePrice = obj.units?.oldPrice
            newPrice = obj.units?.newPrice
        } else {
            salePrice = obj.units?.sellingPrice
            newPrice = ""
        }
        if (salePrice?.contains(",") == true) {
            salePrice = salePrice?.replace(",", "")
        }
        salePrice = if (TextUtils.isEmpty(salePrice)) "0" else salePrice!!

        if (newPrice?.contains(",") == true) {
            newPrice = newPrice?.replace(",", "")
        }
        newPrice = if (TextUtils.isEmpty(newPrice)) "0" else newPrice!!

        if (obj.hasOffer!!) {
            vh.txtOldPrice?.visibility = View.VISIBLE
            vh.txtOldPrice?.text = GlobalUtils.getFormattedPrice(salePrice.toDouble()).toString()
            // The strike-through flag is OR'd onto the existing paint flags, so any other flags
            // already set stay in place.
            vh.txtOldPrice?.paintFlags = vh.txtOldPrice!!.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            // The displayed price is built as the currency text, a space, the formatted amount and
            // "/-".
            vh.txtPrice?.text =
                TaxCurrencyResult.getInstance().currencyData + " " + GlobalUtils.currencyFormat(
                    newPrice
                ) + "/-"
        } else {
            vh.txtPrice!!.text =
                TaxCurrencyResult.getInstance().currencyData + " " + GlobalUtils.currencyFormat(
                    salePrice
                ) + "/-"
            vh.txtOldPrice?.visibility = View.GONE
        }

        // Click Event

        vh.lytProduct!!.setOnClickListener {
            // The position is captured when the row is bound and is passed to the listener as it
            // stands at that moment.
            listener.onClicked(position)
        }
        addUpdateToCart(vh, obj, position)
    }

    private fun addUpdateToCart(holder: ProductExpandableListVH, obj: Product, position: Int) {
        // An empty quantity string is the only value that selects the add path. Any other value,
        // including null, takes the in-cart path.
        if (obj.quantity == "") {
            holder.lytInCart!!.visibility = View.GONE
            holder.lytAddToCart!!.visibility = View.VISIBLE
            holder.lytAddToCart!!.setOnClickListener() {
                // Not logged in: ask the user to log in before adding to the cart
                if (TextUtils.isEmpty(
                        GlobalUtils.getFromPref(
                            Constant.ACCESS_TOKEN, holder.itemView.context
                        )
                    ) || GlobalUtils.getFromPref(
                        Constant.ACCESS_TOKEN, holder.itemView.context
                    ) == null
                ) {
                    // This branch runs only when the stored access token is empty or missing. The
                    // login prompt opens LoginActivity with type set to "" and the current
                    // OrderResult id.
                    val context = holder.itemView.context
                    CustomDialog.showLoginMessagePop(
                        context,
                        context.getString(R.string.login_cart_message),
                        object : DialogListner {
                            override fun onOkClicked() {
                                val data = HashMap<String, Any>()
                                data["type"] = ""
                                data["id"] = OrderResult.getInstance().id
                                GlobalUtils.navigateActivitywithData(
                                    context,
                                    false,
                                    LoginActivity::class.java,
                                    data,
                                    0,
                                    0
                                )
                            }

                        })
                } else {
                    val dialogFragment = AddToCartFragment(object : OnFinishListener<CartProduct> {
                        override fun onSuccess(data: CartProduct) {
                            // The returned quantity is stored into list[position] before onAddCart
                            // runs, so the listener sees the updated list. The position used is
                            // the one captured at bind time.
                            list[position].quantity = data.quantity
                            cartAddUpdateListner.onAddCart(position, data)
                        }

                        override fun onFailure(msg: String) {
                            cartAddUpdateListner.onFailure()
                        }

                    })
                    val bundle = Bundle()
                    // The "type" value selects the dialog's mode: "Product" here and "Update Cart"
                    // in the in-cart branch.
                    bundle.putParcelable("product", obj)
                    bundle.putString("type", "Product")
                    dialogFragment.arguments = bundle
                    val fm: FragmentManager =
                        (holder.itemView.context as Activity).fragmentManager
                    dialogFragment.show(fm.beginTransaction(), null)
                }
            }
        } else {
            holder.lytInCart!!.visibility = View.VISIBLE
            holder.lytAddToCart!!.visibility = View.GONE
            holder.txtCartQty!!.text = obj.quantity + " " + obj.unit + " in cart"
            // The update path opens the dialog without the access-token check used on the add
            // path.
            holder.lytInCart!!.setOnClickListener() {

                val dialogFragment = AddToCartFragment(object : OnFinishListener<CartProduct> {
                    override fun onSuccess(data: CartProduct) {
                        list[position].quantity = data.quantity
                        // Unlike onAddCart, onUpdateCart receives only the position, so the
                        // listener must read the new quantity from list.
                        cartAddUpdateListner.onUpdateCart(position)
                    }

                    override fun onFailure(msg: String) {
                        cartAddUpdateListner.onFailure()
                    }

                })
                val bundle = Bundle()
                bundle.putParcelable("product", obj)
                bundle.putString("type", "Update Cart")
                dialogFragment.arguments = bundle
                val fm: FragmentManager =
                    (holder.itemView.context as Activity).fragmentManager
                dialogFragment.show(fm.beginTransaction(), null)
            }
        }

    }
}
