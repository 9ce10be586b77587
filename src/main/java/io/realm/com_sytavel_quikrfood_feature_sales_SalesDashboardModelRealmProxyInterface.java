/*
 * Declares accessor pairs for a titled sales dashboard entry, holding daily, weekly and monthly
 * figures as String values plus a list of JsonMap entries. Realm reads and writes each field
 * through its pair.
 */
package io.realm;

import com.sytavel.quikrfood.utils.JsonMap;

public interface com_sytavel_quikrfood_feature_sales_SalesDashboardModelRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public RealmList<JsonMap> realmGet$linkList();
    public void realmSet$linkList(RealmList<JsonMap> value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$daily();
    public void realmSet$daily(String value);
    public String realmGet$monthly();
    public void realmSet$monthly(String value);
    public String realmGet$weekly();
    public void realmSet$weekly(String value);
}
