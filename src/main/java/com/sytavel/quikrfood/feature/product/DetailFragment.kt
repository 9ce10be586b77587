/*
 * Shows a product's ingredients as HTML in a scrolling text view, reusing the about layout,
 * presenter and view types. The product comes from the arguments in onCreate. onCreateView then
 * inflates the layout, finds the text view and renders the text, or shows the empty view with a
 * "no data" message when the ingredients are null or "".
 */
package com.sytavel.quikrfood.feature.product

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.initial.BaseFragment

class DetailFragment : BaseFragment<AboutView, AboutPresenter>(), AboutView {

    private var mainView: View? = null

    private var product: Product? = null

    private var txtAbout: TextView? = null

    override fun createPresenter(): AboutPresenter {
        return AboutPresenter(context!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mainView = inflater.inflate(R.layout.fragment_about, container, false)
        findViews()
        // Throws if no "product" parcelable was supplied, since onCreate leaves it null then.
        setDetailData(product!!)
        return mainView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        product = arguments?.getParcelable("product")
    }

    override fun findViews() {
        super.findViews(mainView!!)
        txtAbout = mainView!!.findViewById(R.id.txtAbout) as TextView
        // Lets long ingredient text scroll inside the view.
        txtAbout?.movementMethod = ScrollingMovementMethod()
    }

    @Suppress("DEPRECATION")
    private fun setDetailData(product: Product) {
        if (product.ingredients != "" && product.ingredients != null) {
            hideEmptyView()
            // Only "\r\n" line ends become breaks; for example "salt\r\nsugar" renders on two
            // lines.
            val html = product.ingredients?.replace("\r\n", "<br />")
            // FROM_HTML_MODE_COMPACT is needed from API 24 on; older devices fall back to the
            // deprecated one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                txtAbout?.text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
            else txtAbout?.text = Html.fromHtml(html)
        } else {
            val info = context?.getString(R.string.info_no_data)
            showEmptyView(info!!)
        }
    }
}
