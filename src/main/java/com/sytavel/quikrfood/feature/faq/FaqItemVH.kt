/*
 * Holds one FAQ row's views, looked up by id once when the holder is built. A tap on the header
 * card is reported to the listener with the holder's adapterPosition.
 */
package com.sytavel.quikrfood.feature.faq

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.belmelin.order.feature.faq.FaqVH
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.shared.listener.OnClickListner

class FaqItemVH(itemView: View, clickListner: OnClickListner) : FaqVH(itemView) {

    var rllChild: RelativeLayout = itemView.findViewById(R.id.rllChild)
    var txtQuestion: TextView = itemView.findViewById(R.id.txtQuestion)
    var txtAnswer: TextView = itemView.findViewById(R.id.txtAnswer)
    var crvHeader: CardView = itemView.findViewById(R.id.crvHeader)
    var imgDropdown: ImageView = itemView.findViewById(R.id.imgDropdown)

    init {
        crvHeader.setOnClickListener {
            // adapterPosition is read when the tap happens rather than fixed at bind time, so it
            // reflects where the row sits at that moment.
            clickListner.onClicked(adapterPosition)
        }}
}
