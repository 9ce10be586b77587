/*
 * Callbacks a feedback screen implements to receive sections and clear requests.
 */
package com.sytavel.quikrfood.feature.feedback

import com.sytavel.quikrfood.initial.BaseView

interface FeedbackView : BaseView {
    fun clearFeedback()
    fun setFeedbackCategory(body: List<FeedbackSection>?)
}
