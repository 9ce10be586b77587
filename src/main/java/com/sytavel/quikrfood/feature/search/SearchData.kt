/*
 * Bundles a title and its products into one expandable group for the search list.
 */
package com.sytavel.quikrfood.feature.search

import com.sytavel.quikrfood.feature.product.Product
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup

class SearchData(title: String, items: List<Product>) :
    ExpandableGroup<Product>(title, items)
