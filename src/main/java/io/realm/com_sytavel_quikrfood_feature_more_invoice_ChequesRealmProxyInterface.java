/*
 * Accessor contract for a Realm-stored cheque: cheque number, id, created and updated timestamps
 * as Strings, and a JsonMap link list, each with a matching realmGet$ and realmSet$.
 */
package io.realm;

import com.sytavel.quikrfood.utils.JsonMap;

public interface com_sytavel_quikrfood_feature_more_invoice_ChequesRealmProxyInterface {
    public String realmGet$chequeNumber();
    public String realmGet$createdAt();
    public String realmGet$id();
    public RealmList<JsonMap> realmGet$linkList();
    public String realmGet$updatedAt();
    public void realmSet$chequeNumber(String value);
    public void realmSet$createdAt(String value);
    public void realmSet$id(String value);
    public void realmSet$linkList(RealmList<JsonMap> value);
    public void realmSet$updatedAt(String value);
}
