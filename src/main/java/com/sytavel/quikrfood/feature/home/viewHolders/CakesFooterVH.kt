/*
 * Holder for a cakes footer row that looks up no child views.
 */
package com.sytavel.quikrfood.feature.home.viewHolders

import android.view.View

class CakesFooterVH(itemView: View) : BaseVH(itemView)
