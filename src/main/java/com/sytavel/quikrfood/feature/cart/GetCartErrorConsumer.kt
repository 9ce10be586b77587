package com.sytavel.quikrfood.feature.cart

import io.reactivex.functions.Consumer

/**
 * Supplying any error consumer stops RxJava from raising OnErrorNotImplementedException for the
 * token lookup.
 */
class GetCartErrorConsumer : Consumer<Throwable> {

    // Failures while reading offline tokens are ignored.
    override fun accept(t: Throwable?) {
    }

}
