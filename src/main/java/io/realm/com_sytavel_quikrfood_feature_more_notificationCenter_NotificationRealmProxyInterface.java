/*
 * Accessor contract for a Realm-stored notification with title, message, send time, type, type id
 * and a JsonMap link list. Every scalar field is a String, including sendTime, so sendTime must be
 * parsed before any time arithmetic.
 */
package io.realm;

import com.sytavel.quikrfood.utils.JsonMap;

public interface com_sytavel_quikrfood_feature_more_notificationCenter_NotificationRealmProxyInterface {
    public String realmGet$id();
    public RealmList<JsonMap> realmGet$linkList();
    public String realmGet$message();
    public String realmGet$sendTime();
    public String realmGet$title();
    public String realmGet$type();
    public String realmGet$typeId();
    public void realmSet$id(String value);
    public void realmSet$linkList(RealmList<JsonMap> value);
    public void realmSet$message(String value);
    public void realmSet$sendTime(String value);
    public void realmSet$title(String value);
    public void realmSet$type(String value);
    public void realmSet$typeId(String value);
}
