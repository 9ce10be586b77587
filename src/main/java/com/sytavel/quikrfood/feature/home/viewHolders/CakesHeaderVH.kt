/*
 * Holder for a cakes header row that looks up no child views.
 */
package com.sytavel.quikrfood.feature.home.viewHolders

import android.view.View

class CakesHeaderVH(itemView: View) : BaseVH(itemView)
