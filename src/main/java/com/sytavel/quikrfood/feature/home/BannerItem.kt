package com.sytavel.quikrfood.feature.home

/**
 * Groups a list of banners into one value object with generated equality.
 */
data class BannerItem(val list: List<Banner>)
