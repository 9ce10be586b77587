/*
 * Accessor contract for a Realm-stored feedback section: an id, a title, created and updated
 * timestamps as Strings, and a JsonMap link list, each with a matching realmGet$ and realmSet$.
 */
package io.realm;

import com.sytavel.quikrfood.utils.JsonMap;

public interface com_sytavel_quikrfood_feature_feedback_FeedbackSectionRealmProxyInterface {
    public String realmGet$createdAt();
    public String realmGet$id();
    public RealmList<JsonMap> realmGet$linkList();
    public String realmGet$title();
    public String realmGet$updatedAt();
    public void realmSet$createdAt(String value);
    public void realmSet$id(String value);
    public void realmSet$linkList(RealmList<JsonMap> value);
    public void realmSet$title(String value);
    public void realmSet$updatedAt(String value);
}
