/*
 * Passes FAQ requests to its own FaqRepository: getFaq with a session id, and getFaqDb with none.
 */
package com.sytavel.quikrfood.feature.faq

import io.reactivex.Single

class FaqInteractor {

    private val repository = FaqRepository()

    fun getFaq(sessionId: String): Single<List<FAQ>>{
        return repository.getFaq(sessionId)
    }

    fun getFaqDb (): Single<List<FAQ>>{
        return repository.getFaqDb()
    }
}
