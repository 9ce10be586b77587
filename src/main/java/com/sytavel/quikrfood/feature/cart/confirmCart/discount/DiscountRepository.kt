/*
 * Looks up cart products in the default Realm by product id and returns detached copies inside
 * Singles. getCartproduct emits the list, and getTaxable repeats the lookup to set a coupon's
 * taxable flag.
 */
package com.sytavel.quikrfood.feature.cart.confirmCart.discount

import com.sytavel.quikrfood.feature.cart.cart.CartProduct
import com.sytavel.quikrfood.feature.cart.cart.Coupon
import io.reactivex.Single
import io.realm.Realm

class DiscountRepository {


    fun getCartproduct(products: List<Int>): Single<MutableList<CartProduct>> = Single.create {
        val realm = Realm.getDefaultInstance()
        val taxableproductnames = mutableListOf<CartProduct>()
        try {
            realm.beginTransaction()
        products.forEach { pId ->
            val result = realm.copyFromRealm(realm.where(CartProduct::class.java).equalTo("product.id", pId.toString()).findFirst())
            taxableproductnames.add(result!!)


        }
            realm.commitTransaction()
        } finally {
            // Rolls back if the commit was not reached, and closes the Realm on every path.
            if (realm.isInTransaction) realm.cancelTransaction()
            realm.close()
        }

        // An empty id list yields a no_data error instead of an empty list.
        if(taxableproductnames.size>0){
            it.onSuccess(taxableproductnames)
        }else{
            it.onError(Throwable("no_data"))
        }


    }

    fun getTaxable(coupon:Coupon): Single<Coupon> = Single.create {
        val realm = Realm.getDefaultInstance()
        val taxableproductnamel = mutableListOf<CartProduct>()
        try {
            realm.beginTransaction()
        coupon.products!!.forEach { pId ->
            val result = realm.copyFromRealm(realm.where(CartProduct::class.java).equalTo("product.id", pId.toString()).findFirst())
            taxableproductnamel.add(result!!)
        }

            realm.commitTransaction()
        } finally {
            if (realm.isInTransaction) realm.cancelTransaction()
            realm.close()
        }
        // The product whose title sorts first supplies the taxable flag; with no products the
        // coupon is emitted unchanged.
        val sorted = taxableproductnamel.sortedBy { it.product?.title }
        if(sorted.isNotEmpty()){
            coupon.taxable = sorted.first().product?.taxable!!
        }
        it.onSuccess(coupon)
    }

}
