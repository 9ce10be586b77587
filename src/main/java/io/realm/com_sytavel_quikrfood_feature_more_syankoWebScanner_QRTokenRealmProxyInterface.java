/*
 * Accessor contract for a Realm-stored QR token record holding a QR token, an access token, a
 * fingerprint, an IP address and an id, all as Strings.
 */
package io.realm;

public interface com_sytavel_quikrfood_feature_more_syankoWebScanner_QRTokenRealmProxyInterface {
    public String realmGet$accessToken();
    public String realmGet$fingerPrint();
    public String realmGet$id();
    public String realmGet$ipAddress();
    public String realmGet$qrToken();
    public void realmSet$accessToken(String value);
    public void realmSet$fingerPrint(String value);
    public void realmSet$id(String value);
    public void realmSet$ipAddress(String value);
    public void realmSet$qrToken(String value);
}
