/*
 * Passes the category child screen's requests to CategoryRepository and LoginManager as Single
 * results. getCartData and getCartCategory hand their arguments straight to the repository.
 * postRating first gets an access token and then flatMaps into the repository post, so a failure
 * to get the token ends the chain before anything is posted.
 */
package com.sytavel.quikrfood.feature.category.categoryChild

import android.content.Context

import com.sytavel.quikrfood.feature.category.Category
import com.sytavel.quikrfood.feature.category.CategoryRepository
import com.sytavel.quikrfood.feature.product.Product
import com.sytavel.quikrfood.feature.restaurant.rating.Rating
import com.sytavel.quikrfood.utils.LoginManager

import io.reactivex.Single

class CategoryChildInteractor {

    private val cateRepository: CategoryRepository = CategoryRepository()
    private val loginManager: LoginManager = LoginManager()
    fun getCartData(productList: List<Product>): Single<List<Product>> {
        return cateRepository.getCartData(productList)
    }


    fun getCartCategory(category: Category): Single<Category> {
        return cateRepository.getCartCategory(category)
    }

    fun postRating(json: String, context: Context, sessionId: String): Single<Rating> {
        return loginManager.getAccessToken(context).flatMap { s ->
            cateRepository.postRating(json, s, sessionId)
        }
    }


}
