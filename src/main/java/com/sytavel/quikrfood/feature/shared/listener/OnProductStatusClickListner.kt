package com.sytavel.quikrfood.feature.shared.listener

interface OnProductStatusClickListner {
    /**
     * Reports a status choice: the adapter row and the selected spinner position.
     */
    fun onClicked(adapterPosition: Int, spinnerPosition: Int)
}
