/*
 * The Product is read once from the arguments in onCreate. onCreateView then inflates one row per
 * document straight into a LinearLayout, with no list adapter. The rows are built again each time
 * the view is created.
 */
package com.sytavel.quikrfood.feature.product.document

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.product.Product
import com.sytavel.quikrfood.utils.GlobalUtils

/**
 * Lists the documents of the product given in the "product" argument; tapping one opens it in
 * the web view.
 */
class DocumentFragment : Fragment() {

    private var product: Product? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the arguments are missing, product stays null and the empty text is shown.
        product = arguments?.getParcelable("product")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val mainView = inflater.inflate(R.layout.fragment_document, container, false)
        val lytDocuments = mainView.findViewById<LinearLayout>(R.id.lytDocuments)
        val txtEmpty = mainView.findViewById<TextView>(R.id.txtEmptyView)
        val documents = product?.documents
        // The empty text covers a null product, a null documents list and an empty list; for
        // example, a product with zero documents shows info_no_data.
        if (documents.isNullOrEmpty()) {
            txtEmpty.text = getString(R.string.info_no_data)
            txtEmpty.visibility = View.VISIBLE
        } else {
            txtEmpty.visibility = View.GONE
            for (document in documents) {
                // The parent is passed so the row gets its layout params, but it is not attached
                // here; addView below adds it.
                val row = inflater.inflate(R.layout.adapter_document, lytDocuments, false)
                val txtTitle = row.findViewById<TextView>(R.id.txtDocumentTitle)
                txtTitle.text = document.title
                row.setOnClickListener {
                    // A null title becomes an empty heading for the web view, and the document
                    // link is passed on unchanged.
                    GlobalUtils.navigateToWebView(requireContext(), document.title ?: "", document.document)
                }
                lytDocuments.addView(row)
            }
        }
        return mainView
    }
}
