/*
 * Accessor contract for a Realm-stored serial-number scan record: serial number, model name, scan
 * date, status, store id and id, all Strings, each with a realmGet$ and a realmSet$.
 */
package io.realm;

public interface com_sytavel_quikrfood_feature_more_serialKeyProduct_SerialKeyProductRealmProxyInterface {
    public String realmGet$id();
    public String realmGet$modelName();
    public String realmGet$scanDate();
    public String realmGet$serialNo();
    public String realmGet$status();
    public String realmGet$storeId();
    public void realmSet$id(String value);
    public void realmSet$modelName(String value);
    public void realmSet$scanDate(String value);
    public void realmSet$serialNo(String value);
    public void realmSet$status(String value);
    public void realmSet$storeId(String value);
}
