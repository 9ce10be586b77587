/*
 * Accessor contract for a Realm-stored feedback message: sender name, email, contact, section,
 * content and created and updated timestamps, plus a JsonMap link list. Every field has a
 * realmGet$ and a realmSet$ of the same type.
 */
package io.realm;

import com.sytavel.quikrfood.utils.JsonMap;

public interface com_sytavel_quikrfood_feature_feedback_FeedbackRealmProxyInterface {
    public String realmGet$contact();
    public String realmGet$content();
    /**
     * The timestamps are plain Strings, so any date comparison has to parse them first.
     */
    public String realmGet$createdAt();
    public String realmGet$email();
    public String realmGet$id();
    public RealmList<JsonMap> realmGet$linkList();
    public String realmGet$section();
    public String realmGet$senderName();
    public String realmGet$updatedAt();
    public void realmSet$contact(String value);
    public void realmSet$content(String value);
    public void realmSet$createdAt(String value);
    public void realmSet$email(String value);
    public void realmSet$id(String value);
    public void realmSet$linkList(RealmList<JsonMap> value);
    public void realmSet$section(String value);
    public void realmSet$senderName(String value);
    public void realmSet$updatedAt(String value);
}
