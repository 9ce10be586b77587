/*
 * Shows a product's "about" text, taken from the fragment's arguments, as HTML in a scrolling text
 * view. The product is read in onCreate, and onCreateView then inflates the layout, finds the text
 * view and fills it, so onCreate must run first. If the text is empty or null, the base empty view
 * is shown with a "no data" message instead.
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

class AboutFragment : BaseFragment<AboutView, AboutPresenter>(), AboutView {

    private var mainView: View? = null

    private var txtAbout: TextView? = null

    private var product: Product? = null

    override fun createPresenter(): AboutPresenter {
        return AboutPresenter(context!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mainView = inflater.inflate(R.layout.fragment_about, container, false)
        findViews()
        // Fails with a null-pointer error if the arguments had no parcelable under "product".
        setAboutData(product!!)
        return mainView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle or key leaves product null.
        product = arguments?.getParcelable("product")
    }

    override fun findViews() {
        super.findViews(mainView!!)
        txtAbout = mainView!!.findViewById(R.id.txtAbout) as TextView
        // Lets the text view scroll on its own.
        txtAbout?.movementMethod = ScrollingMovementMethod()
    }

    @Suppress("DEPRECATION")
    private fun setAboutData(product: Product) {
        // Both null and "" take the empty branch; the Kotlin equality checks are null-safe, so the
        // order of the two tests does not matter.
        if (product.about != "" && product.about != null) {
            hideEmptyView()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Only "\r\n" becomes a break, so "a\r\nb" shows two lines, but a lone "\n" is
                // treated as ordinary whitespace by the HTML parser.
                txtAbout?.text = Html.fromHtml(product.about?.replace("\r\n", "<br />"), Html.FROM_HTML_MODE_COMPACT)
            } else {
                txtAbout?.text = Html.fromHtml(product.about?.replace("\r\n", "<br/>"))
            }
        } else {
            val info = context?.getString(R.string.info_no_data)
            showEmptyView(info!!)
        }
    }

}
