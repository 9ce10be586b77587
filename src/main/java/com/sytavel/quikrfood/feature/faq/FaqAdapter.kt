/*
 * Renders each FAQ as a question header with an answer body that is parsed as HTML. The body is
 * visible, with an up arrow, only while the entry's isExpanded is true. Holders are created as
 * FaqItemVH carrying the click listener, and binding fills only holders of that type.
 */
package com.sytavel.quikrfood.feature.faq

import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belmelin.order.feature.faq.FaqVH
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.shared.listener.OnClickListner

class FaqAdapter(private val list: List<FAQ>, private val clickListner: OnClickListner): RecyclerView.Adapter<FaqVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaqVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_faq, parent, false)
        return FaqItemVH(view, clickListner)
    }

    override fun onBindViewHolder(holder: FaqVH, position: Int) {
         when(holder) {
            is FaqItemVH -> {
                val item = list[position]
                holder.txtQuestion.text = item.question
                // From API 24 (N) onward the two-argument fromHtml with legacy mode is used; older
                // devices use the deprecated single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.txtAnswer.text = Html.fromHtml(item.answer, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    @Suppress("DEPRECATION")
                    holder.txtAnswer.text = Html.fromHtml(item.answer)
                }
                // Both the icon and the visibility are set on every bind, so a recycled row never
                // keeps the expanded state of the entry it showed before.
                if(item.isExpanded) {
                    holder.imgDropdown.setImageResource(R.drawable.ic_up)
                    holder.rllChild.visibility = View.VISIBLE
                }
                else {
                    holder.imgDropdown.setImageResource(R.drawable.ic_down)
                    holder.rllChild.visibility = View.GONE
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

}
