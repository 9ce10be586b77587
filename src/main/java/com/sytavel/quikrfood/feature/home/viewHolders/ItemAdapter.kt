/*
 * Binds a list of products into RecyclerView rows whose layout and view holder are all chosen by
 * one category string, viewCategory, given at construction. onCreateViewHolder maps that string to
 * a layout and holder class, and onBindViewHolder casts the holder back to the same class and
 * fills image, title and prices for that category. Before a row is filled, the product list is
 * copied and, when a stored access token exists, passed through the interactor's cart lookup,
 * whose emitted list replaces the copy. Every row reports clicks to the layout listener with the
 * product's title and id.
 */
package com.sytavel.quikrfood.feature.home.viewHolders

import android.graphics.Paint
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.category.categoryChild.CategoryChildInteractor
import com.sytavel.quikrfood.feature.product.Product
import com.sytavel.quikrfood.feature.shared.listener.OnClickListner
import com.sytavel.quikrfood.feature.shared.listener.OnClickListnerID
import com.sytavel.quikrfood.feature.shared.listener.OnClickProductListner
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.ImageUtils
import com.sytavel.quikrfood.utils.TaxCurrencyResult
import com.sytavel.quikrfood.utils.constants.Constant
import com.squareup.picasso.Picasso

import io.reactivex.functions.Consumer

/**
 * description belongs to the whole adapter, not to one product, so every single-product row shows
 * the same text.
 */
