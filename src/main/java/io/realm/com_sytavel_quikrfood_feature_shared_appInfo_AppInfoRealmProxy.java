/*
 * Binds AppInfo objects to rows of a Realm table and moves their data between Java objects, JSON
 * and the database. A column map (AppInfoColumnInfo) resolves each property name to a column key
 * once per schema, and every accessor and static helper reads keys from it instead of looking
 * columns up by name. Each construction shown here first sets a thread-local object context, which
 * fills ProxyState with the Realm, row, default-value flag and excluded fields; setters behave
 * differently until construction is finished. The static helpers copy, insert, upsert, update or
 * detach objects, recurse into the linked Payment list, and share an identity cache so each source
 * object is handled once per call tree.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.sytavel.quikrfood.feature.shared.appInfo.AppInfo;
import com.sytavel.quikrfood.feature.shared.appInfo.Payment;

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
 * Managed counterpart of AppInfo: getters read the bound row and setters write to it, so property
 * values live in the row rather than in Java fields. The one exception is the cached paymentMethod
 * list wrapper.
 */
@SuppressWarnings("all")
public class com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxy extends AppInfo
        implements RealmObjectProxy, com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface {

    /**
     * Holds the column key of every AppInfo property for one schema. The keys are resolved by name
     * in the schema constructor and then read by every accessor through the columnInfo field.
     */
    static final class AppInfoColumnInfo extends ColumnInfo {
        /**
         * Each *Index field is a column key taken from the native schema, not a position in this
         * class. The fifteen keys must stay in step with the fifteen properties declared in
         * createExpectedObjectSchemaInfo.
         */
        long idIndex;
        long aboutIndex;
        long systemTypeIndex;
        long deliveryChargeIndex;
        long privacyPolicyIndex;
        long deliveryWaverChargeIndex;
        long termsOfServiceIndex;
        long taxIndex;
        long companyTaxableIndex;
        long currencyIndex;
        long minimumPriceIndex;
        long serviceTaxIndex;
        long restaurantIndex;
        long warehouseSelectionIndex;
        long paymentMethodIndex;
        /**
         * Largest column key in the table. copy and update use it to size each OsObjectBuilder, so
         * every key above fits.
         */
        long maxColumnIndexValue;

        /**
         * Resolves all fifteen keys against the "AppInfo" object schema. The 15 passed to super
         * matches the fifteen addColumnDetails calls below, so adding a property means changing
         * both.
         */
        AppInfoColumnInfo(OsSchemaInfo schemaInfo) {
            super(15);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("AppInfo");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.aboutIndex = addColumnDetails("about", "about", objectSchemaInfo);
            this.systemTypeIndex = addColumnDetails("systemType", "systemType", objectSchemaInfo);
            this.deliveryChargeIndex = addColumnDetails("deliveryCharge", "deliveryCharge", objectSchemaInfo);
            this.privacyPolicyIndex = addColumnDetails("privacyPolicy", "privacyPolicy", objectSchemaInfo);
            this.deliveryWaverChargeIndex = addColumnDetails("deliveryWaverCharge", "deliveryWaverCharge", objectSchemaInfo);
            this.termsOfServiceIndex = addColumnDetails("termsOfService", "termsOfService", objectSchemaInfo);
            this.taxIndex = addColumnDetails("tax", "tax", objectSchemaInfo);
            this.companyTaxableIndex = addColumnDetails("companyTaxable", "companyTaxable", objectSchemaInfo);
            this.currencyIndex = addColumnDetails("currency", "currency", objectSchemaInfo);
            this.minimumPriceIndex = addColumnDetails("minimumPrice", "minimumPrice", objectSchemaInfo);
            this.serviceTaxIndex = addColumnDetails("serviceTax", "serviceTax", objectSchemaInfo);
            this.restaurantIndex = addColumnDetails("restaurant", "restaurant", objectSchemaInfo);
            this.warehouseSelectionIndex = addColumnDetails("warehouseSelection", "warehouseSelection", objectSchemaInfo);
            this.paymentMethodIndex = addColumnDetails("paymentMethod", "paymentMethod", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor used by copy(boolean). The base class takes over its own state and
         * mutability, then copy(src, this) fills in the fifteen keys and the maximum column key,
         * which are fields of this subclass only.
         */
        AppInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Lets the base class produce a mutable or immutable snapshot of this column map without
         * knowing its concrete fields.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new AppInfoColumnInfo(this, mutable);
        }

        /**
         * Transfers every key field by field. Both arguments must be AppInfoColumnInfo, or the
         * casts throw ClassCastException. A new column field that is not copied here would be left
         * at zero in every snapshot.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final AppInfoColumnInfo src = (AppInfoColumnInfo) rawSrc;
            final AppInfoColumnInfo dst = (AppInfoColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.aboutIndex = src.aboutIndex;
            dst.systemTypeIndex = src.systemTypeIndex;
            dst.deliveryChargeIndex = src.deliveryChargeIndex;
            dst.privacyPolicyIndex = src.privacyPolicyIndex;
            dst.deliveryWaverChargeIndex = src.deliveryWaverChargeIndex;
            dst.termsOfServiceIndex = src.termsOfServiceIndex;
            dst.taxIndex = src.taxIndex;
            dst.companyTaxableIndex = src.companyTaxableIndex;
            dst.currencyIndex = src.currencyIndex;
            dst.minimumPriceIndex = src.minimumPriceIndex;
            dst.serviceTaxIndex = src.serviceTaxIndex;
            dst.restaurantIndex = src.restaurantIndex;
            dst.warehouseSelectionIndex = src.warehouseSelectionIndex;
            dst.paymentMethodIndex = src.paymentMethodIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only in realm$injectObjectContext, from the context's column info; it is null until
     * then.
     */
    private AppInfoColumnInfo columnInfo;
    /**
     * Carries the Realm, row, construction flag, default-value flag and excluded field names.
     * Every accessor goes through it, so it must be set before any getter or setter runs.
     */
    private ProxyState<AppInfo> proxyState;
    /**
     * Lazily created wrapper around the native list of Payment links. Once made, it is returned on
     * every later realmGet$paymentMethod call.
     */
    private RealmList<Payment> paymentMethodRealmList;

    /**
     * proxyState is dereferenced without a null check, so realm$injectObjectContext, the only
     * place it is assigned, must already have filled it from the thread-local context. After
     * setConstructionFinished, setters no longer treat writes as construction-time defaults.
     */
    com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the current thread's object context (Realm, row, column info, default-value flag,
     * excluded fields) into this proxy. The early return keeps the first binding if the method is
     * called again.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context is thread-local, so callers set it on the same thread just before
        // constructing, as newProxyInstance, copyOrUpdate and createOrUpdateUsingJsonObject do.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (AppInfoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<AppInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Returns the primary key string straight from the row. It can be null because the id column
     * is declared nullable in createExpectedObjectSchemaInfo.
     */
    @SuppressWarnings("cast")
    public String realmGet$id() {
        // Every getter checks the Realm first, so a closed Realm, or one used from the wrong
        // thread, fails here instead of reading the row.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    /**
     * The primary key cannot change once the row exists. During construction the call is ignored,
     * because the key was already given when the row was created. After construction it throws
     * RealmException.
     */
    public void realmSet$id(String value) {
        if (proxyState.isUnderConstruction()) {
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    /**
     * Returns null when the column holds null; no default is substituted.
     */
    @SuppressWarnings("cast")
    public String realmGet$about() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.aboutIndex);
    }

    /**
     * Pattern shared by every scalar setter below. While the object is under construction, the
     * write is dropped unless the context accepts default values. If it does, the value goes to
     * the table with the default flag set (the trailing true). After construction, the Realm is
     * checked and the row is written normally.
     */
    public void realmSet$about(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Null is routed to setNull; setString is used only for actual text.
            if (value == null) {
                row.getTable().setNull(columnInfo.aboutIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.aboutIndex, row.getIndex(), value, true);
            }
            return;
        }
        // Past construction, the write needs a live Realm on this thread. Row writes also need an
        // open write transaction, which the caller must hold.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.aboutIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.aboutIndex, value);
        }
    }

    /**
     * Like every string getter here, the value comes straight from the current row, so changes
     * made elsewhere in the same Realm are visible on the next call.
     */
    @SuppressWarnings("cast")
    public String realmGet$systemType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.systemTypeIndex);
    }

    /**
     * Same construction-time and null handling as realmSet$about, applied to the systemType
     * column.
     */
    public void realmSet$systemType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.systemTypeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.systemTypeIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.systemTypeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.systemTypeIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$deliveryCharge() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.deliveryChargeIndex);
    }

    /**
     * Two-phase setter for deliveryCharge. Construction-time writes go through the table with the
     * default flag; later writes go through the row.
     */
    public void realmSet$deliveryCharge(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.deliveryChargeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.deliveryChargeIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.deliveryChargeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.deliveryChargeIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$privacyPolicy() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.privacyPolicyIndex);
    }

    /**
     * Two-phase setter for privacyPolicy; a null value stores a real null in the nullable column.
     */
    public void realmSet$privacyPolicy(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.privacyPolicyIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.privacyPolicyIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.privacyPolicyIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.privacyPolicyIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$deliveryWaverCharge() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.deliveryWaverChargeIndex);
    }

    /**
     * Two-phase setter for deliveryWaverCharge, with the same rule that construction-time writes
     * are dropped when default values are not accepted.
     */
    public void realmSet$deliveryWaverCharge(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.deliveryWaverChargeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.deliveryWaverChargeIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.deliveryWaverChargeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.deliveryWaverChargeIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$termsOfService() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.termsOfServiceIndex);
    }

    /**
     * Two-phase setter for termsOfService, identical in shape to realmSet$about.
     */
    public void realmSet$termsOfService(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.termsOfServiceIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.termsOfServiceIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.termsOfServiceIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.termsOfServiceIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$tax() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.taxIndex);
    }

    /**
     * Two-phase setter for tax. The column is a string column, so any numeric meaning is up to the
     * caller.
     */
    public void realmSet$tax(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.taxIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.taxIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.taxIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.taxIndex, value);
        }
    }

    /**
     * Boolean columns are nullable, so the null check comes first and maps a null cell to Java
     * null. Only a non-null cell is read with getBoolean and boxed. Example: after
     * realmSet$companyTaxable(null), this returns null, not false.
     */
    @SuppressWarnings("cast")
    public Boolean realmGet$companyTaxable() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.companyTaxableIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.companyTaxableIndex);
    }

    /**
     * Same two-phase logic as the string setters, using setBoolean. The Boolean is unboxed only on
     * the non-null branch, so a null value never reaches an unboxing.
     */
    public void realmSet$companyTaxable(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.companyTaxableIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.companyTaxableIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.companyTaxableIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.companyTaxableIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$currency() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.currencyIndex);
    }

    /**
     * Two-phase setter for currency, stored as free text.
     */
    public void realmSet$currency(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.currencyIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.currencyIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.currencyIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.currencyIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$minimumPrice() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.minimumPriceIndex);
    }

    /**
     * Two-phase setter for minimumPrice. Like the other price-like fields, it is stored as a
     * string column.
     */
    public void realmSet$minimumPrice(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.minimumPriceIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.minimumPriceIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.minimumPriceIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.minimumPriceIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$serviceTax() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.serviceTaxIndex);
    }

    /**
     * Two-phase setter for serviceTax, same shape as realmSet$tax.
     */
    public void realmSet$serviceTax(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.serviceTaxIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.serviceTaxIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.serviceTaxIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.serviceTaxIndex, value);
        }
    }

    /**
     * Same null-first read as realmGet$companyTaxable, for the restaurant column.
     */
    @SuppressWarnings("cast")
    public Boolean realmGet$restaurant() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.restaurantIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.restaurantIndex);
    }

    /**
     * Boolean two-phase setter; null stores a real null in the nullable restaurant column.
     */
    public void realmSet$restaurant(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.restaurantIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.restaurantIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.restaurantIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.restaurantIndex, value);
        }
    }

    /**
     * Null-first boolean read for warehouseSelection.
     */
    @SuppressWarnings("cast")
    public Boolean realmGet$warehouseSelection() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.warehouseSelectionIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.warehouseSelectionIndex);
    }

    /**
     * Boolean two-phase setter for warehouseSelection, same shape as realmSet$restaurant.
     */
    public void realmSet$warehouseSelection(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.warehouseSelectionIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.warehouseSelectionIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.warehouseSelectionIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.warehouseSelectionIndex, value);
        }
    }

    /**
     * Builds the RealmList wrapper on the first call from the row's model list and caches it. The
     * wrapper stays tied to the native list, so later calls see the current contents without
     * rebuilding it.
     */
    public RealmList<Payment> realmGet$paymentMethod() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (paymentMethodRealmList != null) {
            return paymentMethodRealmList;
        } else {
            // getModelList gives the native link list stored in the paymentMethod column of this
            // row.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.paymentMethodIndex);
            paymentMethodRealmList = new RealmList<Payment>(Payment.class, osList, proxyState.getRealm$realm());
            return paymentMethodRealmList;
        }
    }

    /**
     * Replaces the whole paymentMethod link list. During construction, the call is ignored unless
     * defaults are accepted and paymentMethod is not excluded. An unmanaged list is first turned
     * into a list of managed Payment objects, and then the native list is rewritten in place or
     * rebuilt.
     */
    public void realmSet$paymentMethod(RealmList<Payment> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Excluded when the caller fills the list itself, as createOrUpdateUsingJsonObject
            // does when its JSON contains paymentMethod. This stops a default list from being
            // written and then overwritten.
            if (proxyState.getExcludeFields$realm().contains("paymentMethod")) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (value != null && !value.isManaged()) {
                // The cast needs a typed Realm, because copyToRealm is called on it.
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Payment> original = value;
                value = new RealmList<Payment>();
                // Null entries and already-managed items are kept as they are. Each unmanaged item
                // is copied into the Realm, and its managed copy takes its place. Example:
                // [managed A, unmanaged B] becomes [A, managed copy of B].
                for (Payment item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Reached both after construction and by construction-time calls that passed the checks
        // above.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.paymentMethodIndex);
        // With equal lengths, each slot is overwritten with setRow and the native list keeps its
        // size. Example: 3 stored and 3 new gives setRow at 0, 1 and 2. With 3 stored and 2 new,
        // the list is cleared and the 2 rows are appended.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, set each element in place.
            int i = 0;
            for (Payment linkedObject : value) {
                proxyState.checkValidObject(linkedObject);
                // The row index is read from the item's own ProxyState through the
                // RealmObjectProxy cast. Each item must therefore be a managed proxy by now, and
                // checkValidObject is called on it first.
                osList.setRow(i++, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // The list is cleared before the null check, so passing null leaves an empty list
            // rather than the old contents.
            osList.removeAll();
            if (value == null) {
                return;
            }
            for (Payment linkedObject : value) {
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());

            }
        }
    }

    /**
     * Declares the schema this proxy expects: fifteen persisted properties and no computed ones.
     * The three booleans of addPersistedProperty mark primary key, indexed and required.
     */
    @SuppressWarnings("cast")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("AppInfo", 15, 0);
        // id is the primary key and is indexed but not required, so it may hold null. The lookups
        // elsewhere handle a null key with findFirstNull.
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("about", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("systemType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("deliveryCharge", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("privacyPolicy", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("deliveryWaverCharge", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("termsOfService", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("tax", RealmFieldType.STRING, false, false, false);
        // Boolean properties are not required either, which is why their accessors use Boolean and
        // check isNull.
        builder.addPersistedProperty("companyTaxable", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("currency", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("minimumPrice", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("serviceTax", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("restaurant", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("warehouseSelection", RealmFieldType.BOOLEAN, false, false, false);
        // A list of links to the Payment class rather than a scalar column. It takes the target
        // class name instead of nullability or index flags.
        builder.addPersistedLinkProperty("paymentMethod", RealmFieldType.LIST, "Payment");
        return builder.build();
    }

    /**
     * Returns the schema instance built when the class loaded.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a new column map by resolving this class's properties in the given schema.
     */
    public static AppInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AppInfoColumnInfo(schemaInfo);
    }

    /**
     * Internal model name. It matches the name given to the schema builder and to ClassNameHelper.
     */
    public static String getSimpleClassName() {
        return "AppInfo";
    }

    /**
     * Exposes the same internal name as a constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "AppInfo";
    }

    /**
     * Applies a JSONObject to the Realm. With update set, an existing row whose id equals the JSON
     * id is reused; otherwise a new object is created, which requires an "id" key. Afterwards only
     * keys present in the JSON are written, so absent keys keep their current or default values,
     * and an explicit JSON null writes null.
     */
    public static AppInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // Names passed to createObjectInternal. The list receives paymentMethod only when the JSON
        // supplies that key.
        final List<String> excludeFields = new ArrayList<String>(1);
        com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxy obj = null;
        // Without update, no lookup happens and the code goes straight to creating an object.
        if (update) {
            Table table = realm.getTable(AppInfo.class);
            // The primary key column key is read from the Realm's current column map, since this
            // static method has no columnInfo field.
            long pkColumnIndex = ((AppInfoColumnInfo) realm.getSchema().getColumnInfo(AppInfo.class)).idIndex;
            long rowIndex = Table.NO_MATCH;
            // isNull is true both for a missing key and for an explicit JSON null. A JSON without
            // id therefore looks for a row whose id is null.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            // On a match, the proxy is bound to the found row.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                // The finally clears the thread-local context even if construction throws.
                // Otherwise a stale binding could be picked up by the next proxy built on this
                // thread.
                try {
                    // Default values are off and no fields are excluded, so the found row keeps
                    // its stored values until the JSON fields below are applied.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(AppInfo.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched.
        if (obj == null) {
            // Excluding the list makes any construction-time realmSet$paymentMethod call return
            // early; the JSON array is applied below.
            if (json.has("paymentMethod")) {
                excludeFields.add("paymentMethod");
            }
            // Unlike the lookup above, creation tells a missing id (an error) apart from an
            // explicit null id (an object created with a null key).
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (io.realm.com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxy) realm.createObjectInternal(AppInfo.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxy) realm.createObjectInternal(AppInfo.class, json.getString("id"), true, excludeFields);
                }
            } else {
                // A missing id is rejected before any row is created, so nothing is written for
                // such a JSON.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // From here on obj is managed, so each setter writes straight to the row; the caller must
        // be inside a write transaction.
        if (json.has("about")) {
            if (json.isNull("about")) {
                ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface) obj).realmSet$about(null);
            } else {
                ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface) obj).realmSet$about((String) json.getString("about"));
            }
        }
        if (json.has("systemType")) {
            if (json.isNull("systemType")) {
                ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface) obj).realmSet$systemType(null);
            } else {
                ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface) obj).realmSet$systemType((String) json.getString("systemType"));
            }
        }
        if (json.has("deliveryCharge")) {
            if (json.isNull("deliveryCharge")) {
                ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface) obj).realmSet$deliveryCharge(null);
            } else {
                ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface) obj).realmSet$deliveryCharge((String) json.getString("deliveryCharge"));
            }
        }
        if (json.has("privacyPolicy")) {
            if (json.isNull("privacyPolicy")) {
                ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface) obj).realmSet$privacyPolicy(null);
            } else {
                ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface) obj).realmSet$privacyPolicy((String) json.getString("privacyPolicy"));
            }
        }
        if (json.has("deliveryWaverCharge")) {
            if (json.isNull("deliveryWaverCharge")) {
                ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface) obj).realmSet$deliveryWaverCharge(null);
            } else {
                ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface) obj).realmSet$deliveryWaverCharge((String) json.getString("deliveryWaverCharge"));
            }
        }
        if (json.has("termsOfService")) {
            if (json.isNull("termsOfService")) {
                ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface) obj).realmSet$termsOfService(null);
            } else {
                ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface) obj).realmSet$termsOfService((String) json.getString("termsOfService"));
            }
        }
        if (json.has("tax")) {
            if (json.isNull("tax")) {
                ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface) obj).realmSet$tax(null);
            } else {
                ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface) obj).realmSet$tax((String) json.getString("tax"));
            }
        }
        // Boolean fields are read with getBoolean and autoboxed into the Boolean setter.
        if (json.has("companyTaxable")) {
            if (json.isNull("companyTaxable")) {
                ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface) obj).realmSet$companyTaxable(null);
            } else {
                ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface) obj).realmSet$companyTaxable((boolean) json.getBoolean("companyTaxable"));
            }
        }
        if (json.has("currency")) {
            if (json.isNull("currency")) {
                ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface) obj).realmSet$currency(null);
            } else {
                ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface) obj).realmSet$currency((String) json.getString("currency"));
            }
        }
        if (json.has("minimumPrice")) {
            if (json.isNull("minimumPrice")) {
                ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface) obj).realmSet$minimumPrice(null);
            } else {
                ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface) obj).realmSet$minimumPrice((String) json.getString("minimumPrice"));
            }
        }
        if (json.has("serviceTax")) {
            if (json.isNull("serviceTax")) {
                ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface) obj).realmSet$serviceTax(null);
            } else {
                ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface) obj).realmSet$serviceTax((String) json.getString("serviceTax"));
            }
        }
        if (json.has("restaurant")) {
            if (json.isNull("restaurant")) {
                ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface) obj).realmSet$restaurant(null);
            } else {
                ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface) obj).realmSet$restaurant((boolean) json.getBoolean("restaurant"));
            }
        }
        if (json.has("warehouseSelection")) {
            if (json.isNull("warehouseSelection")) {
                ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface) obj).realmSet$warehouseSelection(null);
            } else {
                ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface) obj).realmSet$warehouseSelection((boolean) json.getBoolean("warehouseSelection"));
            }
        }
        // An explicit null empties the list through realmSet$paymentMethod(null); an array
        // replaces the contents.
        if (json.has("paymentMethod")) {
            if (json.isNull("paymentMethod")) {
                ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface) obj).realmSet$paymentMethod(null);
            } else {
                ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface) obj).realmGet$paymentMethod().clear();
                // Each element must be a JSON object; getJSONObject throws JSONException for
                // anything else.
                JSONArray array = json.getJSONArray("paymentMethod");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    // Each Payment is created or updated with the same update flag and added in
                    // array order. The list was cleared just before, so an array of two entries
                    // leaves exactly those two Payment objects, whatever it held before.
                    Payment paymentItem = com_sytavel_quikrfood_feature_shared_appInfo_PaymentRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface) obj).realmGet$paymentMethod().add(paymentItem);
                }
            }
        }
        return obj;
    }

    /**
     * Streams one JSON object into a new unmanaged AppInfo, then copies it into the Realm. Unknown
     * keys are skipped and JSON nulls become null values. The object must contain an "id" key,
     * though its value may be null; otherwise IllegalArgumentException is thrown after the whole
     * object has been read.
     */
    @SuppressWarnings("cast")
    public static AppInfo createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // Set when the id key appears, even with a null value, so only a missing key triggers the
        // error below.
        boolean jsonHasPrimaryKey = false;
        // This object is not bound to a row. Its values reach the Realm only through copyToRealm
        // at the end.
        final AppInfo obj = new AppInfo();
        com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface objProxy = (com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // peek decides between reading the value and consuming a null token with
                // skipValue. Both branches consume exactly one value, so the reader stays on the
                // next name.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("about")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$about((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$about(null);
                }
            } else if (name.equals("systemType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$systemType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$systemType(null);
                }
            } else if (name.equals("deliveryCharge")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$deliveryCharge((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$deliveryCharge(null);
                }
            } else if (name.equals("privacyPolicy")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$privacyPolicy((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$privacyPolicy(null);
                }
            } else if (name.equals("deliveryWaverCharge")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$deliveryWaverCharge((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$deliveryWaverCharge(null);
                }
            } else if (name.equals("termsOfService")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$termsOfService((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$termsOfService(null);
                }
            } else if (name.equals("tax")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$tax((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$tax(null);
                }
            } else if (name.equals("companyTaxable")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextBoolean throws if the token is neither true nor false, for example a
                    // quoted "true".
                    objProxy.realmSet$companyTaxable((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$companyTaxable(null);
                }
            } else if (name.equals("currency")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$currency((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$currency(null);
                }
            } else if (name.equals("minimumPrice")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$minimumPrice((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$minimumPrice(null);
                }
            } else if (name.equals("serviceTax")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$serviceTax((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$serviceTax(null);
                }
            } else if (name.equals("restaurant")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$restaurant((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$restaurant(null);
                }
            } else if (name.equals("warehouseSelection")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$warehouseSelection((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$warehouseSelection(null);
                }
            } else if (name.equals("paymentMethod")) {
                // A null array leaves paymentMethod null on the unmanaged object. Otherwise a new
                // list is installed before the array is read, so items can be appended to it.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$paymentMethod(null);
                } else {
                    objProxy.realmSet$paymentMethod(new RealmList<Payment>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each element is handed to the Payment proxy's stream reader while the
                        // reader is positioned on it, and the result is appended in array order.
                        Payment item = com_sytavel_quikrfood_feature_shared_appInfo_PaymentRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$paymentMethod().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Keys that match no property are consumed and ignored, so the loop can move to
                // the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked after endObject, so the reader is already past the object when the error is
        // raised.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // Callers get the managed object returned by copyToRealm, not the unmanaged obj built
        // above.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a proxy. The context is set with default values off and no excluded
     * fields, so construction writes nothing to the row; the context is cleared right after.
     */
    private static com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(AppInfo.class), false, Collections.<String>emptyList());
        io.realm.com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxy obj = new io.realm.com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed AppInfo for the given object. A managed object of the same Realm file is
     * returned unchanged, and one bound to a Realm on another thread is rejected. Anything else is
     * checked against the cache, then either updated in place (update set and the id already
     * present) or copied as a new row.
     */
    public static AppInfo copyOrUpdate(Realm realm, AppInfoColumnInfo columnInfo, AppInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // Only proxies bound to a Realm take these checks; unmanaged objects fall through to
            // the copy logic.
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same thread and same file means the object already lives in this Realm, so no
                // copy is needed. A different path on the same thread falls through and is copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed proxies within one call tree, so an
        // object reached twice is handled once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (AppInfo) cachedRealmObject;
        }
        com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxy realmObject = null;
        boolean canUpdate = update;
        // canUpdate starts as update and becomes false when no row has the same id, which routes
        // the call to copy below.
        if (canUpdate) {
            Table table = realm.getTable(AppInfo.class);
            long pkColumnIndex = columnInfo.idIndex;
            String value = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface) object).realmGet$id();
            long rowIndex = Table.NO_MATCH;
            if (value == null) {
                // A null id matches the row whose id is null, since the id column is nullable.
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                // The finally clears the context even if proxy construction fails, and the new
                // proxy is cached before update runs.
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        // update overwrites the existing row with the source's values; copy creates a new row.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from an object not yet in this Realm and returns its proxy. The scalars go
     * into one OsObjectBuilder and the row is created in a single step. The payment list is
     * attached afterwards, because its items may themselves need copying.
     */
    public static AppInfo copy(Realm realm, AppInfoColumnInfo columnInfo, AppInfo newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Guards against copying the same source twice in one call tree.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (AppInfo) cachedRealmObject;
        }
        com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface unmanagedSource = (com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface) newObject;
        Table table = realm.getTable(AppInfo.class);
        // Sized by maxColumnIndexValue; flags is the ImportFlag set passed down from the caller.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        // The primary key is supplied here with the other values, so the row is created with its
        // key. Setting it later through realmSet$id would throw.
        builder.addString(columnInfo.idIndex, unmanagedSource.realmGet$id());
        builder.addString(columnInfo.aboutIndex, unmanagedSource.realmGet$about());
        builder.addString(columnInfo.systemTypeIndex, unmanagedSource.realmGet$systemType());
        builder.addString(columnInfo.deliveryChargeIndex, unmanagedSource.realmGet$deliveryCharge());
        builder.addString(columnInfo.privacyPolicyIndex, unmanagedSource.realmGet$privacyPolicy());
        builder.addString(columnInfo.deliveryWaverChargeIndex, unmanagedSource.realmGet$deliveryWaverCharge());
        builder.addString(columnInfo.termsOfServiceIndex, unmanagedSource.realmGet$termsOfService());
        builder.addString(columnInfo.taxIndex, unmanagedSource.realmGet$tax());
        builder.addBoolean(columnInfo.companyTaxableIndex, unmanagedSource.realmGet$companyTaxable());
        builder.addString(columnInfo.currencyIndex, unmanagedSource.realmGet$currency());
        builder.addString(columnInfo.minimumPriceIndex, unmanagedSource.realmGet$minimumPrice());
        builder.addString(columnInfo.serviceTaxIndex, unmanagedSource.realmGet$serviceTax());
        builder.addBoolean(columnInfo.restaurantIndex, unmanagedSource.realmGet$restaurant());
        builder.addBoolean(columnInfo.warehouseSelectionIndex, unmanagedSource.realmGet$warehouseSelection());
        // Create the underlying object and cache it before setting the list references.
        com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxy realmObject = newProxyInstance(realm, builder.createNewObject());
        // Cached before the list is walked, so any later lookup of newObject in this call tree
        // returns this proxy.
        cache.put(newObject, realmObject);
        RealmList<Payment> paymentMethodList = unmanagedSource.realmGet$paymentMethod();
        // A null source list leaves the new row's list untouched.
        if (paymentMethodList != null) {
            RealmList<Payment> paymentMethodManagedList = realmObject.realmGet$paymentMethod();
            // Cleared first so the managed list ends up holding exactly the source items, in
            // source order.
            paymentMethodManagedList.clear();
            for (int i = 0; i < paymentMethodList.size(); i++) {
                Payment paymentMethodItem = paymentMethodList.get(i);
                // Items already handled in this call tree are reused. The rest go through the
                // Payment proxy's copyOrUpdate with the same update flag, cache and flags.
                Payment cachepaymentMethod = (Payment) cache.get(paymentMethodItem);
                if (cachepaymentMethod != null) {
                    paymentMethodManagedList.add(cachepaymentMethod);
                } else {
                    paymentMethodManagedList.add(com_sytavel_quikrfood_feature_shared_appInfo_PaymentRealmProxy.copyOrUpdate(realm, (com_sytavel_quikrfood_feature_shared_appInfo_PaymentRealmProxy.PaymentColumnInfo) realm.getSchema().getColumnInfo(Payment.class), paymentMethodItem, update, cache, flags));
                }
            }
        }
        return realmObject;
    }

    /**
     * Inserts one object and returns its row index without building proxies. An object already
     * managed by this Realm file returns its current row index. Otherwise a new row is created
     * with the object's id, and finding an existing row with that id is treated as a duplicate
     * key.
     */
    public static long insert(Realm realm, AppInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && (((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm()) != null && (((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath()))) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(AppInfo.class);
        // Native table pointer for the static Table.native* calls below, which write by row index
        // without creating Row objects.
        long tableNativePtr = table.getNativePtr();
        AppInfoColumnInfo columnInfo = (AppInfoColumnInfo) realm.getSchema().getColumnInfo(AppInfo.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        // A null key is looked up with nativeFindFirstNull, because the id column allows null.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // A new row is created with its primary key already set, so the key is never written
        // separately.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // Reached only when a row with this id already exists.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row index is cached before the other fields and the list are written.
        cache.put(object, rowIndex);
        String realmGet$about = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface)object).realmGet$about();
        // Only non-null values are written here; a null field leaves the new row's column as
        // created. The final false is the default-value flag, off because these are real values.
        if (realmGet$about != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.aboutIndex, rowIndex, realmGet$about, false);
        }
        String realmGet$systemType = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface)object).realmGet$systemType();
        if (realmGet$systemType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.systemTypeIndex, rowIndex, realmGet$systemType, false);
        }
        String realmGet$deliveryCharge = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface)object).realmGet$deliveryCharge();
        if (realmGet$deliveryCharge != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deliveryChargeIndex, rowIndex, realmGet$deliveryCharge, false);
        }
        String realmGet$privacyPolicy = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface)object).realmGet$privacyPolicy();
        if (realmGet$privacyPolicy != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.privacyPolicyIndex, rowIndex, realmGet$privacyPolicy, false);
        }
        String realmGet$deliveryWaverCharge = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface)object).realmGet$deliveryWaverCharge();
        if (realmGet$deliveryWaverCharge != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deliveryWaverChargeIndex, rowIndex, realmGet$deliveryWaverCharge, false);
        }
        String realmGet$termsOfService = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface)object).realmGet$termsOfService();
        if (realmGet$termsOfService != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.termsOfServiceIndex, rowIndex, realmGet$termsOfService, false);
        }
        String realmGet$tax = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface)object).realmGet$tax();
        if (realmGet$tax != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.taxIndex, rowIndex, realmGet$tax, false);
        }
        Boolean realmGet$companyTaxable = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface)object).realmGet$companyTaxable();
        if (realmGet$companyTaxable != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.companyTaxableIndex, rowIndex, realmGet$companyTaxable, false);
        }
        String realmGet$currency = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface)object).realmGet$currency();
        if (realmGet$currency != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.currencyIndex, rowIndex, realmGet$currency, false);
        }
        String realmGet$minimumPrice = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface)object).realmGet$minimumPrice();
        if (realmGet$minimumPrice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.minimumPriceIndex, rowIndex, realmGet$minimumPrice, false);
        }
        String realmGet$serviceTax = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface)object).realmGet$serviceTax();
        if (realmGet$serviceTax != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serviceTaxIndex, rowIndex, realmGet$serviceTax, false);
        }
        Boolean realmGet$restaurant = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface)object).realmGet$restaurant();
        if (realmGet$restaurant != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.restaurantIndex, rowIndex, realmGet$restaurant, false);
        }
        Boolean realmGet$warehouseSelection = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface)object).realmGet$warehouseSelection();
        if (realmGet$warehouseSelection != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.warehouseSelectionIndex, rowIndex, realmGet$warehouseSelection, false);
        }
        // Links are appended to the new row's list in source order; a null list writes nothing.
        RealmList<Payment> paymentMethodList = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface) object).realmGet$paymentMethod();
        if (paymentMethodList != null) {
            // The OsList is opened on the just-created row, so it starts from that row's list.
            OsList paymentMethodOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.paymentMethodIndex);
            for (Payment paymentMethodItem : paymentMethodList) {
                // A Payment already inserted in this call tree is linked by its cached row index;
                // otherwise it is inserted now and the returned index is used.
                Long cacheItemIndexpaymentMethod = cache.get(paymentMethodItem);
                if (cacheItemIndexpaymentMethod == null) {
                    cacheItemIndexpaymentMethod = com_sytavel_quikrfood_feature_shared_appInfo_PaymentRealmProxy.insert(realm, paymentMethodItem, cache);
                }
                paymentMethodOsList.addRow(cacheItemIndexpaymentMethod);
            }
        }
        return rowIndex;
    }

    /**
     * Batch form of insert. It looks up the table, its pointer and the column map once, then
     * handles each object as the single-object insert does. Objects already in the cache are
     * skipped, and managed objects of this Realm file are only recorded with their row index.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(AppInfo.class);
        long tableNativePtr = table.getNativePtr();
        AppInfoColumnInfo columnInfo = (AppInfoColumnInfo) realm.getSchema().getColumnInfo(AppInfo.class);
        long pkColumnIndex = columnInfo.idIndex;
        AppInfo object = null;
        while (objects.hasNext()) {
            object = (AppInfo) objects.next();
            // The cache can already hold objects seen earlier in this batch, so each one is
            // written at most once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && (((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm()) != null && (((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath()))) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                } else {
                    String primaryKeyValue = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface) object).realmGet$id();
                    long rowIndex = Table.NO_MATCH;
                    if (primaryKeyValue == null) {
                        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                    } else {
                        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                    }
                    // The same duplicate-key rule as the single insert applies to each object in
                    // the batch.
                    if (rowIndex == Table.NO_MATCH) {
                        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                    } else {
                        Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                    }
                    // Cached before the fields are written, matching the single-object insert.
                    cache.put(object, rowIndex);
                    String realmGet$about = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface)object).realmGet$about();
                    if (realmGet$about != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.aboutIndex, rowIndex, realmGet$about, false);
                    }
                    String realmGet$systemType = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface)object).realmGet$systemType();
                    if (realmGet$systemType != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.systemTypeIndex, rowIndex, realmGet$systemType, false);
                    }
                    String realmGet$deliveryCharge = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface)object).realmGet$deliveryCharge();
                    if (realmGet$deliveryCharge != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.deliveryChargeIndex, rowIndex, realmGet$deliveryCharge, false);
                    }
                    String realmGet$privacyPolicy = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface)object).realmGet$privacyPolicy();
                    if (realmGet$privacyPolicy != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.privacyPolicyIndex, rowIndex, realmGet$privacyPolicy, false);
                    }
                    String realmGet$deliveryWaverCharge = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface)object).realmGet$deliveryWaverCharge();
                    if (realmGet$deliveryWaverCharge != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.deliveryWaverChargeIndex, rowIndex, realmGet$deliveryWaverCharge, false);
                    }
                    String realmGet$termsOfService = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface)object).realmGet$termsOfService();
                    if (realmGet$termsOfService != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.termsOfServiceIndex, rowIndex, realmGet$termsOfService, false);
                    }
                    String realmGet$tax = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface)object).realmGet$tax();
                    if (realmGet$tax != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.taxIndex, rowIndex, realmGet$tax, false);
                    }
                    Boolean realmGet$companyTaxable = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface)object).realmGet$companyTaxable();
                    if (realmGet$companyTaxable != null) {
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.companyTaxableIndex, rowIndex, realmGet$companyTaxable, false);
                    }
                    String realmGet$currency = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface)object).realmGet$currency();
                    if (realmGet$currency != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.currencyIndex, rowIndex, realmGet$currency, false);
                    }
                    String realmGet$minimumPrice = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface)object).realmGet$minimumPrice();
                    if (realmGet$minimumPrice != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.minimumPriceIndex, rowIndex, realmGet$minimumPrice, false);
                    }
                    String realmGet$serviceTax = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface)object).realmGet$serviceTax();
                    if (realmGet$serviceTax != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.serviceTaxIndex, rowIndex, realmGet$serviceTax, false);
                    }
                    Boolean realmGet$restaurant = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface)object).realmGet$restaurant();
                    if (realmGet$restaurant != null) {
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.restaurantIndex, rowIndex, realmGet$restaurant, false);
                    }
                    Boolean realmGet$warehouseSelection = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface)object).realmGet$warehouseSelection();
                    if (realmGet$warehouseSelection != null) {
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.warehouseSelectionIndex, rowIndex, realmGet$warehouseSelection, false);
                    }

                    // Same linking as the single insert: each item's row index comes from the
                    // cache or from inserting the item now.
                    RealmList<Payment> paymentMethodList = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface) object).realmGet$paymentMethod();
                    if (paymentMethodList != null) {
                        OsList paymentMethodOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.paymentMethodIndex);
                        for (Payment paymentMethodItem : paymentMethodList) {
                            Long cacheItemIndexpaymentMethod = cache.get(paymentMethodItem);
                            if (cacheItemIndexpaymentMethod == null) {
                                cacheItemIndexpaymentMethod = com_sytavel_quikrfood_feature_shared_appInfo_PaymentRealmProxy.insert(realm, paymentMethodItem, cache);
                            }
                            paymentMethodOsList.addRow(cacheItemIndexpaymentMethod);
                        }
                    }
                }
            }
        }
    }

    /**
     * Upsert of one object: finds the row by id or creates it, then writes every scalar field,
     * null included, so the columns match the object. No duplicate-key error is raised. The
     * payment list is replaced by the object's list.
     */
    public static long insertOrUpdate(Realm realm, AppInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && (((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm()) != null && (((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath()))) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(AppInfo.class);
        long tableNativePtr = table.getNativePtr();
        AppInfoColumnInfo columnInfo = (AppInfoColumnInfo) realm.getSchema().getColumnInfo(AppInfo.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // An existing row with the same id is reused, which is the difference from insert.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Cached before writing, so later lookups of this object in the call tree reuse the row.
        cache.put(object, rowIndex);
        String realmGet$about = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface)object).realmGet$about();
        // Unlike insert, a null value is written as null, so an older value in an existing row is
        // cleared.
        if (realmGet$about != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.aboutIndex, rowIndex, realmGet$about, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.aboutIndex, rowIndex, false);
        }
        String realmGet$systemType = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface)object).realmGet$systemType();
        if (realmGet$systemType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.systemTypeIndex, rowIndex, realmGet$systemType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.systemTypeIndex, rowIndex, false);
        }
        String realmGet$deliveryCharge = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface)object).realmGet$deliveryCharge();
        if (realmGet$deliveryCharge != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deliveryChargeIndex, rowIndex, realmGet$deliveryCharge, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.deliveryChargeIndex, rowIndex, false);
        }
        String realmGet$privacyPolicy = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface)object).realmGet$privacyPolicy();
        if (realmGet$privacyPolicy != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.privacyPolicyIndex, rowIndex, realmGet$privacyPolicy, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.privacyPolicyIndex, rowIndex, false);
        }
        String realmGet$deliveryWaverCharge = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface)object).realmGet$deliveryWaverCharge();
        if (realmGet$deliveryWaverCharge != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deliveryWaverChargeIndex, rowIndex, realmGet$deliveryWaverCharge, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.deliveryWaverChargeIndex, rowIndex, false);
        }
        String realmGet$termsOfService = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface)object).realmGet$termsOfService();
        if (realmGet$termsOfService != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.termsOfServiceIndex, rowIndex, realmGet$termsOfService, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.termsOfServiceIndex, rowIndex, false);
        }
        String realmGet$tax = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface)object).realmGet$tax();
        if (realmGet$tax != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.taxIndex, rowIndex, realmGet$tax, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.taxIndex, rowIndex, false);
        }
        Boolean realmGet$companyTaxable = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface)object).realmGet$companyTaxable();
        if (realmGet$companyTaxable != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.companyTaxableIndex, rowIndex, realmGet$companyTaxable, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.companyTaxableIndex, rowIndex, false);
        }
        String realmGet$currency = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface)object).realmGet$currency();
        if (realmGet$currency != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.currencyIndex, rowIndex, realmGet$currency, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.currencyIndex, rowIndex, false);
        }
        String realmGet$minimumPrice = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface)object).realmGet$minimumPrice();
        if (realmGet$minimumPrice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.minimumPriceIndex, rowIndex, realmGet$minimumPrice, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.minimumPriceIndex, rowIndex, false);
        }
        String realmGet$serviceTax = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface)object).realmGet$serviceTax();
        if (realmGet$serviceTax != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serviceTaxIndex, rowIndex, realmGet$serviceTax, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.serviceTaxIndex, rowIndex, false);
        }
        Boolean realmGet$restaurant = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface)object).realmGet$restaurant();
        if (realmGet$restaurant != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.restaurantIndex, rowIndex, realmGet$restaurant, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.restaurantIndex, rowIndex, false);
        }
        Boolean realmGet$warehouseSelection = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface)object).realmGet$warehouseSelection();
        if (realmGet$warehouseSelection != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.warehouseSelectionIndex, rowIndex, realmGet$warehouseSelection, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.warehouseSelectionIndex, rowIndex, false);
        }

        // The list is opened on the row before the source list is read, so the two sizes can be
        // compared.
        OsList paymentMethodOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.paymentMethodIndex);
        RealmList<Payment> paymentMethodList = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface) object).realmGet$paymentMethod();
        // Equal sizes are rewritten slot by slot with setRow. Example: stored [P1, P2] and source
        // [P3, P4] gives setRow(0, P3) and setRow(1, P4). Any other case, including a null source,
        // clears the list first.
        if (paymentMethodList != null && paymentMethodList.size() == paymentMethodOsList.size()) {
            // For lists of equal lengths, set each element in place.
            int objects = paymentMethodList.size();
            for (int i = 0; i < objects; i++) {
                Payment paymentMethodItem = paymentMethodList.get(i);
                Long cacheItemIndexpaymentMethod = cache.get(paymentMethodItem);
                if (cacheItemIndexpaymentMethod == null) {
                    // Uncached items are upserted through the Payment proxy with the same cache.
                    cacheItemIndexpaymentMethod = com_sytavel_quikrfood_feature_shared_appInfo_PaymentRealmProxy.insertOrUpdate(realm, paymentMethodItem, cache);
                }
                paymentMethodOsList.setRow(i, cacheItemIndexpaymentMethod);
            }
        } else {
            // A null source list leaves the stored list empty after this call.
            paymentMethodOsList.removeAll();
            if (paymentMethodList != null) {
                for (Payment paymentMethodItem : paymentMethodList) {
                    Long cacheItemIndexpaymentMethod = cache.get(paymentMethodItem);
                    if (cacheItemIndexpaymentMethod == null) {
                        cacheItemIndexpaymentMethod = com_sytavel_quikrfood_feature_shared_appInfo_PaymentRealmProxy.insertOrUpdate(realm, paymentMethodItem, cache);
                    }
                    paymentMethodOsList.addRow(cacheItemIndexpaymentMethod);
                }
            }
        }

        return rowIndex;
    }

    /**
     * Batch upsert. For each object it does what the single insertOrUpdate does, with the table,
     * pointer and column map looked up once. Objects already in the cache are skipped, and objects
     * managed by this Realm file are only recorded.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(AppInfo.class);
        long tableNativePtr = table.getNativePtr();
        AppInfoColumnInfo columnInfo = (AppInfoColumnInfo) realm.getSchema().getColumnInfo(AppInfo.class);
        long pkColumnIndex = columnInfo.idIndex;
        AppInfo object = null;
        while (objects.hasNext()) {
            object = (AppInfo) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && (((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm()) != null && (((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath()))) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                } else {
                    String primaryKeyValue = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface) object).realmGet$id();
                    long rowIndex = Table.NO_MATCH;
                    if (primaryKeyValue == null) {
                        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                    } else {
                        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                    }
                    // Existing rows are reused; only unknown ids create rows.
                    if (rowIndex == Table.NO_MATCH) {
                        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                    }
                    // Cached before the fields are written, as in the single-object upsert.
                    cache.put(object, rowIndex);
                    String realmGet$about = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface)object).realmGet$about();
                    if (realmGet$about != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.aboutIndex, rowIndex, realmGet$about, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.aboutIndex, rowIndex, false);
                    }
                    String realmGet$systemType = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface)object).realmGet$systemType();
                    if (realmGet$systemType != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.systemTypeIndex, rowIndex, realmGet$systemType, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.systemTypeIndex, rowIndex, false);
                    }
                    String realmGet$deliveryCharge = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface)object).realmGet$deliveryCharge();
                    if (realmGet$deliveryCharge != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.deliveryChargeIndex, rowIndex, realmGet$deliveryCharge, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.deliveryChargeIndex, rowIndex, false);
                    }
                    String realmGet$privacyPolicy = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface)object).realmGet$privacyPolicy();
                    if (realmGet$privacyPolicy != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.privacyPolicyIndex, rowIndex, realmGet$privacyPolicy, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.privacyPolicyIndex, rowIndex, false);
                    }
                    String realmGet$deliveryWaverCharge = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface)object).realmGet$deliveryWaverCharge();
                    if (realmGet$deliveryWaverCharge != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.deliveryWaverChargeIndex, rowIndex, realmGet$deliveryWaverCharge, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.deliveryWaverChargeIndex, rowIndex, false);
                    }
                    String realmGet$termsOfService = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface)object).realmGet$termsOfService();
                    if (realmGet$termsOfService != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.termsOfServiceIndex, rowIndex, realmGet$termsOfService, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.termsOfServiceIndex, rowIndex, false);
                    }
                    String realmGet$tax = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface)object).realmGet$tax();
                    if (realmGet$tax != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.taxIndex, rowIndex, realmGet$tax, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.taxIndex, rowIndex, false);
                    }
                    Boolean realmGet$companyTaxable = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface)object).realmGet$companyTaxable();
                    if (realmGet$companyTaxable != null) {
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.companyTaxableIndex, rowIndex, realmGet$companyTaxable, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.companyTaxableIndex, rowIndex, false);
                    }
                    String realmGet$currency = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface)object).realmGet$currency();
                    if (realmGet$currency != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.currencyIndex, rowIndex, realmGet$currency, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.currencyIndex, rowIndex, false);
                    }
                    String realmGet$minimumPrice = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface)object).realmGet$minimumPrice();
                    if (realmGet$minimumPrice != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.minimumPriceIndex, rowIndex, realmGet$minimumPrice, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.minimumPriceIndex, rowIndex, false);
                    }
                    String realmGet$serviceTax = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface)object).realmGet$serviceTax();
                    if (realmGet$serviceTax != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.serviceTaxIndex, rowIndex, realmGet$serviceTax, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.serviceTaxIndex, rowIndex, false);
                    }
                    Boolean realmGet$restaurant = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface)object).realmGet$restaurant();
                    if (realmGet$restaurant != null) {
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.restaurantIndex, rowIndex, realmGet$restaurant, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.restaurantIndex, rowIndex, false);
                    }
                    Boolean realmGet$warehouseSelection = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface)object).realmGet$warehouseSelection();
                    if (realmGet$warehouseSelection != null) {
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.warehouseSelectionIndex, rowIndex, realmGet$warehouseSelection, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.warehouseSelectionIndex, rowIndex, false);
                    }

                    // Opened on the row before the sizes are compared, as in the single-object
                    // form.
                    OsList paymentMethodOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.paymentMethodIndex);
                    RealmList<Payment> paymentMethodList = ((com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface) object).realmGet$paymentMethod();
                    // Same list replacement as the single upsert: in place when the lengths match,
                    // otherwise cleared and rebuilt.
                    if (paymentMethodList != null && paymentMethodList.size() == paymentMethodOsList.size()) {
                        int objectsCount = paymentMethodList.size();
                        for (int i = 0; i < objectsCount; i++) {
                            Payment paymentMethodItem = paymentMethodList.get(i);
                            Long cacheItemIndexpaymentMethod = cache.get(paymentMethodItem);
                            if (cacheItemIndexpaymentMethod == null) {
                                cacheItemIndexpaymentMethod = com_sytavel_quikrfood_feature_shared_appInfo_PaymentRealmProxy.insertOrUpdate(realm, paymentMethodItem, cache);
                            }
                            paymentMethodOsList.setRow(i, cacheItemIndexpaymentMethod);
                        }
                    } else {
                        paymentMethodOsList.removeAll();
                        if (paymentMethodList != null) {
                            for (Payment paymentMethodItem : paymentMethodList) {
                                Long cacheItemIndexpaymentMethod = cache.get(paymentMethodItem);
                                if (cacheItemIndexpaymentMethod == null) {
                                    cacheItemIndexpaymentMethod = com_sytavel_quikrfood_feature_shared_appInfo_PaymentRealmProxy.insertOrUpdate(realm, paymentMethodItem, cache);
                                }
                                paymentMethodOsList.addRow(cacheItemIndexpaymentMethod);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed AppInfo, following the payment list down to maxDepth.
     * It returns null for a null object or when currentDepth is past maxDepth. The cache maps each
     * managed object to its copy and the smallest depth it was reached at, so an object reached
     * twice yields one copy.
     */
    public static AppInfo createDetachedCopy(AppInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Example: currentDepth 1 with maxDepth 0 returns null. With currentDepth 0 and maxDepth
        // 0, the scalars are copied and paymentMethod is set to null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // A hit means this managed object was already detached earlier in the same call tree.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        AppInfo unmanagedObject;
        // On the first visit, a new AppInfo is cached with its depth before any field is copied,
        // so a later path back to this object finds the same instance.
        if (cachedObject == null) {
            unmanagedObject = new AppInfo();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Already reached at a shallower or equal depth, so that copy went at least as far
                // down.
                return (AppInfo) cachedObject.object;
            }
            // Reached higher than before, so the same instance is refilled and its list can go
            // deeper. Example: first seen at depth 2 with maxDepth 2, its list was set to null;
            // reached again at depth 1, its list is now copied with items at depth 2, and minDepth
            // becomes 1.
            unmanagedObject = (AppInfo) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface unmanagedCopy = (com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface) unmanagedObject;
        com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface realmSource = (com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface) realmObject;
        // Scalar values are copied as they are into the plain AppInfo through its own setters.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$about(realmSource.realmGet$about());
        unmanagedCopy.realmSet$systemType(realmSource.realmGet$systemType());
        unmanagedCopy.realmSet$deliveryCharge(realmSource.realmGet$deliveryCharge());
        unmanagedCopy.realmSet$privacyPolicy(realmSource.realmGet$privacyPolicy());
        unmanagedCopy.realmSet$deliveryWaverCharge(realmSource.realmGet$deliveryWaverCharge());
        unmanagedCopy.realmSet$termsOfService(realmSource.realmGet$termsOfService());
        unmanagedCopy.realmSet$tax(realmSource.realmGet$tax());
        unmanagedCopy.realmSet$companyTaxable(realmSource.realmGet$companyTaxable());
        unmanagedCopy.realmSet$currency(realmSource.realmGet$currency());
        unmanagedCopy.realmSet$minimumPrice(realmSource.realmGet$minimumPrice());
        unmanagedCopy.realmSet$serviceTax(realmSource.realmGet$serviceTax());
        unmanagedCopy.realmSet$restaurant(realmSource.realmGet$restaurant());
        unmanagedCopy.realmSet$warehouseSelection(realmSource.realmGet$warehouseSelection());

        // Deep copy of paymentMethod
        if (currentDepth == maxDepth) {
            // At the depth limit, the list is set to null rather than to an empty list.
            unmanagedCopy.realmSet$paymentMethod(null);
        } else {
            // The new unmanaged list is put on the copy before it is filled. Each item is then
            // detached one level deeper with the shared cache.
            RealmList<Payment> managedpaymentMethodList = realmSource.realmGet$paymentMethod();
            RealmList<Payment> unmanagedpaymentMethodList = new RealmList<Payment>();
            unmanagedCopy.realmSet$paymentMethod(unmanagedpaymentMethodList);
            // Only reached when currentDepth is below maxDepth, so nextDepth never exceeds
            // maxDepth.
            int nextDepth = currentDepth + 1;
            int size = managedpaymentMethodList.size();
            for (int i = 0; i < size; i++) {
                Payment item = com_sytavel_quikrfood_feature_shared_appInfo_PaymentRealmProxy.createDetachedCopy(managedpaymentMethodList.get(i), nextDepth, maxDepth, cache);
                unmanagedpaymentMethodList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Overwrites the row behind realmObject with every value of newObject, including nulls, and
     * returns realmObject. Payments are resolved to managed objects first: cached ones are reused,
     * and the rest are copied or updated.
     */
    static AppInfo update(Realm realm, AppInfoColumnInfo columnInfo, AppInfo realmObject, AppInfo newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface realmObjectTarget = (com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface) realmObject;
        com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface realmObjectSource = (com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxyInterface) newObject;
        Table table = realm.getTable(AppInfo.class);
        // The builder collects all values and applies them in one updateExistingObject call at the
        // end.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.aboutIndex, realmObjectSource.realmGet$about());
        builder.addString(columnInfo.systemTypeIndex, realmObjectSource.realmGet$systemType());
        builder.addString(columnInfo.deliveryChargeIndex, realmObjectSource.realmGet$deliveryCharge());
        builder.addString(columnInfo.privacyPolicyIndex, realmObjectSource.realmGet$privacyPolicy());
        builder.addString(columnInfo.deliveryWaverChargeIndex, realmObjectSource.realmGet$deliveryWaverCharge());
        builder.addString(columnInfo.termsOfServiceIndex, realmObjectSource.realmGet$termsOfService());
        builder.addString(columnInfo.taxIndex, realmObjectSource.realmGet$tax());
        builder.addBoolean(columnInfo.companyTaxableIndex, realmObjectSource.realmGet$companyTaxable());
        builder.addString(columnInfo.currencyIndex, realmObjectSource.realmGet$currency());
        builder.addString(columnInfo.minimumPriceIndex, realmObjectSource.realmGet$minimumPrice());
        builder.addString(columnInfo.serviceTaxIndex, realmObjectSource.realmGet$serviceTax());
        builder.addBoolean(columnInfo.restaurantIndex, realmObjectSource.realmGet$restaurant());
        builder.addBoolean(columnInfo.warehouseSelectionIndex, realmObjectSource.realmGet$warehouseSelection());

        // Read from the source object, not from the managed target, so the source decides the new
        // list.
        RealmList<Payment> paymentMethodList = realmObjectSource.realmGet$paymentMethod();
        if (paymentMethodList != null) {
            RealmList<Payment> paymentMethodManagedCopy = new RealmList<Payment>();
            for (int i = 0; i < paymentMethodList.size(); i++) {
                Payment paymentMethodItem = paymentMethodList.get(i);
                // A Payment already resolved in this call tree is reused, so one source item is
                // not copied twice.
                Payment paymentCopy = (Payment) cache.get(paymentMethodItem);
                if (paymentCopy != null) {
                    paymentMethodManagedCopy.add(paymentCopy);
                } else {
                    // update is passed as true here, whatever the caller of copyOrUpdate asked
                    // for.
                    paymentMethodManagedCopy.add(com_sytavel_quikrfood_feature_shared_appInfo_PaymentRealmProxy.copyOrUpdate(realm, (com_sytavel_quikrfood_feature_shared_appInfo_PaymentRealmProxy.PaymentColumnInfo) realm.getSchema().getColumnInfo(Payment.class), paymentMethodItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.paymentMethodIndex, paymentMethodManagedCopy);
        } else {
            // A null source list is written as an empty list rather than left out of the builder.
            builder.addObjectList(columnInfo.paymentMethodIndex, new RealmList<Payment>());
        }

        // Applies the collected values to the existing object; realmObject is returned as the
        // managed result.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Lists every scalar as {name:value} and the payment list only by its size, inside "AppInfo =
     * proxy[...]". Example: id "a", two payments and all other scalars null gives AppInfo =
     * proxy[{id:a},{about:null},...,{paymentMethod:RealmList<Payment>[2]}]. An invalid object
     * yields "Invalid object" without touching the row.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("AppInfo = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{about:");
        stringBuilder.append(realmGet$about() != null ? realmGet$about() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{systemType:");
        stringBuilder.append(realmGet$systemType() != null ? realmGet$systemType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deliveryCharge:");
        stringBuilder.append(realmGet$deliveryCharge() != null ? realmGet$deliveryCharge() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{privacyPolicy:");
        stringBuilder.append(realmGet$privacyPolicy() != null ? realmGet$privacyPolicy() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deliveryWaverCharge:");
        stringBuilder.append(realmGet$deliveryWaverCharge() != null ? realmGet$deliveryWaverCharge() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{termsOfService:");
        stringBuilder.append(realmGet$termsOfService() != null ? realmGet$termsOfService() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tax:");
        stringBuilder.append(realmGet$tax() != null ? realmGet$tax() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{companyTaxable:");
        stringBuilder.append(realmGet$companyTaxable() != null ? realmGet$companyTaxable() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{currency:");
        stringBuilder.append(realmGet$currency() != null ? realmGet$currency() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{minimumPrice:");
        stringBuilder.append(realmGet$minimumPrice() != null ? realmGet$minimumPrice() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{serviceTax:");
        stringBuilder.append(realmGet$serviceTax() != null ? realmGet$serviceTax() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{restaurant:");
        stringBuilder.append(realmGet$restaurant() != null ? realmGet$restaurant() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{warehouseSelection:");
        stringBuilder.append(realmGet$warehouseSelection() != null ? realmGet$warehouseSelection() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{paymentMethod:");
        // Only the size is printed, so the Payment objects themselves are not read.
        stringBuilder.append("RealmList<Payment>[").append(realmGet$paymentMethod().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes this object's ProxyState, for example so other code can read a linked item's row
     * index from it.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the Realm path, table name and row index, the same three values equals compares.
     * Example: with both name hashes counted as 0 and row 5, the result goes 17, 527, 16337, then
     * 506447 + 5 = 506452.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XORing its high and low halves.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they have the same class and point to the same row index of the
     * same table in the same Realm file. Field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because of the getClass comparison, an unmanaged AppInfo never equals a proxy, even with
        // identical values.
        if (o == null || getClass() != o.getClass()) return false;

        com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxy aAppInfo = (com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aAppInfo.proxyState.getRealm$realm().getPath();
        // Null-safe comparison in which two null paths count as equal; the table name check below
        // works the same way.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aAppInfo.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Compared last, once the path and table agree.
        if (proxyState.getRow$realm().getIndex() != aAppInfo.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
