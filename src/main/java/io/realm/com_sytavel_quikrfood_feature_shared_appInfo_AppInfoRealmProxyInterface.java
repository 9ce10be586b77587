/*
 * Declares accessor pairs for application settings: tax and charge amounts, currency, text
 * content, several flags and a list of Payment objects. Each getter returns the same type that its
 * matching setter takes.
 */
package io.realm;

import com.sytavel.quikrfood.feature.shared.appInfo.Payment;

public interface com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    /**
     * Money values such as tax, serviceTax, minimumPrice and both delivery charges are Strings, so
     * they must be parsed before any arithmetic.
     */
    public String realmGet$tax();
    public void realmSet$tax(String value);
    public String realmGet$currency();
    public void realmSet$currency(String value);
    public String realmGet$about();
    public void realmSet$about(String value);
    /**
     * Holds several Payment objects as a RealmList rather than a single link.
     */
    public RealmList<Payment> realmGet$paymentMethod();
    public void realmSet$paymentMethod(RealmList<Payment> value);
    public String realmGet$termsOfService();
    public void realmSet$termsOfService(String value);
    public String realmGet$privacyPolicy();
    public void realmSet$privacyPolicy(String value);
    /**
     * The Boolean flags in this model are boxed and can be null.
     */
    public Boolean realmGet$restaurant();
    public void realmSet$restaurant(Boolean value);
    public String realmGet$serviceTax();
    public void realmSet$serviceTax(String value);
    public Boolean realmGet$warehouseSelection();
    public void realmSet$warehouseSelection(Boolean value);
    public String realmGet$minimumPrice();
    public void realmSet$minimumPrice(String value);
    public Boolean realmGet$companyTaxable();
    public void realmSet$companyTaxable(Boolean value);
    public String realmGet$deliveryCharge();
    public void realmSet$deliveryCharge(String value);
    public String realmGet$deliveryWaverCharge();
    public void realmSet$deliveryWaverCharge(String value);
    public String realmGet$systemType();
    public void realmSet$systemType(String value);
}
