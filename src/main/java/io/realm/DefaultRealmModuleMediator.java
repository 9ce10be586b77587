/*
 * Routes Realm operations for a fixed set of 47 model classes to the per-class proxy classes in
 * io.realm, so the Realm runtime can drive every model of this module through one
 * RealmProxyMediator. The class set is built once in a static block and shared read-only. Schema
 * lookup, column info, names, instance creation, copying, insertion, JSON import and detached
 * copies each run one exact-class equality chain, always in the same order, and throw
 * getMissingProxyClassException when nothing matches. Methods that receive an object instead of a
 * Class first map proxy instances to their superclass. Only newInstance touches shared state: it
 * fills BaseRealm.objectContext before building a proxy and clears it afterwards.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Marks this mediator as a Realm module. Every method in the class overrides RealmProxyMediator,
 * so the runtime decides when each one is called; this class only decides which proxy handles
 * which model class. Each model class appears in MODEL_CLASSES, in the schema map and in every
 * dispatch chain below. A class missing from one chain reaches that method's final throw, even
 * when it is listed everywhere else.
 */
@io.realm.annotations.RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * The only field, written once in the static block below before any method can run.
     * getModelClasses hands out this same instance, so the unmodifiable wrapper is what stops
     * callers from adding or removing model classes at runtime.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // Filled through a local HashSet and wrapped only after all 47 additions, so no caller
        // ever sees a partly built set. The initial capacity of 47 equals the number of add calls
        // below. It only affects how the set resizes, not which classes it holds.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(47);
        // The order of these add calls does not matter, because a HashSet keeps no order. The
        // dispatch chains below reuse the same listing, TokenResult first and Login last, which
        // makes it easy to check that a class is present everywhere.
        modelClasses.add(com.sytavel.quikrfood.utils.TokenResult.class);
        modelClasses.add(com.sytavel.quikrfood.utils.JsonMap.class);
        modelClasses.add(com.sytavel.quikrfood.feature.home.Home.class);
        modelClasses.add(com.sytavel.quikrfood.feature.home.AppCategories.class);
        modelClasses.add(com.sytavel.quikrfood.feature.home.Banner.class);
        modelClasses.add(com.sytavel.quikrfood.feature.storeStock.StoreInventories.class);
        modelClasses.add(com.sytavel.quikrfood.feature.category.SubCategory.class);
        modelClasses.add(com.sytavel.quikrfood.feature.category.Category.class);
        // Address here and DeliverAddress further down are separate model classes. Both are in the
        // set, and nothing merges them by name.
        modelClasses.add(com.sytavel.quikrfood.feature.category.Address.class);
        modelClasses.add(com.sytavel.quikrfood.feature.category.ProfileCategory.class);
        modelClasses.add(com.sytavel.quikrfood.feature.sales.SalesDashboardModel.class);
        modelClasses.add(com.sytavel.quikrfood.feature.faq.FAQ.class);
        modelClasses.add(com.sytavel.quikrfood.feature.quickList.QuickList.class);
        modelClasses.add(com.sytavel.quikrfood.feature.favorite.Favorite.class);
        modelClasses.add(com.sytavel.quikrfood.feature.shared.appInfo.AppInfo.class);
        modelClasses.add(com.sytavel.quikrfood.feature.shared.appInfo.Payment.class);
        modelClasses.add(com.sytavel.quikrfood.feature.product.Product.class);
        // Documents sits one package level deeper than the other product models. Set membership
        // uses the Class object, so package depth plays no part.
        modelClasses.add(com.sytavel.quikrfood.feature.product.document.Documents.class);
        modelClasses.add(com.sytavel.quikrfood.feature.product.Units.class);
        modelClasses.add(com.sytavel.quikrfood.feature.product.Images.class);
        modelClasses.add(com.sytavel.quikrfood.feature.product.PackageTypes.class);
        modelClasses.add(com.sytavel.quikrfood.feature.product.ProductInfos.class);
        modelClasses.add(com.sytavel.quikrfood.feature.more.serialKeyProduct.SerialKeyProduct.class);
        modelClasses.add(com.sytavel.quikrfood.feature.more.order.Order.class);
        modelClasses.add(com.sytavel.quikrfood.feature.more.order.OrderStatusInfos.class);
        modelClasses.add(com.sytavel.quikrfood.feature.more.order.orderDetail.OrderDetail.class);
        modelClasses.add(com.sytavel.quikrfood.feature.more.notificationCenter.Notification.class);
        modelClasses.add(com.sytavel.quikrfood.feature.more.syankoWebScanner.QRToken.class);
        modelClasses.add(com.sytavel.quikrfood.feature.more.invoice.Invoice.class);
        modelClasses.add(com.sytavel.quikrfood.feature.more.invoice.Transactions.class);
        modelClasses.add(com.sytavel.quikrfood.feature.more.invoice.InvoiceStatusInfos.class);
        modelClasses.add(com.sytavel.quikrfood.feature.more.invoice.Cheques.class);
        modelClasses.add(com.sytavel.quikrfood.feature.feedback.Feedback.class);
        modelClasses.add(com.sytavel.quikrfood.feature.feedback.FeedbackSection.class);
        modelClasses.add(com.sytavel.quikrfood.feature.profile.deliveryAddress.DeliverAddress.class);
        modelClasses.add(com.sytavel.quikrfood.feature.profile.deliveryAddress.StoreUser.class);
        modelClasses.add(com.sytavel.quikrfood.feature.cart.addToCart.CartAttachment.class);
        modelClasses.add(com.sytavel.quikrfood.feature.cart.cart.CartProduct.class);
        modelClasses.add(com.sytavel.quikrfood.feature.cart.cart.Cart.class);
        modelClasses.add(com.sytavel.quikrfood.feature.warehouse.Warehouse.class);
        modelClasses.add(com.sytavel.quikrfood.feature.authentication.model.Profile.class);
        modelClasses.add(com.sytavel.quikrfood.feature.authentication.model.Devices.class);
        modelClasses.add(com.sytavel.quikrfood.feature.authentication.model.SalesRegion.class);
        modelClasses.add(com.sytavel.quikrfood.feature.authentication.model.Store.class);
        modelClasses.add(com.sytavel.quikrfood.feature.authentication.model.StoreInfos.class);
        modelClasses.add(com.sytavel.quikrfood.feature.authentication.model.SalesRole.class);
        modelClasses.add(com.sytavel.quikrfood.feature.authentication.login.Login.class);
        // Collections.unmodifiableSet returns a read-only view of the local set. No other
        // reference to that local set leaves the static block, so the view never changes after
        // class initialisation, and add or remove on it throws UnsupportedOperationException.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a new map on every call, pairing each model class with the schema its proxy expects.
     * Each value comes from the proxy's static getExpectedObjectSchemaInfo, so the schema details
     * live in the proxies, not here. Callers get a new mutable HashMap each time, so changes they
     * make do not affect later calls. The keys are meant to be the same 47 classes as
     * MODEL_CLASSES; a class added to the set but not here simply has no entry in the returned
     * map.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Sized 47 to match the put calls below. No key is put twice, so the finished map holds
        // exactly 47 entries.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(47);
        // Keys are the model classes themselves, never the proxy classes. This matches how the
        // object-based methods below unwrap proxies before looking a class up. Each proxy name is
        // the model's full package path with underscores instead of dots, followed by RealmProxy.
        infoMap.put(com.sytavel.quikrfood.utils.TokenResult.class, io.realm.com_sytavel_quikrfood_utils_TokenResultRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.sytavel.quikrfood.utils.JsonMap.class, io.realm.com_sytavel_quikrfood_utils_JsonMapRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.sytavel.quikrfood.feature.home.Home.class, io.realm.com_sytavel_quikrfood_feature_home_HomeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.sytavel.quikrfood.feature.home.AppCategories.class, io.realm.com_sytavel_quikrfood_feature_home_AppCategoriesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.sytavel.quikrfood.feature.home.Banner.class, io.realm.com_sytavel_quikrfood_feature_home_BannerRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.sytavel.quikrfood.feature.storeStock.StoreInventories.class, io.realm.com_sytavel_quikrfood_feature_storeStock_StoreInventoriesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.sytavel.quikrfood.feature.category.SubCategory.class, io.realm.com_sytavel_quikrfood_feature_category_SubCategoryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.sytavel.quikrfood.feature.category.Category.class, io.realm.com_sytavel_quikrfood_feature_category_CategoryRealmProxy.getExpectedObjectSchemaInfo());
        // Address gets the category-package proxy. DeliverAddress, further down, gets its own
        // proxy and schema, so the two never share an entry.
        infoMap.put(com.sytavel.quikrfood.feature.category.Address.class, io.realm.com_sytavel_quikrfood_feature_category_AddressRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.sytavel.quikrfood.feature.category.ProfileCategory.class, io.realm.com_sytavel_quikrfood_feature_category_ProfileCategoryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.sytavel.quikrfood.feature.sales.SalesDashboardModel.class, io.realm.com_sytavel_quikrfood_feature_sales_SalesDashboardModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.sytavel.quikrfood.feature.faq.FAQ.class, io.realm.com_sytavel_quikrfood_feature_faq_FAQRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.sytavel.quikrfood.feature.quickList.QuickList.class, io.realm.com_sytavel_quikrfood_feature_quickList_QuickListRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.sytavel.quikrfood.feature.favorite.Favorite.class, io.realm.com_sytavel_quikrfood_feature_favorite_FavoriteRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.sytavel.quikrfood.feature.shared.appInfo.AppInfo.class, io.realm.com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.sytavel.quikrfood.feature.shared.appInfo.Payment.class, io.realm.com_sytavel_quikrfood_feature_shared_appInfo_PaymentRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.sytavel.quikrfood.feature.product.Product.class, io.realm.com_sytavel_quikrfood_feature_product_ProductRealmProxy.getExpectedObjectSchemaInfo());
        // The proxy name for Documents carries the extra document package segment, following the
        // same underscore rule as every other entry.
        infoMap.put(com.sytavel.quikrfood.feature.product.document.Documents.class, io.realm.com_sytavel_quikrfood_feature_product_document_DocumentsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.sytavel.quikrfood.feature.product.Units.class, io.realm.com_sytavel_quikrfood_feature_product_UnitsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.sytavel.quikrfood.feature.product.Images.class, io.realm.com_sytavel_quikrfood_feature_product_ImagesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.sytavel.quikrfood.feature.product.PackageTypes.class, io.realm.com_sytavel_quikrfood_feature_product_PackageTypesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.sytavel.quikrfood.feature.product.ProductInfos.class, io.realm.com_sytavel_quikrfood_feature_product_ProductInfosRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.sytavel.quikrfood.feature.more.serialKeyProduct.SerialKeyProduct.class, io.realm.com_sytavel_quikrfood_feature_more_serialKeyProduct_SerialKeyProductRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.sytavel.quikrfood.feature.more.order.Order.class, io.realm.com_sytavel_quikrfood_feature_more_order_OrderRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.sytavel.quikrfood.feature.more.order.OrderStatusInfos.class, io.realm.com_sytavel_quikrfood_feature_more_order_OrderStatusInfosRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.sytavel.quikrfood.feature.more.order.orderDetail.OrderDetail.class, io.realm.com_sytavel_quikrfood_feature_more_order_orderDetail_OrderDetailRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.sytavel.quikrfood.feature.more.notificationCenter.Notification.class, io.realm.com_sytavel_quikrfood_feature_more_notificationCenter_NotificationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.sytavel.quikrfood.feature.more.syankoWebScanner.QRToken.class, io.realm.com_sytavel_quikrfood_feature_more_syankoWebScanner_QRTokenRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.sytavel.quikrfood.feature.more.invoice.Invoice.class, io.realm.com_sytavel_quikrfood_feature_more_invoice_InvoiceRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.sytavel.quikrfood.feature.more.invoice.Transactions.class, io.realm.com_sytavel_quikrfood_feature_more_invoice_TransactionsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.sytavel.quikrfood.feature.more.invoice.InvoiceStatusInfos.class, io.realm.com_sytavel_quikrfood_feature_more_invoice_InvoiceStatusInfosRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.sytavel.quikrfood.feature.more.invoice.Cheques.class, io.realm.com_sytavel_quikrfood_feature_more_invoice_ChequesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.sytavel.quikrfood.feature.feedback.Feedback.class, io.realm.com_sytavel_quikrfood_feature_feedback_FeedbackRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.sytavel.quikrfood.feature.feedback.FeedbackSection.class, io.realm.com_sytavel_quikrfood_feature_feedback_FeedbackSectionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.sytavel.quikrfood.feature.profile.deliveryAddress.DeliverAddress.class, io.realm.com_sytavel_quikrfood_feature_profile_deliveryAddress_DeliverAddressRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.sytavel.quikrfood.feature.profile.deliveryAddress.StoreUser.class, io.realm.com_sytavel_quikrfood_feature_profile_deliveryAddress_StoreUserRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.sytavel.quikrfood.feature.cart.addToCart.CartAttachment.class, io.realm.com_sytavel_quikrfood_feature_cart_addToCart_CartAttachmentRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.sytavel.quikrfood.feature.cart.cart.CartProduct.class, io.realm.com_sytavel_quikrfood_feature_cart_cart_CartProductRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.sytavel.quikrfood.feature.cart.cart.Cart.class, io.realm.com_sytavel_quikrfood_feature_cart_cart_CartRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.sytavel.quikrfood.feature.warehouse.Warehouse.class, io.realm.com_sytavel_quikrfood_feature_warehouse_WarehouseRealmProxy.getExpectedObjectSchemaInfo());
        // Profile here and ProfileCategory above are distinct keys. Map lookup uses the Class
        // object, so a shared name prefix has no effect.
        infoMap.put(com.sytavel.quikrfood.feature.authentication.model.Profile.class, io.realm.com_sytavel_quikrfood_feature_authentication_model_ProfileRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.sytavel.quikrfood.feature.authentication.model.Devices.class, io.realm.com_sytavel_quikrfood_feature_authentication_model_DevicesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.sytavel.quikrfood.feature.authentication.model.SalesRegion.class, io.realm.com_sytavel_quikrfood_feature_authentication_model_SalesRegionRealmProxy.getExpectedObjectSchemaInfo());
        // Store, StoreInfos and StoreUser each get their own proxy schema, although their names
        // share a prefix.
        infoMap.put(com.sytavel.quikrfood.feature.authentication.model.Store.class, io.realm.com_sytavel_quikrfood_feature_authentication_model_StoreRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.sytavel.quikrfood.feature.authentication.model.StoreInfos.class, io.realm.com_sytavel_quikrfood_feature_authentication_model_StoreInfosRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.sytavel.quikrfood.feature.authentication.model.SalesRole.class, io.realm.com_sytavel_quikrfood_feature_authentication_model_SalesRoleRealmProxy.getExpectedObjectSchemaInfo());
        // This is the last of the 47 puts. After it, the map's size equals MODEL_CLASSES.size().
        infoMap.put(com.sytavel.quikrfood.feature.authentication.login.Login.class, io.realm.com_sytavel_quikrfood_feature_authentication_login_LoginRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    /**
     * Returns the column-index holder for one model class by handing the schema snapshot to that
     * class's proxy. checkClass runs before any comparison. The equality chain is then tried top
     * to bottom and the first match returns, so a class with no branch ends at the final throw.
     * Example: for Cart the method makes 39 equals comparisons; 38 fail and the 39th reaches the
     * cart proxy. TokenResult needs one comparison and Login needs all 47.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // Runs before the chain, so an argument the base class rejects never reaches the
        // comparisons or a proxy.
        checkClass(clazz);

        // Class does not override equals, so this is an identity test. Only the exact model class
        // matches; a proxy class or a subclass of a model passed here matches no branch and ends
        // at the throw.
        if (clazz.equals(com.sytavel.quikrfood.utils.TokenResult.class)) {
            // schemaInfo is passed on unchanged. Working out the column layout for this class is
            // left entirely to its proxy.
            return io.realm.com_sytavel_quikrfood_utils_TokenResultRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.sytavel.quikrfood.utils.JsonMap.class)) {
            return io.realm.com_sytavel_quikrfood_utils_JsonMapRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.home.Home.class)) {
            return io.realm.com_sytavel_quikrfood_feature_home_HomeRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.home.AppCategories.class)) {
            return io.realm.com_sytavel_quikrfood_feature_home_AppCategoriesRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.home.Banner.class)) {
            return io.realm.com_sytavel_quikrfood_feature_home_BannerRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.storeStock.StoreInventories.class)) {
            return io.realm.com_sytavel_quikrfood_feature_storeStock_StoreInventoriesRealmProxy.createColumnInfo(schemaInfo);
        }
        // SubCategory, Category and ProfileCategory share a package but are tested separately. At
        // most one equals test can succeed, so their order only changes how many comparisons run.
        if (clazz.equals(com.sytavel.quikrfood.feature.category.SubCategory.class)) {
            return io.realm.com_sytavel_quikrfood_feature_category_SubCategoryRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.category.Category.class)) {
            return io.realm.com_sytavel_quikrfood_feature_category_CategoryRealmProxy.createColumnInfo(schemaInfo);
        }
        // The category Address is tested as the 9th entry. The delivery DeliverAddress class comes
        // at the 35th and routes to a different proxy.
        if (clazz.equals(com.sytavel.quikrfood.feature.category.Address.class)) {
            return io.realm.com_sytavel_quikrfood_feature_category_AddressRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.category.ProfileCategory.class)) {
            return io.realm.com_sytavel_quikrfood_feature_category_ProfileCategoryRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.sales.SalesDashboardModel.class)) {
            return io.realm.com_sytavel_quikrfood_feature_sales_SalesDashboardModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.faq.FAQ.class)) {
            return io.realm.com_sytavel_quikrfood_feature_faq_FAQRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.quickList.QuickList.class)) {
            return io.realm.com_sytavel_quikrfood_feature_quickList_QuickListRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.favorite.Favorite.class)) {
            return io.realm.com_sytavel_quikrfood_feature_favorite_FavoriteRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.shared.appInfo.AppInfo.class)) {
            return io.realm.com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.shared.appInfo.Payment.class)) {
            return io.realm.com_sytavel_quikrfood_feature_shared_appInfo_PaymentRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.product.Product.class)) {
            return io.realm.com_sytavel_quikrfood_feature_product_ProductRealmProxy.createColumnInfo(schemaInfo);
        }
        // Documents comes from a deeper package than its product neighbours, and its proxy name
        // carries that extra segment.
        if (clazz.equals(com.sytavel.quikrfood.feature.product.document.Documents.class)) {
            return io.realm.com_sytavel_quikrfood_feature_product_document_DocumentsRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.product.Units.class)) {
            return io.realm.com_sytavel_quikrfood_feature_product_UnitsRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.product.Images.class)) {
            return io.realm.com_sytavel_quikrfood_feature_product_ImagesRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.product.PackageTypes.class)) {
            return io.realm.com_sytavel_quikrfood_feature_product_PackageTypesRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.product.ProductInfos.class)) {
            return io.realm.com_sytavel_quikrfood_feature_product_ProductInfosRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.more.serialKeyProduct.SerialKeyProduct.class)) {
            return io.realm.com_sytavel_quikrfood_feature_more_serialKeyProduct_SerialKeyProductRealmProxy.createColumnInfo(schemaInfo);
        }
        // Order and OrderDetail live in different packages and route to different proxies, so
        // column info built for one is never handed out for the other.
        if (clazz.equals(com.sytavel.quikrfood.feature.more.order.Order.class)) {
            return io.realm.com_sytavel_quikrfood_feature_more_order_OrderRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.more.order.OrderStatusInfos.class)) {
            return io.realm.com_sytavel_quikrfood_feature_more_order_OrderStatusInfosRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.more.order.orderDetail.OrderDetail.class)) {
            return io.realm.com_sytavel_quikrfood_feature_more_order_orderDetail_OrderDetailRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.more.notificationCenter.Notification.class)) {
            return io.realm.com_sytavel_quikrfood_feature_more_notificationCenter_NotificationRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.more.syankoWebScanner.QRToken.class)) {
            return io.realm.com_sytavel_quikrfood_feature_more_syankoWebScanner_QRTokenRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.more.invoice.Invoice.class)) {
            return io.realm.com_sytavel_quikrfood_feature_more_invoice_InvoiceRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.more.invoice.Transactions.class)) {
            return io.realm.com_sytavel_quikrfood_feature_more_invoice_TransactionsRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.more.invoice.InvoiceStatusInfos.class)) {
            return io.realm.com_sytavel_quikrfood_feature_more_invoice_InvoiceStatusInfosRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.more.invoice.Cheques.class)) {
            return io.realm.com_sytavel_quikrfood_feature_more_invoice_ChequesRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.feedback.Feedback.class)) {
            return io.realm.com_sytavel_quikrfood_feature_feedback_FeedbackRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.feedback.FeedbackSection.class)) {
            return io.realm.com_sytavel_quikrfood_feature_feedback_FeedbackSectionRealmProxy.createColumnInfo(schemaInfo);
        }
        // DeliverAddress is the 35th comparison. Its column info is separate from that of the
        // category Address class.
        if (clazz.equals(com.sytavel.quikrfood.feature.profile.deliveryAddress.DeliverAddress.class)) {
            return io.realm.com_sytavel_quikrfood_feature_profile_deliveryAddress_DeliverAddressRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.profile.deliveryAddress.StoreUser.class)) {
            return io.realm.com_sytavel_quikrfood_feature_profile_deliveryAddress_StoreUserRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.cart.addToCart.CartAttachment.class)) {
            return io.realm.com_sytavel_quikrfood_feature_cart_addToCart_CartAttachmentRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.cart.cart.CartProduct.class)) {
            return io.realm.com_sytavel_quikrfood_feature_cart_cart_CartProductRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.cart.cart.Cart.class)) {
            return io.realm.com_sytavel_quikrfood_feature_cart_cart_CartRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.warehouse.Warehouse.class)) {
            return io.realm.com_sytavel_quikrfood_feature_warehouse_WarehouseRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.Profile.class)) {
            return io.realm.com_sytavel_quikrfood_feature_authentication_model_ProfileRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.Devices.class)) {
            return io.realm.com_sytavel_quikrfood_feature_authentication_model_DevicesRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.SalesRegion.class)) {
            return io.realm.com_sytavel_quikrfood_feature_authentication_model_SalesRegionRealmProxy.createColumnInfo(schemaInfo);
        }
        // Store is the 44th comparison. StoreInfos and StoreUser are unrelated keys despite the
        // shared prefix.
        if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.Store.class)) {
            return io.realm.com_sytavel_quikrfood_feature_authentication_model_StoreRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.StoreInfos.class)) {
            return io.realm.com_sytavel_quikrfood_feature_authentication_model_StoreInfosRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.SalesRole.class)) {
            return io.realm.com_sytavel_quikrfood_feature_authentication_model_SalesRoleRealmProxy.createColumnInfo(schemaInfo);
        }
        // The last branch, reached only after 46 failed comparisons. A class that gets past it has
        // no proxy route in this method.
        if (clazz.equals(com.sytavel.quikrfood.feature.authentication.login.Login.class)) {
            return io.realm.com_sytavel_quikrfood_feature_authentication_login_LoginRealmProxy.createColumnInfo(schemaInfo);
        }
        // Reached when none of the 47 branches matched a class that checkClass let through. The
        // exception is built by the base class and thrown from here, so this method never falls
        // off its end.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Maps each model class to a fixed string literal instead of calling Class.getSimpleName, so
     * the result stays the same even if the Java class is renamed or moved. Each literal currently
     * equals the class's simple name, and all 47 literals are distinct, so no two model classes
     * report the same name. checkClass and the final throw frame the chain as in createColumnInfo.
     * Example: Devices is the 42nd test and returns "Devices".
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // Runs before any literal can be returned, so a class rejected by the base class never
        // gets a name.
        checkClass(clazz);

        // Exact Class equality again: a proxy class passed here matches no branch, because the
        // chain lists only model classes.
        if (clazz.equals(com.sytavel.quikrfood.utils.TokenResult.class)) {
            return "TokenResult";
        }
        if (clazz.equals(com.sytavel.quikrfood.utils.JsonMap.class)) {
            return "JsonMap";
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.home.Home.class)) {
            return "Home";
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.home.AppCategories.class)) {
            return "AppCategories";
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.home.Banner.class)) {
            return "Banner";
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.storeStock.StoreInventories.class)) {
            return "StoreInventories";
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.category.SubCategory.class)) {
            return "SubCategory";
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.category.Category.class)) {
            return "Category";
        }
        // Returns "Address" for the category class. The delivery class further down returns
        // "DeliverAddress", so the two names never collide.
        if (clazz.equals(com.sytavel.quikrfood.feature.category.Address.class)) {
            return "Address";
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.category.ProfileCategory.class)) {
            return "ProfileCategory";
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.sales.SalesDashboardModel.class)) {
            return "SalesDashboardModel";
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.faq.FAQ.class)) {
            return "FAQ";
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.quickList.QuickList.class)) {
            return "QuickList";
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.favorite.Favorite.class)) {
            return "Favorite";
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.shared.appInfo.AppInfo.class)) {
            return "AppInfo";
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.shared.appInfo.Payment.class)) {
            return "Payment";
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.product.Product.class)) {
            return "Product";
        }
        // Only the simple class name appears in the literal; the document package segment leaves
        // no trace in the returned name.
        if (clazz.equals(com.sytavel.quikrfood.feature.product.document.Documents.class)) {
            return "Documents";
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.product.Units.class)) {
            return "Units";
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.product.Images.class)) {
            return "Images";
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.product.PackageTypes.class)) {
            return "PackageTypes";
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.product.ProductInfos.class)) {
            return "ProductInfos";
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.more.serialKeyProduct.SerialKeyProduct.class)) {
            return "SerialKeyProduct";
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.more.order.Order.class)) {
            return "Order";
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.more.order.OrderStatusInfos.class)) {
            return "OrderStatusInfos";
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.more.order.orderDetail.OrderDetail.class)) {
            return "OrderDetail";
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.more.notificationCenter.Notification.class)) {
            return "Notification";
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.more.syankoWebScanner.QRToken.class)) {
            return "QRToken";
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.more.invoice.Invoice.class)) {
            return "Invoice";
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.more.invoice.Transactions.class)) {
            return "Transactions";
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.more.invoice.InvoiceStatusInfos.class)) {
            return "InvoiceStatusInfos";
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.more.invoice.Cheques.class)) {
            return "Cheques";
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.feedback.Feedback.class)) {
            return "Feedback";
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.feedback.FeedbackSection.class)) {
            return "FeedbackSection";
        }
        // "DeliverAddress" is returned as written, without the final "y" of the deliveryAddress
        // package name. Callers must use this exact spelling.
        if (clazz.equals(com.sytavel.quikrfood.feature.profile.deliveryAddress.DeliverAddress.class)) {
            return "DeliverAddress";
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.profile.deliveryAddress.StoreUser.class)) {
            return "StoreUser";
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.cart.addToCart.CartAttachment.class)) {
            return "CartAttachment";
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.cart.cart.CartProduct.class)) {
            return "CartProduct";
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.cart.cart.Cart.class)) {
            return "Cart";
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.warehouse.Warehouse.class)) {
            return "Warehouse";
        }
        // "Profile" and "ProfileCategory" differ only by a suffix, so any caller comparing these
        // names must compare them in full.
        if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.Profile.class)) {
            return "Profile";
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.Devices.class)) {
            return "Devices";
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.SalesRegion.class)) {
            return "SalesRegion";
        }
        // "Store" is a prefix of "StoreUser" and "StoreInfos", which other branches return. Prefix
        // matching on these names would confuse three different classes.
        if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.Store.class)) {
            return "Store";
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.StoreInfos.class)) {
            return "StoreInfos";
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.SalesRole.class)) {
            return "SalesRole";
        }
        // The 47th and last literal. Nothing after this line can supply a name, so an unmatched
        // class goes to the throw.
        if (clazz.equals(com.sytavel.quikrfood.feature.authentication.login.Login.class)) {
            return "Login";
        }
        // Thrown instead of returning null, so callers never receive a missing name for a class
        // that passed checkClass.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Creates a proxy for a row without passing the row to the proxy constructor. The realm, row,
     * column info, default-value flag and excluded fields are placed in the object context first,
     * and the proxy's no-argument constructor runs while they are set. The try/finally clears the
     * context on every exit path: a returned proxy, a failing checkClass, a failing cast of
     * baseRealm, or no matching branch. The result is narrowed to E with clazz.cast.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // Fetched once and kept in a local, so the context object filled by set is the same one
        // emptied in the finally block.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // Filled before checkClass, so every later step, including failures, is undone by the
            // finally clear. baseRealm arrives as Object and is cast here, inside the try, so a
            // value of the wrong type still triggers the clear.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // Here checkClass runs after the context is set, whereas the other Class-based methods
            // call it first. The finally block still runs if it throws.
            checkClass(clazz);

            // Each branch only calls a no-argument constructor. Whatever binds the new proxy to
            // its row has to come from the context set above, because nothing else is passed in.
            if (clazz.equals(com.sytavel.quikrfood.utils.TokenResult.class)) {
                // clazz.cast checks at run time that the new proxy is an instance of the requested
                // class and returns it typed as E, without an unchecked warning.
                return clazz.cast(new io.realm.com_sytavel_quikrfood_utils_TokenResultRealmProxy());
            }
            if (clazz.equals(com.sytavel.quikrfood.utils.JsonMap.class)) {
                return clazz.cast(new io.realm.com_sytavel_quikrfood_utils_JsonMapRealmProxy());
            }
            if (clazz.equals(com.sytavel.quikrfood.feature.home.Home.class)) {
                return clazz.cast(new io.realm.com_sytavel_quikrfood_feature_home_HomeRealmProxy());
            }
            if (clazz.equals(com.sytavel.quikrfood.feature.home.AppCategories.class)) {
                return clazz.cast(new io.realm.com_sytavel_quikrfood_feature_home_AppCategoriesRealmProxy());
            }
            if (clazz.equals(com.sytavel.quikrfood.feature.home.Banner.class)) {
                return clazz.cast(new io.realm.com_sytavel_quikrfood_feature_home_BannerRealmProxy());
            }
            if (clazz.equals(com.sytavel.quikrfood.feature.storeStock.StoreInventories.class)) {
                return clazz.cast(new io.realm.com_sytavel_quikrfood_feature_storeStock_StoreInventoriesRealmProxy());
            }
            if (clazz.equals(com.sytavel.quikrfood.feature.category.SubCategory.class)) {
                return clazz.cast(new io.realm.com_sytavel_quikrfood_feature_category_SubCategoryRealmProxy());
            }
            // Category is the 8th test. SubCategory, tested just before it, builds a different
            // proxy, so the two are never swapped.
            if (clazz.equals(com.sytavel.quikrfood.feature.category.Category.class)) {
                return clazz.cast(new io.realm.com_sytavel_quikrfood_feature_category_CategoryRealmProxy());
            }
            if (clazz.equals(com.sytavel.quikrfood.feature.category.Address.class)) {
                return clazz.cast(new io.realm.com_sytavel_quikrfood_feature_category_AddressRealmProxy());
            }
            if (clazz.equals(com.sytavel.quikrfood.feature.category.ProfileCategory.class)) {
                return clazz.cast(new io.realm.com_sytavel_quikrfood_feature_category_ProfileCategoryRealmProxy());
            }
            if (clazz.equals(com.sytavel.quikrfood.feature.sales.SalesDashboardModel.class)) {
                return clazz.cast(new io.realm.com_sytavel_quikrfood_feature_sales_SalesDashboardModelRealmProxy());
            }
            if (clazz.equals(com.sytavel.quikrfood.feature.faq.FAQ.class)) {
                return clazz.cast(new io.realm.com_sytavel_quikrfood_feature_faq_FAQRealmProxy());
            }
            if (clazz.equals(com.sytavel.quikrfood.feature.quickList.QuickList.class)) {
                return clazz.cast(new io.realm.com_sytavel_quikrfood_feature_quickList_QuickListRealmProxy());
            }
            if (clazz.equals(com.sytavel.quikrfood.feature.favorite.Favorite.class)) {
                return clazz.cast(new io.realm.com_sytavel_quikrfood_feature_favorite_FavoriteRealmProxy());
            }
            if (clazz.equals(com.sytavel.quikrfood.feature.shared.appInfo.AppInfo.class)) {
                return clazz.cast(new io.realm.com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxy());
            }
            if (clazz.equals(com.sytavel.quikrfood.feature.shared.appInfo.Payment.class)) {
                return clazz.cast(new io.realm.com_sytavel_quikrfood_feature_shared_appInfo_PaymentRealmProxy());
            }
            if (clazz.equals(com.sytavel.quikrfood.feature.product.Product.class)) {
                return clazz.cast(new io.realm.com_sytavel_quikrfood_feature_product_ProductRealmProxy());
            }
            if (clazz.equals(com.sytavel.quikrfood.feature.product.document.Documents.class)) {
                return clazz.cast(new io.realm.com_sytavel_quikrfood_feature_product_document_DocumentsRealmProxy());
            }
            if (clazz.equals(com.sytavel.quikrfood.feature.product.Units.class)) {
                return clazz.cast(new io.realm.com_sytavel_quikrfood_feature_product_UnitsRealmProxy());
            }
            if (clazz.equals(com.sytavel.quikrfood.feature.product.Images.class)) {
                return clazz.cast(new io.realm.com_sytavel_quikrfood_feature_product_ImagesRealmProxy());
            }
            if (clazz.equals(com.sytavel.quikrfood.feature.product.PackageTypes.class)) {
                return clazz.cast(new io.realm.com_sytavel_quikrfood_feature_product_PackageTypesRealmProxy());
            }
            if (clazz.equals(com.sytavel.quikrfood.feature.product.ProductInfos.class)) {
                return clazz.cast(new io.realm.com_sytavel_quikrfood_feature_product_ProductInfosRealmProxy());
            }
            if (clazz.equals(com.sytavel.quikrfood.feature.more.serialKeyProduct.SerialKeyProduct.class)) {
                return clazz.cast(new io.realm.com_sytavel_quikrfood_feature_more_serialKeyProduct_SerialKeyProductRealmProxy());
            }
            // Order is the 24th comparison. The OrderDetail proxy, two branches later, is a
            // separate type.
            if (clazz.equals(com.sytavel.quikrfood.feature.more.order.Order.class)) {
                return clazz.cast(new io.realm.com_sytavel_quikrfood_feature_more_order_OrderRealmProxy());
            }
            if (clazz.equals(com.sytavel.quikrfood.feature.more.order.OrderStatusInfos.class)) {
                return clazz.cast(new io.realm.com_sytavel_quikrfood_feature_more_order_OrderStatusInfosRealmProxy());
            }
            if (clazz.equals(com.sytavel.quikrfood.feature.more.order.orderDetail.OrderDetail.class)) {
                return clazz.cast(new io.realm.com_sytavel_quikrfood_feature_more_order_orderDetail_OrderDetailRealmProxy());
            }
            if (clazz.equals(com.sytavel.quikrfood.feature.more.notificationCenter.Notification.class)) {
                return clazz.cast(new io.realm.com_sytavel_quikrfood_feature_more_notificationCenter_NotificationRealmProxy());
            }
            if (clazz.equals(com.sytavel.quikrfood.feature.more.syankoWebScanner.QRToken.class)) {
                return clazz.cast(new io.realm.com_sytavel_quikrfood_feature_more_syankoWebScanner_QRTokenRealmProxy());
            }
            if (clazz.equals(com.sytavel.quikrfood.feature.more.invoice.Invoice.class)) {
                return clazz.cast(new io.realm.com_sytavel_quikrfood_feature_more_invoice_InvoiceRealmProxy());
            }
            if (clazz.equals(com.sytavel.quikrfood.feature.more.invoice.Transactions.class)) {
                return clazz.cast(new io.realm.com_sytavel_quikrfood_feature_more_invoice_TransactionsRealmProxy());
            }
            if (clazz.equals(com.sytavel.quikrfood.feature.more.invoice.InvoiceStatusInfos.class)) {
                return clazz.cast(new io.realm.com_sytavel_quikrfood_feature_more_invoice_InvoiceStatusInfosRealmProxy());
            }
            if (clazz.equals(com.sytavel.quikrfood.feature.more.invoice.Cheques.class)) {
                return clazz.cast(new io.realm.com_sytavel_quikrfood_feature_more_invoice_ChequesRealmProxy());
            }
            if (clazz.equals(com.sytavel.quikrfood.feature.feedback.Feedback.class)) {
                return clazz.cast(new io.realm.com_sytavel_quikrfood_feature_feedback_FeedbackRealmProxy());
            }
            if (clazz.equals(com.sytavel.quikrfood.feature.feedback.FeedbackSection.class)) {
                return clazz.cast(new io.realm.com_sytavel_quikrfood_feature_feedback_FeedbackSectionRealmProxy());
            }
            if (clazz.equals(com.sytavel.quikrfood.feature.profile.deliveryAddress.DeliverAddress.class)) {
                return clazz.cast(new io.realm.com_sytavel_quikrfood_feature_profile_deliveryAddress_DeliverAddressRealmProxy());
            }
            if (clazz.equals(com.sytavel.quikrfood.feature.profile.deliveryAddress.StoreUser.class)) {
                return clazz.cast(new io.realm.com_sytavel_quikrfood_feature_profile_deliveryAddress_StoreUserRealmProxy());
            }
            if (clazz.equals(com.sytavel.quikrfood.feature.cart.addToCart.CartAttachment.class)) {
                return clazz.cast(new io.realm.com_sytavel_quikrfood_feature_cart_addToCart_CartAttachmentRealmProxy());
            }
            if (clazz.equals(com.sytavel.quikrfood.feature.cart.cart.CartProduct.class)) {
                return clazz.cast(new io.realm.com_sytavel_quikrfood_feature_cart_cart_CartProductRealmProxy());
            }
            // Cart is the 39th comparison. CartProduct and CartAttachment just above build their
            // own proxies.
            if (clazz.equals(com.sytavel.quikrfood.feature.cart.cart.Cart.class)) {
                return clazz.cast(new io.realm.com_sytavel_quikrfood_feature_cart_cart_CartRealmProxy());
            }
            if (clazz.equals(com.sytavel.quikrfood.feature.warehouse.Warehouse.class)) {
                return clazz.cast(new io.realm.com_sytavel_quikrfood_feature_warehouse_WarehouseRealmProxy());
            }
            if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.Profile.class)) {
                return clazz.cast(new io.realm.com_sytavel_quikrfood_feature_authentication_model_ProfileRealmProxy());
            }
            if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.Devices.class)) {
                return clazz.cast(new io.realm.com_sytavel_quikrfood_feature_authentication_model_DevicesRealmProxy());
            }
            if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.SalesRegion.class)) {
                return clazz.cast(new io.realm.com_sytavel_quikrfood_feature_authentication_model_SalesRegionRealmProxy());
            }
            if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.Store.class)) {
                return clazz.cast(new io.realm.com_sytavel_quikrfood_feature_authentication_model_StoreRealmProxy());
            }
            if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.StoreInfos.class)) {
                return clazz.cast(new io.realm.com_sytavel_quikrfood_feature_authentication_model_StoreInfosRealmProxy());
            }
            if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.SalesRole.class)) {
                return clazz.cast(new io.realm.com_sytavel_quikrfood_feature_authentication_model_SalesRoleRealmProxy());
            }
            // The last constructor branch. An unmatched class passes it and reaches the throw,
            // still inside the try.
            if (clazz.equals(com.sytavel.quikrfood.feature.authentication.login.Login.class)) {
                return clazz.cast(new io.realm.com_sytavel_quikrfood_feature_authentication_login_LoginRealmProxy());
            }
            // Thrown inside the try, so the context is cleared before the exception leaves the
            // method.
            throw getMissingProxyClassException(clazz);
        } finally {
            // Runs after the proxy has been built and the return value computed, so a constructor
            // that reads the context still finds it filled. Clearing it means the next use of this
            // context starts empty.
            objectContext.clear();
        }
    }

    /**
     * Returns the shared unmodifiable set itself, not a copy. Repeated calls cost nothing and
     * every caller sees the same 47 classes; any attempt to change the set throws.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Copies an object into the realm, or updates an existing one when update is true. It routes
     * to the proxy of the object's model class and passes that class's column info from the
     * realm's schema. The cache map and import flags are handed on unchanged. There is no
     * checkClass call: a null obj fails with NullPointerException at getClass, and an object whose
     * class is not one of the 47 reaches the final throw.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A proxy instance is replaced by its superclass, so proxy objects route like their plain
        // model class. An object that is not a RealmObjectProxy keeps its own class, so an
        // instance of a plain subclass of a model matches no branch.
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(com.sytavel.quikrfood.utils.TokenResult.class)) {
            // The column info is looked up by model class and cast to the proxy's own ColumnInfo
            // subtype. If the schema held a different ColumnInfo type for TokenResult, this line
            // would throw ClassCastException before the proxy is called.
            return clazz.cast(io.realm.com_sytavel_quikrfood_utils_TokenResultRealmProxy.copyOrUpdate(realm, (io.realm.com_sytavel_quikrfood_utils_TokenResultRealmProxy.TokenResultColumnInfo) realm.getSchema().getColumnInfo(com.sytavel.quikrfood.utils.TokenResult.class), (com.sytavel.quikrfood.utils.TokenResult) obj, update, cache, flags));
        }
        if (clazz.equals(com.sytavel.quikrfood.utils.JsonMap.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_utils_JsonMapRealmProxy.copyOrUpdate(realm, (io.realm.com_sytavel_quikrfood_utils_JsonMapRealmProxy.JsonMapColumnInfo) realm.getSchema().getColumnInfo(com.sytavel.quikrfood.utils.JsonMap.class), (com.sytavel.quikrfood.utils.JsonMap) obj, update, cache, flags));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.home.Home.class)) {
            // update, cache and flags go to the Home proxy exactly as received; this method
            // neither reads nor changes them.
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_home_HomeRealmProxy.copyOrUpdate(realm, (io.realm.com_sytavel_quikrfood_feature_home_HomeRealmProxy.HomeColumnInfo) realm.getSchema().getColumnInfo(com.sytavel.quikrfood.feature.home.Home.class), (com.sytavel.quikrfood.feature.home.Home) obj, update, cache, flags));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.home.AppCategories.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_home_AppCategoriesRealmProxy.copyOrUpdate(realm, (io.realm.com_sytavel_quikrfood_feature_home_AppCategoriesRealmProxy.AppCategoriesColumnInfo) realm.getSchema().getColumnInfo(com.sytavel.quikrfood.feature.home.AppCategories.class), (com.sytavel.quikrfood.feature.home.AppCategories) obj, update, cache, flags));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.home.Banner.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_home_BannerRealmProxy.copyOrUpdate(realm, (io.realm.com_sytavel_quikrfood_feature_home_BannerRealmProxy.BannerColumnInfo) realm.getSchema().getColumnInfo(com.sytavel.quikrfood.feature.home.Banner.class), (com.sytavel.quikrfood.feature.home.Banner) obj, update, cache, flags));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.storeStock.StoreInventories.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_storeStock_StoreInventoriesRealmProxy.copyOrUpdate(realm, (io.realm.com_sytavel_quikrfood_feature_storeStock_StoreInventoriesRealmProxy.StoreInventoriesColumnInfo) realm.getSchema().getColumnInfo(com.sytavel.quikrfood.feature.storeStock.StoreInventories.class), (com.sytavel.quikrfood.feature.storeStock.StoreInventories) obj, update, cache, flags));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.category.SubCategory.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_category_SubCategoryRealmProxy.copyOrUpdate(realm, (io.realm.com_sytavel_quikrfood_feature_category_SubCategoryRealmProxy.SubCategoryColumnInfo) realm.getSchema().getColumnInfo(com.sytavel.quikrfood.feature.category.SubCategory.class), (com.sytavel.quikrfood.feature.category.SubCategory) obj, update, cache, flags));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.category.Category.class)) {
            // Category's column info is fetched by Category.class. SubCategory and ProfileCategory
            // each fetch their own, so no column layout is shared between them.
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_category_CategoryRealmProxy.copyOrUpdate(realm, (io.realm.com_sytavel_quikrfood_feature_category_CategoryRealmProxy.CategoryColumnInfo) realm.getSchema().getColumnInfo(com.sytavel.quikrfood.feature.category.Category.class), (com.sytavel.quikrfood.feature.category.Category) obj, update, cache, flags));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.category.Address.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_category_AddressRealmProxy.copyOrUpdate(realm, (io.realm.com_sytavel_quikrfood_feature_category_AddressRealmProxy.AddressColumnInfo) realm.getSchema().getColumnInfo(com.sytavel.quikrfood.feature.category.Address.class), (com.sytavel.quikrfood.feature.category.Address) obj, update, cache, flags));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.category.ProfileCategory.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_category_ProfileCategoryRealmProxy.copyOrUpdate(realm, (io.realm.com_sytavel_quikrfood_feature_category_ProfileCategoryRealmProxy.ProfileCategoryColumnInfo) realm.getSchema().getColumnInfo(com.sytavel.quikrfood.feature.category.ProfileCategory.class), (com.sytavel.quikrfood.feature.category.ProfileCategory) obj, update, cache, flags));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.sales.SalesDashboardModel.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_sales_SalesDashboardModelRealmProxy.copyOrUpdate(realm, (io.realm.com_sytavel_quikrfood_feature_sales_SalesDashboardModelRealmProxy.SalesDashboardModelColumnInfo) realm.getSchema().getColumnInfo(com.sytavel.quikrfood.feature.sales.SalesDashboardModel.class), (com.sytavel.quikrfood.feature.sales.SalesDashboardModel) obj, update, cache, flags));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.faq.FAQ.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_faq_FAQRealmProxy.copyOrUpdate(realm, (io.realm.com_sytavel_quikrfood_feature_faq_FAQRealmProxy.FAQColumnInfo) realm.getSchema().getColumnInfo(com.sytavel.quikrfood.feature.faq.FAQ.class), (com.sytavel.quikrfood.feature.faq.FAQ) obj, update, cache, flags));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.quickList.QuickList.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_quickList_QuickListRealmProxy.copyOrUpdate(realm, (io.realm.com_sytavel_quikrfood_feature_quickList_QuickListRealmProxy.QuickListColumnInfo) realm.getSchema().getColumnInfo(com.sytavel.quikrfood.feature.quickList.QuickList.class), (com.sytavel.quikrfood.feature.quickList.QuickList) obj, update, cache, flags));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.favorite.Favorite.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_favorite_FavoriteRealmProxy.copyOrUpdate(realm, (io.realm.com_sytavel_quikrfood_feature_favorite_FavoriteRealmProxy.FavoriteColumnInfo) realm.getSchema().getColumnInfo(com.sytavel.quikrfood.feature.favorite.Favorite.class), (com.sytavel.quikrfood.feature.favorite.Favorite) obj, update, cache, flags));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.shared.appInfo.AppInfo.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxy.copyOrUpdate(realm, (io.realm.com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxy.AppInfoColumnInfo) realm.getSchema().getColumnInfo(com.sytavel.quikrfood.feature.shared.appInfo.AppInfo.class), (com.sytavel.quikrfood.feature.shared.appInfo.AppInfo) obj, update, cache, flags));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.shared.appInfo.Payment.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_shared_appInfo_PaymentRealmProxy.copyOrUpdate(realm, (io.realm.com_sytavel_quikrfood_feature_shared_appInfo_PaymentRealmProxy.PaymentColumnInfo) realm.getSchema().getColumnInfo(com.sytavel.quikrfood.feature.shared.appInfo.Payment.class), (com.sytavel.quikrfood.feature.shared.appInfo.Payment) obj, update, cache, flags));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.product.Product.class)) {
            // Product is the 17th test. Its column info comes from the schema at call time, not
            // from anything cached in this class.
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_product_ProductRealmProxy.copyOrUpdate(realm, (io.realm.com_sytavel_quikrfood_feature_product_ProductRealmProxy.ProductColumnInfo) realm.getSchema().getColumnInfo(com.sytavel.quikrfood.feature.product.Product.class), (com.sytavel.quikrfood.feature.product.Product) obj, update, cache, flags));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.product.document.Documents.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_product_document_DocumentsRealmProxy.copyOrUpdate(realm, (io.realm.com_sytavel_quikrfood_feature_product_document_DocumentsRealmProxy.DocumentsColumnInfo) realm.getSchema().getColumnInfo(com.sytavel.quikrfood.feature.product.document.Documents.class), (com.sytavel.quikrfood.feature.product.document.Documents) obj, update, cache, flags));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.product.Units.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_product_UnitsRealmProxy.copyOrUpdate(realm, (io.realm.com_sytavel_quikrfood_feature_product_UnitsRealmProxy.UnitsColumnInfo) realm.getSchema().getColumnInfo(com.sytavel.quikrfood.feature.product.Units.class), (com.sytavel.quikrfood.feature.product.Units) obj, update, cache, flags));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.product.Images.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_product_ImagesRealmProxy.copyOrUpdate(realm, (io.realm.com_sytavel_quikrfood_feature_product_ImagesRealmProxy.ImagesColumnInfo) realm.getSchema().getColumnInfo(com.sytavel.quikrfood.feature.product.Images.class), (com.sytavel.quikrfood.feature.product.Images) obj, update, cache, flags));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.product.PackageTypes.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_product_PackageTypesRealmProxy.copyOrUpdate(realm, (io.realm.com_sytavel_quikrfood_feature_product_PackageTypesRealmProxy.PackageTypesColumnInfo) realm.getSchema().getColumnInfo(com.sytavel.quikrfood.feature.product.PackageTypes.class), (com.sytavel.quikrfood.feature.product.PackageTypes) obj, update, cache, flags));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.product.ProductInfos.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_product_ProductInfosRealmProxy.copyOrUpdate(realm, (io.realm.com_sytavel_quikrfood_feature_product_ProductInfosRealmProxy.ProductInfosColumnInfo) realm.getSchema().getColumnInfo(com.sytavel.quikrfood.feature.product.ProductInfos.class), (com.sytavel.quikrfood.feature.product.ProductInfos) obj, update, cache, flags));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.more.serialKeyProduct.SerialKeyProduct.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_more_serialKeyProduct_SerialKeyProductRealmProxy.copyOrUpdate(realm, (io.realm.com_sytavel_quikrfood_feature_more_serialKeyProduct_SerialKeyProductRealmProxy.SerialKeyProductColumnInfo) realm.getSchema().getColumnInfo(com.sytavel.quikrfood.feature.more.serialKeyProduct.SerialKeyProduct.class), (com.sytavel.quikrfood.feature.more.serialKeyProduct.SerialKeyProduct) obj, update, cache, flags));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.more.order.Order.class)) {
            // Order routes with OrderColumnInfo. OrderDetail three branches later uses its own
            // info type, so the two casts can never be swapped.
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_more_order_OrderRealmProxy.copyOrUpdate(realm, (io.realm.com_sytavel_quikrfood_feature_more_order_OrderRealmProxy.OrderColumnInfo) realm.getSchema().getColumnInfo(com.sytavel.quikrfood.feature.more.order.Order.class), (com.sytavel.quikrfood.feature.more.order.Order) obj, update, cache, flags));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.more.order.OrderStatusInfos.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_more_order_OrderStatusInfosRealmProxy.copyOrUpdate(realm, (io.realm.com_sytavel_quikrfood_feature_more_order_OrderStatusInfosRealmProxy.OrderStatusInfosColumnInfo) realm.getSchema().getColumnInfo(com.sytavel.quikrfood.feature.more.order.OrderStatusInfos.class), (com.sytavel.quikrfood.feature.more.order.OrderStatusInfos) obj, update, cache, flags));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.more.order.orderDetail.OrderDetail.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_more_order_orderDetail_OrderDetailRealmProxy.copyOrUpdate(realm, (io.realm.com_sytavel_quikrfood_feature_more_order_orderDetail_OrderDetailRealmProxy.OrderDetailColumnInfo) realm.getSchema().getColumnInfo(com.sytavel.quikrfood.feature.more.order.orderDetail.OrderDetail.class), (com.sytavel.quikrfood.feature.more.order.orderDetail.OrderDetail) obj, update, cache, flags));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.more.notificationCenter.Notification.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_more_notificationCenter_NotificationRealmProxy.copyOrUpdate(realm, (io.realm.com_sytavel_quikrfood_feature_more_notificationCenter_NotificationRealmProxy.NotificationColumnInfo) realm.getSchema().getColumnInfo(com.sytavel.quikrfood.feature.more.notificationCenter.Notification.class), (com.sytavel.quikrfood.feature.more.notificationCenter.Notification) obj, update, cache, flags));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.more.syankoWebScanner.QRToken.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_more_syankoWebScanner_QRTokenRealmProxy.copyOrUpdate(realm, (io.realm.com_sytavel_quikrfood_feature_more_syankoWebScanner_QRTokenRealmProxy.QRTokenColumnInfo) realm.getSchema().getColumnInfo(com.sytavel.quikrfood.feature.more.syankoWebScanner.QRToken.class), (com.sytavel.quikrfood.feature.more.syankoWebScanner.QRToken) obj, update, cache, flags));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.more.invoice.Invoice.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_more_invoice_InvoiceRealmProxy.copyOrUpdate(realm, (io.realm.com_sytavel_quikrfood_feature_more_invoice_InvoiceRealmProxy.InvoiceColumnInfo) realm.getSchema().getColumnInfo(com.sytavel.quikrfood.feature.more.invoice.Invoice.class), (com.sytavel.quikrfood.feature.more.invoice.Invoice) obj, update, cache, flags));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.more.invoice.Transactions.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_more_invoice_TransactionsRealmProxy.copyOrUpdate(realm, (io.realm.com_sytavel_quikrfood_feature_more_invoice_TransactionsRealmProxy.TransactionsColumnInfo) realm.getSchema().getColumnInfo(com.sytavel.quikrfood.feature.more.invoice.Transactions.class), (com.sytavel.quikrfood.feature.more.invoice.Transactions) obj, update, cache, flags));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.more.invoice.InvoiceStatusInfos.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_more_invoice_InvoiceStatusInfosRealmProxy.copyOrUpdate(realm, (io.realm.com_sytavel_quikrfood_feature_more_invoice_InvoiceStatusInfosRealmProxy.InvoiceStatusInfosColumnInfo) realm.getSchema().getColumnInfo(com.sytavel.quikrfood.feature.more.invoice.InvoiceStatusInfos.class), (com.sytavel.quikrfood.feature.more.invoice.InvoiceStatusInfos) obj, update, cache, flags));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.more.invoice.Cheques.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_more_invoice_ChequesRealmProxy.copyOrUpdate(realm, (io.realm.com_sytavel_quikrfood_feature_more_invoice_ChequesRealmProxy.ChequesColumnInfo) realm.getSchema().getColumnInfo(com.sytavel.quikrfood.feature.more.invoice.Cheques.class), (com.sytavel.quikrfood.feature.more.invoice.Cheques) obj, update, cache, flags));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.feedback.Feedback.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_feedback_FeedbackRealmProxy.copyOrUpdate(realm, (io.realm.com_sytavel_quikrfood_feature_feedback_FeedbackRealmProxy.FeedbackColumnInfo) realm.getSchema().getColumnInfo(com.sytavel.quikrfood.feature.feedback.Feedback.class), (com.sytavel.quikrfood.feature.feedback.Feedback) obj, update, cache, flags));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.feedback.FeedbackSection.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_feedback_FeedbackSectionRealmProxy.copyOrUpdate(realm, (io.realm.com_sytavel_quikrfood_feature_feedback_FeedbackSectionRealmProxy.FeedbackSectionColumnInfo) realm.getSchema().getColumnInfo(com.sytavel.quikrfood.feature.feedback.FeedbackSection.class), (com.sytavel.quikrfood.feature.feedback.FeedbackSection) obj, update, cache, flags));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.profile.deliveryAddress.DeliverAddress.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_profile_deliveryAddress_DeliverAddressRealmProxy.copyOrUpdate(realm, (io.realm.com_sytavel_quikrfood_feature_profile_deliveryAddress_DeliverAddressRealmProxy.DeliverAddressColumnInfo) realm.getSchema().getColumnInfo(com.sytavel.quikrfood.feature.profile.deliveryAddress.DeliverAddress.class), (com.sytavel.quikrfood.feature.profile.deliveryAddress.DeliverAddress) obj, update, cache, flags));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.profile.deliveryAddress.StoreUser.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_profile_deliveryAddress_StoreUserRealmProxy.copyOrUpdate(realm, (io.realm.com_sytavel_quikrfood_feature_profile_deliveryAddress_StoreUserRealmProxy.StoreUserColumnInfo) realm.getSchema().getColumnInfo(com.sytavel.quikrfood.feature.profile.deliveryAddress.StoreUser.class), (com.sytavel.quikrfood.feature.profile.deliveryAddress.StoreUser) obj, update, cache, flags));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.cart.addToCart.CartAttachment.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_cart_addToCart_CartAttachmentRealmProxy.copyOrUpdate(realm, (io.realm.com_sytavel_quikrfood_feature_cart_addToCart_CartAttachmentRealmProxy.CartAttachmentColumnInfo) realm.getSchema().getColumnInfo(com.sytavel.quikrfood.feature.cart.addToCart.CartAttachment.class), (com.sytavel.quikrfood.feature.cart.addToCart.CartAttachment) obj, update, cache, flags));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.cart.cart.CartProduct.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_cart_cart_CartProductRealmProxy.copyOrUpdate(realm, (io.realm.com_sytavel_quikrfood_feature_cart_cart_CartProductRealmProxy.CartProductColumnInfo) realm.getSchema().getColumnInfo(com.sytavel.quikrfood.feature.cart.cart.CartProduct.class), (com.sytavel.quikrfood.feature.cart.cart.CartProduct) obj, update, cache, flags));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.cart.cart.Cart.class)) {
            // Cart is the 39th test. Its proxy receives the same cache map the caller passed, so
            // it is the caller who decides whether that map is shared across calls.
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_cart_cart_CartRealmProxy.copyOrUpdate(realm, (io.realm.com_sytavel_quikrfood_feature_cart_cart_CartRealmProxy.CartColumnInfo) realm.getSchema().getColumnInfo(com.sytavel.quikrfood.feature.cart.cart.Cart.class), (com.sytavel.quikrfood.feature.cart.cart.Cart) obj, update, cache, flags));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.warehouse.Warehouse.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_warehouse_WarehouseRealmProxy.copyOrUpdate(realm, (io.realm.com_sytavel_quikrfood_feature_warehouse_WarehouseRealmProxy.WarehouseColumnInfo) realm.getSchema().getColumnInfo(com.sytavel.quikrfood.feature.warehouse.Warehouse.class), (com.sytavel.quikrfood.feature.warehouse.Warehouse) obj, update, cache, flags));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.Profile.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_authentication_model_ProfileRealmProxy.copyOrUpdate(realm, (io.realm.com_sytavel_quikrfood_feature_authentication_model_ProfileRealmProxy.ProfileColumnInfo) realm.getSchema().getColumnInfo(com.sytavel.quikrfood.feature.authentication.model.Profile.class), (com.sytavel.quikrfood.feature.authentication.model.Profile) obj, update, cache, flags));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.Devices.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_authentication_model_DevicesRealmProxy.copyOrUpdate(realm, (io.realm.com_sytavel_quikrfood_feature_authentication_model_DevicesRealmProxy.DevicesColumnInfo) realm.getSchema().getColumnInfo(com.sytavel.quikrfood.feature.authentication.model.Devices.class), (com.sytavel.quikrfood.feature.authentication.model.Devices) obj, update, cache, flags));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.SalesRegion.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_authentication_model_SalesRegionRealmProxy.copyOrUpdate(realm, (io.realm.com_sytavel_quikrfood_feature_authentication_model_SalesRegionRealmProxy.SalesRegionColumnInfo) realm.getSchema().getColumnInfo(com.sytavel.quikrfood.feature.authentication.model.SalesRegion.class), (com.sytavel.quikrfood.feature.authentication.model.SalesRegion) obj, update, cache, flags));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.Store.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_authentication_model_StoreRealmProxy.copyOrUpdate(realm, (io.realm.com_sytavel_quikrfood_feature_authentication_model_StoreRealmProxy.StoreColumnInfo) realm.getSchema().getColumnInfo(com.sytavel.quikrfood.feature.authentication.model.Store.class), (com.sytavel.quikrfood.feature.authentication.model.Store) obj, update, cache, flags));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.StoreInfos.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_authentication_model_StoreInfosRealmProxy.copyOrUpdate(realm, (io.realm.com_sytavel_quikrfood_feature_authentication_model_StoreInfosRealmProxy.StoreInfosColumnInfo) realm.getSchema().getColumnInfo(com.sytavel.quikrfood.feature.authentication.model.StoreInfos.class), (com.sytavel.quikrfood.feature.authentication.model.StoreInfos) obj, update, cache, flags));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.SalesRole.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_authentication_model_SalesRoleRealmProxy.copyOrUpdate(realm, (io.realm.com_sytavel_quikrfood_feature_authentication_model_SalesRoleRealmProxy.SalesRoleColumnInfo) realm.getSchema().getColumnInfo(com.sytavel.quikrfood.feature.authentication.model.SalesRole.class), (com.sytavel.quikrfood.feature.authentication.model.SalesRole) obj, update, cache, flags));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.authentication.login.Login.class)) {
            // The last branch. Its result is cast back to the class worked out at the top of the
            // method, which is Login for both plain and proxy inputs.
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_authentication_login_LoginRealmProxy.copyOrUpdate(realm, (io.realm.com_sytavel_quikrfood_feature_authentication_login_LoginRealmProxy.LoginColumnInfo) realm.getSchema().getColumnInfo(com.sytavel.quikrfood.feature.authentication.login.Login.class), (com.sytavel.quikrfood.feature.authentication.login.Login) obj, update, cache, flags));
        }
        // Reached for any object whose unwrapped class matched none of the 47 tests, including
        // plain subclasses of a model class.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Writes one object through its model class's proxy. A single if/else-if chain ends in
     * else-throw, so exactly one proxy insert runs or the exception is thrown, and nothing is
     * returned. The caller's cache map is handed on unchanged; this method neither reads nor
     * clears it. As in copyOrUpdate, proxy instances are mapped to their superclass before the
     * tests, and a null object fails with NullPointerException at getClass.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // A proxy instance maps to its superclass and any other object keeps its own class. The
        // object is then cast to that exact model type in the matching branch below.
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) (object instanceof RealmObjectProxy ? object.getClass().getSuperclass() : object.getClass());

        if (clazz.equals(com.sytavel.quikrfood.utils.TokenResult.class)) {
            // The object is cast to TokenResult here. That cast cannot fail, because the test
            // above just confirmed the unwrapped class is TokenResult.
            io.realm.com_sytavel_quikrfood_utils_TokenResultRealmProxy.insert(realm, (com.sytavel.quikrfood.utils.TokenResult) object, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.utils.JsonMap.class)) {
            io.realm.com_sytavel_quikrfood_utils_JsonMapRealmProxy.insert(realm, (com.sytavel.quikrfood.utils.JsonMap) object, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.home.Home.class)) {
            io.realm.com_sytavel_quikrfood_feature_home_HomeRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.home.Home) object, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.home.AppCategories.class)) {
            io.realm.com_sytavel_quikrfood_feature_home_AppCategoriesRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.home.AppCategories) object, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.home.Banner.class)) {
            io.realm.com_sytavel_quikrfood_feature_home_BannerRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.home.Banner) object, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.storeStock.StoreInventories.class)) {
            io.realm.com_sytavel_quikrfood_feature_storeStock_StoreInventoriesRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.storeStock.StoreInventories) object, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.category.SubCategory.class)) {
            io.realm.com_sytavel_quikrfood_feature_category_SubCategoryRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.category.SubCategory) object, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.category.Category.class)) {
            // Category, the 8th test, is routed separately from SubCategory and ProfileCategory.
            io.realm.com_sytavel_quikrfood_feature_category_CategoryRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.category.Category) object, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.category.Address.class)) {
            io.realm.com_sytavel_quikrfood_feature_category_AddressRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.category.Address) object, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.category.ProfileCategory.class)) {
            io.realm.com_sytavel_quikrfood_feature_category_ProfileCategoryRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.category.ProfileCategory) object, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.sales.SalesDashboardModel.class)) {
            io.realm.com_sytavel_quikrfood_feature_sales_SalesDashboardModelRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.sales.SalesDashboardModel) object, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.faq.FAQ.class)) {
            io.realm.com_sytavel_quikrfood_feature_faq_FAQRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.faq.FAQ) object, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.quickList.QuickList.class)) {
            io.realm.com_sytavel_quikrfood_feature_quickList_QuickListRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.quickList.QuickList) object, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.favorite.Favorite.class)) {
            io.realm.com_sytavel_quikrfood_feature_favorite_FavoriteRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.favorite.Favorite) object, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.shared.appInfo.AppInfo.class)) {
            io.realm.com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.shared.appInfo.AppInfo) object, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.shared.appInfo.Payment.class)) {
            io.realm.com_sytavel_quikrfood_feature_shared_appInfo_PaymentRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.shared.appInfo.Payment) object, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.product.Product.class)) {
            io.realm.com_sytavel_quikrfood_feature_product_ProductRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.product.Product) object, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.product.document.Documents.class)) {
            io.realm.com_sytavel_quikrfood_feature_product_document_DocumentsRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.product.document.Documents) object, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.product.Units.class)) {
            io.realm.com_sytavel_quikrfood_feature_product_UnitsRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.product.Units) object, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.product.Images.class)) {
            io.realm.com_sytavel_quikrfood_feature_product_ImagesRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.product.Images) object, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.product.PackageTypes.class)) {
            io.realm.com_sytavel_quikrfood_feature_product_PackageTypesRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.product.PackageTypes) object, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.product.ProductInfos.class)) {
            io.realm.com_sytavel_quikrfood_feature_product_ProductInfosRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.product.ProductInfos) object, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.more.serialKeyProduct.SerialKeyProduct.class)) {
            io.realm.com_sytavel_quikrfood_feature_more_serialKeyProduct_SerialKeyProductRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.more.serialKeyProduct.SerialKeyProduct) object, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.more.order.Order.class)) {
            // Order's proxy insert receives the same cache map the caller gave this method.
            io.realm.com_sytavel_quikrfood_feature_more_order_OrderRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.more.order.Order) object, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.more.order.OrderStatusInfos.class)) {
            io.realm.com_sytavel_quikrfood_feature_more_order_OrderStatusInfosRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.more.order.OrderStatusInfos) object, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.more.order.orderDetail.OrderDetail.class)) {
            io.realm.com_sytavel_quikrfood_feature_more_order_orderDetail_OrderDetailRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.more.order.orderDetail.OrderDetail) object, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.more.notificationCenter.Notification.class)) {
            io.realm.com_sytavel_quikrfood_feature_more_notificationCenter_NotificationRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.more.notificationCenter.Notification) object, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.more.syankoWebScanner.QRToken.class)) {
            io.realm.com_sytavel_quikrfood_feature_more_syankoWebScanner_QRTokenRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.more.syankoWebScanner.QRToken) object, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.more.invoice.Invoice.class)) {
            io.realm.com_sytavel_quikrfood_feature_more_invoice_InvoiceRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.more.invoice.Invoice) object, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.more.invoice.Transactions.class)) {
            io.realm.com_sytavel_quikrfood_feature_more_invoice_TransactionsRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.more.invoice.Transactions) object, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.more.invoice.InvoiceStatusInfos.class)) {
            io.realm.com_sytavel_quikrfood_feature_more_invoice_InvoiceStatusInfosRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.more.invoice.InvoiceStatusInfos) object, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.more.invoice.Cheques.class)) {
            io.realm.com_sytavel_quikrfood_feature_more_invoice_ChequesRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.more.invoice.Cheques) object, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.feedback.Feedback.class)) {
            io.realm.com_sytavel_quikrfood_feature_feedback_FeedbackRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.feedback.Feedback) object, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.feedback.FeedbackSection.class)) {
            io.realm.com_sytavel_quikrfood_feature_feedback_FeedbackSectionRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.feedback.FeedbackSection) object, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.profile.deliveryAddress.DeliverAddress.class)) {
            io.realm.com_sytavel_quikrfood_feature_profile_deliveryAddress_DeliverAddressRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.profile.deliveryAddress.DeliverAddress) object, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.profile.deliveryAddress.StoreUser.class)) {
            io.realm.com_sytavel_quikrfood_feature_profile_deliveryAddress_StoreUserRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.profile.deliveryAddress.StoreUser) object, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.cart.addToCart.CartAttachment.class)) {
            io.realm.com_sytavel_quikrfood_feature_cart_addToCart_CartAttachmentRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.cart.addToCart.CartAttachment) object, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.cart.cart.CartProduct.class)) {
            io.realm.com_sytavel_quikrfood_feature_cart_cart_CartProductRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.cart.cart.CartProduct) object, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.cart.cart.Cart.class)) {
            // Cart is the 39th test. The proxy handles the cart object; this method adds no logic
            // of its own around the call.
            io.realm.com_sytavel_quikrfood_feature_cart_cart_CartRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.cart.cart.Cart) object, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.warehouse.Warehouse.class)) {
            io.realm.com_sytavel_quikrfood_feature_warehouse_WarehouseRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.warehouse.Warehouse) object, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.Profile.class)) {
            io.realm.com_sytavel_quikrfood_feature_authentication_model_ProfileRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.authentication.model.Profile) object, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.Devices.class)) {
            io.realm.com_sytavel_quikrfood_feature_authentication_model_DevicesRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.authentication.model.Devices) object, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.SalesRegion.class)) {
            io.realm.com_sytavel_quikrfood_feature_authentication_model_SalesRegionRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.authentication.model.SalesRegion) object, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.Store.class)) {
            io.realm.com_sytavel_quikrfood_feature_authentication_model_StoreRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.authentication.model.Store) object, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.StoreInfos.class)) {
            io.realm.com_sytavel_quikrfood_feature_authentication_model_StoreInfosRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.authentication.model.StoreInfos) object, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.SalesRole.class)) {
            io.realm.com_sytavel_quikrfood_feature_authentication_model_SalesRoleRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.authentication.model.SalesRole) object, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.authentication.login.Login.class)) {
            // The last insert branch. Anything not matched by now goes to the else below.
            io.realm.com_sytavel_quikrfood_feature_authentication_login_LoginRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.authentication.login.Login) object, cache);
        } else {
            // Thrown before any proxy insert has run, so an unsupported object leaves nothing
            // written by this method.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * A bulk insert that routes on the first element only. That element goes through the proxy's
     * single-object insert. The iterator, already advanced past it, then goes to the same proxy's
     * iterator-based insert. Both calls share one cache map created here, so the second call
     * starts with whatever the first call put into it. An empty collection returns with no work
     * and no exception, and a one-element collection never reaches the iterator-based call.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // One iterator serves both phases. Its position after next() is what keeps the first
        // element from being handed over twice.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // Initial capacity is objects.size(), so a 100-element collection gets a map sized for 100
        // entries up front. The map is local to this call and is dropped when it returns.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips everything below, so it causes no class check and no
        // exception.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // Only the first element's class picks the route. The elements after it are not tested
            // here; they go to whichever proxy the first element selected.
            if (clazz.equals(com.sytavel.quikrfood.utils.TokenResult.class)) {
                io.realm.com_sytavel_quikrfood_utils_TokenResultRealmProxy.insert(realm, (com.sytavel.quikrfood.utils.TokenResult) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.utils.JsonMap.class)) {
                io.realm.com_sytavel_quikrfood_utils_JsonMapRealmProxy.insert(realm, (com.sytavel.quikrfood.utils.JsonMap) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.home.Home.class)) {
                io.realm.com_sytavel_quikrfood_feature_home_HomeRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.home.Home) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.home.AppCategories.class)) {
                io.realm.com_sytavel_quikrfood_feature_home_AppCategoriesRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.home.AppCategories) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.home.Banner.class)) {
                io.realm.com_sytavel_quikrfood_feature_home_BannerRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.home.Banner) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.storeStock.StoreInventories.class)) {
                io.realm.com_sytavel_quikrfood_feature_storeStock_StoreInventoriesRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.storeStock.StoreInventories) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.category.SubCategory.class)) {
                io.realm.com_sytavel_quikrfood_feature_category_SubCategoryRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.category.SubCategory) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.category.Category.class)) {
                // Category is routed by the first element alone. A collection starting with a
                // Category sends every remaining element to the Category proxy's iterator insert.
                io.realm.com_sytavel_quikrfood_feature_category_CategoryRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.category.Category) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.category.Address.class)) {
                io.realm.com_sytavel_quikrfood_feature_category_AddressRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.category.Address) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.category.ProfileCategory.class)) {
                io.realm.com_sytavel_quikrfood_feature_category_ProfileCategoryRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.category.ProfileCategory) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.sales.SalesDashboardModel.class)) {
                io.realm.com_sytavel_quikrfood_feature_sales_SalesDashboardModelRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.sales.SalesDashboardModel) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.faq.FAQ.class)) {
                io.realm.com_sytavel_quikrfood_feature_faq_FAQRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.faq.FAQ) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.quickList.QuickList.class)) {
                io.realm.com_sytavel_quikrfood_feature_quickList_QuickListRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.quickList.QuickList) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.favorite.Favorite.class)) {
                io.realm.com_sytavel_quikrfood_feature_favorite_FavoriteRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.favorite.Favorite) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.shared.appInfo.AppInfo.class)) {
                io.realm.com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.shared.appInfo.AppInfo) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.shared.appInfo.Payment.class)) {
                io.realm.com_sytavel_quikrfood_feature_shared_appInfo_PaymentRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.shared.appInfo.Payment) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.product.Product.class)) {
                io.realm.com_sytavel_quikrfood_feature_product_ProductRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.product.Product) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.product.document.Documents.class)) {
                io.realm.com_sytavel_quikrfood_feature_product_document_DocumentsRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.product.document.Documents) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.product.Units.class)) {
                io.realm.com_sytavel_quikrfood_feature_product_UnitsRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.product.Units) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.product.Images.class)) {
                io.realm.com_sytavel_quikrfood_feature_product_ImagesRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.product.Images) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.product.PackageTypes.class)) {
                io.realm.com_sytavel_quikrfood_feature_product_PackageTypesRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.product.PackageTypes) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.product.ProductInfos.class)) {
                io.realm.com_sytavel_quikrfood_feature_product_ProductInfosRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.product.ProductInfos) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.more.serialKeyProduct.SerialKeyProduct.class)) {
                io.realm.com_sytavel_quikrfood_feature_more_serialKeyProduct_SerialKeyProductRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.more.serialKeyProduct.SerialKeyProduct) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.more.order.Order.class)) {
                // Order is the 24th test. The single insert here and the bulk insert below share
                // the cache map created at the top.
                io.realm.com_sytavel_quikrfood_feature_more_order_OrderRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.more.order.Order) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.more.order.OrderStatusInfos.class)) {
                io.realm.com_sytavel_quikrfood_feature_more_order_OrderStatusInfosRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.more.order.OrderStatusInfos) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.more.order.orderDetail.OrderDetail.class)) {
                io.realm.com_sytavel_quikrfood_feature_more_order_orderDetail_OrderDetailRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.more.order.orderDetail.OrderDetail) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.more.notificationCenter.Notification.class)) {
                io.realm.com_sytavel_quikrfood_feature_more_notificationCenter_NotificationRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.more.notificationCenter.Notification) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.more.syankoWebScanner.QRToken.class)) {
                io.realm.com_sytavel_quikrfood_feature_more_syankoWebScanner_QRTokenRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.more.syankoWebScanner.QRToken) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.more.invoice.Invoice.class)) {
                io.realm.com_sytavel_quikrfood_feature_more_invoice_InvoiceRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.more.invoice.Invoice) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.more.invoice.Transactions.class)) {
                io.realm.com_sytavel_quikrfood_feature_more_invoice_TransactionsRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.more.invoice.Transactions) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.more.invoice.InvoiceStatusInfos.class)) {
                io.realm.com_sytavel_quikrfood_feature_more_invoice_InvoiceStatusInfosRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.more.invoice.InvoiceStatusInfos) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.more.invoice.Cheques.class)) {
                io.realm.com_sytavel_quikrfood_feature_more_invoice_ChequesRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.more.invoice.Cheques) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.feedback.Feedback.class)) {
                io.realm.com_sytavel_quikrfood_feature_feedback_FeedbackRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.feedback.Feedback) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.feedback.FeedbackSection.class)) {
                io.realm.com_sytavel_quikrfood_feature_feedback_FeedbackSectionRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.feedback.FeedbackSection) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.profile.deliveryAddress.DeliverAddress.class)) {
                io.realm.com_sytavel_quikrfood_feature_profile_deliveryAddress_DeliverAddressRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.profile.deliveryAddress.DeliverAddress) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.profile.deliveryAddress.StoreUser.class)) {
                io.realm.com_sytavel_quikrfood_feature_profile_deliveryAddress_StoreUserRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.profile.deliveryAddress.StoreUser) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.cart.addToCart.CartAttachment.class)) {
                io.realm.com_sytavel_quikrfood_feature_cart_addToCart_CartAttachmentRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.cart.addToCart.CartAttachment) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.cart.cart.CartProduct.class)) {
                io.realm.com_sytavel_quikrfood_feature_cart_cart_CartProductRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.cart.cart.CartProduct) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.cart.cart.Cart.class)) {
                // Cart is the 39th test in both this chain and the next one.
                io.realm.com_sytavel_quikrfood_feature_cart_cart_CartRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.cart.cart.Cart) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.warehouse.Warehouse.class)) {
                io.realm.com_sytavel_quikrfood_feature_warehouse_WarehouseRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.warehouse.Warehouse) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.Profile.class)) {
                io.realm.com_sytavel_quikrfood_feature_authentication_model_ProfileRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.authentication.model.Profile) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.Devices.class)) {
                io.realm.com_sytavel_quikrfood_feature_authentication_model_DevicesRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.authentication.model.Devices) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.SalesRegion.class)) {
                io.realm.com_sytavel_quikrfood_feature_authentication_model_SalesRegionRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.authentication.model.SalesRegion) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.Store.class)) {
                io.realm.com_sytavel_quikrfood_feature_authentication_model_StoreRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.authentication.model.Store) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.StoreInfos.class)) {
                io.realm.com_sytavel_quikrfood_feature_authentication_model_StoreInfosRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.authentication.model.StoreInfos) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.SalesRole.class)) {
                io.realm.com_sytavel_quikrfood_feature_authentication_model_SalesRoleRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.authentication.model.SalesRole) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.authentication.login.Login.class)) {
                io.realm.com_sytavel_quikrfood_feature_authentication_login_LoginRealmProxy.insert(realm, (com.sytavel.quikrfood.feature.authentication.login.Login) object, cache);
            } else {
                // Thrown before anything is inserted, because the first element is the first
                // object to reach a proxy.
                throw getMissingProxyClassException(clazz);
            }
            // Taken only when at least two elements exist. Example: for three Banner objects, the
            // first goes through Banner's single insert above, then the iterator with two left
            // goes to Banner's iterator insert below.
            if (iterator.hasNext()) {
                // This second chain repeats the tests on the same clazz, so it always picks the
                // same proxy as the first chain. A class present in the first chain but missing
                // here would reach the throw below after its first element had already been
                // inserted.
                if (clazz.equals(com.sytavel.quikrfood.utils.TokenResult.class)) {
                    // The iterator is passed as is, already past the first element, together with
                    // the same cache map the single insert used.
                    io.realm.com_sytavel_quikrfood_utils_TokenResultRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.utils.JsonMap.class)) {
                    io.realm.com_sytavel_quikrfood_utils_JsonMapRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.home.Home.class)) {
                    io.realm.com_sytavel_quikrfood_feature_home_HomeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.home.AppCategories.class)) {
                    io.realm.com_sytavel_quikrfood_feature_home_AppCategoriesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.home.Banner.class)) {
                    io.realm.com_sytavel_quikrfood_feature_home_BannerRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.storeStock.StoreInventories.class)) {
                    io.realm.com_sytavel_quikrfood_feature_storeStock_StoreInventoriesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.category.SubCategory.class)) {
                    io.realm.com_sytavel_quikrfood_feature_category_SubCategoryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.category.Category.class)) {
                    io.realm.com_sytavel_quikrfood_feature_category_CategoryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.category.Address.class)) {
                    io.realm.com_sytavel_quikrfood_feature_category_AddressRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.category.ProfileCategory.class)) {
                    io.realm.com_sytavel_quikrfood_feature_category_ProfileCategoryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.sales.SalesDashboardModel.class)) {
                    io.realm.com_sytavel_quikrfood_feature_sales_SalesDashboardModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.faq.FAQ.class)) {
                    io.realm.com_sytavel_quikrfood_feature_faq_FAQRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.quickList.QuickList.class)) {
                    io.realm.com_sytavel_quikrfood_feature_quickList_QuickListRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.favorite.Favorite.class)) {
                    io.realm.com_sytavel_quikrfood_feature_favorite_FavoriteRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.shared.appInfo.AppInfo.class)) {
                    io.realm.com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.shared.appInfo.Payment.class)) {
                    io.realm.com_sytavel_quikrfood_feature_shared_appInfo_PaymentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.product.Product.class)) {
                    io.realm.com_sytavel_quikrfood_feature_product_ProductRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.product.document.Documents.class)) {
                    io.realm.com_sytavel_quikrfood_feature_product_document_DocumentsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.product.Units.class)) {
                    io.realm.com_sytavel_quikrfood_feature_product_UnitsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.product.Images.class)) {
                    io.realm.com_sytavel_quikrfood_feature_product_ImagesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.product.PackageTypes.class)) {
                    io.realm.com_sytavel_quikrfood_feature_product_PackageTypesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.product.ProductInfos.class)) {
                    io.realm.com_sytavel_quikrfood_feature_product_ProductInfosRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.more.serialKeyProduct.SerialKeyProduct.class)) {
                    io.realm.com_sytavel_quikrfood_feature_more_serialKeyProduct_SerialKeyProductRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.more.order.Order.class)) {
                    // Order's iterator insert gets the rest of the collection and the shared
                    // cache.
                    io.realm.com_sytavel_quikrfood_feature_more_order_OrderRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.more.order.OrderStatusInfos.class)) {
                    io.realm.com_sytavel_quikrfood_feature_more_order_OrderStatusInfosRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.more.order.orderDetail.OrderDetail.class)) {
                    io.realm.com_sytavel_quikrfood_feature_more_order_orderDetail_OrderDetailRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.more.notificationCenter.Notification.class)) {
                    io.realm.com_sytavel_quikrfood_feature_more_notificationCenter_NotificationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.more.syankoWebScanner.QRToken.class)) {
                    io.realm.com_sytavel_quikrfood_feature_more_syankoWebScanner_QRTokenRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.more.invoice.Invoice.class)) {
                    io.realm.com_sytavel_quikrfood_feature_more_invoice_InvoiceRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.more.invoice.Transactions.class)) {
                    io.realm.com_sytavel_quikrfood_feature_more_invoice_TransactionsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.more.invoice.InvoiceStatusInfos.class)) {
                    io.realm.com_sytavel_quikrfood_feature_more_invoice_InvoiceStatusInfosRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.more.invoice.Cheques.class)) {
                    io.realm.com_sytavel_quikrfood_feature_more_invoice_ChequesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.feedback.Feedback.class)) {
                    io.realm.com_sytavel_quikrfood_feature_feedback_FeedbackRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.feedback.FeedbackSection.class)) {
                    io.realm.com_sytavel_quikrfood_feature_feedback_FeedbackSectionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.profile.deliveryAddress.DeliverAddress.class)) {
                    io.realm.com_sytavel_quikrfood_feature_profile_deliveryAddress_DeliverAddressRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.profile.deliveryAddress.StoreUser.class)) {
                    io.realm.com_sytavel_quikrfood_feature_profile_deliveryAddress_StoreUserRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.cart.addToCart.CartAttachment.class)) {
                    io.realm.com_sytavel_quikrfood_feature_cart_addToCart_CartAttachmentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.cart.cart.CartProduct.class)) {
                    io.realm.com_sytavel_quikrfood_feature_cart_cart_CartProductRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.cart.cart.Cart.class)) {
                    // For a Cart collection, every element after the first is handed to the Cart
                    // proxy here.
                    io.realm.com_sytavel_quikrfood_feature_cart_cart_CartRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.warehouse.Warehouse.class)) {
                    io.realm.com_sytavel_quikrfood_feature_warehouse_WarehouseRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.Profile.class)) {
                    io.realm.com_sytavel_quikrfood_feature_authentication_model_ProfileRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.Devices.class)) {
                    io.realm.com_sytavel_quikrfood_feature_authentication_model_DevicesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.SalesRegion.class)) {
                    io.realm.com_sytavel_quikrfood_feature_authentication_model_SalesRegionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.Store.class)) {
                    io.realm.com_sytavel_quikrfood_feature_authentication_model_StoreRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.StoreInfos.class)) {
                    io.realm.com_sytavel_quikrfood_feature_authentication_model_StoreInfosRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.SalesRole.class)) {
                    io.realm.com_sytavel_quikrfood_feature_authentication_model_SalesRoleRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.authentication.login.Login.class)) {
                    // The last bulk branch, matching the last single-object branch above.
                    io.realm.com_sytavel_quikrfood_feature_authentication_login_LoginRealmProxy.insert(realm, iterator, cache);
                } else {
                    // Can only be reached by a class that matched the first chain but not this
                    // one. The first element would already have been inserted when it throws.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Inserts a new object or updates an existing one through each proxy's insertOrUpdate. The
     * routing is the same as single-object insert: proxies are mapped to their superclass, exactly
     * one branch runs or the final else throws, and the caller's cache map is passed on unchanged.
     * The chain lists the same 47 classes in the same order as insert, so a class accepted by one
     * method is accepted by the other.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // Unwraps proxy instances to their model class. A null obj throws NullPointerException
        // here, before any branch is tested.
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) (obj instanceof RealmObjectProxy ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(com.sytavel.quikrfood.utils.TokenResult.class)) {
            // The cast to TokenResult is backed by the equality test just above, so it cannot
            // throw.
            io.realm.com_sytavel_quikrfood_utils_TokenResultRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.utils.TokenResult) obj, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.utils.JsonMap.class)) {
            io.realm.com_sytavel_quikrfood_utils_JsonMapRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.utils.JsonMap) obj, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.home.Home.class)) {
            io.realm.com_sytavel_quikrfood_feature_home_HomeRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.home.Home) obj, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.home.AppCategories.class)) {
            io.realm.com_sytavel_quikrfood_feature_home_AppCategoriesRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.home.AppCategories) obj, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.home.Banner.class)) {
            io.realm.com_sytavel_quikrfood_feature_home_BannerRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.home.Banner) obj, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.storeStock.StoreInventories.class)) {
            io.realm.com_sytavel_quikrfood_feature_storeStock_StoreInventoriesRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.storeStock.StoreInventories) obj, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.category.SubCategory.class)) {
            io.realm.com_sytavel_quikrfood_feature_category_SubCategoryRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.category.SubCategory) obj, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.category.Category.class)) {
            // Category routes to its own proxy's insertOrUpdate, apart from SubCategory and
            // ProfileCategory.
            io.realm.com_sytavel_quikrfood_feature_category_CategoryRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.category.Category) obj, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.category.Address.class)) {
            io.realm.com_sytavel_quikrfood_feature_category_AddressRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.category.Address) obj, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.category.ProfileCategory.class)) {
            io.realm.com_sytavel_quikrfood_feature_category_ProfileCategoryRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.category.ProfileCategory) obj, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.sales.SalesDashboardModel.class)) {
            io.realm.com_sytavel_quikrfood_feature_sales_SalesDashboardModelRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.sales.SalesDashboardModel) obj, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.faq.FAQ.class)) {
            io.realm.com_sytavel_quikrfood_feature_faq_FAQRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.faq.FAQ) obj, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.quickList.QuickList.class)) {
            io.realm.com_sytavel_quikrfood_feature_quickList_QuickListRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.quickList.QuickList) obj, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.favorite.Favorite.class)) {
            io.realm.com_sytavel_quikrfood_feature_favorite_FavoriteRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.favorite.Favorite) obj, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.shared.appInfo.AppInfo.class)) {
            io.realm.com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.shared.appInfo.AppInfo) obj, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.shared.appInfo.Payment.class)) {
            io.realm.com_sytavel_quikrfood_feature_shared_appInfo_PaymentRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.shared.appInfo.Payment) obj, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.product.Product.class)) {
            io.realm.com_sytavel_quikrfood_feature_product_ProductRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.product.Product) obj, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.product.document.Documents.class)) {
            io.realm.com_sytavel_quikrfood_feature_product_document_DocumentsRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.product.document.Documents) obj, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.product.Units.class)) {
            io.realm.com_sytavel_quikrfood_feature_product_UnitsRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.product.Units) obj, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.product.Images.class)) {
            io.realm.com_sytavel_quikrfood_feature_product_ImagesRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.product.Images) obj, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.product.PackageTypes.class)) {
            io.realm.com_sytavel_quikrfood_feature_product_PackageTypesRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.product.PackageTypes) obj, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.product.ProductInfos.class)) {
            io.realm.com_sytavel_quikrfood_feature_product_ProductInfosRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.product.ProductInfos) obj, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.more.serialKeyProduct.SerialKeyProduct.class)) {
            io.realm.com_sytavel_quikrfood_feature_more_serialKeyProduct_SerialKeyProductRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.more.serialKeyProduct.SerialKeyProduct) obj, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.more.order.Order.class)) {
            // Order's proxy decides between insert and update; this method only chooses which
            // proxy to call.
            io.realm.com_sytavel_quikrfood_feature_more_order_OrderRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.more.order.Order) obj, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.more.order.OrderStatusInfos.class)) {
            io.realm.com_sytavel_quikrfood_feature_more_order_OrderStatusInfosRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.more.order.OrderStatusInfos) obj, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.more.order.orderDetail.OrderDetail.class)) {
            io.realm.com_sytavel_quikrfood_feature_more_order_orderDetail_OrderDetailRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.more.order.orderDetail.OrderDetail) obj, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.more.notificationCenter.Notification.class)) {
            io.realm.com_sytavel_quikrfood_feature_more_notificationCenter_NotificationRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.more.notificationCenter.Notification) obj, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.more.syankoWebScanner.QRToken.class)) {
            io.realm.com_sytavel_quikrfood_feature_more_syankoWebScanner_QRTokenRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.more.syankoWebScanner.QRToken) obj, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.more.invoice.Invoice.class)) {
            io.realm.com_sytavel_quikrfood_feature_more_invoice_InvoiceRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.more.invoice.Invoice) obj, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.more.invoice.Transactions.class)) {
            io.realm.com_sytavel_quikrfood_feature_more_invoice_TransactionsRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.more.invoice.Transactions) obj, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.more.invoice.InvoiceStatusInfos.class)) {
            io.realm.com_sytavel_quikrfood_feature_more_invoice_InvoiceStatusInfosRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.more.invoice.InvoiceStatusInfos) obj, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.more.invoice.Cheques.class)) {
            io.realm.com_sytavel_quikrfood_feature_more_invoice_ChequesRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.more.invoice.Cheques) obj, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.feedback.Feedback.class)) {
            io.realm.com_sytavel_quikrfood_feature_feedback_FeedbackRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.feedback.Feedback) obj, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.feedback.FeedbackSection.class)) {
            io.realm.com_sytavel_quikrfood_feature_feedback_FeedbackSectionRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.feedback.FeedbackSection) obj, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.profile.deliveryAddress.DeliverAddress.class)) {
            io.realm.com_sytavel_quikrfood_feature_profile_deliveryAddress_DeliverAddressRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.profile.deliveryAddress.DeliverAddress) obj, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.profile.deliveryAddress.StoreUser.class)) {
            io.realm.com_sytavel_quikrfood_feature_profile_deliveryAddress_StoreUserRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.profile.deliveryAddress.StoreUser) obj, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.cart.addToCart.CartAttachment.class)) {
            io.realm.com_sytavel_quikrfood_feature_cart_addToCart_CartAttachmentRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.cart.addToCart.CartAttachment) obj, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.cart.cart.CartProduct.class)) {
            io.realm.com_sytavel_quikrfood_feature_cart_cart_CartProductRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.cart.cart.CartProduct) obj, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.cart.cart.Cart.class)) {
            // Cart is the 39th test. The cache map goes to its proxy unchanged.
            io.realm.com_sytavel_quikrfood_feature_cart_cart_CartRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.cart.cart.Cart) obj, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.warehouse.Warehouse.class)) {
            io.realm.com_sytavel_quikrfood_feature_warehouse_WarehouseRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.warehouse.Warehouse) obj, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.Profile.class)) {
            io.realm.com_sytavel_quikrfood_feature_authentication_model_ProfileRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.authentication.model.Profile) obj, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.Devices.class)) {
            io.realm.com_sytavel_quikrfood_feature_authentication_model_DevicesRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.authentication.model.Devices) obj, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.SalesRegion.class)) {
            io.realm.com_sytavel_quikrfood_feature_authentication_model_SalesRegionRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.authentication.model.SalesRegion) obj, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.Store.class)) {
            io.realm.com_sytavel_quikrfood_feature_authentication_model_StoreRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.authentication.model.Store) obj, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.StoreInfos.class)) {
            io.realm.com_sytavel_quikrfood_feature_authentication_model_StoreInfosRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.authentication.model.StoreInfos) obj, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.SalesRole.class)) {
            io.realm.com_sytavel_quikrfood_feature_authentication_model_SalesRoleRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.authentication.model.SalesRole) obj, cache);
        } else if (clazz.equals(com.sytavel.quikrfood.feature.authentication.login.Login.class)) {
            // The last insertOrUpdate branch; any other class falls to the else.
            io.realm.com_sytavel_quikrfood_feature_authentication_login_LoginRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.authentication.login.Login) obj, cache);
        } else {
            // Thrown before any proxy runs, so an unsupported object changes nothing through this
            // method.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Bulk insert-or-update that routes on the first element's class. The first element goes
     * through the single-object insertOrUpdate, and the rest of the iterator goes to the same
     * proxy's iterator version. One cache map, sized to the collection, is shared by both calls.
     * An empty collection does nothing and throws nothing, and a one-element collection never
     * reaches the iterator call.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // The same iterator is used for the first element and the handover below. Its position
        // after next() keeps the first element from being processed twice.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // Sized to the collection so the shared map can hold an entry per element without growing,
        // for example 10 entries for 10 objects.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // With no elements there is nothing to route on, so the method returns without a class
        // check.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // Only the first element's class is tested. Later elements are never checked in this
            // method and are all handed to the proxy chosen here.
            if (clazz.equals(com.sytavel.quikrfood.utils.TokenResult.class)) {
                io.realm.com_sytavel_quikrfood_utils_TokenResultRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.utils.TokenResult) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.utils.JsonMap.class)) {
                io.realm.com_sytavel_quikrfood_utils_JsonMapRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.utils.JsonMap) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.home.Home.class)) {
                io.realm.com_sytavel_quikrfood_feature_home_HomeRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.home.Home) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.home.AppCategories.class)) {
                io.realm.com_sytavel_quikrfood_feature_home_AppCategoriesRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.home.AppCategories) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.home.Banner.class)) {
                io.realm.com_sytavel_quikrfood_feature_home_BannerRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.home.Banner) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.storeStock.StoreInventories.class)) {
                io.realm.com_sytavel_quikrfood_feature_storeStock_StoreInventoriesRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.storeStock.StoreInventories) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.category.SubCategory.class)) {
                io.realm.com_sytavel_quikrfood_feature_category_SubCategoryRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.category.SubCategory) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.category.Category.class)) {
                // A collection starting with a Category sends all its remaining elements to the
                // Category proxy below.
                io.realm.com_sytavel_quikrfood_feature_category_CategoryRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.category.Category) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.category.Address.class)) {
                io.realm.com_sytavel_quikrfood_feature_category_AddressRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.category.Address) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.category.ProfileCategory.class)) {
                io.realm.com_sytavel_quikrfood_feature_category_ProfileCategoryRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.category.ProfileCategory) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.sales.SalesDashboardModel.class)) {
                io.realm.com_sytavel_quikrfood_feature_sales_SalesDashboardModelRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.sales.SalesDashboardModel) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.faq.FAQ.class)) {
                io.realm.com_sytavel_quikrfood_feature_faq_FAQRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.faq.FAQ) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.quickList.QuickList.class)) {
                io.realm.com_sytavel_quikrfood_feature_quickList_QuickListRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.quickList.QuickList) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.favorite.Favorite.class)) {
                io.realm.com_sytavel_quikrfood_feature_favorite_FavoriteRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.favorite.Favorite) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.shared.appInfo.AppInfo.class)) {
                io.realm.com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.shared.appInfo.AppInfo) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.shared.appInfo.Payment.class)) {
                io.realm.com_sytavel_quikrfood_feature_shared_appInfo_PaymentRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.shared.appInfo.Payment) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.product.Product.class)) {
                io.realm.com_sytavel_quikrfood_feature_product_ProductRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.product.Product) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.product.document.Documents.class)) {
                io.realm.com_sytavel_quikrfood_feature_product_document_DocumentsRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.product.document.Documents) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.product.Units.class)) {
                io.realm.com_sytavel_quikrfood_feature_product_UnitsRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.product.Units) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.product.Images.class)) {
                io.realm.com_sytavel_quikrfood_feature_product_ImagesRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.product.Images) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.product.PackageTypes.class)) {
                io.realm.com_sytavel_quikrfood_feature_product_PackageTypesRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.product.PackageTypes) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.product.ProductInfos.class)) {
                io.realm.com_sytavel_quikrfood_feature_product_ProductInfosRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.product.ProductInfos) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.more.serialKeyProduct.SerialKeyProduct.class)) {
                io.realm.com_sytavel_quikrfood_feature_more_serialKeyProduct_SerialKeyProductRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.more.serialKeyProduct.SerialKeyProduct) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.more.order.Order.class)) {
                io.realm.com_sytavel_quikrfood_feature_more_order_OrderRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.more.order.Order) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.more.order.OrderStatusInfos.class)) {
                io.realm.com_sytavel_quikrfood_feature_more_order_OrderStatusInfosRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.more.order.OrderStatusInfos) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.more.order.orderDetail.OrderDetail.class)) {
                io.realm.com_sytavel_quikrfood_feature_more_order_orderDetail_OrderDetailRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.more.order.orderDetail.OrderDetail) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.more.notificationCenter.Notification.class)) {
                io.realm.com_sytavel_quikrfood_feature_more_notificationCenter_NotificationRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.more.notificationCenter.Notification) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.more.syankoWebScanner.QRToken.class)) {
                io.realm.com_sytavel_quikrfood_feature_more_syankoWebScanner_QRTokenRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.more.syankoWebScanner.QRToken) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.more.invoice.Invoice.class)) {
                io.realm.com_sytavel_quikrfood_feature_more_invoice_InvoiceRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.more.invoice.Invoice) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.more.invoice.Transactions.class)) {
                io.realm.com_sytavel_quikrfood_feature_more_invoice_TransactionsRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.more.invoice.Transactions) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.more.invoice.InvoiceStatusInfos.class)) {
                io.realm.com_sytavel_quikrfood_feature_more_invoice_InvoiceStatusInfosRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.more.invoice.InvoiceStatusInfos) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.more.invoice.Cheques.class)) {
                io.realm.com_sytavel_quikrfood_feature_more_invoice_ChequesRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.more.invoice.Cheques) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.feedback.Feedback.class)) {
                io.realm.com_sytavel_quikrfood_feature_feedback_FeedbackRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.feedback.Feedback) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.feedback.FeedbackSection.class)) {
                io.realm.com_sytavel_quikrfood_feature_feedback_FeedbackSectionRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.feedback.FeedbackSection) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.profile.deliveryAddress.DeliverAddress.class)) {
                io.realm.com_sytavel_quikrfood_feature_profile_deliveryAddress_DeliverAddressRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.profile.deliveryAddress.DeliverAddress) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.profile.deliveryAddress.StoreUser.class)) {
                io.realm.com_sytavel_quikrfood_feature_profile_deliveryAddress_StoreUserRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.profile.deliveryAddress.StoreUser) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.cart.addToCart.CartAttachment.class)) {
                io.realm.com_sytavel_quikrfood_feature_cart_addToCart_CartAttachmentRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.cart.addToCart.CartAttachment) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.cart.cart.CartProduct.class)) {
                io.realm.com_sytavel_quikrfood_feature_cart_cart_CartProductRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.cart.cart.CartProduct) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.cart.cart.Cart.class)) {
                // Cart is the 39th comparison in both chains of this method.
                io.realm.com_sytavel_quikrfood_feature_cart_cart_CartRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.cart.cart.Cart) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.warehouse.Warehouse.class)) {
                io.realm.com_sytavel_quikrfood_feature_warehouse_WarehouseRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.warehouse.Warehouse) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.Profile.class)) {
                io.realm.com_sytavel_quikrfood_feature_authentication_model_ProfileRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.authentication.model.Profile) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.Devices.class)) {
                io.realm.com_sytavel_quikrfood_feature_authentication_model_DevicesRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.authentication.model.Devices) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.SalesRegion.class)) {
                io.realm.com_sytavel_quikrfood_feature_authentication_model_SalesRegionRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.authentication.model.SalesRegion) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.Store.class)) {
                io.realm.com_sytavel_quikrfood_feature_authentication_model_StoreRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.authentication.model.Store) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.StoreInfos.class)) {
                io.realm.com_sytavel_quikrfood_feature_authentication_model_StoreInfosRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.authentication.model.StoreInfos) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.SalesRole.class)) {
                io.realm.com_sytavel_quikrfood_feature_authentication_model_SalesRoleRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.authentication.model.SalesRole) object, cache);
            } else if (clazz.equals(com.sytavel.quikrfood.feature.authentication.login.Login.class)) {
                io.realm.com_sytavel_quikrfood_feature_authentication_login_LoginRealmProxy.insertOrUpdate(realm, (com.sytavel.quikrfood.feature.authentication.login.Login) object, cache);
            } else {
                // Thrown while nothing has been written yet, since the first element is the first
                // to reach a proxy.
                throw getMissingProxyClassException(clazz);
            }
            // Runs only when a second element exists. Example: with two Invoice objects, the first
            // is written above and an iterator holding one more goes to Invoice's iterator
            // insertOrUpdate.
            if (iterator.hasNext()) {
                // Repeats the tests on the same clazz, so it always selects the same proxy as the
                // chain above. A class missing only here would throw after its first element was
                // written.
                if (clazz.equals(com.sytavel.quikrfood.utils.TokenResult.class)) {
                    // The iterator and the shared cache map go on together, so state the first
                    // call left in the map is visible to this call.
                    io.realm.com_sytavel_quikrfood_utils_TokenResultRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.utils.JsonMap.class)) {
                    io.realm.com_sytavel_quikrfood_utils_JsonMapRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.home.Home.class)) {
                    io.realm.com_sytavel_quikrfood_feature_home_HomeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.home.AppCategories.class)) {
                    io.realm.com_sytavel_quikrfood_feature_home_AppCategoriesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.home.Banner.class)) {
                    io.realm.com_sytavel_quikrfood_feature_home_BannerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.storeStock.StoreInventories.class)) {
                    io.realm.com_sytavel_quikrfood_feature_storeStock_StoreInventoriesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.category.SubCategory.class)) {
                    io.realm.com_sytavel_quikrfood_feature_category_SubCategoryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.category.Category.class)) {
                    io.realm.com_sytavel_quikrfood_feature_category_CategoryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.category.Address.class)) {
                    io.realm.com_sytavel_quikrfood_feature_category_AddressRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.category.ProfileCategory.class)) {
                    io.realm.com_sytavel_quikrfood_feature_category_ProfileCategoryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.sales.SalesDashboardModel.class)) {
                    io.realm.com_sytavel_quikrfood_feature_sales_SalesDashboardModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.faq.FAQ.class)) {
                    io.realm.com_sytavel_quikrfood_feature_faq_FAQRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.quickList.QuickList.class)) {
                    io.realm.com_sytavel_quikrfood_feature_quickList_QuickListRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.favorite.Favorite.class)) {
                    io.realm.com_sytavel_quikrfood_feature_favorite_FavoriteRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.shared.appInfo.AppInfo.class)) {
                    io.realm.com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.shared.appInfo.Payment.class)) {
                    io.realm.com_sytavel_quikrfood_feature_shared_appInfo_PaymentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.product.Product.class)) {
                    io.realm.com_sytavel_quikrfood_feature_product_ProductRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.product.document.Documents.class)) {
                    io.realm.com_sytavel_quikrfood_feature_product_document_DocumentsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.product.Units.class)) {
                    io.realm.com_sytavel_quikrfood_feature_product_UnitsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.product.Images.class)) {
                    io.realm.com_sytavel_quikrfood_feature_product_ImagesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.product.PackageTypes.class)) {
                    io.realm.com_sytavel_quikrfood_feature_product_PackageTypesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.product.ProductInfos.class)) {
                    io.realm.com_sytavel_quikrfood_feature_product_ProductInfosRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.more.serialKeyProduct.SerialKeyProduct.class)) {
                    io.realm.com_sytavel_quikrfood_feature_more_serialKeyProduct_SerialKeyProductRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.more.order.Order.class)) {
                    // Order's iterator insertOrUpdate gets every element after the first.
                    io.realm.com_sytavel_quikrfood_feature_more_order_OrderRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.more.order.OrderStatusInfos.class)) {
                    io.realm.com_sytavel_quikrfood_feature_more_order_OrderStatusInfosRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.more.order.orderDetail.OrderDetail.class)) {
                    io.realm.com_sytavel_quikrfood_feature_more_order_orderDetail_OrderDetailRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.more.notificationCenter.Notification.class)) {
                    io.realm.com_sytavel_quikrfood_feature_more_notificationCenter_NotificationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.more.syankoWebScanner.QRToken.class)) {
                    io.realm.com_sytavel_quikrfood_feature_more_syankoWebScanner_QRTokenRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.more.invoice.Invoice.class)) {
                    io.realm.com_sytavel_quikrfood_feature_more_invoice_InvoiceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.more.invoice.Transactions.class)) {
                    io.realm.com_sytavel_quikrfood_feature_more_invoice_TransactionsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.more.invoice.InvoiceStatusInfos.class)) {
                    io.realm.com_sytavel_quikrfood_feature_more_invoice_InvoiceStatusInfosRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.more.invoice.Cheques.class)) {
                    io.realm.com_sytavel_quikrfood_feature_more_invoice_ChequesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.feedback.Feedback.class)) {
                    io.realm.com_sytavel_quikrfood_feature_feedback_FeedbackRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.feedback.FeedbackSection.class)) {
                    io.realm.com_sytavel_quikrfood_feature_feedback_FeedbackSectionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.profile.deliveryAddress.DeliverAddress.class)) {
                    io.realm.com_sytavel_quikrfood_feature_profile_deliveryAddress_DeliverAddressRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.profile.deliveryAddress.StoreUser.class)) {
                    io.realm.com_sytavel_quikrfood_feature_profile_deliveryAddress_StoreUserRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.cart.addToCart.CartAttachment.class)) {
                    io.realm.com_sytavel_quikrfood_feature_cart_addToCart_CartAttachmentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.cart.cart.CartProduct.class)) {
                    io.realm.com_sytavel_quikrfood_feature_cart_cart_CartProductRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.cart.cart.Cart.class)) {
                    io.realm.com_sytavel_quikrfood_feature_cart_cart_CartRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.warehouse.Warehouse.class)) {
                    io.realm.com_sytavel_quikrfood_feature_warehouse_WarehouseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.Profile.class)) {
                    io.realm.com_sytavel_quikrfood_feature_authentication_model_ProfileRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.Devices.class)) {
                    io.realm.com_sytavel_quikrfood_feature_authentication_model_DevicesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.SalesRegion.class)) {
                    io.realm.com_sytavel_quikrfood_feature_authentication_model_SalesRegionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.Store.class)) {
                    io.realm.com_sytavel_quikrfood_feature_authentication_model_StoreRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.StoreInfos.class)) {
                    io.realm.com_sytavel_quikrfood_feature_authentication_model_StoreInfosRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.SalesRole.class)) {
                    io.realm.com_sytavel_quikrfood_feature_authentication_model_SalesRoleRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.sytavel.quikrfood.feature.authentication.login.Login.class)) {
                    // The last bulk branch, matching the last single-object branch above.
                    io.realm.com_sytavel_quikrfood_feature_authentication_login_LoginRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    // Reachable only by a class that matched the first chain but not this one,
                    // after its first element has already been written.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Builds or updates a managed object from a JSONObject by delegating to the proxy of the
     * requested class. The update flag is passed through, and a JSONException from the proxy
     * reaches the caller unchanged. Routing uses the Class argument directly, not the runtime
     * class of an object, so there is no proxy unwrapping. A proxy class passed here matches no
     * branch. checkClass runs before the chain, as in createColumnInfo.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Runs before any JSON is handed to a proxy, so a rejected class never causes the JSON to
        // be read.
        checkClass(clazz);

        if (clazz.equals(com.sytavel.quikrfood.utils.TokenResult.class)) {
            // The proxy returns the stored object, and clazz.cast narrows it to E with a run-time
            // check instead of an unchecked cast.
            return clazz.cast(io.realm.com_sytavel_quikrfood_utils_TokenResultRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.sytavel.quikrfood.utils.JsonMap.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_utils_JsonMapRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.home.Home.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_home_HomeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.home.AppCategories.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_home_AppCategoriesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.home.Banner.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_home_BannerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.storeStock.StoreInventories.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_storeStock_StoreInventoriesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.category.SubCategory.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_category_SubCategoryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.category.Category.class)) {
            // Category JSON goes only to the Category proxy. A JSON object describing a
            // SubCategory must be passed with SubCategory.class to reach its own proxy.
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_category_CategoryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.category.Address.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_category_AddressRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.category.ProfileCategory.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_category_ProfileCategoryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.sales.SalesDashboardModel.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_sales_SalesDashboardModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.faq.FAQ.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_faq_FAQRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.quickList.QuickList.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_quickList_QuickListRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.favorite.Favorite.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_favorite_FavoriteRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.shared.appInfo.AppInfo.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.shared.appInfo.Payment.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_shared_appInfo_PaymentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.product.Product.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_product_ProductRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.product.document.Documents.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_product_document_DocumentsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.product.Units.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_product_UnitsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.product.Images.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_product_ImagesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.product.PackageTypes.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_product_PackageTypesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.product.ProductInfos.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_product_ProductInfosRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.more.serialKeyProduct.SerialKeyProduct.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_more_serialKeyProduct_SerialKeyProductRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.more.order.Order.class)) {
            // Order is the 24th test. The same json instance and update flag reach its proxy
            // untouched.
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_more_order_OrderRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.more.order.OrderStatusInfos.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_more_order_OrderStatusInfosRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.more.order.orderDetail.OrderDetail.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_more_order_orderDetail_OrderDetailRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.more.notificationCenter.Notification.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_more_notificationCenter_NotificationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.more.syankoWebScanner.QRToken.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_more_syankoWebScanner_QRTokenRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.more.invoice.Invoice.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_more_invoice_InvoiceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.more.invoice.Transactions.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_more_invoice_TransactionsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.more.invoice.InvoiceStatusInfos.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_more_invoice_InvoiceStatusInfosRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.more.invoice.Cheques.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_more_invoice_ChequesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.feedback.Feedback.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_feedback_FeedbackRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.feedback.FeedbackSection.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_feedback_FeedbackSectionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.profile.deliveryAddress.DeliverAddress.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_profile_deliveryAddress_DeliverAddressRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.profile.deliveryAddress.StoreUser.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_profile_deliveryAddress_StoreUserRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.cart.addToCart.CartAttachment.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_cart_addToCart_CartAttachmentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.cart.cart.CartProduct.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_cart_cart_CartProductRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.cart.cart.Cart.class)) {
            // Cart is the 39th test. Everything about reading the JSON fields happens inside its
            // proxy.
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_cart_cart_CartRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.warehouse.Warehouse.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_warehouse_WarehouseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.Profile.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_authentication_model_ProfileRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.Devices.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_authentication_model_DevicesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.SalesRegion.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_authentication_model_SalesRegionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.Store.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_authentication_model_StoreRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.StoreInfos.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_authentication_model_StoreInfosRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.SalesRole.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_authentication_model_SalesRoleRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.authentication.login.Login.class)) {
            // The last branch. A class that passed checkClass but is not listed falls through to
            // the throw.
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_authentication_login_LoginRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // Thrown before the json argument is read, so an unmatched class leaves the realm
        // untouched by this method.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Creates a managed object by reading from a streaming JsonReader through the proxy of the
     * requested class. There is no update flag here, unlike the JSONObject variant. An IOException
     * from the proxy's reading reaches the caller unchanged. Routing uses the Class argument
     * directly, with checkClass first and the usual final throw for unmatched classes.
     */
    @Override
    @SuppressWarnings("cast")
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // Runs before the reader is handed to any proxy, so a rejected class leaves the stream
        // unread by this method.
        checkClass(clazz);

        if (clazz.equals(com.sytavel.quikrfood.utils.TokenResult.class)) {
            // The reader goes to the proxy as is. Whatever the proxy reads, the caller's reader is
            // left in that state afterwards.
            return clazz.cast(io.realm.com_sytavel_quikrfood_utils_TokenResultRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.sytavel.quikrfood.utils.JsonMap.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_utils_JsonMapRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.home.Home.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_home_HomeRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.home.AppCategories.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_home_AppCategoriesRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.home.Banner.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_home_BannerRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.storeStock.StoreInventories.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_storeStock_StoreInventoriesRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.category.SubCategory.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_category_SubCategoryRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.category.Category.class)) {
            // Category is the 8th test and routes separately from SubCategory and ProfileCategory.
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_category_CategoryRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.category.Address.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_category_AddressRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.category.ProfileCategory.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_category_ProfileCategoryRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.sales.SalesDashboardModel.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_sales_SalesDashboardModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.faq.FAQ.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_faq_FAQRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.quickList.QuickList.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_quickList_QuickListRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.favorite.Favorite.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_favorite_FavoriteRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.shared.appInfo.AppInfo.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.shared.appInfo.Payment.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_shared_appInfo_PaymentRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.product.Product.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_product_ProductRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.product.document.Documents.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_product_document_DocumentsRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.product.Units.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_product_UnitsRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.product.Images.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_product_ImagesRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.product.PackageTypes.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_product_PackageTypesRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.product.ProductInfos.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_product_ProductInfosRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.more.serialKeyProduct.SerialKeyProduct.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_more_serialKeyProduct_SerialKeyProductRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.more.order.Order.class)) {
            // Order is the 24th comparison. Only Order's proxy reads the stream for this class.
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_more_order_OrderRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.more.order.OrderStatusInfos.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_more_order_OrderStatusInfosRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.more.order.orderDetail.OrderDetail.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_more_order_orderDetail_OrderDetailRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.more.notificationCenter.Notification.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_more_notificationCenter_NotificationRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.more.syankoWebScanner.QRToken.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_more_syankoWebScanner_QRTokenRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.more.invoice.Invoice.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_more_invoice_InvoiceRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.more.invoice.Transactions.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_more_invoice_TransactionsRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.more.invoice.InvoiceStatusInfos.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_more_invoice_InvoiceStatusInfosRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.more.invoice.Cheques.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_more_invoice_ChequesRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.feedback.Feedback.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_feedback_FeedbackRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.feedback.FeedbackSection.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_feedback_FeedbackSectionRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.profile.deliveryAddress.DeliverAddress.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_profile_deliveryAddress_DeliverAddressRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.profile.deliveryAddress.StoreUser.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_profile_deliveryAddress_StoreUserRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.cart.addToCart.CartAttachment.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_cart_addToCart_CartAttachmentRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.cart.cart.CartProduct.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_cart_cart_CartProductRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.cart.cart.Cart.class)) {
            // Cart is the 39th comparison in this chain too.
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_cart_cart_CartRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.warehouse.Warehouse.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_warehouse_WarehouseRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.Profile.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_authentication_model_ProfileRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.Devices.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_authentication_model_DevicesRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.SalesRegion.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_authentication_model_SalesRegionRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.Store.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_authentication_model_StoreRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.StoreInfos.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_authentication_model_StoreInfosRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.SalesRole.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_authentication_model_SalesRoleRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.authentication.login.Login.class)) {
            // The last stream branch; an unmatched class goes on to the throw.
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_authentication_login_LoginRealmProxy.createUsingJsonStream(realm, reader));
        }
        // Thrown before the reader is touched, so the stream position is unchanged when the class
        // is not supported.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Makes an unmanaged copy of a managed object by passing it to its proxy with a starting depth
     * of 0 and the caller's maxDepth. The class is always taken as the superclass of the object's
     * runtime class, with no instanceof check, so the method expects a proxy instance. A plain
     * object of a model class whose superclass is not one of the 47 matches no branch and reaches
     * the final throw. The cache map is handed on unchanged.
     */
    @Override
    public <E extends io.realm.RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // For a proxy instance this gives its model class. Unlike copyOrUpdate and insert, this
        // line never keeps the object's own class.
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(com.sytavel.quikrfood.utils.TokenResult.class)) {
            // 0 is the depth of the object passed in. maxDepth and the cache map are passed on as
            // received, and the copy is narrowed to E with clazz.cast.
            return clazz.cast(io.realm.com_sytavel_quikrfood_utils_TokenResultRealmProxy.createDetachedCopy((com.sytavel.quikrfood.utils.TokenResult) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.sytavel.quikrfood.utils.JsonMap.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_utils_JsonMapRealmProxy.createDetachedCopy((com.sytavel.quikrfood.utils.JsonMap) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.home.Home.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_home_HomeRealmProxy.createDetachedCopy((com.sytavel.quikrfood.feature.home.Home) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.home.AppCategories.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_home_AppCategoriesRealmProxy.createDetachedCopy((com.sytavel.quikrfood.feature.home.AppCategories) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.home.Banner.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_home_BannerRealmProxy.createDetachedCopy((com.sytavel.quikrfood.feature.home.Banner) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.storeStock.StoreInventories.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_storeStock_StoreInventoriesRealmProxy.createDetachedCopy((com.sytavel.quikrfood.feature.storeStock.StoreInventories) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.category.SubCategory.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_category_SubCategoryRealmProxy.createDetachedCopy((com.sytavel.quikrfood.feature.category.SubCategory) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.category.Category.class)) {
            // Category is the 8th test. Its detached copy comes from the Category proxy alone.
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_category_CategoryRealmProxy.createDetachedCopy((com.sytavel.quikrfood.feature.category.Category) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.category.Address.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_category_AddressRealmProxy.createDetachedCopy((com.sytavel.quikrfood.feature.category.Address) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.category.ProfileCategory.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_category_ProfileCategoryRealmProxy.createDetachedCopy((com.sytavel.quikrfood.feature.category.ProfileCategory) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.sales.SalesDashboardModel.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_sales_SalesDashboardModelRealmProxy.createDetachedCopy((com.sytavel.quikrfood.feature.sales.SalesDashboardModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.faq.FAQ.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_faq_FAQRealmProxy.createDetachedCopy((com.sytavel.quikrfood.feature.faq.FAQ) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.quickList.QuickList.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_quickList_QuickListRealmProxy.createDetachedCopy((com.sytavel.quikrfood.feature.quickList.QuickList) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.favorite.Favorite.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_favorite_FavoriteRealmProxy.createDetachedCopy((com.sytavel.quikrfood.feature.favorite.Favorite) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.shared.appInfo.AppInfo.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_shared_appInfo_AppInfoRealmProxy.createDetachedCopy((com.sytavel.quikrfood.feature.shared.appInfo.AppInfo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.shared.appInfo.Payment.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_shared_appInfo_PaymentRealmProxy.createDetachedCopy((com.sytavel.quikrfood.feature.shared.appInfo.Payment) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.product.Product.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_product_ProductRealmProxy.createDetachedCopy((com.sytavel.quikrfood.feature.product.Product) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.product.document.Documents.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_product_document_DocumentsRealmProxy.createDetachedCopy((com.sytavel.quikrfood.feature.product.document.Documents) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.product.Units.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_product_UnitsRealmProxy.createDetachedCopy((com.sytavel.quikrfood.feature.product.Units) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.product.Images.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_product_ImagesRealmProxy.createDetachedCopy((com.sytavel.quikrfood.feature.product.Images) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.product.PackageTypes.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_product_PackageTypesRealmProxy.createDetachedCopy((com.sytavel.quikrfood.feature.product.PackageTypes) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.product.ProductInfos.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_product_ProductInfosRealmProxy.createDetachedCopy((com.sytavel.quikrfood.feature.product.ProductInfos) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.more.serialKeyProduct.SerialKeyProduct.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_more_serialKeyProduct_SerialKeyProductRealmProxy.createDetachedCopy((com.sytavel.quikrfood.feature.more.serialKeyProduct.SerialKeyProduct) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.more.order.Order.class)) {
            // Order is the 24th test, and its copy starts at depth 0 like every other class here.
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_more_order_OrderRealmProxy.createDetachedCopy((com.sytavel.quikrfood.feature.more.order.Order) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.more.order.OrderStatusInfos.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_more_order_OrderStatusInfosRealmProxy.createDetachedCopy((com.sytavel.quikrfood.feature.more.order.OrderStatusInfos) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.more.order.orderDetail.OrderDetail.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_more_order_orderDetail_OrderDetailRealmProxy.createDetachedCopy((com.sytavel.quikrfood.feature.more.order.orderDetail.OrderDetail) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.more.notificationCenter.Notification.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_more_notificationCenter_NotificationRealmProxy.createDetachedCopy((com.sytavel.quikrfood.feature.more.notificationCenter.Notification) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.more.syankoWebScanner.QRToken.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_more_syankoWebScanner_QRTokenRealmProxy.createDetachedCopy((com.sytavel.quikrfood.feature.more.syankoWebScanner.QRToken) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.more.invoice.Invoice.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_more_invoice_InvoiceRealmProxy.createDetachedCopy((com.sytavel.quikrfood.feature.more.invoice.Invoice) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.more.invoice.Transactions.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_more_invoice_TransactionsRealmProxy.createDetachedCopy((com.sytavel.quikrfood.feature.more.invoice.Transactions) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.more.invoice.InvoiceStatusInfos.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_more_invoice_InvoiceStatusInfosRealmProxy.createDetachedCopy((com.sytavel.quikrfood.feature.more.invoice.InvoiceStatusInfos) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.more.invoice.Cheques.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_more_invoice_ChequesRealmProxy.createDetachedCopy((com.sytavel.quikrfood.feature.more.invoice.Cheques) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.feedback.Feedback.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_feedback_FeedbackRealmProxy.createDetachedCopy((com.sytavel.quikrfood.feature.feedback.Feedback) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.feedback.FeedbackSection.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_feedback_FeedbackSectionRealmProxy.createDetachedCopy((com.sytavel.quikrfood.feature.feedback.FeedbackSection) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.profile.deliveryAddress.DeliverAddress.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_profile_deliveryAddress_DeliverAddressRealmProxy.createDetachedCopy((com.sytavel.quikrfood.feature.profile.deliveryAddress.DeliverAddress) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.profile.deliveryAddress.StoreUser.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_profile_deliveryAddress_StoreUserRealmProxy.createDetachedCopy((com.sytavel.quikrfood.feature.profile.deliveryAddress.StoreUser) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.cart.addToCart.CartAttachment.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_cart_addToCart_CartAttachmentRealmProxy.createDetachedCopy((com.sytavel.quikrfood.feature.cart.addToCart.CartAttachment) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.cart.cart.CartProduct.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_cart_cart_CartProductRealmProxy.createDetachedCopy((com.sytavel.quikrfood.feature.cart.cart.CartProduct) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.cart.cart.Cart.class)) {
            // Cart is the 39th test. maxDepth reaches its proxy as the caller gave it.
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_cart_cart_CartRealmProxy.createDetachedCopy((com.sytavel.quikrfood.feature.cart.cart.Cart) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.warehouse.Warehouse.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_warehouse_WarehouseRealmProxy.createDetachedCopy((com.sytavel.quikrfood.feature.warehouse.Warehouse) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.Profile.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_authentication_model_ProfileRealmProxy.createDetachedCopy((com.sytavel.quikrfood.feature.authentication.model.Profile) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.Devices.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_authentication_model_DevicesRealmProxy.createDetachedCopy((com.sytavel.quikrfood.feature.authentication.model.Devices) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.SalesRegion.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_authentication_model_SalesRegionRealmProxy.createDetachedCopy((com.sytavel.quikrfood.feature.authentication.model.SalesRegion) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.Store.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_authentication_model_StoreRealmProxy.createDetachedCopy((com.sytavel.quikrfood.feature.authentication.model.Store) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.StoreInfos.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_authentication_model_StoreInfosRealmProxy.createDetachedCopy((com.sytavel.quikrfood.feature.authentication.model.StoreInfos) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.authentication.model.SalesRole.class)) {
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_authentication_model_SalesRoleRealmProxy.createDetachedCopy((com.sytavel.quikrfood.feature.authentication.model.SalesRole) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.sytavel.quikrfood.feature.authentication.login.Login.class)) {
            // The last branch of the copy chain.
            return clazz.cast(io.realm.com_sytavel_quikrfood_feature_authentication_login_LoginRealmProxy.createDetachedCopy((com.sytavel.quikrfood.feature.authentication.login.Login) realmObject, 0, maxDepth, cache));
        }
        // Reached when the superclass of the object's class is not one of the 47 model classes,
        // for example when a plain object is passed instead of a proxy instance.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Reports a fixed true. The value depends on no state in this class, and no method here reads
     * it.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
