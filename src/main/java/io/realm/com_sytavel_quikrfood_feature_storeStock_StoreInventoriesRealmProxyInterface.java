/*
 * Declares accessor pairs for a stock record that links one Product to a quantity, kept as a
 * String, and a list of JsonMap entries.
 */
package io.realm;

import com.sytavel.quikrfood.feature.product.Product;
import com.sytavel.quikrfood.utils.JsonMap;

public interface com_sytavel_quikrfood_feature_storeStock_StoreInventoriesRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public Product realmGet$product();
    public void realmSet$product(Product value);
    public String realmGet$quantity();
    public void realmSet$quantity(String value);
    public RealmList<JsonMap> realmGet$linkList();
    public void realmSet$linkList(RealmList<JsonMap> value);
}
