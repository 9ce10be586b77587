/*
 * Backs the Home model with a database row: one string primary key "id" and three link lists that
 * point to Banner, AppCategories and JsonMap rows. A managed instance reads and writes through a
 * ProxyState that holds the realm and the row, and finds its columns through HomeColumnInfo, which
 * is resolved from the live schema. Static helpers bring data in from a JSONObject, from a
 * JsonReader, from unmanaged objects (copyOrUpdate, copy, update) or by writing rows directly
 * (insert, insertOrUpdate), and createDetachedCopy brings data back out. Nested list elements are
 * handed to the element types' proxies, and the same cache map is passed down so each source
 * object ends up as a single row. Every proxy is built the same way: set BaseRealm.objectContext,
 * call the constructor, then clear the context.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed view of one Home row. Getters and setters go straight to the row once construction has
 * finished, while the static methods serve as the entry points for creating, copying, importing
 * and detaching Home objects.
 */
public class com_sytavel_quikrfood_feature_home_HomeRealmProxy extends com.sytavel.quikrfood.feature.home.Home
        implements RealmObjectProxy, com_sytavel_quikrfood_feature_home_HomeRealmProxyInterface {

    /**
     * Built once when the class loads, by createExpectedObjectSchemaInfo. It describes the table
     * layout this proxy needs: the "Home" table, a string key and three link lists.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column indices of the open schema. They are set by realm$injectObjectContext and read by
     * every getter and setter, so they must match the realm that owns the row.
     */
    private com_sytavel_quikrfood_feature_home_HomeRealmProxy.HomeColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs. It holds the realm, the row, the construction
     * flag, the accept-default flag and the excluded field names that the setters check.
     */
    private ProxyState<com.sytavel.quikrfood.feature.home.Home> proxyState;
    /**
     * Lazily wrapped view of the banner link column, made on the first realmGet$banner call and
     * then reused. Changes made through it write straight to the row.
     */
    private RealmList<com.sytavel.quikrfood.feature.home.Banner> bannerRealmList;
    /**
     * Lazily wrapped view of the appCategoriesList link column. It is made once and reused in the
     * same way as bannerRealmList.
     */
    private RealmList<com.sytavel.quikrfood.feature.home.AppCategories> appCategoriesListRealmList;
    /**
     * Lazily wrapped view of the linkList link column. It is made once and reused in the same way
     * as bannerRealmList.
     */
    private RealmList<com.sytavel.quikrfood.utils.JsonMap> linkListRealmList;

    /**
     * Package-private: every construction here first fills BaseRealm.objectContext. The body
     * dereferences proxyState, so realm$injectObjectContext must already have run with that
     * context in place. After setConstructionFinished, the setters no longer take their
     * construction-time paths and write straight to the row.
     */
    com_sytavel_quikrfood_feature_home_HomeRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the pending object context (realm, row, column info, default-value flag, excluded
     * fields) into this proxy. Callers set that context just before constructing a proxy and clear
     * it right after.
     */
    @Override
    public void realm$injectObjectContext() {
        // Makes injection happen only once. A later call keeps the first realm and row, even if a
        // different context is pending.
        if (this.proxyState != null) {
            return;
        }

        // Reads whatever the caller placed in the shared object context. If nothing was set, the
        // values copied below are whatever the context holds at that moment.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was filled with the Home column info. Every call site here
        // passes realm.getSchema().getColumnInfo(Home.class) or a HomeColumnInfo.
        columnInfo = (com_sytavel_quikrfood_feature_home_HomeRealmProxy.HomeColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<com.sytavel.quikrfood.feature.home.Home>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the key straight from the row on each call, so it always reflects the stored value.
     */
    @Override
    public String realmGet$id() {
        // Checks that the realm can still be used from here before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    /**
     * The primary key is written only when the row is created: by createObjectInternal, by the
     * OsObjectBuilder in copy and update, or by createRowWithPrimaryKey in insert. This setter
     * therefore never stores anything.
     */
    @Override
    public void realmSet$id(String value) {
        // During construction a call returns quietly, so a field initializer or constructor in
        // Home that sets the id does not fail.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields are not allowed to be changed after they are set.
        proxyState.getRealm$realm().checkIfValid();
        // Reached on every call after construction. Any validity error from the line above is
        // raised first, so a closed realm reports that rather than this message.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Returns the same RealmList object on every call once it has been made. Callers that hold it
     * see later changes.
     */
    @Override
    public RealmList<com.sytavel.quikrfood.feature.home.Banner> realmGet$banner() {
        // The validity check runs even when a cached list exists, so a closed realm is reported on
        // every access.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (bannerRealmList != null) {
            return bannerRealmList;
        } else {
            // Binds to the list stored in the banner column of this row. The wrapper made below is
            // live, not a snapshot.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.bannerIndex);
            bannerRealmList = new RealmList<com.sytavel.quikrfood.feature.home.Banner>(com.sytavel.quikrfood.feature.home.Banner.class, osList, proxyState.getRealm$realm());
            return bannerRealmList;
        }
    }

    /**
     * Replaces the banner links of this row with the given list. Once construction has finished,
     * null empties the list; it does not remove the column.
     */
    @Override
    public void realmSet$banner(RealmList<com.sytavel.quikrfood.feature.home.Banner> value) {
        // This block handles only the construction phase, when model defaults or constructor code
        // may assign a list.
        if (proxyState.isUnderConstruction()) {
            // Every context set in this file passes false here, so defaults assigned while a proxy
            // is being built are dropped. Without this, constructing a proxy for an existing row
            // could overwrite its stored list.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject adds "banner" here when the JSON carries it, so the
            // JSON value, not a default, fills the list afterwards.
            if (proxyState.getExcludeFields$realm().contains("banner")) {
                return;
            }
            // A managed list is used as given. An unmanaged one is rebuilt so that each element
            // refers to a row. Example: [managedA, unmanagedB, null] becomes [managedA,
            // copyToRealm(unmanagedB), null]. The cast needs the owning realm to be a Realm
            // instance.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.sytavel.quikrfood.feature.home.Banner> original = value;
                value = new RealmList<com.sytavel.quikrfood.feature.home.Banner>();
                for (com.sytavel.quikrfood.feature.home.Banner item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Validity is checked before the list column is read, on both the construction path and
        // the normal path.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.bannerIndex);
        // Example: the stored list holds 3 links. A 3-element value overwrites positions 0, 1 and
        // 2 in place. A 2-element value clears the list and appends both elements. A null value
        // clears it and stops.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.sytavel.quikrfood.feature.home.Banner linkedObject = value.get(i);
                // Each element must be a valid managed object of this realm, because the cast
                // below reads its row index. Unmanaged elements reach this point only outside
                // construction, where they are not converted.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Clearing first means the list ends up holding exactly the elements of value, in
            // order, whatever its old length was.
            osList.removeAll();
            if (value == null) {
                // A null value leaves the list empty. That is the only effect of setting null.
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.sytavel.quikrfood.feature.home.Banner linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Same lazy, cached wrapping as realmGet$banner, applied to the appCategoriesList column.
     */
    @Override
    public RealmList<com.sytavel.quikrfood.feature.home.AppCategories> realmGet$appCategoriesList() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (appCategoriesListRealmList != null) {
            return appCategoriesListRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.appCategoriesListIndex);
            appCategoriesListRealmList = new RealmList<com.sytavel.quikrfood.feature.home.AppCategories>(com.sytavel.quikrfood.feature.home.AppCategories.class, osList, proxyState.getRealm$realm());
            return appCategoriesListRealmList;
        }
    }

    /**
     * Follows the same rules as realmSet$banner: construction-time defaults are dropped unless
     * accepted and not excluded, unmanaged elements are copied in, equal sizes are overwritten in
     * place, and any other size is cleared and rebuilt.
     */
    @Override
    public void realmSet$appCategoriesList(RealmList<com.sytavel.quikrfood.feature.home.AppCategories> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The JSON import excludes this name when its JSON object contains
            // "appCategoriesList", so the parsed array fills the list instead.
            if (proxyState.getExcludeFields$realm().contains("appCategoriesList")) {
                return;
            }
            // Only an unmanaged list is rebuilt. Null and already-managed elements are kept, and
            // other elements are copied into the realm first.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.sytavel.quikrfood.feature.home.AppCategories> original = value;
                value = new RealmList<com.sytavel.quikrfood.feature.home.AppCategories>();
                for (com.sytavel.quikrfood.feature.home.AppCategories item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.appCategoriesListIndex);
        // When the lengths match, each position is overwritten in place. A null value or a length
        // mismatch takes the clear-and-append path below.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.sytavel.quikrfood.feature.home.AppCategories linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // After this, a null value leaves the list empty. Otherwise the elements are appended
            // in order.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.sytavel.quikrfood.feature.home.AppCategories linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Same lazy, cached wrapping as realmGet$banner, applied to the linkList column.
     */
    @Override
    public RealmList<com.sytavel.quikrfood.utils.JsonMap> realmGet$linkList() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (linkListRealmList != null) {
            return linkListRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.linkListIndex);
            linkListRealmList = new RealmList<com.sytavel.quikrfood.utils.JsonMap>(com.sytavel.quikrfood.utils.JsonMap.class, osList, proxyState.getRealm$realm());
            return linkListRealmList;
        }
    }

    /**
     * Follows the same rules as realmSet$banner, applied to the linkList column.
     */
    @Override
    public void realmSet$linkList(RealmList<com.sytavel.quikrfood.utils.JsonMap> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The JSON import excludes this name when its JSON object contains "linkList".
            if (proxyState.getExcludeFields$realm().contains("linkList")) {
                return;
            }
            // An unmanaged list is rebuilt with managed elements, copying in any element that is
            // not yet managed.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.sytavel.quikrfood.utils.JsonMap> original = value;
                value = new RealmList<com.sytavel.quikrfood.utils.JsonMap>();
                for (com.sytavel.quikrfood.utils.JsonMap item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.linkListIndex);
        // Equal lengths are overwritten in place. Otherwise the list is cleared and, unless value
        // is null, refilled in order.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.sytavel.quikrfood.utils.JsonMap linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.sytavel.quikrfood.utils.JsonMap linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Declares the "Home" table with 4 persisted properties and no computed ones. The count must
     * match the number of add calls below.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Home", 4, 0);
        // The flags mark id as the primary key and as indexed, but not required. That is why a
        // null id is a legal key and is looked up with findFirstNull throughout this class.
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, false);
        // Each link list names its target table by internal class name. Those tables must exist in
        // the same schema.
        builder.addPersistedLinkProperty("banner", RealmFieldType.LIST, "Banner");
        builder.addPersistedLinkProperty("appCategoriesList", RealmFieldType.LIST, "AppCategories");
        builder.addPersistedLinkProperty("linkList", RealmFieldType.LIST, "JsonMap");
        return builder.build();
    }

    /**
     * Gives the shared schema description built when the class loaded. No new object is built per
     * call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the Home column indices from a concrete schema. The result feeds
     * realm$injectObjectContext and the static copy and insert helpers.
     */
    public static com_sytavel_quikrfood_feature_home_HomeRealmProxy.HomeColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new com_sytavel_quikrfood_feature_home_HomeRealmProxy.HomeColumnInfo(schemaInfo);
    }

    /**
     * The table name for Home. It matches the name used in createExpectedObjectSchemaInfo and in
     * HomeColumnInfo.
     */
    public static java.lang.String getSimpleClassName() {
        return "Home";
    }

    /**
     * Exposes the internal table name as a constant for code that needs it at compile time.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Home";
    }

    /**
     * Imports one Home from a JSONObject and returns a managed object. With update=true, an
     * existing row with the same id is reused; otherwise a new row is created. A list key holding
     * null empties that list, an array replaces the list's contents, and a missing key leaves the
     * list as it is. Elements are imported through their own proxies with the same update flag.
     */
    public static com.sytavel.quikrfood.feature.home.Home createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // Collects the list fields the JSON supplies, so object creation skips defaults for them.
        // At most three names are ever added.
        List<String> excludeFields = new ArrayList<String>(3);
        com.sytavel.quikrfood.feature.home.Home obj = null;
        if (update) {
            Table table = realm.getTable(com.sytavel.quikrfood.feature.home.Home.class);
            long pkColumnIndex = ((com_sytavel_quikrfood_feature_home_HomeRealmProxy.HomeColumnInfo) realm.getSchema().getColumnInfo(com.sytavel.quikrfood.feature.home.Home.class)).idIndex;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true when "id" is absent. So with update=true and no "id"
            // key, a stored row whose key is null is found and updated, and no exception is raised
            // on this path.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            // No match leaves obj null, and the create path below runs even though update was
            // requested.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // acceptDefaultValue is false, so any defaults assigned while the proxy is
                    // being built cannot overwrite the row being updated.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.sytavel.quikrfood.feature.home.Home.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_sytavel_quikrfood_feature_home_HomeRealmProxy();
                } finally {
                    // Cleared in finally, so a failing constructor does not leave a stale context
                    // for the next proxy construction.
                    objectContext.clear();
                }
            }
        }
        // Create path. The key is required here, and the row is created with it, because
        // realmSet$id cannot set it later.
        if (obj == null) {
            if (json.has("banner")) {
                excludeFields.add("banner");
            }
            if (json.has("appCategoriesList")) {
                excludeFields.add("appCategoriesList");
            }
            if (json.has("linkList")) {
                excludeFields.add("linkList");
            }
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // An explicit JSON null becomes a null primary key. A second object with a
                    // null key would clash with it in the same way as a repeated string.
                    obj = (io.realm.com_sytavel_quikrfood_feature_home_HomeRealmProxy) realm.createObjectInternal(com.sytavel.quikrfood.feature.home.Home.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_sytavel_quikrfood_feature_home_HomeRealmProxy) realm.createObjectInternal(com.sytavel.quikrfood.feature.home.Home.class, json.getString("id"), true, excludeFields);
                }
            } else {
                // Thrown only when a new object has to be created and the JSON has no "id" key at
                // all.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }

        // From here obj is always a managed proxy, so the setters and getters below write straight
        // to its row.
        final com_sytavel_quikrfood_feature_home_HomeRealmProxyInterface objProxy = (com_sytavel_quikrfood_feature_home_HomeRealmProxyInterface) obj;
        if (json.has("banner")) {
            if (json.isNull("banner")) {
                // Outside construction, setting null clears the stored banner list.
                objProxy.realmSet$banner(null);
            } else {
                // Clearing first means the array replaces the old contents rather than being
                // appended to them. The getter returns the same cached list on each call in this
                // loop.
                objProxy.realmGet$banner().clear();
                JSONArray array = json.getJSONArray("banner");
                for (int i = 0; i < array.length(); i++) {
                    // Each element goes through the Banner importer with the same update flag, so
                    // banners can be matched to existing rows by that importer's own rules.
                    com.sytavel.quikrfood.feature.home.Banner item = com_sytavel_quikrfood_feature_home_BannerRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$banner().add(item);
                }
            }
        }
        if (json.has("appCategoriesList")) {
            if (json.isNull("appCategoriesList")) {
                objProxy.realmSet$appCategoriesList(null);
            } else {
                // Same clear-then-append replacement as for banner, using the AppCategories
                // importer.
                objProxy.realmGet$appCategoriesList().clear();
                JSONArray array = json.getJSONArray("appCategoriesList");
                for (int i = 0; i < array.length(); i++) {
                    com.sytavel.quikrfood.feature.home.AppCategories item = com_sytavel_quikrfood_feature_home_AppCategoriesRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$appCategoriesList().add(item);
                }
            }
        }
        if (json.has("linkList")) {
            if (json.isNull("linkList")) {
                objProxy.realmSet$linkList(null);
            } else {
                // Same clear-then-append replacement as for banner, using the JsonMap importer.
                objProxy.realmGet$linkList().clear();
                JSONArray array = json.getJSONArray("linkList");
                for (int i = 0; i < array.length(); i++) {
                    com.sytavel.quikrfood.utils.JsonMap item = com_sytavel_quikrfood_utils_JsonMapRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$linkList().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Streams one JSON object into a new unmanaged Home and copies it into the realm at the end.
     * Fields may come in any order, and unknown names are skipped. The object is built in memory
     * first, so the primary key can be set before any row exists.
     */
    public static com.sytavel.quikrfood.feature.home.Home createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        boolean jsonHasPrimaryKey = false;
        // A plain model instance, not a proxy. The realmSet$ and realmGet$ calls below use Home's
        // own implementations, not the row-backed ones in this class.
        final com.sytavel.quikrfood.feature.home.Home obj = new com.sytavel.quikrfood.feature.home.Home();
        final com_sytavel_quikrfood_feature_home_HomeRealmProxyInterface objProxy = (com_sytavel_quikrfood_feature_home_HomeRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // An explicit JSON null sets a null id and still counts as the key being present.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                } else {
                    objProxy.realmSet$id((String) reader.nextString());
                }
                // Set for both null and non-null values. Only a missing "id" name makes the check
                // after the loop fail.
                jsonHasPrimaryKey = true;
            } else if (name.equals("banner")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$banner(null);
                } else {
                    // A fresh list is installed before the array is read, so the getter calls
                    // below add to it. Elements come from the Banner stream reader and are
                    // appended in the order they appear in the array.
                    objProxy.realmSet$banner(new RealmList<com.sytavel.quikrfood.feature.home.Banner>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.sytavel.quikrfood.feature.home.Banner item = com_sytavel_quikrfood_feature_home_BannerRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$banner().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("appCategoriesList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$appCategoriesList(null);
                } else {
                    // Same read pattern as banner: install an empty list, then append each element
                    // parsed by the AppCategories stream reader.
                    objProxy.realmSet$appCategoriesList(new RealmList<com.sytavel.quikrfood.feature.home.AppCategories>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.sytavel.quikrfood.feature.home.AppCategories item = com_sytavel_quikrfood_feature_home_AppCategoriesRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$appCategoriesList().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("linkList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$linkList(null);
                } else {
                    // Same read pattern as banner, using the JsonMap stream reader.
                    objProxy.realmSet$linkList(new RealmList<com.sytavel.quikrfood.utils.JsonMap>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.sytavel.quikrfood.utils.JsonMap item = com_sytavel_quikrfood_utils_JsonMapRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$linkList().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown names are consumed, including nested objects or arrays, so the reader
                // stays aligned for the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The check comes after endObject, so the whole object has been read before the exception
        // is thrown.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealm creates the row with the parsed id. A duplicate key is handled by
        // copyToRealm, not here.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a new proxy using the shared object context. Used by copy, right
     * after the row is created.
     */
    private static com_sytavel_quikrfood_feature_home_HomeRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // An empty exclude list and acceptDefaultValue=false mean the construction-time setters
        // drop every default, whatever the field.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.sytavel.quikrfood.feature.home.Home.class), false, Collections.<String>emptyList());
        io.realm.com_sytavel_quikrfood_feature_home_HomeRealmProxy obj = new io.realm.com_sytavel_quikrfood_feature_home_HomeRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed Home for object. If object is already managed by this realm file, it is
     * returned as is. If this pass has already handled it, the cached result is returned. With
     * update=true, a row with the same id is reused and overwritten through update. Otherwise a
     * new row is created through copy. An object managed on another thread is rejected.
     */
    public static com.sytavel.quikrfood.feature.home.Home copyOrUpdate(Realm realm, com_sytavel_quikrfood_feature_home_HomeRealmProxy.HomeColumnInfo columnInfo, com.sytavel.quikrfood.feature.home.Home object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // Checked before the path comparison, so an object from another thread is rejected
            // even when it belongs to the same file.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same file: nothing to copy. An object managed by a different file on the same thread
            // falls through and is copied like an unmanaged one.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the managed objects made in this same pass. This lets
        // shared or cyclic references among nested objects end up as one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.sytavel.quikrfood.feature.home.Home) cachedRealmObject;
        }

        com.sytavel.quikrfood.feature.home.Home realmObject = null;
        boolean canUpdate = update;
        // A null id looks for the row whose key is null, as in every other key lookup in this
        // class.
        if (canUpdate) {
            Table table = realm.getTable(com.sytavel.quikrfood.feature.home.Home.class);
            long pkColumnIndex = columnInfo.idIndex;
            String value = ((com_sytavel_quikrfood_feature_home_HomeRealmProxyInterface) object).realmGet$id();
            long rowIndex = Table.NO_MATCH;
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex == Table.NO_MATCH) {
                // No stored row: fall back to copy, which still receives the original update flag
                // for nested elements.
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_sytavel_quikrfood_feature_home_HomeRealmProxy();
                    // Cached before update runs, so nested elements that point back to this object
                    // resolve to the existing row instead of copying it again.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // Example: update=true and the id is already stored → update(existing, object).
        // update=true and the id is not stored → copy(object, update=true). update=false →
        // copy(object, false).
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from an unmanaged Home. The row is first built with its key only; then
     * each non-null source list is copied, element by element, into the new row's lists. Elements
     * come from the cache when already handled in this pass, otherwise from the element type's
     * copyOrUpdate with the same update flag.
     */
    public static com.sytavel.quikrfood.feature.home.Home copy(Realm realm, com_sytavel_quikrfood_feature_home_HomeRealmProxy.HomeColumnInfo columnInfo, com.sytavel.quikrfood.feature.home.Home newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.sytavel.quikrfood.feature.home.Home) cachedRealmObject;
        }

        com_sytavel_quikrfood_feature_home_HomeRealmProxyInterface realmObjectSource = (com_sytavel_quikrfood_feature_home_HomeRealmProxyInterface) newObject;

        Table table = realm.getTable(com.sytavel.quikrfood.feature.home.Home.class);
        // Sized by the highest column index, so the builder can address every column of the table.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.idIndex, realmObjectSource.realmGet$id());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        com_sytavel_quikrfood_feature_home_HomeRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Caching before the links are copied keeps nested copyOrUpdate calls from copying this
        // object a second time.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<com.sytavel.quikrfood.feature.home.Banner> bannerList = ((com_sytavel_quikrfood_feature_home_HomeRealmProxyInterface) newObject).realmGet$banner();
        // A null source list is skipped, so the new row keeps an empty banner list.
        if (bannerList != null) {
            RealmList<com.sytavel.quikrfood.feature.home.Banner> bannerRealmList = realmObjectCopy.realmGet$banner();
            // The list belongs to a row made a moment ago. Clearing keeps the result equal to the
            // source list even if something was added to it during construction.
            bannerRealmList.clear();
            for (int i = 0; i < bannerList.size(); i++) {
                com.sytavel.quikrfood.feature.home.Banner bannerItem = bannerList.get(i);
                // The cast works because the cache holds managed proxies of the element type for
                // any banner already handled.
                com.sytavel.quikrfood.feature.home.Banner cachebanner = (com.sytavel.quikrfood.feature.home.Banner) cache.get(bannerItem);
                if (cachebanner != null) {
                    bannerRealmList.add(cachebanner);
                } else {
                    bannerRealmList.add(com_sytavel_quikrfood_feature_home_BannerRealmProxy.copyOrUpdate(realm, (com_sytavel_quikrfood_feature_home_BannerRealmProxy.BannerColumnInfo) realm.getSchema().getColumnInfo(com.sytavel.quikrfood.feature.home.Banner.class), bannerItem, update, cache, flags));
                }
            }
        }

        RealmList<com.sytavel.quikrfood.feature.home.AppCategories> appCategoriesListList = ((com_sytavel_quikrfood_feature_home_HomeRealmProxyInterface) newObject).realmGet$appCategoriesList();
        // Same element-by-element copy as for banner, resolving each AppCategories element through
        // the cache or its own copyOrUpdate.
        if (appCategoriesListList != null) {
            RealmList<com.sytavel.quikrfood.feature.home.AppCategories> appCategoriesListRealmList = realmObjectCopy.realmGet$appCategoriesList();
            appCategoriesListRealmList.clear();
            for (int i = 0; i < appCategoriesListList.size(); i++) {
                com.sytavel.quikrfood.feature.home.AppCategories appCategoriesListItem = appCategoriesListList.get(i);
                com.sytavel.quikrfood.feature.home.AppCategories cacheappCategoriesList = (com.sytavel.quikrfood.feature.home.AppCategories) cache.get(appCategoriesListItem);
                if (cacheappCategoriesList != null) {
                    appCategoriesListRealmList.add(cacheappCategoriesList);
                } else {
                    appCategoriesListRealmList.add(com_sytavel_quikrfood_feature_home_AppCategoriesRealmProxy.copyOrUpdate(realm, (com_sytavel_quikrfood_feature_home_AppCategoriesRealmProxy.AppCategoriesColumnInfo) realm.getSchema().getColumnInfo(com.sytavel.quikrfood.feature.home.AppCategories.class), appCategoriesListItem, update, cache, flags));
                }
            }
        }

        RealmList<com.sytavel.quikrfood.utils.JsonMap> linkListList = ((com_sytavel_quikrfood_feature_home_HomeRealmProxyInterface) newObject).realmGet$linkList();
        // Same element-by-element copy as for banner, resolving each JsonMap element through the
        // cache or its own copyOrUpdate.
        if (linkListList != null) {
            RealmList<com.sytavel.quikrfood.utils.JsonMap> linkListRealmList = realmObjectCopy.realmGet$linkList();
            linkListRealmList.clear();
            for (int i = 0; i < linkListList.size(); i++) {
                com.sytavel.quikrfood.utils.JsonMap linkListItem = linkListList.get(i);
                com.sytavel.quikrfood.utils.JsonMap cachelinkList = (com.sytavel.quikrfood.utils.JsonMap) cache.get(linkListItem);
                if (cachelinkList != null) {
                    linkListRealmList.add(cachelinkList);
                } else {
                    linkListRealmList.add(com_sytavel_quikrfood_utils_JsonMapRealmProxy.copyOrUpdate(realm, (com_sytavel_quikrfood_utils_JsonMapRealmProxy.JsonMapColumnInfo) realm.getSchema().getColumnInfo(com.sytavel.quikrfood.utils.JsonMap.class), linkListItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes one Home straight into the table and returns its row index, without building a
     * managed proxy. If object is already managed by this realm file, its existing index is
     * returned and nothing is written. A key that is already stored raises a duplicate-key
     * exception. Elements not yet in the cache are inserted recursively, and their row indices are
     * appended.
     */
    public static long insert(Realm realm, com.sytavel.quikrfood.feature.home.Home object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.sytavel.quikrfood.feature.home.Home.class);
        // The raw table pointer is needed by the native key lookups below.
        long tableNativePtr = table.getNativePtr();
        com_sytavel_quikrfood_feature_home_HomeRealmProxy.HomeColumnInfo columnInfo = (com_sytavel_quikrfood_feature_home_HomeRealmProxy.HomeColumnInfo) realm.getSchema().getColumnInfo(com.sytavel.quikrfood.feature.home.Home.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = ((com_sytavel_quikrfood_feature_home_HomeRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // The row is created with its key in one step, because the key column cannot be set
            // afterwards through the proxy.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // Any existing row with this key, including a null key, is treated as an error,
            // because insert never overwrites.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The index is recorded before the lists are written, so an element that links back to
        // this Home reuses the row just created.
        cache.put(object, rowIndex);

        RealmList<com.sytavel.quikrfood.feature.home.Banner> bannerList = ((com_sytavel_quikrfood_feature_home_HomeRealmProxyInterface) object).realmGet$banner();
        // A null list adds nothing. Because the row is new, its list starts out empty.
        if (bannerList != null) {
            OsList bannerOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.bannerIndex);
            for (com.sytavel.quikrfood.feature.home.Banner bannerItem : bannerList) {
                Long cacheItemIndexbanner = cache.get(bannerItem);
                // Elements not yet handled in this pass are inserted through their own proxy.
                // Elements already managed by this file just return their row index there.
                if (cacheItemIndexbanner == null) {
                    cacheItemIndexbanner = com_sytavel_quikrfood_feature_home_BannerRealmProxy.insert(realm, bannerItem, cache);
                }
                bannerOsList.addRow(cacheItemIndexbanner);
            }
        }

        RealmList<com.sytavel.quikrfood.feature.home.AppCategories> appCategoriesListList = ((com_sytavel_quikrfood_feature_home_HomeRealmProxyInterface) object).realmGet$appCategoriesList();
        // Same append-by-row-index pattern as banner, for AppCategories elements.
        if (appCategoriesListList != null) {
            OsList appCategoriesListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.appCategoriesListIndex);
            for (com.sytavel.quikrfood.feature.home.AppCategories appCategoriesListItem : appCategoriesListList) {
                Long cacheItemIndexappCategoriesList = cache.get(appCategoriesListItem);
                if (cacheItemIndexappCategoriesList == null) {
                    cacheItemIndexappCategoriesList = com_sytavel_quikrfood_feature_home_AppCategoriesRealmProxy.insert(realm, appCategoriesListItem, cache);
                }
                appCategoriesListOsList.addRow(cacheItemIndexappCategoriesList);
            }
        }

        RealmList<com.sytavel.quikrfood.utils.JsonMap> linkListList = ((com_sytavel_quikrfood_feature_home_HomeRealmProxyInterface) object).realmGet$linkList();
        // Same append-by-row-index pattern as banner, for JsonMap elements.
        if (linkListList != null) {
            OsList linkListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.linkListIndex);
            for (com.sytavel.quikrfood.utils.JsonMap linkListItem : linkListList) {
                Long cacheItemIndexlinkList = cache.get(linkListItem);
                if (cacheItemIndexlinkList == null) {
                    cacheItemIndexlinkList = com_sytavel_quikrfood_utils_JsonMapRealmProxy.insert(realm, linkListItem, cache);
                }
                linkListOsList.addRow(cacheItemIndexlinkList);
            }
        }

        return rowIndex;
    }

    /**
     * Bulk form of insert. The table, its native pointer and the column info are looked up once
     * and then reused for every object. Each object gets the same duplicate-key check and list
     * handling as the single-object insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.sytavel.quikrfood.feature.home.Home.class);
        long tableNativePtr = table.getNativePtr();
        com_sytavel_quikrfood_feature_home_HomeRealmProxy.HomeColumnInfo columnInfo = (com_sytavel_quikrfood_feature_home_HomeRealmProxy.HomeColumnInfo) realm.getSchema().getColumnInfo(com.sytavel.quikrfood.feature.home.Home.class);
        long pkColumnIndex = columnInfo.idIndex;
        com.sytavel.quikrfood.feature.home.Home object = null;
        while (objects.hasNext()) {
            object = (com.sytavel.quikrfood.feature.home.Home) objects.next();
            // Objects already in the cache are skipped, so an object that appears twice in the
            // iterator, or that was already inserted as a nested element, is written only once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A Home already managed by this realm file is recorded under its existing
                    // index and not written again.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((com_sytavel_quikrfood_feature_home_HomeRealmProxyInterface) object).realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    // Unlike insertOrUpdate, a stored key aborts the whole bulk call with an
                    // exception, even if earlier objects were already written.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                RealmList<com.sytavel.quikrfood.feature.home.Banner> bannerList = ((com_sytavel_quikrfood_feature_home_HomeRealmProxyInterface) object).realmGet$banner();
                if (bannerList != null) {
                    OsList bannerOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.bannerIndex);
                    for (com.sytavel.quikrfood.feature.home.Banner bannerItem : bannerList) {
                        Long cacheItemIndexbanner = cache.get(bannerItem);
                        if (cacheItemIndexbanner == null) {
                            cacheItemIndexbanner = com_sytavel_quikrfood_feature_home_BannerRealmProxy.insert(realm, bannerItem, cache);
                        }
                        bannerOsList.addRow(cacheItemIndexbanner);
                    }
                }

                RealmList<com.sytavel.quikrfood.feature.home.AppCategories> appCategoriesListList = ((com_sytavel_quikrfood_feature_home_HomeRealmProxyInterface) object).realmGet$appCategoriesList();
                if (appCategoriesListList != null) {
                    OsList appCategoriesListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.appCategoriesListIndex);
                    for (com.sytavel.quikrfood.feature.home.AppCategories appCategoriesListItem : appCategoriesListList) {
                        Long cacheItemIndexappCategoriesList = cache.get(appCategoriesListItem);
                        if (cacheItemIndexappCategoriesList == null) {
                            cacheItemIndexappCategoriesList = com_sytavel_quikrfood_feature_home_AppCategoriesRealmProxy.insert(realm, appCategoriesListItem, cache);
                        }
                        appCategoriesListOsList.addRow(cacheItemIndexappCategoriesList);
                    }
                }

                RealmList<com.sytavel.quikrfood.utils.JsonMap> linkListList = ((com_sytavel_quikrfood_feature_home_HomeRealmProxyInterface) object).realmGet$linkList();
                if (linkListList != null) {
                    OsList linkListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.linkListIndex);
                    for (com.sytavel.quikrfood.utils.JsonMap linkListItem : linkListList) {
                        Long cacheItemIndexlinkList = cache.get(linkListItem);
                        if (cacheItemIndexlinkList == null) {
                            cacheItemIndexlinkList = com_sytavel_quikrfood_utils_JsonMapRealmProxy.insert(realm, linkListItem, cache);
                        }
                        linkListOsList.addRow(cacheItemIndexlinkList);
                    }
                }

            }
        }
    }

    /**
     * Writes one Home and returns its row index. A row with the same key is reused, or a new one
     * is created, and the key is never reported as a duplicate. Every list column is then
     * rewritten to match the source. Elements are resolved through the cache or written through
     * the element type's insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, com.sytavel.quikrfood.feature.home.Home object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.sytavel.quikrfood.feature.home.Home.class);
        long tableNativePtr = table.getNativePtr();
        com_sytavel_quikrfood_feature_home_HomeRealmProxy.HomeColumnInfo columnInfo = (com_sytavel_quikrfood_feature_home_HomeRealmProxy.HomeColumnInfo) realm.getSchema().getColumnInfo(com.sytavel.quikrfood.feature.home.Home.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = ((com_sytavel_quikrfood_feature_home_HomeRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a missing key creates a row. An existing row keeps its index, and its lists are
        // replaced below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);

        // Bound to the stored list before the source is read, so the sizes of the stored list and
        // the source list can be compared.
        OsList bannerOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.bannerIndex);
        RealmList<com.sytavel.quikrfood.feature.home.Banner> bannerList = ((com_sytavel_quikrfood_feature_home_HomeRealmProxyInterface) object).realmGet$banner();
        // Example: stored banners [r4, r9] and two source banners → the links at positions 0 and 1
        // are overwritten. Three source banners → the list is cleared and three links are
        // appended. A null source → the list is cleared and left empty.
        if (bannerList != null && bannerList.size() == bannerOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objectCount = bannerList.size();
            for (int i = 0; i < objectCount; i++) {
                com.sytavel.quikrfood.feature.home.Banner bannerItem = bannerList.get(i);
                Long cacheItemIndexbanner = cache.get(bannerItem);
                if (cacheItemIndexbanner == null) {
                    // Nested banners are upserted too, so they can update their own stored rows
                    // rather than failing on duplicates.
                    cacheItemIndexbanner = com_sytavel_quikrfood_feature_home_BannerRealmProxy.insertOrUpdate(realm, bannerItem, cache);
                }
                bannerOsList.setRow(i, cacheItemIndexbanner);
            }
        } else {
            // Reached when the sizes differ or the source list is null. In both cases the stored
            // links are dropped first.
            bannerOsList.removeAll();
            if (bannerList != null) {
                for (com.sytavel.quikrfood.feature.home.Banner bannerItem : bannerList) {
                    Long cacheItemIndexbanner = cache.get(bannerItem);
                    if (cacheItemIndexbanner == null) {
                        cacheItemIndexbanner = com_sytavel_quikrfood_feature_home_BannerRealmProxy.insertOrUpdate(realm, bannerItem, cache);
                    }
                    bannerOsList.addRow(cacheItemIndexbanner);
                }
            }
        }

        OsList appCategoriesListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.appCategoriesListIndex);
        RealmList<com.sytavel.quikrfood.feature.home.AppCategories> appCategoriesListList = ((com_sytavel_quikrfood_feature_home_HomeRealmProxyInterface) object).realmGet$appCategoriesList();
        // Same compare-then-overwrite or clear-and-append rule as banner, for AppCategories.
        if (appCategoriesListList != null && appCategoriesListList.size() == appCategoriesListOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objectCount = appCategoriesListList.size();
            for (int i = 0; i < objectCount; i++) {
                com.sytavel.quikrfood.feature.home.AppCategories appCategoriesListItem = appCategoriesListList.get(i);
                Long cacheItemIndexappCategoriesList = cache.get(appCategoriesListItem);
                if (cacheItemIndexappCategoriesList == null) {
                    cacheItemIndexappCategoriesList = com_sytavel_quikrfood_feature_home_AppCategoriesRealmProxy.insertOrUpdate(realm, appCategoriesListItem, cache);
                }
                appCategoriesListOsList.setRow(i, cacheItemIndexappCategoriesList);
            }
        } else {
            appCategoriesListOsList.removeAll();
            if (appCategoriesListList != null) {
                for (com.sytavel.quikrfood.feature.home.AppCategories appCategoriesListItem : appCategoriesListList) {
                    Long cacheItemIndexappCategoriesList = cache.get(appCategoriesListItem);
                    if (cacheItemIndexappCategoriesList == null) {
                        cacheItemIndexappCategoriesList = com_sytavel_quikrfood_feature_home_AppCategoriesRealmProxy.insertOrUpdate(realm, appCategoriesListItem, cache);
                    }
                    appCategoriesListOsList.addRow(cacheItemIndexappCategoriesList);
                }
            }
        }

        OsList linkListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.linkListIndex);
        RealmList<com.sytavel.quikrfood.utils.JsonMap> linkListList = ((com_sytavel_quikrfood_feature_home_HomeRealmProxyInterface) object).realmGet$linkList();
        // Same compare-then-overwrite or clear-and-append rule as banner, for JsonMap.
        if (linkListList != null && linkListList.size() == linkListOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objectCount = linkListList.size();
            for (int i = 0; i < objectCount; i++) {
                com.sytavel.quikrfood.utils.JsonMap linkListItem = linkListList.get(i);
                Long cacheItemIndexlinkList = cache.get(linkListItem);
                if (cacheItemIndexlinkList == null) {
                    cacheItemIndexlinkList = com_sytavel_quikrfood_utils_JsonMapRealmProxy.insertOrUpdate(realm, linkListItem, cache);
                }
                linkListOsList.setRow(i, cacheItemIndexlinkList);
            }
        } else {
            linkListOsList.removeAll();
            if (linkListList != null) {
                for (com.sytavel.quikrfood.utils.JsonMap linkListItem : linkListList) {
                    Long cacheItemIndexlinkList = cache.get(linkListItem);
                    if (cacheItemIndexlinkList == null) {
                        cacheItemIndexlinkList = com_sytavel_quikrfood_utils_JsonMapRealmProxy.insertOrUpdate(realm, linkListItem, cache);
                    }
                    linkListOsList.addRow(cacheItemIndexlinkList);
                }
            }
        }

        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. Setup is done once for the whole iterator, and each object not
     * yet in the cache is upserted with the same list rewriting as the single-object method.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.sytavel.quikrfood.feature.home.Home.class);
        long tableNativePtr = table.getNativePtr();
        com_sytavel_quikrfood_feature_home_HomeRealmProxy.HomeColumnInfo columnInfo = (com_sytavel_quikrfood_feature_home_HomeRealmProxy.HomeColumnInfo) realm.getSchema().getColumnInfo(com.sytavel.quikrfood.feature.home.Home.class);
        long pkColumnIndex = columnInfo.idIndex;
        com.sytavel.quikrfood.feature.home.Home object = null;
        while (objects.hasNext()) {
            object = (com.sytavel.quikrfood.feature.home.Home) objects.next();
            // The cache check makes repeated objects cheap. An object seen earlier in this pass
            // keeps the row index recorded for it then.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A Home already managed by this file contributes its own index. Its lists are
                    // not rewritten here.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((com_sytavel_quikrfood_feature_home_HomeRealmProxyInterface) object).realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    // No duplicate check: an existing key is reused, so running the same data
                    // twice updates instead of failing.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);

                OsList bannerOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.bannerIndex);
                RealmList<com.sytavel.quikrfood.feature.home.Banner> bannerList = ((com_sytavel_quikrfood_feature_home_HomeRealmProxyInterface) object).realmGet$banner();
                // Example: a stored list of 1 and a source list of 1 → setRow at 0. A source list
                // of 0 → the sizes differ, so removeAll leaves the list empty.
                if (bannerList != null && bannerList.size() == bannerOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                    int objectCount = bannerList.size();
                    for (int i = 0; i < objectCount; i++) {
                        com.sytavel.quikrfood.feature.home.Banner bannerItem = bannerList.get(i);
                        Long cacheItemIndexbanner = cache.get(bannerItem);
                        if (cacheItemIndexbanner == null) {
                            cacheItemIndexbanner = com_sytavel_quikrfood_feature_home_BannerRealmProxy.insertOrUpdate(realm, bannerItem, cache);
                        }
                        bannerOsList.setRow(i, cacheItemIndexbanner);
                    }
                } else {
                    bannerOsList.removeAll();
                    if (bannerList != null) {
                        for (com.sytavel.quikrfood.feature.home.Banner bannerItem : bannerList) {
                            Long cacheItemIndexbanner = cache.get(bannerItem);
                            if (cacheItemIndexbanner == null) {
                                cacheItemIndexbanner = com_sytavel_quikrfood_feature_home_BannerRealmProxy.insertOrUpdate(realm, bannerItem, cache);
                            }
                            bannerOsList.addRow(cacheItemIndexbanner);
                        }
                    }
                }

                OsList appCategoriesListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.appCategoriesListIndex);
                RealmList<com.sytavel.quikrfood.feature.home.AppCategories> appCategoriesListList = ((com_sytavel_quikrfood_feature_home_HomeRealmProxyInterface) object).realmGet$appCategoriesList();
                // Same overwrite-or-rebuild rule as banner, for AppCategories.
                if (appCategoriesListList != null && appCategoriesListList.size() == appCategoriesListOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                    int objectCount = appCategoriesListList.size();
                    for (int i = 0; i < objectCount; i++) {
                        com.sytavel.quikrfood.feature.home.AppCategories appCategoriesListItem = appCategoriesListList.get(i);
                        Long cacheItemIndexappCategoriesList = cache.get(appCategoriesListItem);
                        if (cacheItemIndexappCategoriesList == null) {
                            cacheItemIndexappCategoriesList = com_sytavel_quikrfood_feature_home_AppCategoriesRealmProxy.insertOrUpdate(realm, appCategoriesListItem, cache);
                        }
                        appCategoriesListOsList.setRow(i, cacheItemIndexappCategoriesList);
                    }
                } else {
                    appCategoriesListOsList.removeAll();
                    if (appCategoriesListList != null) {
                        for (com.sytavel.quikrfood.feature.home.AppCategories appCategoriesListItem : appCategoriesListList) {
                            Long cacheItemIndexappCategoriesList = cache.get(appCategoriesListItem);
                            if (cacheItemIndexappCategoriesList == null) {
                                cacheItemIndexappCategoriesList = com_sytavel_quikrfood_feature_home_AppCategoriesRealmProxy.insertOrUpdate(realm, appCategoriesListItem, cache);
                            }
                            appCategoriesListOsList.addRow(cacheItemIndexappCategoriesList);
                        }
                    }
                }

                OsList linkListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.linkListIndex);
                RealmList<com.sytavel.quikrfood.utils.JsonMap> linkListList = ((com_sytavel_quikrfood_feature_home_HomeRealmProxyInterface) object).realmGet$linkList();
                // Same overwrite-or-rebuild rule as banner, for JsonMap.
                if (linkListList != null && linkListList.size() == linkListOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                    int objectCount = linkListList.size();
                    for (int i = 0; i < objectCount; i++) {
                        com.sytavel.quikrfood.utils.JsonMap linkListItem = linkListList.get(i);
                        Long cacheItemIndexlinkList = cache.get(linkListItem);
                        if (cacheItemIndexlinkList == null) {
                            cacheItemIndexlinkList = com_sytavel_quikrfood_utils_JsonMapRealmProxy.insertOrUpdate(realm, linkListItem, cache);
                        }
                        linkListOsList.setRow(i, cacheItemIndexlinkList);
                    }
                } else {
                    linkListOsList.removeAll();
                    if (linkListList != null) {
                        for (com.sytavel.quikrfood.utils.JsonMap linkListItem : linkListList) {
                            Long cacheItemIndexlinkList = cache.get(linkListItem);
                            if (cacheItemIndexlinkList == null) {
                                cacheItemIndexlinkList = com_sytavel_quikrfood_utils_JsonMapRealmProxy.insertOrUpdate(realm, linkListItem, cache);
                            }
                            linkListOsList.addRow(cacheItemIndexlinkList);
                        }
                    }
                }

            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed Home, following links down to maxDepth. Example: with
     * maxDepth 1, the Home at depth 0 gets its id and full lists, and each element is detached at
     * depth 1, where its own links are cut. With maxDepth 0, the lists come out as null. The cache
     * keeps one copy per source object, so shared elements stay shared in the result.
     */
    public static com.sytavel.quikrfood.feature.home.Home createDetachedCopy(com.sytavel.quikrfood.feature.home.Home realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past the depth limit, or for a null source, there is nothing to copy and null is
        // returned.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.sytavel.quikrfood.feature.home.Home unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.sytavel.quikrfood.feature.home.Home)cachedObject.object;
            }
            unmanagedObject = (com.sytavel.quikrfood.feature.home.Home)cachedObject.object;
            // Lowering minDepth records that this copy now holds links down to the shallower
            // depth, so later visits at that depth or deeper reuse it as it is.
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new com.sytavel.quikrfood.feature.home.Home();
            // Cached before the lists are walked, so a cycle back to this Home returns this
            // instance instead of recursing without end.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        com_sytavel_quikrfood_feature_home_HomeRealmProxyInterface unmanagedCopy = (com_sytavel_quikrfood_feature_home_HomeRealmProxyInterface) unmanagedObject;
        com_sytavel_quikrfood_feature_home_HomeRealmProxyInterface realmSource = (com_sytavel_quikrfood_feature_home_HomeRealmProxyInterface) realmObject;
        // These setters act on an unmanaged Home, so they use the model's own field storage.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());

        // Deep copy of banner
        if (currentDepth == maxDepth) {
            // At the depth limit, links are cut by setting null rather than an empty list.
            unmanagedCopy.realmSet$banner(null);
        } else {
            RealmList<com.sytavel.quikrfood.feature.home.Banner> managedbannerList = realmSource.realmGet$banner();
            RealmList<com.sytavel.quikrfood.feature.home.Banner> unmanagedbannerList = new RealmList<com.sytavel.quikrfood.feature.home.Banner>();
            // The new list is attached before it is filled. A cycle that returns this instance
            // then sees the list already set.
            unmanagedCopy.realmSet$banner(unmanagedbannerList);
            // Elements are copied one level deeper. Since currentDepth < maxDepth here, nextDepth
            // never goes past maxDepth.
            int nextDepth = currentDepth + 1;
            int size = managedbannerList.size();
            for (int i = 0; i < size; i++) {
                com.sytavel.quikrfood.feature.home.Banner item = com_sytavel_quikrfood_feature_home_BannerRealmProxy.createDetachedCopy(managedbannerList.get(i), nextDepth, maxDepth, cache);
                unmanagedbannerList.add(item);
            }
        }

        // Deep copy of appCategoriesList
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$appCategoriesList(null);
        } else {
            RealmList<com.sytavel.quikrfood.feature.home.AppCategories> managedappCategoriesListList = realmSource.realmGet$appCategoriesList();
            RealmList<com.sytavel.quikrfood.feature.home.AppCategories> unmanagedappCategoriesListList = new RealmList<com.sytavel.quikrfood.feature.home.AppCategories>();
            unmanagedCopy.realmSet$appCategoriesList(unmanagedappCategoriesListList);
            int nextDepth = currentDepth + 1;
            int size = managedappCategoriesListList.size();
            for (int i = 0; i < size; i++) {
                com.sytavel.quikrfood.feature.home.AppCategories item = com_sytavel_quikrfood_feature_home_AppCategoriesRealmProxy.createDetachedCopy(managedappCategoriesListList.get(i), nextDepth, maxDepth, cache);
                unmanagedappCategoriesListList.add(item);
            }
        }

        // Deep copy of linkList
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$linkList(null);
        } else {
            RealmList<com.sytavel.quikrfood.utils.JsonMap> managedlinkListList = realmSource.realmGet$linkList();
            RealmList<com.sytavel.quikrfood.utils.JsonMap> unmanagedlinkListList = new RealmList<com.sytavel.quikrfood.utils.JsonMap>();
            unmanagedCopy.realmSet$linkList(unmanagedlinkListList);
            int nextDepth = currentDepth + 1;
            int size = managedlinkListList.size();
            for (int i = 0; i < size; i++) {
                com.sytavel.quikrfood.utils.JsonMap item = com_sytavel_quikrfood_utils_JsonMapRealmProxy.createDetachedCopy(managedlinkListList.get(i), nextDepth, maxDepth, cache);
                unmanagedlinkListList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Overwrites the existing row behind realmObject with every field of newObject, and returns
     * realmObject. A null source list is written as an empty list, so the stored links are
     * cleared. Nested elements are resolved through the cache or copyOrUpdate with update forced
     * to true.
     */
    static com.sytavel.quikrfood.feature.home.Home update(Realm realm, com_sytavel_quikrfood_feature_home_HomeRealmProxy.HomeColumnInfo columnInfo, com.sytavel.quikrfood.feature.home.Home realmObject, com.sytavel.quikrfood.feature.home.Home newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_sytavel_quikrfood_feature_home_HomeRealmProxyInterface realmObjectTarget = (com_sytavel_quikrfood_feature_home_HomeRealmProxyInterface) realmObject;
        com_sytavel_quikrfood_feature_home_HomeRealmProxyInterface realmObjectSource = (com_sytavel_quikrfood_feature_home_HomeRealmProxyInterface) newObject;
        Table table = realm.getTable(com.sytavel.quikrfood.feature.home.Home.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        // The key is written along with the other fields. It is the same value copyOrUpdate used
        // to find this row.
        builder.addString(columnInfo.idIndex, realmObjectSource.realmGet$id());

        RealmList<com.sytavel.quikrfood.feature.home.Banner> bannerList = realmObjectSource.realmGet$banner();
        if (bannerList != null) {
            RealmList<com.sytavel.quikrfood.feature.home.Banner> managedbannerList = new RealmList<com.sytavel.quikrfood.feature.home.Banner>();
            for (int i = 0; i < bannerList.size(); i++) {
                com.sytavel.quikrfood.feature.home.Banner bannerItem = bannerList.get(i);
                com.sytavel.quikrfood.feature.home.Banner cachebanner = (com.sytavel.quikrfood.feature.home.Banner) cache.get(bannerItem);
                if (cachebanner != null) {
                    managedbannerList.add(cachebanner);
                } else {
                    // update=true is passed even when the caller started with copyOrUpdate, so
                    // nested banners are upserted by their own keys.
                    managedbannerList.add(com_sytavel_quikrfood_feature_home_BannerRealmProxy.copyOrUpdate(realm, (com_sytavel_quikrfood_feature_home_BannerRealmProxy.BannerColumnInfo) realm.getSchema().getColumnInfo(com.sytavel.quikrfood.feature.home.Banner.class), bannerItem, true, cache, flags));
                }
            }
            // The finished managed list is handed to the builder. Nothing is written to the row
            // until updateExistingObject.
            builder.addObjectList(columnInfo.bannerIndex, managedbannerList);
        } else {
            // An empty list here clears the stored banners when the source has none.
            builder.addObjectList(columnInfo.bannerIndex, new RealmList<com.sytavel.quikrfood.feature.home.Banner>());
        }

        RealmList<com.sytavel.quikrfood.feature.home.AppCategories> appCategoriesListList = realmObjectSource.realmGet$appCategoriesList();
        if (appCategoriesListList != null) {
            RealmList<com.sytavel.quikrfood.feature.home.AppCategories> managedappCategoriesListList = new RealmList<com.sytavel.quikrfood.feature.home.AppCategories>();
            for (int i = 0; i < appCategoriesListList.size(); i++) {
                com.sytavel.quikrfood.feature.home.AppCategories appCategoriesListItem = appCategoriesListList.get(i);
                com.sytavel.quikrfood.feature.home.AppCategories cacheappCategoriesList = (com.sytavel.quikrfood.feature.home.AppCategories) cache.get(appCategoriesListItem);
                if (cacheappCategoriesList != null) {
                    managedappCategoriesListList.add(cacheappCategoriesList);
                } else {
                    // Nested AppCategories are upserted in the same way as banners.
                    managedappCategoriesListList.add(com_sytavel_quikrfood_feature_home_AppCategoriesRealmProxy.copyOrUpdate(realm, (com_sytavel_quikrfood_feature_home_AppCategoriesRealmProxy.AppCategoriesColumnInfo) realm.getSchema().getColumnInfo(com.sytavel.quikrfood.feature.home.AppCategories.class), appCategoriesListItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.appCategoriesListIndex, managedappCategoriesListList);
        } else {
            // A null source list clears the stored AppCategories links.
            builder.addObjectList(columnInfo.appCategoriesListIndex, new RealmList<com.sytavel.quikrfood.feature.home.AppCategories>());
        }

        RealmList<com.sytavel.quikrfood.utils.JsonMap> linkListList = realmObjectSource.realmGet$linkList();
        if (linkListList != null) {
            RealmList<com.sytavel.quikrfood.utils.JsonMap> managedlinkListList = new RealmList<com.sytavel.quikrfood.utils.JsonMap>();
            for (int i = 0; i < linkListList.size(); i++) {
                com.sytavel.quikrfood.utils.JsonMap linkListItem = linkListList.get(i);
                com.sytavel.quikrfood.utils.JsonMap cachelinkList = (com.sytavel.quikrfood.utils.JsonMap) cache.get(linkListItem);
                if (cachelinkList != null) {
                    managedlinkListList.add(cachelinkList);
                } else {
                    // Nested JsonMap elements are upserted in the same way as banners.
                    managedlinkListList.add(com_sytavel_quikrfood_utils_JsonMapRealmProxy.copyOrUpdate(realm, (com_sytavel_quikrfood_utils_JsonMapRealmProxy.JsonMapColumnInfo) realm.getSchema().getColumnInfo(com.sytavel.quikrfood.utils.JsonMap.class), linkListItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.linkListIndex, managedlinkListList);
        } else {
            // A null source list clears the stored JsonMap links.
            builder.addObjectList(columnInfo.linkListIndex, new RealmList<com.sytavel.quikrfood.utils.JsonMap>());
        }

        // Writes every column gathered by the builder onto the existing row in a single step.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Example output: Home =
     * proxy[{id:a1},{banner:RealmList<Banner>[2]},{appCategoriesList:RealmList<AppCategories>[0]},{linkList:RealmList<JsonMap>[1]}].
     * Only list sizes are shown; the elements are not listed.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Checked first, so calling the getters on a deleted row or a closed realm never raises an
        // error here.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Home = proxy[");
        stringBuilder.append("{id:");
        // A null key is printed as the text "null".
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{banner:");
        stringBuilder.append("RealmList<Banner>[").append(realmGet$banner().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{appCategoriesList:");
        stringBuilder.append("RealmList<AppCategories>[").append(realmGet$appCategoriesList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{linkList:");
        stringBuilder.append("RealmList<JsonMap>[").append(realmGet$linkList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Null until realm$injectObjectContext has run. The static helpers read the realm and row
     * through this method to tell whether an object is managed.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Based on where the row is stored (file path, table name, row index), not on field values.
     * Two proxies for the same row therefore hash alike, matching equals.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XOR of its two halves. Example: index 5 → 5 ^ 0 =
        // 5. Index 2^32 → 0 ^ 1 = 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point to the same row of the same table in the same file,
     * even if they are different Java objects. Field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class check, so an unmanaged Home is never equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_sytavel_quikrfood_feature_home_HomeRealmProxy aHome = (com_sytavel_quikrfood_feature_home_HomeRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aHome.proxyState.getRealm$realm().getPath();
        // Paths are compared null-safely: two null paths count as a match.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aHome.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Compared last, after path and table, because a row index is meaningful only within one
        // table.
        if (proxyState.getRow$realm().getIndex() != aHome.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Column indices of the Home table in one schema. Proxies and static helpers use them to reach
     * each field. maxColumnIndexValue sizes OsObjectBuilder.
     */
    static final class HomeColumnInfo extends ColumnInfo {
        long idIndex;
        long bannerIndex;
        long appCategoriesListIndex;
        long linkListIndex;
        long maxColumnIndexValue;

        HomeColumnInfo(OsSchemaInfo schemaInfo) {
            // Reserves room for the four columns registered below. The number must match the count
            // of addColumnDetails calls.
            super(4);
            // Looks up the schema entry by the same "Home" name used by
            // createExpectedObjectSchemaInfo.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Home");
            // Records how the field maps to its stored column and returns that column's index in
            // this schema.
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.bannerIndex = addColumnDetails("banner", "banner", objectSchemaInfo);
            this.appCategoriesListIndex = addColumnDetails("appCategoriesList", "appCategoriesList", objectSchemaInfo);
            this.linkListIndex = addColumnDetails("linkList", "linkList", objectSchemaInfo);
            // The highest column index in this table, which copy and update pass to
            // OsObjectBuilder.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Duplicates another column info. The base class keeps the mutable flag, and copy(src,
         * this) fills the Home-specific indices.
         */
        HomeColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Lets the base class make a copy of the right subtype, one that keeps the Home-specific
         * indices.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new com_sytavel_quikrfood_feature_home_HomeRealmProxy.HomeColumnInfo(this, mutable);
        }

        /**
         * Copies all five index fields. A new persisted field needs a line here too, or copies
         * would keep stale indices for it.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final com_sytavel_quikrfood_feature_home_HomeRealmProxy.HomeColumnInfo src = (com_sytavel_quikrfood_feature_home_HomeRealmProxy.HomeColumnInfo) rawSrc;
            final com_sytavel_quikrfood_feature_home_HomeRealmProxy.HomeColumnInfo dst = (com_sytavel_quikrfood_feature_home_HomeRealmProxy.HomeColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.bannerIndex = src.bannerIndex;
            dst.appCategoriesListIndex = src.appCategoriesListIndex;
            dst.linkListIndex = src.linkListIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }
}
