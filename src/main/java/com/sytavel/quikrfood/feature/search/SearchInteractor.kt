/*
 * Thin search layer over SearchRepository. Product search adds the warehouse and access token read
 * through GlobalUtils.getFromPref, while category search passes only the text. Callers choose the
 * threads.
 */
package com.sytavel.quikrfood.feature.search

import android.content.Context

import com.sytavel.quikrfood.feature.category.SubCategory
import com.sytavel.quikrfood.feature.product.Product
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.constants.Constant

import io.reactivex.Single

class SearchInteractor {

    private val searchRepository:SearchRepository = SearchRepository()

    fun getSearchTextData(context: Context,searchText:String,sessionId:String):Single<List<Product>>{
        return  searchRepository.getSearchTextData(GlobalUtils.getFromPref(Constant.WAREHOUSE,context),
                GlobalUtils.getFromPref(Constant.ACCESS_TOKEN,context),context,searchText,sessionId)
    }
    fun getSearchCategory(searchText: String):Single<List<SubCategory>>{
        return  searchRepository.getSearchCategory(searchText)
    }
}