class ItemAdapter constructor(
    var viewCategory: String,
    private val listner: OnClickProductListner,
    private var list: List<Product>, private val lytListener: OnClickListnerID,
    private val updateListener: OnClickListner,
    private var description: String?
) : RecyclerView.Adapter<BaseVH>() {

    /**
     * Holds the most recently inflated item view. The fallback branch in onCreateViewHolder inflates
     * the horizontal item layout.
     */
    lateinit var view: View
    /**
     * Created together with the adapter and used only in onBindViewHolder, to merge cart data into
     * the products before a row is filled.
     */
    private var interactor: CategoryChildInteractor? = CategoryChildInteractor()

    /**
     * viewType is not read here. The holder class depends only on viewCategory, so all rows of one
     * adapter share a layout. Each branch must match the cast in the same-named onBindViewHolder
     * branch: for example, "product_grid" inflates grid_layout into GridVH, and binding casts the
     * holder to GridVH.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseVH {
        var baseHolder: BaseVH
        when {
            viewCategory == "product_horizontal" -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.item_layout, parent, false)
                baseHolder = ItemsVH(view)
            }
            viewCategory == "product_vertical" -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.baked_freshly_layout, parent, false)
                baseHolder = FreshlyBakedVH(view)
            }
            viewCategory == "product_grid" -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.grid_layout, parent, false)
                baseHolder = GridVH(view)
            }
            viewCategory == "product_grid_mix" -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.cakes_layout, parent, false)
                baseHolder = CakesVH(view)
            }
            viewCategory == "product_single" -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.single_product_layout, parent, false)
                baseHolder = SingleProductVH(view)
            }
            else -> {
                // Other categories fall back to the horizontal item layout.
                view = LayoutInflater.from(parent.context).inflate(R.layout.item_layout, parent, false)
                baseHolder = ItemsVH(view)
            }
        }

        return baseHolder
    }

    override fun onBindViewHolder(holder: BaseVH, position: Int) {

        // Binding works on a fresh copy, so the cart lookup can clear and refill it without
        // touching the adapter's own list, which getItemCount still reads.
        val productList = ArrayList<Product>()
        productList.addAll(list)

        // The cart lookup runs only when a non-empty access token is stored in preferences;
        // otherwise the row shows the list as given.
        if (!TextUtils.isEmpty(
                GlobalUtils.getFromPref(
                    Constant.ACCESS_TOKEN,
                    holder.itemView.context
                )
            )
        ) {
            // On success the copy is replaced by the emitted list, and errors are dropped by the
            // empty consumer. The replacement affects this row only if it is emitted before
            // productList[position] is read below.
            interactor?.getCartData(productList)?.subscribe(Consumer {
                productList.clear()
                productList.addAll(it)
            }, Consumer {})
        }

        // position indexes the possibly replaced copy, so that list must hold at least position +
        // 1 items.
        val data = productList[position]
        // The add-to-cart drawable serves as the placeholder while product images load. When it is
        // null, the Picasso loads in the single layout are skipped.
        val icon =
            holder.itemView?.context?.resources?.getDrawable(R.drawable.ic_add_cart)

        when (viewCategory) {

            "product_single" -> {
                holder as SingleProductVH
                var newPrice: String?

                if (data.images?.size!! > 0) {
                    icon?.let {
                        Picasso.get().load(data.images?.get(0)?.image).placeholder(icon).into(holder.imgProduct)
                    }
                } else {
                    icon?.let {
                        Picasso.get().load(data.icon).placeholder(icon).into(holder.imgProduct)

                    }
                }

                // An offer row shows newPrice; otherwise sellingPrice is shown. hasOffer must not
                // be null here and in the other branches.
                if (data.hasOffer!!) {
                    newPrice = data.units?.newPrice

                } else {
                    newPrice = data.units?.sellingPrice
                }
                // process price
                if (newPrice?.contains(",") == true) {

                    newPrice = newPrice?.replace(",", "")
                }

                var productNewPrice = "0"

                if (!TextUtils.isEmpty(newPrice)) {
                    productNewPrice = newPrice!!
                }

                // Produces "Available only at <currency> <formatted price>/-", with the currency
                // taken from the shared TaxCurrencyResult instance.
                holder.txtPrice.text = "Available only at ${TaxCurrencyResult.instance.currencyData} " +
                        "${GlobalUtils.getFormattedPrice(productNewPrice.toDouble())}/-"
                holder.titleText.text = data.title

                // set description
                if (description == null || TextUtils.isEmpty(description)) {
                    // The description block is hidden when the adapter has no description.
                    holder.lytDescription.visibility = View.GONE
                } else {
                    holder.txtDescription.text = description
                }
            }

            "product_vertical" -> {
                holder as FreshlyBakedVH
                var price: String?
                var newPrice = ""
                // The ImageView may be null in this layout, in which case the thumbnail load is
                // skipped.
                holder.imageView?.let { ImageUtils.loadThumnailImage(holder.itemView.context, data, it, icon) }

                // Ingredients appear as a dark-grey description label followed by the ingredient
                // text in light grey.
                if (data.ingredients != null && data.ingredients != "") {
                    holder.lytIngrediants?.visibility = View.VISIBLE
                    // Setting the label with text = replaces any text left from an earlier bind of
                    // this recycled holder, so the appends below do not pile up.
                    holder.ingredeints?.text = GlobalUtils.getColoredString(
                        holder.itemView.context.getString(R.string.text_description) + "\n ",
                        ContextCompat.getColor(holder.itemView.context, R.color.colorDarkGrey)
                    )
                    // "\r\n" becomes <br /> because HTML parsing collapses raw line breaks. From
                    // API 24 the overload that takes a mode is used; below that, the one-argument
                    // form.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        holder.ingredeints?.append(
                            GlobalUtils.getColoredString(
                                Html.fromHtml(
                                    data.ingredients?.replace("\r\n", "<br />"),
                                    Html.FROM_HTML_MODE_COMPACT
                                ).toString(),
                                ContextCompat.getColor(holder.itemView.context, R.color.colorLightGrey)
                            )
                        )
                    } else {
                        holder.ingredeints?.append(
                            GlobalUtils.getColoredString(
                                Html.fromHtml(data.ingredients?.replace("\r\n", "<br />")).toString(),
                                ContextCompat.getColor(holder.itemView.context, R.color.colorLightGrey)
                            )
                        )
                    }

                } else {
                    holder.lytIngrediants?.visibility = View.GONE
                }

                holder.itemName?.text = data.title
                // With an offer, oldPrice is the original price to strike through and newPrice the
                // current one. Without an offer, sellingPrice alone is shown, and newPrice stays
                // empty and later becomes "0".
                if (data.hasOffer!!) {
                    price = data.units?.oldPrice ?: ""
                    newPrice = data.units?.newPrice ?: ""
                } else {
                    price = data.units?.sellingPrice ?: ""
                }

                // process price
                if (price!!.contains(",")) {

                    price = price.replace(",", "")
                }

                if (TextUtils.isEmpty(price)) {

                    price = "0"
                }

                // process new price
                if (newPrice.contains(",")) {

                    newPrice = newPrice.replace(",", "")
                }

                if (TextUtils.isEmpty(newPrice)) {

                    newPrice = "0"
                }

                // An offer row shows the old price struck through beside the currency-prefixed new
                // price. For example, old 500 and new 450 show a struck formatted 500 next to
                // "<currency> " plus formatted 450.
                if (data.hasOffer!!) {
                    holder.price?.visibility = View.VISIBLE
                    holder.price?.text =
                        GlobalUtils.getFormattedPrice(price.toDouble()).toString()
                    // The strike flag is OR-ed into the existing paint flags, so any other flags
                    // already on the view are kept.
                    holder.price?.paintFlags = (holder.price!!.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
                    holder.newPrice?.text =
                        TaxCurrencyResult.instance.currencyData + " " + GlobalUtils.getFormattedPrice(
                            newPrice.toDouble()
                        )
                } else {
                    holder.newPrice?.text =
                        TaxCurrencyResult.instance.currencyData + " " + GlobalUtils.getFormattedPrice(
                            price.toDouble()
                        )
                    // A row without an offer hides the struck price and shows sellingPrice as the
                    // main price.
                    holder.price?.visibility = View.GONE
                }
            }

            "product_grid" -> {
                // Uses the same price rules as the vertical layout, but the grid holder's views
                // are used without null checks, so grid_layout must provide them.
                holder as GridVH
                ImageUtils.loadThumnailImage(holder.itemView.context, data, holder.itemImage, icon)

                var price: String?
                var newPrice = ""

                if (data.hasOffer!!) {
                    price = data.units?.oldPrice ?: ""
                    newPrice = data.units?.newPrice ?: ""
                } else {
                    price = data.units?.sellingPrice ?: ""

                }

                // process price
                if (price!!.contains(",")) {

                    price = price.replace(",", "")
                }

                if (TextUtils.isEmpty(price)) {

                    price = "0"
                }

                // process new price
                if (newPrice.contains(",")) {

                    newPrice = newPrice.replace(",", "")
                }

                if (TextUtils.isEmpty(newPrice)) {

                    newPrice = "0"
                }

                if (data.hasOffer!!) {
                    holder.price.visibility = View.VISIBLE
                    holder.price.text =
                        GlobalUtils.getFormattedPrice(price.toDouble()).toString()
                    holder.price.paintFlags = (holder.price.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
                    holder.newPrice.text =
                        TaxCurrencyResult.instance.currencyData + " " + GlobalUtils.getFormattedPrice(
                            newPrice.toDouble()
                        )
                } else {
                    holder.newPrice.text =
                        TaxCurrencyResult.instance.currencyData + " " + GlobalUtils.getFormattedPrice(
                            price.toDouble()
                        )
                    holder.price?.visibility = View.GONE
                }
            }
            "product_horizontal" -> {
                // Uses the same price rules as the grid layout and also sets the product title.
                holder as ItemsVH

                ImageUtils.loadThumnailImage(holder.itemView.context, data, holder.imageView, icon)
                holder.titleText.text = data.title
                var price: String?
                var newPrice: String?

                if (data.hasOffer!!) {
                    price = data.units?.oldPrice ?: ""
                    newPrice = data.units?.newPrice ?: ""
                } else {
                    price = data.units?.sellingPrice ?: ""
                    // newPrice is set to empty so that it also becomes "0" below, although only
                    // offer rows display it.
                    newPrice = ""

                }

                // process price
                if (price!!.contains(",")) {

                    price = price.replace(",", "")
                }

                if (TextUtils.isEmpty(price)) {

                    price = "0"
                }

                // process new price
                if (newPrice.contains(",")) {

                    newPrice = newPrice.replace(",", "")
                }

                if (TextUtils.isEmpty(newPrice)) {

                    newPrice = "0"
                }

                if (data.hasOffer!!) {
                    holder.price?.visibility = View.VISIBLE
                    holder.price?.text =
                        GlobalUtils.getFormattedPrice(price.toDouble()).toString()
                    holder.price?.paintFlags = (holder.price!!.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
                    holder.newPrice?.text =
                        TaxCurrencyResult.instance.currencyData + " " + GlobalUtils.getFormattedPrice(
                            newPrice.toDouble()
                        )
                } else {
                    holder.newPrice?.text =
                        TaxCurrencyResult.instance.currencyData + " " + GlobalUtils.getFormattedPrice(
                            price.toDouble()
                        )
                    holder.price?.visibility = View.GONE
                }
            }
        }

        // In every category, a row click reports the title and id, and both must be non-null.
        holder.itemView?.setOnClickListener {
            lytListener.onClicked(data.title!!, data.id!!)
        }
    }

    /**
     * Counts the adapter's own list, not the cart-merged copy used while binding.
     */
    override fun getItemCount(): Int = list.size

    /**
     * Only when viewCategory is "category_grid" does the last row get type 1; every other row gets
     * the default type. onCreateViewHolder does not read the type, so such rows use the fallback
     * horizontal layout, and onBindViewHolder sets only their click listener.
     */
    override fun getItemViewType(position: Int): Int {
        return if (viewCategory == "category_grid" && position == list.size - 1) 1
        else super.getItemViewType(position)
    }

}
