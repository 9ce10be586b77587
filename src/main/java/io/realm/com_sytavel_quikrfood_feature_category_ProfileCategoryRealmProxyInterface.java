/*
 * Realm reads and writes each persisted field of a category profile through the realmGet$ and
 * realmSet$ methods declared here, one of each per field, with matching types.
 */
package io.realm;

import com.sytavel.quikrfood.feature.category.Address;

public interface com_sytavel_quikrfood_feature_category_ProfileCategoryRealmProxyInterface {
    public Address realmGet$address();
    public String realmGet$description();
    public String realmGet$fullAddress();
    public Integer realmGet$id();
    public String realmGet$logo();
    /**
     * minimunOrder is a boxed Integer, so it can be null, and unboxing it without a check throws
     * NullPointerException.
     */
    public Integer realmGet$minimunOrder();
    public String realmGet$openingTime();
    public void realmSet$address(Address value);
    public void realmSet$description(String value);
    public void realmSet$fullAddress(String value);
    public void realmSet$id(Integer value);
    public void realmSet$logo(String value);
    public void realmSet$minimunOrder(Integer value);
    public void realmSet$openingTime(String value);
}
