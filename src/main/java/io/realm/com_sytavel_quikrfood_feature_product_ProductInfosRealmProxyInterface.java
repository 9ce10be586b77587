/*
 * Accessor contract for a Realm-stored product info record holding a description, inventory,
 * product category, supplier code and name, an id and a JsonMap link list. inventory is a String,
 * so stock counts need parsing before any arithmetic.
 */
package io.realm;

import com.sytavel.quikrfood.utils.JsonMap;

public interface com_sytavel_quikrfood_feature_product_ProductInfosRealmProxyInterface {
    public String realmGet$description();
    public String realmGet$id();
    public String realmGet$inventory();
    public RealmList<JsonMap> realmGet$linkList();
    public String realmGet$productCategory();
    public String realmGet$supplierCode();
    public String realmGet$supplierName();
    public void realmSet$description(String value);
    public void realmSet$id(String value);
    public void realmSet$inventory(String value);
    public void realmSet$linkList(RealmList<JsonMap> value);
    public void realmSet$productCategory(String value);
    public void realmSet$supplierCode(String value);
    public void realmSet$supplierName(String value);
}
