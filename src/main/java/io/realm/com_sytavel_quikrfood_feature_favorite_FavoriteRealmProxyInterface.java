/*
 * Accessor contract for a Realm-stored favorite, which links to one Product and keeps an id, a
 * String position, an Integer store user id and a JsonMap link list.
 */
package io.realm;

import com.sytavel.quikrfood.feature.product.Product;
import com.sytavel.quikrfood.utils.JsonMap;

public interface com_sytavel_quikrfood_feature_favorite_FavoriteRealmProxyInterface {
    public String realmGet$id();
    public RealmList<JsonMap> realmGet$linkList();
    public String realmGet$position();
    public Product realmGet$product();
    public Integer realmGet$storeUserId();
    public void realmSet$id(String value);
    public void realmSet$linkList(RealmList<JsonMap> value);
    public void realmSet$position(String value);
    public void realmSet$product(Product value);
    public void realmSet$storeUserId(Integer value);
}
