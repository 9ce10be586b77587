/*
 * Accessor contract for a Realm-stored app category. It carries a title, type, description,
 * position, status flag and timestamps, plus a list of Product records and a JsonMap link list.
 * Each field has a realmGet$ and a realmSet$ of matching type.
 */
package io.realm;

import com.sytavel.quikrfood.feature.product.Product;
import com.sytavel.quikrfood.utils.JsonMap;

public interface com_sytavel_quikrfood_feature_home_AppCategoriesRealmProxyInterface {
    public String realmGet$createdAt();
    public String realmGet$description();
    public String realmGet$id();
    public RealmList<JsonMap> realmGet$linkList();
    /**
     * position and status are boxed, so either may be null and needs a check before it is unboxed.
     */
    public Integer realmGet$position();
    public RealmList<Product> realmGet$productList();
    public Boolean realmGet$status();
    public String realmGet$title();
    public String realmGet$type();
    public String realmGet$updatedAt();
    public void realmSet$createdAt(String value);
    public void realmSet$description(String value);
    public void realmSet$id(String value);
    public void realmSet$linkList(RealmList<JsonMap> value);
    public void realmSet$position(Integer value);
    public void realmSet$productList(RealmList<Product> value);
    public void realmSet$status(Boolean value);
    public void realmSet$title(String value);
    public void realmSet$type(String value);
    public void realmSet$updatedAt(String value);
}
