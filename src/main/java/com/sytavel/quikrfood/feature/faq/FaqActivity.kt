/*
 * Shows the FAQ list. onCreate takes a session id from EventLogs, then sets up the toolbar, the
 * views and a vertical list, and then asks the presenter for FAQs; pull-to-refresh repeats that
 * request. The presenter answers through setFaq, which refills the shared list and attaches a new
 * FaqAdapter over it, or through showEmptyView, which hides the list. Both answers stop the
 * refresh spinner. Tapping a header flips that entry's isExpanded flag, redraws the row and
 * scrolls to it.
 */
package com.sytavel.quikrfood.feature.faq

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ccom.sujan.b2borderingandroid.initial.UtilActivity
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.shared.EventLogs
import com.sytavel.quikrfood.feature.shared.listener.OnClickListner

class FaqActivity : UtilActivity<FaqView, FaqPresenter>(), FaqView, SwipeRefreshLayout.OnRefreshListener {

    private var recyclerView: RecyclerView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    var list: MutableList<FAQ>? = mutableListOf()
    private var eventLogs: EventLogs? = null
    private var sessionId: String = ""

    var adapter: FaqAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_faq)

        eventLogs = EventLogs.instance
        // If eventLogs or its create event is null, the safe call yields null and toString turns
        // it into the text "null", which is then sent as the session id.
        sessionId = eventLogs?.getCreateEvent(this)?.sessionId.toString()
        // findViews must run before initRecycleView, which dereferences recyclerView with !! and
        // starts the first load.
        initToolbar()
        findViews()
        initRecycleView()
    }

    override fun findViews() {
        super.findViews()

        recyclerView = findViewById(R.id.recycleView)

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout)
        swipeRefreshLayout?.setOnRefreshListener(this)
    }

    override fun createPresenter(): FaqPresenter {
        return FaqPresenter(this)
    }

    override fun showEmptyView(msg: String) {
        recyclerView?.visibility = View.GONE
        swipeRefreshLayout!!.isRefreshing = false
        super.showEmptyView(msg)
    }

    override fun setFaq(list: List<FAQ>) {
        swipeRefreshLayout!!.isRefreshing = false
        // An existing list is cleared and refilled in place, so the click callback below and the
        // adapter both read the same MutableList instance.
        if (this.list == null) this.list = list.toMutableList()
        else {
            this.list!!.clear()
            this.list?.addAll(list)
        }

        adapter = FaqAdapter(this.list!!, object : OnClickListner {
            override fun onClicked(position: Int) {
                // Expansion state is kept on the FAQ object itself; FaqAdapter reads it on rebind
                // to choose the icon and the answer's visibility.
                this@FaqActivity.list!![position].isExpanded = !this@FaqActivity.list!![position].isExpanded
                adapter?.notifyItemChanged(position)
                scrollTo(position)
            }
        })
        recyclerView?.adapter = adapter
    }

    fun scrollTo(pos: Int) {
        recyclerView?.scrollToPosition(pos)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onRefresh() {
        presenter.getFaq(sessionId)
    }

    override fun initToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.title = getString(R.string.title_faq)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun initRecycleView() {
        recyclerView!!.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        presenter.getFaq(sessionId)
    }
}
