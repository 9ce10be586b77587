/*
 * Screen contract for showing FAQ entries, extending the shared BaseView.
 */
package com.sytavel.quikrfood.feature.faq

import com.sytavel.quikrfood.initial.BaseView

interface FaqView : BaseView {
    fun setFaq(response: List<FAQ>)
    fun initToolbar()
    fun initRecycleView()
}
