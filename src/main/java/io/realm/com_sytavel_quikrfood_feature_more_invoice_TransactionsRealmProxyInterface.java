/*
 * Accessor contract for a Realm-stored transaction: transaction number, id, created and updated
 * timestamps and a JsonMap link list, each read through realmGet$ and written through realmSet$
 * with the same type.
 */
package io.realm;

import com.sytavel.quikrfood.utils.JsonMap;

public interface com_sytavel_quikrfood_feature_more_invoice_TransactionsRealmProxyInterface {
    public String realmGet$createdAt();
    public String realmGet$id();
    public RealmList<JsonMap> realmGet$linkList();
    public String realmGet$transactionNumber();
    public String realmGet$updatedAt();
    public void realmSet$createdAt(String value);
    public void realmSet$id(String value);
    public void realmSet$linkList(RealmList<JsonMap> value);
    public void realmSet$transactionNumber(String value);
    public void realmSet$updatedAt(String value);
}
