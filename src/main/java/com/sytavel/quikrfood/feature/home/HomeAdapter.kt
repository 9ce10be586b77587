/*
 * Renders a home feed from a mixed list whose elements are AppCategories sections, BannerItem
 * carousels or lists of Category. getItemViewType picks a view type from each element's runtime
 * class and, for sections, its type string. onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder casts the element back and binds it. ITEM rows host a nested ItemAdapter
 * configured per type string, whose callbacks open product detail, show AddToCartFragment or pass
 * the outer row position to listener. Before starting CategoryActivity, category and subcategory
 * clicks store the chosen item in the DataResult and ProfileCategoryResult singletons, and
 * navigateToProduct may set OrderResult before opening product detail.
 */
package com.sytavel.quikrfood.feature.home

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.cart.addToCart.AddToCartFragment
import com.sytavel.quikrfood.feature.cart.cart.CartProduct
import com.sytavel.quikrfood.feature.category.Category
import com.sytavel.quikrfood.feature.category.categoryChild.CategoryActivity
import com.sytavel.quikrfood.feature.home.viewHolders.BaseVH
import com.sytavel.quikrfood.feature.home.viewHolders.ItemAdapter
import com.sytavel.quikrfood.feature.home.viewHolders.ProductMixVH
import com.sytavel.quikrfood.feature.product.Product
import com.sytavel.quikrfood.feature.product.ProductDetailActivity
import com.sytavel.quikrfood.feature.shared.listener.OnClickListner
import com.sytavel.quikrfood.feature.shared.listener.OnClickListnerID
import com.sytavel.quikrfood.feature.shared.listener.OnClickProductListner
import com.sytavel.quikrfood.feature.shared.listener.OnFinishListener
import com.sytavel.quikrfood.utils.DataResult
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.ImageUtils
import com.sytavel.quikrfood.utils.ItemOffsetDecoration
import com.sytavel.quikrfood.utils.OrderResult
import com.sytavel.quikrfood.utils.ProfileCategoryResult
import com.sytavel.quikrfood.utils.constants.Constant
import kotlin.jvm.internal.Ref

/**
 * list is read by position in getItemViewType and onBindViewHolder, so its contents must match
 * what RecyclerView was last notified of. listener receives outer row positions, both from nested
 * index clicks and after a successful add to cart.
 */
