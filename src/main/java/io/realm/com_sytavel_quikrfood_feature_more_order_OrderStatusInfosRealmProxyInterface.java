/*
 * Accessor contract for a Realm-stored order status entry, shaped like the invoice status one:
 * status, color, translation, id and timestamps as Strings, plus a JsonMap link list, each with a
 * realmGet$ and a realmSet$.
 */
package io.realm;

import com.sytavel.quikrfood.utils.JsonMap;

public interface com_sytavel_quikrfood_feature_more_order_OrderStatusInfosRealmProxyInterface {
    public String realmGet$color();
    public String realmGet$createdAt();
    public String realmGet$id();
    public RealmList<JsonMap> realmGet$linkList();
    public String realmGet$status();
    public String realmGet$translation();
    public String realmGet$updatedAt();
    public void realmSet$color(String value);
    public void realmSet$createdAt(String value);
    public void realmSet$id(String value);
    public void realmSet$linkList(RealmList<JsonMap> value);
    public void realmSet$status(String value);
    public void realmSet$translation(String value);
    public void realmSet$updatedAt(String value);
}
