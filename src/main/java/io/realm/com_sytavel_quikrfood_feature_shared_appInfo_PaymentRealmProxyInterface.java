/*
 * Declares accessor pairs for a payment method: identifiers, merchant codes, a title and two
 * flags.
 */
package io.realm;

public interface com_sytavel_quikrfood_feature_shared_appInfo_PaymentRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$merchantId();
    public void realmSet$merchantId(String value);
    public String realmGet$merchantCode();
    public void realmSet$merchantCode(String value);
    public String realmGet$merchantSecret();
    public void realmSet$merchantSecret(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    /**
     * Both flags are primitive boolean, so neither can be null, unlike the boxed flags of the
     * settings model.
     */
    public boolean realmGet$isLive();
    public void realmSet$isLive(boolean value);
    public boolean realmGet$isDefault();
    public void realmSet$isDefault(boolean value);
}
