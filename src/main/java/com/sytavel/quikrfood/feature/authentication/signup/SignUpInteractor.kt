/*
 * Passes the sign-up fields straight to AuthRepository and returns its Single unchanged; no
 * confirmation password reaches this layer.
 */
package com.sytavel.quikrfood.feature.authentication.signup

import com.sytavel.quikrfood.feature.authentication.AuthRepository

import io.reactivex.Single

class SignUpInteractor {
    private val authRepository: AuthRepository = AuthRepository()

    fun postSignUp(
        firstName: String,
        lastName: String,
        email: String,
        phone: String,
        password: String
    ): Single<Any> {
        return authRepository.postSignUp(firstName, lastName, email, phone, password)
    }

}
