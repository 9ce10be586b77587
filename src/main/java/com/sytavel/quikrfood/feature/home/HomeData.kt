/*
 * Pairs the loaded home records with the category list for one screen load.
 */
package com.sytavel.quikrfood.feature.home

import com.sytavel.quikrfood.feature.category.Category

class HomeData {
    var homeList:List<Home> = ArrayList()
    var categoryList:List<Category> = ArrayList()
}
