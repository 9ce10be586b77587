/*
 * Accessor contract for a Realm-stored image entry: an id, an image string, a JsonMap link list
 * and two boxed Boolean flags, isSelected and showCheck, either of which may be null.
 */
package io.realm;

import com.sytavel.quikrfood.utils.JsonMap;

public interface com_sytavel_quikrfood_feature_product_ImagesRealmProxyInterface {
    public String realmGet$id();
    public String realmGet$image();
    public Boolean realmGet$isSelected();
    public RealmList<JsonMap> realmGet$linkList();
    public Boolean realmGet$showCheck();
    public void realmSet$id(String value);
    public void realmSet$image(String value);
    public void realmSet$isSelected(Boolean value);
    public void realmSet$linkList(RealmList<JsonMap> value);
    public void realmSet$showCheck(Boolean value);
}
