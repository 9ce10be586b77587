package com.sytavel.quikrfood.feature.cart.addToCart

import com.sytavel.quikrfood.feature.cart.cart.CartProduct

interface AddToCartView {
   fun setAdapter(cartAttachment: List<CartAttachment>)

   /**
    * Called with the cart line that was added or updated.
    */
   fun dismissDialog(cartProducts: CartProduct)

   fun errorDialog()


}
