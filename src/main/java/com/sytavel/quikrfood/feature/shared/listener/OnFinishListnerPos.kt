package com.sytavel.quikrfood.feature.shared.listener

/**
 * Async result callback returning a model and its list position, or a failure message.
 */
interface OnFinishListnerPos<T> {

    fun onSuccess(model: T, position: Int)

    fun onFailure(message: String)
}
