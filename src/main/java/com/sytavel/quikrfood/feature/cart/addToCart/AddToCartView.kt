package com.sytavel.quikrfood.feature.cart.addToCart

import com.sytavel.quikrfood.feature.cart.cart.CartProduct

interface AddToCartView {
   fun setAdapter(cartAttachment: List<CartAttachment>)

   /**
    * cartProducts may be null, so implementations must handle a dismissal without a product.
    */
   fun dismissDialog(cartProducts: CartProduct?)

   fun errorDialog()


}
