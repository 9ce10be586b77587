/*
 * Holds one product row's views. It forwards taps on the add and minus buttons to the listeners
 * supplied by the adapter, passing the row's adapter position.
 */
package com.sytavel.quikrfood.feature.categorySingle.adapter

import android.view.View
import android.widget.ImageView

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.shared.customViews.RegularTextView
import com.sytavel.quikrfood.feature.shared.listener.OnClickListner

class CategorySingleBodyVH(
    itemView: View,
    private val addListner: OnClickListner,
    private val minusListner: OnClickListner
) : CategorySingleBaseVH(itemView),

    View.OnClickListener {

    var itemName: RegularTextView = itemView.findViewById(R.id.itemName)
    var itemPrice: RegularTextView = itemView.findViewById(R.id.itemPrice)
    var btnMinus: ImageView = itemView.findViewById(R.id.btnMinus)
    var btnAdd: ImageView = itemView.findViewById(R.id.btnAdd)
    var itemCount: RegularTextView = itemView.findViewById(R.id.itemCount)

    /**
     * The holder itself handles clicks for both buttons. It is registered once at creation, not on
     * every bind.
     */
    init {
        btnAdd.setOnClickListener(this)
        btnMinus.setOnClickListener(this)
    }

    override fun onClick(p0: View?) {

        when {

            // The two buttons are told apart by view id. adapterPosition can be
            // RecyclerView.NO_POSITION (-1) if the row was removed before the tap is handled, and
            // it is passed on unchecked.
            p0?.id == btnAdd.id -> {
                addListner.onClicked(adapterPosition)
            }

            p0?.id == btnMinus.id -> {
                minusListner.onClicked(adapterPosition)
            }
        }
    }
}
