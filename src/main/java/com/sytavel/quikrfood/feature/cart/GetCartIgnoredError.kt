/*
 * Error consumer that discards every Throwable it receives; nothing is logged or rethrown.
 */
package com.sytavel.quikrfood.feature.cart

import io.reactivex.functions.Consumer

internal object GetCartIgnoredError : Consumer<Throwable> {

    override fun accept(ignoredError: Throwable) {
    }
}
