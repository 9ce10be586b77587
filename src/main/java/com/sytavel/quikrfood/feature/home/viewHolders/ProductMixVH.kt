/*
 * Holder for a mixed product block with a title, a description, a cake header layout and exactly
 * nine cake images. Each view is looked up by id and cast once, when the holder is built. Binding
 * code reaches each image through its own field, so changing the number of images means adding or
 * removing fields and layout ids together.
 */
package com.sytavel.quikrfood.feature.home.viewHolders

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.sytavel.quikrfood.R

class ProductMixVH(itemView: View) : BaseVH(itemView) {
    /**
     * Each explicit cast throws if the id is missing or the view has another type, so a mismatched
     * layout fails at construction.
     */
    var titleText: TextView = itemView.findViewById<View>(R.id.title) as TextView
    var titleDescription: TextView = itemView.findViewById<View>(R.id.titleDescription) as TextView
    var lytCakeHeader: LinearLayout = itemView.findViewById<View>(R.id.cakesHeader) as LinearLayout
    var imgCake1: ImageView = itemView.findViewById<View>(R.id.img_cake_1) as ImageView
    var imgCake2: ImageView = itemView.findViewById<View>(R.id.img_cake_2) as ImageView
    var imgCake3: ImageView = itemView.findViewById<View>(R.id.img_cake_3) as ImageView
    var imgCake4: ImageView = itemView.findViewById<View>(R.id.img_cake_4) as ImageView
    var imgCake5: ImageView = itemView.findViewById<View>(R.id.img_cake_5) as ImageView
    var imgCake6: ImageView = itemView.findViewById<View>(R.id.img_cake_6) as ImageView
    var imgCake7: ImageView = itemView.findViewById<View>(R.id.img_cake_7) as ImageView
    var imgCake8: ImageView = itemView.findViewById<View>(R.id.img_cake_8) as ImageView
    var imgCake9: ImageView = itemView.findViewById<View>(R.id.img_cake_9) as ImageView

}
