/*
 * Holds the views of one stock row and turns edits of its quantity field into callbacks. The hint
 * is cleared while the user touches or taps into the field and restored when focus leaves it. Each
 * text change reports the row's position and the entered quantity, and flags when the text differs
 * from the stored quantity.
 */
package com.sytavel.quikrfood.feature.storeStock

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.shared.listener.OnBooleanListner
import com.sytavel.quikrfood.feature.shared.listener.OnTextChangeListener

class StoreStockVH(
        itemView: View,
        textChangeListener: OnTextChangeListener,
        listener: OnBooleanListner,
        list: List<StoreInventories>
) : RecyclerView.ViewHolder(itemView) {

    var txtProductTitle: TextView?
    var edtQuantity: TextView?
    var lytProductName: LinearLayout?
    var lytQuantity: LinearLayout?

    init {
        txtProductTitle = itemView.findViewById(R.id.txtProductTitle)
        edtQuantity = itemView.findViewById<EditText>(R.id.edtQuantity)
        lytProductName = itemView.findViewById(R.id.lytProductName)
        lytQuantity = itemView.findViewById(R.id.lytQuantity)

        // Returning false leaves the touch unconsumed, so the field still takes focus and places
        // the cursor.
        edtQuantity!!.setOnTouchListener({ _, _ ->
            edtQuantity!!.hint = ""
            false
        })
        edtQuantity!!.setOnFocusChangeListener({ _, hasFocus ->
            if (!hasFocus)
                edtQuantity!!.hint = itemView.context.getString(R.string.text_quantity)
        })
        // A tap anywhere in the quantity container focuses the field and asks for the soft
        // keyboard.
        lytQuantity!!.setOnClickListener({
            edtQuantity!!.requestFocus()
            edtQuantity!!.hint = ""
            val imm = itemView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(edtQuantity, InputMethodManager.SHOW_IMPLICIT)
        })
        edtQuantity!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // adapterPosition must index the list passed at construction, and a null stored
                // quantity throws at the comparison below.
                val initialQuantity = list[adapterPosition].quantity
                // An empty field is reported as a quantity of zero
                val enterQuantity: String = if (!TextUtils.isEmpty(edtQuantity!!.text.toString()))
                    edtQuantity!!.text.toString()
                else
                    "0"
                // The raw text, not enterQuantity, is compared: with a stored "0", clearing the
                // field reports "0" yet still signals a change.
                if (initialQuantity!! != edtQuantity!!.text.toString())
                    listener.onDataChanged(true)
                textChangeListener.onTextChanged(adapterPosition, enterQuantity)

            }

            override fun afterTextChanged(s: Editable) {

            }
        })
    }
}
