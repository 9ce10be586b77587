/*
 * Declares paired realmGet$/realmSet$ accessors, one pair for each persisted field of a delivery
 * address, through which Realm reads and writes the object's values. Each getter returns the same
 * type that its matching setter takes.
 */
package io.realm;

import com.sytavel.quikrfood.feature.profile.deliveryAddress.StoreUser;
import com.sytavel.quikrfood.utils.JsonMap;

public interface com_sytavel_quikrfood_feature_profile_deliveryAddress_DeliverAddressRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public StoreUser realmGet$storeUser();
    public void realmSet$storeUser(StoreUser value);
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
    public String realmGet$updatedAt();
    public void realmSet$updatedAt(String value);
    public RealmList<JsonMap> realmGet$linkList();
    public void realmSet$linkList(RealmList<JsonMap> value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$longitude();
    public void realmSet$longitude(String value);
    public String realmGet$latitude();
    public void realmSet$latitude(String value);
    /**
     * A boxed Boolean, so the default flag can hold null, unlike the primitive flags in other
     * models.
     */
    public Boolean realmGet$isDefault();
    public void realmSet$isDefault(Boolean value);
}
