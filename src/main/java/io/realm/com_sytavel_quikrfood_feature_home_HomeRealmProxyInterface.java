/*
 * Accessor contract for the Realm-stored home record. It holds an id, a JsonMap link list, a list
 * of Banner records and a list of AppCategories records, which ties the banner and category types
 * into one object.
 */
package io.realm;

import com.sytavel.quikrfood.feature.home.AppCategories;
import com.sytavel.quikrfood.feature.home.Banner;
import com.sytavel.quikrfood.utils.JsonMap;

public interface com_sytavel_quikrfood_feature_home_HomeRealmProxyInterface {
    public RealmList<AppCategories> realmGet$appCategoriesList();
    public RealmList<Banner> realmGet$banner();
    public String realmGet$id();
    public RealmList<JsonMap> realmGet$linkList();
    public void realmSet$appCategoriesList(RealmList<AppCategories> value);
    public void realmSet$banner(RealmList<Banner> value);
    public void realmSet$id(String value);
    public void realmSet$linkList(RealmList<JsonMap> value);
}