class HomeAdapter(private var activity: Activity?, private val list: List<Any>, private var listener: OnClickListner) :
    RecyclerView.Adapter<BaseVH>() {

    /**
     * View-type keys produced by getItemViewType and matched in onCreateViewHolder; they only need
     * to be distinct from each other.
     */
    companion object {
        private var ITEM = 2002
        private var PRODUCT_GRID_MIX = 2003
        private var CATEGORY_ITEM = 2004
        private var BANNER_ITEM = 2005
    }

    /**
     * ITEM and CATEGORY_ITEM inflate the same layout into HomeVH. Because RecyclerView pools
     * holders by view type, a HomeVH made for one of them is never rebound as the other. Any type
     * not matched, in practice PRODUCT_GRID_MIX, gets the mix layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseVH {
        // Every branch of the if/else chain assigns vh, so it is always set before the return.
        lateinit var vh: BaseVH
        if (viewType == ITEM) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_home_item, parent, false)
            vh = HomeVH(view)
        } else if (viewType == CATEGORY_ITEM) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_home_item, parent, false)
            vh = HomeVH(view)
        } else if (viewType == BANNER_ITEM) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_banner_item, parent, false)
            vh = BannerVH(view, activity)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_home_item_mix, parent, false)
            vh = ProductMixVH(view)
        }
        return vh
    }

    /**
     * The casts assume the element class matches its view type: AppCategories for ITEM and
     * PRODUCT_GRID_MIX, BannerItem for banners and a list of Category otherwise; any other pairing
     * throws ClassCastException.
     */
    override fun onBindViewHolder(holder: BaseVH, position: Int) {
        val ob = list[position]
        if (getItemViewType(position) == ITEM) {
            val model = ob as AppCategories
            holder as HomeVH
            // A null or empty title sets the text to GONE, so the header takes no space instead of
            // leaving a blank line.
            if (model.title != null && !TextUtils.isEmpty(model.title)) {
                holder.titleText.text = model.title
                holder.titleText.visibility = View.VISIBLE
            } else {
                holder.titleText.visibility = View.GONE
            }
            // product_single rows never show the description here; that branch passes
            // model.description to ItemAdapter as its last argument instead.
            if (model.type != "product_single"
                && model.description != null && !TextUtils.isEmpty(model.description)
            ) {
                holder.titleDescription.text = model.description
                holder.titleDescription.visibility = View.VISIBLE
            } else {
                holder.titleDescription.visibility = View.GONE
            }

            // productList must not be null for ITEM rows. When it is empty, no branch runs and the
            // inner adapter stays cleared. A recycled holder also gets back the layout's header,
            // 4dp top margin and no background, which category_grid and product_grid change.
            holder.itemRecyclerView.adapter = null
            holder.lytTitleDescription.visibility = View.VISIBLE
            // 4dp is converted to pixels and truncated by toInt: density 3.0 gives 12px, density
            // 2.625 gives 10.5, which becomes 10px.
            holder.itemRecyclerView.layoutParams = (holder.itemRecyclerView.layoutParams as ViewGroup.MarginLayoutParams).apply { setMargins(0, (4 * holder.itemView.resources.displayMetrics.density).toInt(), 0, 0) }
            holder.latMain.background = null
            if(model.productList!!.isNotEmpty()){
                // A type string matching no branch leaves the inner list without an adapter,
                // because it was cleared above.
                when (model.type) {
                    "category_grid" -> {
                        // Holders are reused, so decorations from an earlier bind are removed
                        // first; otherwise the product_grid ItemOffsetDecoration would remain on
                        // rows of other types or stack up on repeat binds.
                        removeItemDecorations(holder.itemRecyclerView)
                        holder.itemRecyclerView.isNestedScrollingEnabled = false
                        holder.itemRecyclerView.setHasFixedSize(false)
                        holder.lytTitleDescription.visibility = View.GONE
                        // Three columns of tiles.
                        holder.itemRecyclerView.layoutManager = GridLayoutManager(holder.itemView.context, 3)
                        val params = holder.itemRecyclerView.layoutParams as ViewGroup.MarginLayoutParams
                        // These values are raw pixels, not dp, so the spacing looks different
                        // across screen densities. They replace the 4dp top margin set before the
                        // switch.
                        params.setMargins(0, 20, 0, 40)
                        holder.itemRecyclerView.layoutParams = params
                        // ItemAdapter takes the type, a product callback, the list, a name/id
                        // click callback, an index click callback and a trailing string.
                        // onUpdateCell redraws the whole outer list, product clicks open the
                        // add-to-cart sheet, and name/id clicks open product detail.
                        holder.itemRecyclerView.adapter = ItemAdapter(model.type!!, object : OnClickProductListner {
                            override fun onUpdateCell() {
                                notifyDataSetChanged()
                            }

                            override fun onClicked(product: Product) {
                                addTocart(product, holder)
                            }
                        }, model.productList!!, object : OnClickListnerID {
                            override fun onClicked(name: String, adpId: String) {
                                navigateToProduct(name, adpId, holder.itemView.context)
                            }
                        }, object : OnClickListner {
                            override fun onClicked(adpIndex: Int) {
                                // The inner index is ignored. holder.adapterPosition is read when
                                // the click happens, not at bind time, so it follows later moves
                                // and can be RecyclerView.NO_POSITION if the row is no longer
                                // bound.
                                listener.onClicked(holder.adapterPosition)
                            }
                        }, "")
                    }
                    "product_single" -> {
                        // In single-product rows, the update, cart and index callbacks do nothing;
                        // only name/id clicks navigate.
                        removeItemDecorations(holder.itemRecyclerView)
                        holder.itemRecyclerView.layoutManager = LinearLayoutManager(holder.itemView.context, LinearLayoutManager.VERTICAL, false)
                        holder.itemRecyclerView.isNestedScrollingEnabled = false
                        holder.itemRecyclerView.setHasFixedSize(false)
                        holder.itemRecyclerView.adapter = ItemAdapter(model.type!!, object : OnClickProductListner {
                            override fun onUpdateCell() {
                            }

                            override fun onClicked(product: Product) {
                            }
                        }, model.productList!!, object : OnClickListnerID {
                            override fun onClicked(name: String, adpId: String) {
                                navigateToProduct(name, adpId, holder.itemView.context)
                            }
                        }, object : OnClickListner {
                            override fun onClicked(adpIndex: Int) {

                            }
                        }, model.description)
                    }
                    "product_horizontal" -> {
                        removeItemDecorations(holder.itemRecyclerView)
                        holder.itemRecyclerView.layoutManager = LinearLayoutManager(holder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
                        holder.itemRecyclerView.isNestedScrollingEnabled = false
                        holder.itemRecyclerView.setHasFixedSize(false)
                        holder.itemRecyclerView.adapter = ItemAdapter(model.type!!, object : OnClickProductListner {
                            override fun onUpdateCell() {
                                notifyDataSetChanged()
                            }

                            override fun onClicked(product: Product) {
                                addTocart(product, holder)
                            }
                        }, model.productList!!, object : OnClickListnerID {
                            override fun onClicked(name: String, adpId: String) {
                                navigateToProduct(name, adpId, holder.itemView.context)
                            }
                        }, object : OnClickListner {
                            override fun onClicked(adpIndex: Int) {
                                listener.onClicked(holder.adapterPosition)
                            }
                        }, "")
                    }
                    "product_vertical" -> {
                        removeItemDecorations(holder.itemRecyclerView)
                        holder.itemRecyclerView.layoutManager = LinearLayoutManager(holder.itemView.context, LinearLayoutManager.VERTICAL, false)
                        holder.itemRecyclerView.isNestedScrollingEnabled = false
                        holder.itemRecyclerView.setHasFixedSize(false)
                        holder.itemRecyclerView.adapter = ItemAdapter(model.type!!, object : OnClickProductListner {
                            override fun onUpdateCell() {
                                notifyDataSetChanged()
                            }

                            override fun onClicked(product: Product) {
                                addTocart(product, holder)
                            }
                        }, model.productList!!, object : OnClickListnerID {
                            override fun onClicked(name: String, adpId: String) {
                                navigateToProduct(name, adpId, holder.itemView.context)
                            }
                        }, object : OnClickListner {
                            override fun onClicked(adpIndex: Int) {
                                listener.onClicked(holder.adapterPosition)
                            }
                        }, "")
                    }
                    "product_grid" -> {
                        removeItemDecorations(holder.itemRecyclerView)
                        // The white background stays only until the next bind of this holder,
                        // which sets latMain.background back to null.
                        holder.latMain.setBackgroundColor(Color.parseColor("#FFFFFF"))
                        holder.itemRecyclerView.isNestedScrollingEnabled = false
                        holder.itemRecyclerView.setHasFixedSize(false)
                        holder.itemRecyclerView.layoutManager = GridLayoutManager(holder.itemView.context, 3)
                        // Decorations were all removed above, so after this line the list has
                        // exactly one offset decoration, whatever it held before.
                        val decoration = ItemOffsetDecoration(holder.itemView.context, R.dimen.padding_item)
                        holder.itemRecyclerView.addItemDecoration(decoration)
                        holder.itemRecyclerView.adapter = ItemAdapter(model.type!!, object : OnClickProductListner {
                            override fun onUpdateCell() {
                                notifyDataSetChanged()
                            }

                            override fun onClicked(product: Product) {
                                addTocart(product, holder)
                            }
                        }, model.productList!!, object : OnClickListnerID {
                            override fun onClicked(name: String, adpId: String) {
                                navigateToProduct(name, adpId, holder.itemView.context)
                            }
                        }, object : OnClickListner {
                            override fun onClicked(adpIndex: Int) {
                                listener.onClicked(holder.adapterPosition)
                            }
                        }, "")
                    }
                }
            }
        } else if (getItemViewType(position) == PRODUCT_GRID_MIX) {
            // Mix rows show nine product tiles in fixed image views instead of a nested list.
            val model = ob as AppCategories
            val h = holder as ProductMixVH
            if (model.title != null && !TextUtils.isEmpty(model.title)) {
                h.titleText.text = model.title
                h.titleText.visibility = View.VISIBLE
            } else {
                h.titleText.visibility = View.GONE
            }
            if (model.description != null && !TextUtils.isEmpty(model.description)) {
                h.titleDescription.text = model.description
                h.titleDescription.visibility = View.VISIBLE
            } else {
                h.titleDescription.visibility = View.GONE
            }
            // The guard matters: productGridMix divides by list.size, so an empty list would throw
            // ArithmeticException there.
            if (model.productList!!.isNotEmpty()) {
                h.lytCakeHeader.visibility = View.VISIBLE
                productGridMix(h, model.productList!!)
            } else {
                h.lytCakeHeader.visibility = View.GONE
            }
        } else if (holder is BannerVH) {
            val model = ob as BannerItem
            // The banner's context is captured at bind time and read through element when a page
            // is clicked.
            val mContext = Ref.ObjectRef<Context>()
            mContext.element = holder.itemView.context

            // A click dispatches on the clicked banner's linkTo: "product" opens product detail,
            // "website" opens a web view titled with the app name, and any other non-null value is
            // treated as a subcategory link. A null linkTo does nothing. Matching is
            // case-sensitive, so "Product" falls through to the subcategory branch.
            val listner = object : OnClickListner {
                override fun onClicked(adpIndex: Int) {
                    val orderResult = model.list[adpIndex]
                    if (orderResult.linkTo != null) {
                        if ("product".equals(orderResult.linkTo, ignoreCase = false)) {
                            if (orderResult.product != null) {
                                val map = HashMap<String, String>()
                                // A product link without an id or title throws here.
                                map["id"] = orderResult.product!!.id!!
                                map["title"] = orderResult.product!!.title!!
                                map["type"] = "Home"
                                GlobalUtils.navigateActivitywithData(
                                    mContext.element!!,
                                    false,
                                    ProductDetailActivity::class.java,
                                    map,
                                    0,
                                    0
                                )
                            }
                        } else {
                            if ("website".equals(orderResult.linkTo, ignoreCase = false)) {
                                if (orderResult.websiteUrl != null) {
                                    GlobalUtils.navigateToWebView(
                                        mContext.element!!,
                                        mContext.element!!.getString(R.string.app_name),
                                        orderResult.websiteUrl
                                    )
                                }
                            } else {
                                if (orderResult.subCategory != null) {
                                    val map = HashMap<String, String>()
                                    map["title"] = orderResult.subCategory?.title.toString()
                                    map["type"] = "subcategory"
                                    map[Constant.ID] = orderResult.subCategory?.id.toString()
                                    // Both singletons are written before CategoryActivity is
                                    // started, so they hold this subcategory when it launches. A
                                    // null hasProduct throws.
                                    DataResult.getInstance()
                                        .setSubcategoryProductCall(orderResult.subCategory?.hasProduct!!)
                                    ProfileCategoryResult.getInstance()
                                        .setSubcategoryData(orderResult.subCategory!!)
                                    GlobalUtils.navigateActivitywithData(
                                        holder.itemView.context,
                                        false,
                                        CategoryActivity::class.java,
                                        map,
                                        0,
                                        0
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // The pager adapter and totalPage both come from model.list, so the page count matches
            // the pages shown.
            val adapter = BannerPagerAdapter(mContext.element!!, model.list, listner)
            (holder).viewPager.adapter = adapter
            (holder as BannerVH).pagerTimer.totalPage = model.list.size
        } else {
            // Only the List part of this cast is checked at runtime; an element that is not a
            // Category only fails later, when title[adpIndex] is read in the click handler.
            val title = ob as MutableList<Category>

            var h = holder as HomeVH
            // The header always shows the fixed categories string, and the description is hidden.
            h.titleText.text = h.itemView.context.getString(R.string.title_categories)
            h.titleDescription.visibility = View.GONE

            h.itemRecyclerView.layoutManager = LinearLayoutManager(h.itemView.context, LinearLayoutManager.HORIZONTAL, false)
            h.itemRecyclerView.isNestedScrollingEnabled = false
            h.itemRecyclerView.setHasFixedSize(false)

            // A null title or hasProduct throws when clicked. The singletons are set before
            // navigation, just as in the banner subcategory path.
            val listner = object : OnClickListner {
                override fun onClicked(adpIndex: Int) {
                    val map = HashMap<String, String>()
                    map["title"] = title[adpIndex].title!!
                    map[Constant.ID] = title[adpIndex].id.toString()
                    DataResult.getInstance().categoryProductCall = title[adpIndex].hasProduct!!
                    ProfileCategoryResult.getInstance().setData(title[adpIndex])
                    GlobalUtils.navigateActivitywithData(h.itemView.context, false, CategoryActivity::class.java, map, 0, 0)
                }
            }

            val adapter = CategoryProductAdapter(title, listner)
            (holder).itemRecyclerView.adapter = adapter
        }
    }

    /**
     * A null or empty access token stores "login" in OrderResult, but navigation to product detail
     * happens either way; the id and title travel in the map with type "Home".
     */
    private fun navigateToProduct(name: String, adpId: String, context: Context) {
        val token = GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, context)
        if (TextUtils.isEmpty(token) || token == null) {
            OrderResult.getInstance().setData("login")
        }
        val map = java.util.HashMap<String, String>()
        map["id"] = adpId
        map["title"] = name
        map["type"] = "Home"
        GlobalUtils.navigateActivitywithData(context, false, ProductDetailActivity::class.java, map, 0, 0)
    }

    /**
     * The caller must pass a non-empty list. Each tile index i shows product i % list.size; with
     * four products, tiles 0 to 8 show products 0,1,2,3,0,1,2,3,0. Each tile also gets its own
     * click listener, which captures that product index.
     */
    private fun productGridMix(holder: ProductMixVH, list: List<Product>) {
        val ctxt = holder.itemView.context
        // Nine tiles; products repeat when the list is shorter than nine
        for (i in 0..8) {
            val index = i % list.size
            // i runs only from 0 to 8, so the else branch only ever receives tile 8.
            val cakeImg: ImageView = when (i) {
                0 -> holder.imgCake1
                1 -> holder.imgCake2
                2 -> holder.imgCake3
                3 -> holder.imgCake4
                4 -> holder.imgCake5
                5 -> holder.imgCake6
                6 -> holder.imgCake7
                7 -> holder.imgCake8
                else -> holder.imgCake9
            }
            val errorDrawable = holder.itemView?.context?.resources?.getDrawable(R.drawable.ic_add_cart)
            ImageUtils.loadThumnailImage(holder.itemView.context, list[index], cakeImg, errorDrawable)
            cakeImg.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // A product with a null title throws when its tile is clicked.
                    navigateToProduct(list[index].title!!, list[index].id.toString(), ctxt)
                }
            })
        }

    }

    /**
     * Shows AddToCartFragment for one product, with the product parcel and type "Product" in its
     * arguments. On success, the outer listener receives the row position and the whole list is
     * redrawn; on failure nothing happens.
     */
    private fun addTocart(product: Product, holder: RecyclerView.ViewHolder) {
        val addToCartFragment = AddToCartFragment(object : OnFinishListener<CartProduct> {
            override fun onSuccess(result: CartProduct) {
                listener.onClicked(holder.adapterPosition)
                notifyDataSetChanged()
            }

            override fun onFailure(message: String) {

            }
        })
        val bundle = Bundle()
        bundle.putParcelable("product", product)
        bundle.putString("type", "Product")
        addToCartFragment.setArguments(bundle)
        // Expects the item view's context to be an Activity, and commits through the platform
        // fragmentManager with a fresh transaction and no tag. Any other context throws
        // ClassCastException.
        addToCartFragment.show((holder.itemView.context as Activity).fragmentManager.beginTransaction(), null)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * An AppCategories with type "product_grid_mix" becomes PRODUCT_GRID_MIX; any other
     * AppCategories, including one with a null type, becomes ITEM. A BannerItem becomes
     * BANNER_ITEM, and every other element falls back to CATEGORY_ITEM.
     */
    override fun getItemViewType(position: Int): Int {
        val obj = list[position]
        if (obj is AppCategories) {
            return if (obj.type == "product_grid_mix")
                PRODUCT_GRID_MIX
            else
                ITEM
        } else if (obj is BannerItem) {
            return BANNER_ITEM;
        } else {
            return CATEGORY_ITEM
        }
    }

    /**
     * Always removes index 0 while decorations remain, so the shifting indices after each removal
     * never skip one; an empty list exits at once.
     */
    fun <T : RecyclerView> removeItemDecorations(recyclerView: T) {
        while (recyclerView.itemDecorationCount > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
    }

}
