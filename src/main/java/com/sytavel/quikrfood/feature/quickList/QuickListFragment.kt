/*
 * Shows the quick list in a RecyclerView with a checkbox per item and a select-all row, and hands
 * the checked items to the presenter to add to the cart. onCreateView inflates the layout, then
 * findViews binds the views and init wires the select-all handlers. onViewCreated then asks the
 * presenter for data, which comes back through setAdapter or showEmptyView. originalQuickList
 * holds the current selection and is shared by the item click handler, toggleOnSelectAll and
 * addToCart.
 */
package com.sytavel.quikrfood.feature.quickList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.shared.listener.OnClickListenerVoid
import com.sytavel.quikrfood.feature.shared.listener.OnClickListner
import com.sytavel.quikrfood.feature.shared.listener.OnFinishListener
import com.sytavel.quikrfood.initial.BaseFragment
import com.sytavel.quikrfood.utils.GlobalUtils

/**
 * Calls back through the constructor listener whenever the presenter reports a cart change (see
 * updateCartNotification). The system re-creates the fragment without arguments, and then it has
 * no listener to call.
 */
class QuickListFragment(listener: OnClickListenerVoid? = null) : BaseFragment<QuickListView, QuickListPresenter>(), QuickListView,
        SwipeRefreshLayout.OnRefreshListener {


    private var relSelectAll: RelativeLayout? = null
    private var chkQuickItem: CheckBox? = null
    private var recyclerQuickList: RecyclerView? = null
    private var adapter: QuickListAdapter? = null
    /**
     * Items shown in the list; setAdapter may replace this reference with the list the presenter
     * returns from getCartData.
     */
    private var quickList: MutableList<QuickList> = ArrayList()
    private var quickListCart: MutableList<QuickList> = ArrayList()
    /**
     * The current selection, rebuilt by toggleOnSelectAll, changed one item at a time by the item
     * click handler, and sent to presenter.addToCart.
     */
    private var originalQuickList: MutableList<QuickList> = ArrayList()
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var frmInclude: FrameLayout? = null
    private var mainView: View? = null
    /**
     * Set by setAdapter, and read with !! elsewhere; when it is true, the checkbox listener does
     * not run toggleOnSelectAll.
     */
    private var isSingleItem: Boolean? = false
    private var inCart: Boolean = true
    private var listener: OnClickListenerVoid? = listener
    override fun createPresenter(): QuickListPresenter {
        // context!! needs the fragment to be attached when the presenter is created.
        return QuickListPresenter(context!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so every view that setAdapter and the state methods use is
        // already bound.
        presenter.getData()
    }

    override fun showEmptyView(msg: String) {
        swipeRefreshLayout!!.isRefreshing = false
        frmInclude!!.visibility = View.VISIBLE
        relSelectAll?.visibility = View.GONE
        super.showEmptyView(msg)
    }

    override fun hideLoading() {
        frmInclude!!.visibility = View.GONE
        relSelectAll?.visibility = View.VISIBLE
        super.hideLoading()
    }

    override fun showLoading() {
        frmInclude!!.visibility = View.VISIBLE
        relSelectAll?.visibility = View.VISIBLE
        super.showLoading()
    }

    override fun hideEmptyView() {
        frmInclude!!.visibility = View.GONE
        relSelectAll?.visibility = View.GONE
        super.hideEmptyView()
    }

    override fun setAdapter(quickList: List<QuickList>) {
        swipeRefreshLayout!!.isRefreshing = false


        if (quickList.isNotEmpty()) {

            // Select-all is only usable when every item has a quantity
            for (list in quickList) {
                // Example: quantities "2", "", "1" stop the loop at the second item with
                // isSingleItem false; if every quantity is non-empty it ends true. An empty list
                // keeps the previous value.
                if (list.product?.quantity.isNullOrEmpty()) {
                    isSingleItem = false
                    break
                } else {
                    isSingleItem = true
                }
            }

            // The select-all row and checkbox are disabled when isSingleItem is true, which means
            // every product has a quantity, and they are enabled when any product lacks one.
            relSelectAll?.isClickable = !isSingleItem!!
            chkQuickItem?.isClickable = !isSingleItem!!
            chkQuickItem?.isEnabled = !isSingleItem!!

            relSelectAll?.visibility = View.VISIBLE
        } else {
            relSelectAll?.visibility = View.GONE
        }
        // The first load takes over the passed list, and the cast needs it to be mutable at
        // runtime; later loads copy into the existing list instead.
        if (this.quickList.size == 0) {
            this.quickList = quickList as MutableList<QuickList>
        } else {
            this.quickList.clear()
            this.quickList.addAll(quickList)
        }
        // If onSuccess runs before the next line, the adapter is built on the list that
        // getCartData returns; otherwise it is built on the list set above.
        presenter.getCartData(this.quickList, object : OnFinishListener<List<QuickList>> {
            override fun onSuccess(dataList: List<QuickList>) {
                this@QuickListFragment.quickList = dataList as MutableList<QuickList>
            }

            override fun onFailure(message: String) {

            }
        })
        adapter = QuickListAdapter(this.quickList, object : OnClickListner {
            // Inside this handler, quickList is setAdapter's parameter, not the field.
            override fun onClicked(position: Int) {
                if (quickList[position].isChecked!!) {

                    originalQuickList.remove(quickList[position])
                    quickList[position].isChecked = false
                    // Setting this before unchecking the checkbox stops its change listener from
                    // calling toggleOnSelectAll, which would clear the whole selection.
                    isSingleItem = true
                    chkQuickItem!!.isChecked = false

                } else {
                    originalQuickList.add(quickList[position])
                    quickList[position].isChecked = true
                }
                adapter!!.notifyDataSetChanged()

            }
        })
        recyclerQuickList!!.adapter = adapter


    }

    /**
     * Needs mainView to be inflated already, which onCreateView does before calling this.
     */
    override fun findViews() {

        super.findViews(mainView!!)
        relSelectAll = mainView!!.findViewById(R.id.relSelectAll) as RelativeLayout
        chkQuickItem = mainView!!.findViewById(R.id.chkQuickItem) as CheckBox
        swipeRefreshLayout = mainView!!.findViewById(R.id.swipeRefreshLayout) as SwipeRefreshLayout
        recyclerQuickList = mainView!!.findViewById(R.id.recyclerQuickList) as RecyclerView
        swipeRefreshLayout!!.setOnRefreshListener(this)
        frmInclude = mainView!!.findViewById(R.id.frmInclude) as FrameLayout

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mainView = inflater.inflate(R.layout.fragment_quick_list, container, false)


        findViews()

        // Must follow findViews, because init dereferences the bound views with !!.
        init()
        return mainView
    }

    private fun init() {

        recyclerQuickList!!.layoutManager = LinearLayoutManager(context!!, RecyclerView.VERTICAL, false)


        relSelectAll!!.setOnClickListener {
            // Flipping the checkbox also fires its change listener. Calling toggleOnSelectAll
            // twice gives the same result because it rebuilds the selection from the checkbox
            // state.
            chkQuickItem!!.isChecked = !(chkQuickItem!!.isChecked)
            toggleOnSelectAll()

        }
        chkQuickItem!!.setOnCheckedChangeListener { compoundButton, b ->
            if (compoundButton!!.id == chkQuickItem!!.id) {
                if (!isSingleItem!!) {
                    toggleOnSelectAll()
                }
            }
        }

    }

    /**
     * Rebuilds the selection from scratch, and skips items already in the cart. Example: with
     * three items, one of them in the cart, and select-all checked, two items become selected.
     */
    private fun toggleOnSelectAll() {

        originalQuickList.clear()
        for (list in quickList) {
            if (!list.isInCart){
                list.isChecked = chkQuickItem!!.isChecked
                if (chkQuickItem!!.isChecked) {
                    originalQuickList.add(list)
                }
            }
        }
        // adapter is created in setAdapter, so this needs a completed data load.
        adapter!!.notifyDataSetChanged()
    }

    override fun onRefresh() {
        // When isSingleItem is false, unchecking fires the listener, which clears the selection
        // before the reload.
        chkQuickItem!!.isChecked = false
        presenter.getQuickListonSwipe()
    }


    fun addToCart() {
        if (quickList.size == 0) {
            // An empty list and an empty selection each show their own message, and nothing is
            // sent to the presenter.
            GlobalUtils.showMessagePop(context!!, context?.getString(R.string.error_quickList_no_item)!!)
        } else if (originalQuickList.size == 0) {
            GlobalUtils.showMessagePop(context!!, context?.getString(R.string.error_quickList_no_item_selected)!!)
        } else {
            presenter.addToCart(originalQuickList)
        }
    }


    override fun uncheckCheckBox() {
        chkQuickItem!!.isChecked = false
        // Called directly because the change listener does not fire when the box is already
        // unchecked, or toggles nothing when isSingleItem is true.
        toggleOnSelectAll()
    }

    override fun updateCartNotification() {
        // Does nothing when the fragment was created without a listener.
        listener?.onClicked()
    }

}
