/*
 * Accessor contract for a Realm-stored FAQ entry: question, answer, id and a JsonMap link list,
 * each with a realmGet$ and a realmSet$ of matching type.
 */
package io.realm;

import com.sytavel.quikrfood.utils.JsonMap;

public interface com_sytavel_quikrfood_feature_faq_FAQRealmProxyInterface {
    public String realmGet$answer();
    public String realmGet$id();
    public RealmList<JsonMap> realmGet$linkList();
    public String realmGet$question();
    public void realmSet$answer(String value);
    public void realmSet$id(String value);
    public void realmSet$linkList(RealmList<JsonMap> value);
    public void realmSet$question(String value);
}
