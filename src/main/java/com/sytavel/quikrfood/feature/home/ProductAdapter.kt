/*
 * Shows products in a list and marks each row with either an add button or the quantity already in
 * the cart. Each bind copies the list and asks CategoryChildInteractor to merge cart data into the
 * copy, then fills the row from that copy. Add clicks go to the product listener and row clicks go
 * to the id listener. Clicking the in-cart label opens AddToCartFragment, and when it succeeds
 * every row is rebound and both listeners are told.
 */
package com.sytavel.quikrfood.feature.home

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.cart.addToCart.AddToCartFragment
import com.sytavel.quikrfood.feature.cart.cart.CartProduct
import com.sytavel.quikrfood.feature.category.categoryChild.CategoryChildInteractor
import com.sytavel.quikrfood.feature.product.Product
import com.sytavel.quikrfood.feature.shared.listener.OnClickListner
import com.sytavel.quikrfood.feature.shared.listener.OnClickListnerID
import com.sytavel.quikrfood.feature.shared.listener.OnClickProductListner
import com.sytavel.quikrfood.feature.shared.listener.OnFinishListener
import com.squareup.picasso.Picasso

import io.reactivex.functions.Consumer

class ProductAdapter(
    private val listner: OnClickProductListner,
    private var list: List<Product>,
    private val lytListener: OnClickListnerID,
    private val updateListener: OnClickListner
) :
    RecyclerView.Adapter<ProductVH>() {
    /**
     * One interactor is created in init and reused for every bind.
     */
    private var interactor: CategoryChildInteractor? = null

    companion object {
        private const val ITEM = 2002
    }

    init {
        interactor = CategoryChildInteractor()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductVH {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_product_layout, parent, false)
        return ProductVH(view, list, listner)
    }

    override fun onBindViewHolder(holder: ProductVH, position: Int) {
        // The bind works on a copy, so clearing and refilling it leaves list itself untouched.
        val p = ArrayList<Product>()
        p.addAll(list)
        // On success the consumer swaps p's contents for the emitted list. Errors are dropped, so
        // p stays the plain copy, as it also does if nothing is emitted before p is read below.
        interactor?.getCartData(p)?.subscribe(object : Consumer<List<Product>> {
            @Throws(Exception::class)
            override fun accept(productList: List<Product>) {
                p.clear()
                p.addAll(productList)

            }
        }, object : Consumer<Throwable?> {
            @Throws(Exception::class)
            override fun accept(throwable: Throwable?) {
            }
        })

        val product: Product = p[position]
        // An empty quantity shows the add button. Otherwise the label joins quantity, unit and the
        // in-cart text, so "2" and "kg" give "2 kg " followed by that string.
        if (product.quantity!!.isNullOrEmpty()) {
            holder.btnAddCart.visibility = View.VISIBLE
            holder.txtCartQty.visibility = View.GONE
        } else {
            holder.txtCartQty.visibility = View.VISIBLE
            holder.btnAddCart.visibility = View.GONE
            holder.txtCartQty.text = product.quantity + " " + product.unit + " " + holder.itemView.context.getString(R.string.text_in_cart)
            holder.txtCartQty.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    val addToCartFragment = AddToCartFragment(object : OnFinishListener<CartProduct> {
                        override fun onSuccess(data: CartProduct) {
                            // Rebinds every row so that labels pick up the new cart quantity, then
                            // tells both listeners, passing the holder's current position.
                            notifyDataSetChanged()

                            listner.onUpdateCell()
                            updateListener.onClicked(holder.adapterPosition)
                        }

                        override fun onFailure(data: String) {
                        }

                    })
                    val args = Bundle()
                    args.putParcelable("product", product)
                    args.putString("type", "Update Cart")
                    addToCartFragment.arguments = args
                    // The item's context must be an Activity, and the fragment receives the
                    // product and the "Update Cart" type as arguments.
                    addToCartFragment.show((holder.itemView.context as Activity).fragmentManager.beginTransaction(), null)
                }
            })
        }

        holder.txtProduct.text =  product.title
        holder.lytProduct.setOnClickListener {
            lytListener.onClicked(product.title!!,product.id!!)

        }
        holder.btnAddCart.setOnClickListener(View.OnClickListener {

            // Looks up p by the holder's position at click time, so a row that has moved reports
            // the item it now shows.
            listner.onClicked(p[holder.adapterPosition])

        })
        Picasso.get().load(product.icon).placeholder(R.drawable.ic_add_cart).into(holder.imgProduct as ImageView)
    }

    override fun getItemCount(): Int {
        // The count comes from list while rows are read from p, so the two are expected to be the
        // same length.
        return list.size
    }

    override fun getItemViewType(position: Int): Int {

        // Every position uses the same view type.
        return ITEM

    }
}
