package com.sytavel.quikrfood.feature.shared.listener

/**
 * Async result callback returning two values, T and M, or a failure message.
 */
interface OnFinishListenerDb<T, M> {

    fun onSuccess(o1: T, o2: M)

    fun onFailure(message: String)
}
