/*
 * Supplies category and product data as RxJava Singles by delegating to CategoryRepository, adding
 * the warehouse and access token that the repository calls need. The getAccess* methods first ask
 * LoginManager for a token and chain the network call on it with flatMap. The other network
 * methods read a token already saved in preferences. The *Db methods and getCartCategoryData take
 * no token and pass their arguments straight to the repository.
 */
package com.sytavel.quikrfood.feature.category.categoryMain

import android.content.Context

import com.sytavel.quikrfood.feature.cart.CartRepository
import com.sytavel.quikrfood.feature.category.Category
import com.sytavel.quikrfood.feature.category.CategoryRepository
import com.sytavel.quikrfood.feature.category.SubCategory
import com.sytavel.quikrfood.feature.product.Product
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.LoginManager
import com.sytavel.quikrfood.utils.constants.Constant

import io.reactivex.Single

class CategoryInteractor {

    private val cateRepository = CategoryRepository()
    private val cartRepository = CartRepository()
    private var loginManager: LoginManager? = LoginManager()

    /**
     * The result is nullable only because of the ?. chain on loginManager; callers must handle a
     * null Single as well as an error.
     */
    fun getAccessCategoryData(
        context: Context,
        sessionId: String
    ): Single<List<Category>>? {
        // The lambda runs only once the token Single succeeds, so the warehouse preference is read
        // at that point; if getting the token fails, the repository is never called.
        return loginManager?.getAccessToken(context)?.flatMap { it ->
            cateRepository.getCategoryResponseData(
                it,
                GlobalUtils.getFromPref(Constant.WAREHOUSE, context),
                sessionId
            )
        }
    }

    fun getAccessProduct(
        context: Context,
        categoryId: String?,
        type: String?,
        sessionId: String
    ): Single<List<Product>>? {
        return loginManager?.getAccessToken(context)?.flatMap {
            // The warehouse comes before the token here, while getCategoryResponseData and
            // getCategoryById take the token first; keep each call's order when editing.
            cateRepository.getProduct(
                GlobalUtils.getFromPref(Constant.WAREHOUSE, context),
                it,
                categoryId,
                type,
                sessionId
            )
        }
    }

    /**
     * Same request as getAccessProduct, but it uses the token already stored under ACCESS_TOKEN
     * and does not ask LoginManager for a new one.
     */
    fun getProduct(
        context: Context,
        categoryId: String?,
        type: String?,
        sessionId: String
    ): Single<List<Product>> {
        return cateRepository.getProduct(
            GlobalUtils.getFromPref(Constant.WAREHOUSE, context),
            GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, context),
            categoryId,
            type,
            sessionId
        )
    }

    fun getProductDB(categoryId: String?, type: String?): Single<List<Product>> {
        return cateRepository.getProductDb(categoryId, type)
    }

    fun getSubCategoryById(id: String): Single<SubCategory> {
        return cateRepository.getSubCategoryById(id)
    }

    fun getCategoryIdData(
        context: Context,
        categoryId: String?,
        sessionId: String
    ): Single<Category> {
        // Order here is token, category id, warehouse, then session id.
        return cateRepository.getCategoryById(
            GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, context),
            categoryId,
            GlobalUtils.getFromPref(Constant.WAREHOUSE, context),
            sessionId
        )
    }

    fun getCategoryIdDb(categoryId: String?): Single<Category> {
        return cateRepository.getCategoryByIdDb(categoryId)
    }

    fun getCategoryDb(context: Context): Single<List<Category>> {
        return cateRepository.getCategoryDb()
    }

    fun getCartCategoryData(category: List<Category>): Single<List<Category>> {
        return cateRepository.getCartCategoryList(category)
    }

    /**
     * Non-refreshing form of getAccessCategoryData, using the stored ACCESS_TOKEN preference.
     */
    fun getCategoryData(
        context: Context,
        sessionId: String
    ): Single<List<Category>> {
        return cateRepository.getCategoryResponseData(
            GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, context),
            GlobalUtils.getFromPref(Constant.WAREHOUSE, context),
            sessionId
        )
    }
}
