/*
 * Declares the accessor pairs for a quick-list entry. The entry links to one Product and one Units
 * object and adds quantity, checked and in-cart state.
 */
package io.realm;

import com.sytavel.quikrfood.feature.product.Product;
import com.sytavel.quikrfood.feature.product.Units;
import com.sytavel.quikrfood.utils.JsonMap;

public interface com_sytavel_quikrfood_feature_quickList_QuickListRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public Product realmGet$product();
    public void realmSet$product(Product value);
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
    public String realmGet$updatedAt();
    public void realmSet$updatedAt(String value);
    public RealmList<JsonMap> realmGet$linkList();
    public void realmSet$linkList(RealmList<JsonMap> value);
    public Boolean realmGet$isChecked();
    public void realmSet$isChecked(Boolean value);
    /**
     * Quantity is a String, so any arithmetic on it needs parsing first.
     */
    public String realmGet$quantity();
    public void realmSet$quantity(String value);
    public Units realmGet$unit();
    public void realmSet$unit(Units value);
    /**
     * A primitive boolean, so isInCart is never null, while the boxed isChecked above may be null.
     */
    public boolean realmGet$isInCart();
    public void realmSet$isInCart(boolean value);
}
