/*
 * Accessor contract for a Realm-stored package type with a title, moq, unit value, status and
 * timestamps, each read and written through a realmGet$ and realmSet$ pair.
 */
package io.realm;

public interface com_sytavel_quikrfood_feature_product_PackageTypesRealmProxyInterface {
    public String realmGet$createdAt();
    public String realmGet$id();
    public Double realmGet$moq();
    /**
     * status is a primitive boolean, so it can never be null, unlike the boxed Double fields moq
     * and unitValue.
     */
    public boolean realmGet$status();
    public String realmGet$title();
    public Double realmGet$unitValue();
    public String realmGet$updatedAt();
    public void realmSet$createdAt(String value);
    public void realmSet$id(String value);
    public void realmSet$moq(Double value);
    public void realmSet$status(boolean value);
    public void realmSet$title(String value);
    public void realmSet$unitValue(Double value);
    public void realmSet$updatedAt(String value);
}
