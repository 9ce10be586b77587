/*
 * Adds nothing to BaseView; both product fragments implement it.
 */
package com.sytavel.quikrfood.feature.product

import com.sytavel.quikrfood.initial.BaseView

interface AboutView: BaseView
