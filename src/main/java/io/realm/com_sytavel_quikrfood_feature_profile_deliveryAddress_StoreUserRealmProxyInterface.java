/*
 * Declares the getter and setter pairs for each persisted field of a store user, through which
 * Realm reads and writes its values. The fields are profile and contact strings, timestamps,
 * coordinates, a list of JsonMap entries and links to role, region and store objects.
 */
package io.realm;

import com.sytavel.quikrfood.feature.authentication.model.SalesRegion;
import com.sytavel.quikrfood.feature.authentication.model.SalesRole;
import com.sytavel.quikrfood.feature.authentication.model.Store;
import com.sytavel.quikrfood.utils.JsonMap;

public interface com_sytavel_quikrfood_feature_profile_deliveryAddress_StoreUserRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$firstName();
    public void realmSet$firstName(String value);
    public String realmGet$lastName();
    public void realmSet$lastName(String value);
    public String realmGet$username();
    public void realmSet$username(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$mobileNumber();
    public void realmSet$mobileNumber(String value);
    public String realmGet$phone();
    public void realmSet$phone(String value);
    /**
     * The verified flag is typed as String rather than boolean, so it holds text and may be null.
     */
    public String realmGet$verified();
    public void realmSet$verified(String value);
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
    public String realmGet$updatedAt();
    public void realmSet$updatedAt(String value);
    public RealmList<JsonMap> realmGet$linkList();
    public void realmSet$linkList(RealmList<JsonMap> value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$image();
    public void realmSet$image(String value);
    /**
     * Coordinates are kept as Strings, so any numeric use needs parsing first.
     */
    public String realmGet$longitude();
    public void realmSet$longitude(String value);
    public String realmGet$latitude();
    public void realmSet$latitude(String value);
    /**
     * These three pairs link to other model objects rather than holding their fields directly.
     */
    public SalesRole realmGet$salesRole();
    public void realmSet$salesRole(SalesRole value);
    public SalesRegion realmGet$salesRegion();
    public void realmSet$salesRegion(SalesRegion value);
    public Store realmGet$store();
    public void realmSet$store(Store value);
}
