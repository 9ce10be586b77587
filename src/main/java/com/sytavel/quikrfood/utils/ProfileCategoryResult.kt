/*
 * Shares a selected Category and SubCategory through one instance, created on the first
 * getInstance call, with both values null until set; getData and getSubcategoryData return null
 * when nothing has been stored.
 */
package com.sytavel.quikrfood.utils

import com.sytavel.quikrfood.feature.category.Category
import com.sytavel.quikrfood.feature.category.SubCategory

class ProfileCategoryResult {

    var profile: Category?
    var profileSubcategory: SubCategory?

    init {
        profile = null
        profileSubcategory = null
    }

    companion object {

        private var sharedInstance: ProfileCategoryResult? = null

        fun getInstance(): ProfileCategoryResult {
            if (sharedInstance == null) {
                sharedInstance = ProfileCategoryResult()
            }

            return sharedInstance!!
        }

    }

    /**
     * Clears only the category; the subcategory keeps whatever setSubcategoryData last stored.
     */
    fun resetData() {
        profile = null

    }

    fun getData(): Category? {
        return profile
    }

    fun setData(profile: Category) {
        this.profile = profile
    }

    fun getSubcategoryData(): SubCategory? {
        return profileSubcategory
    }

    fun setSubcategoryData(profileSubcategory: SubCategory) {
        this.profileSubcategory = profileSubcategory
    }
}
