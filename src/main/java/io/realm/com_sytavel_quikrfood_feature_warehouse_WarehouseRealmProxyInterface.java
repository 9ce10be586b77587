/*
 * Declares accessor pairs for a warehouse: title, address, coordinates, contact details, a default
 * flag and a list of JsonMap entries. Realm reads and writes each field through its pair.
 */
package io.realm;

import com.sytavel.quikrfood.utils.JsonMap;

public interface com_sytavel_quikrfood_feature_warehouse_WarehouseRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    /**
     * isDefault is a primitive boolean here, so it cannot be null, unlike the boxed flag on
     * delivery addresses.
     */
    public boolean realmGet$isDefault();
    public void realmSet$isDefault(boolean value);
    public String realmGet$address();
    public void realmSet$address(String value);
    public String realmGet$latitude();
    public void realmSet$latitude(String value);
    public String realmGet$longitude();
    public void realmSet$longitude(String value);
    public String realmGet$contactPerson();
    public void realmSet$contactPerson(String value);
    public String realmGet$contact();
    public void realmSet$contact(String value);
    public RealmList<JsonMap> realmGet$linkList();
    public void realmSet$linkList(RealmList<JsonMap> value);
}
