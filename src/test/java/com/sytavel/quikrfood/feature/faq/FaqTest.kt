/*
 * Opens the FAQ from a guest dashboard's More tab and checks its list: five questions in order,
 * all collapsed at first, and tapping a header expands that question's answer. The test also
 * checks that the five questions are stored in the default Realm.
 */
package com.sytavel.quikrfood.feature.faq

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sytavel.quikrfood.AppDriver
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.home.CatalogSupport
import com.sytavel.quikrfood.AppDriver.awaitStarted
import com.sytavel.quikrfood.feature.home.CatalogSupport.rowWith
import com.sytavel.quikrfood.feature.home.CatalogSupport.rowViews
import com.sytavel.quikrfood.feature.more.MoreFragment
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The FAQ from the More tab. */
@RunWith(RobolectricTestRunner::class)
class FaqTest {

    @Before
    fun setUp() = CatalogSupport.hostStart()

    @Test
    fun theQuestionsExpandToTheirAnswersAndAreKeptInRealm() {
        val d = CatalogSupport.guestDashboard()
        CatalogSupport.fragment(d, MoreFragment::class.java)!!.view!!.findViewById<View>(R.id.txtFAQ).performClick()
        val faq = AppDriver.start<FaqActivity>(awaitStarted(FaqActivity::class.java)).get()
        val list = faq.findViewById<RecyclerView>(R.id.recycleView)
        // Waits for all five questions to be loaded into the adapter.
        assertTrue(AppDriver.idleUntil { (list.adapter?.itemCount ?: 0) == 5 })
        assertEquals("When will my order arrive?", rowViews(list)[0].findViewById<TextView>(R.id.txtQuestion).text.toString())
        // Every answer area starts hidden.
        assertTrue(rowViews(list).all { it.findViewById<View>(R.id.rllChild).visibility == View.GONE })

        rowWith(list, "Is there a minimum order?").findViewById<View>(R.id.crvHeader).performClick()
        AppDriver.settle(300)
        // The row is looked up again after the tap, since the list may rebind and give the
        // question a different view.
        val row = rowWith(list, "Is there a minimum order?")
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.rllChild).visibility)
        assertTrue(row.findViewById<TextView>(R.id.txtAnswer).text.toString().startsWith("Yes, the minimum order is NPR 300."))
        // The default Realm holds exactly the five FAQ entries, one for each listed question.
        assertEquals(5, Realm.getDefaultInstance().where(FAQ::class.java).findAll().size)
    }
}
