/*
 * Accessor contract for a Realm-stored unit of sale with a title, a default flag, timestamps, a
 * JsonMap link list and several price fields: cost, marked, selling, old and new.
 */
package io.realm;

import com.sytavel.quikrfood.utils.JsonMap;

public interface com_sytavel_quikrfood_feature_product_UnitsRealmProxyInterface {
    /**
     * Every price is a String, so comparing oldPrice with newPrice needs both parsed to numbers
     * first; as text, "9.5" sorts after "10".
     */
    public String realmGet$costPrice();
    public String realmGet$createdAt();
    public String realmGet$id();
    public Boolean realmGet$isDefault();
    public RealmList<JsonMap> realmGet$linkList();
    public String realmGet$markedPrice();
    public String realmGet$newPrice();
    public String realmGet$oldPrice();
    public String realmGet$sellingPrice();
    public String realmGet$title();
    public String realmGet$updatedAt();
    public void realmSet$costPrice(String value);
    public void realmSet$createdAt(String value);
    public void realmSet$id(String value);
    public void realmSet$isDefault(Boolean value);
    public void realmSet$linkList(RealmList<JsonMap> value);
    public void realmSet$markedPrice(String value);
    public void realmSet$newPrice(String value);
    public void realmSet$oldPrice(String value);
    public void realmSet$sellingPrice(String value);
    public void realmSet$title(String value);
    public void realmSet$updatedAt(String value);
}
