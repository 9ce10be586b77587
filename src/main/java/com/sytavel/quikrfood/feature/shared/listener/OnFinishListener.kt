package com.sytavel.quikrfood.feature.shared.listener

/**
 * Async result callback: onSuccess with a model of type T, or onFailure with a message.
 */
interface OnFinishListener<T> {
    fun onSuccess(model: T)
    fun onFailure(message: String)
}
