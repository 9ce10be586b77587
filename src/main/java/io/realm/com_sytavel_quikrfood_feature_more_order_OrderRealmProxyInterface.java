/*
 * Accessor contract for a Realm-stored order. It keeps the order number, status, coupon and charge
 * amounts and timestamps, and it links to a list of OrderDetail records for the individual lines.
 * Each field has a realmGet$ and a realmSet$ of matching type.
 */
package io.realm;

import com.sytavel.quikrfood.feature.more.order.orderDetail.OrderDetail;
import com.sytavel.quikrfood.utils.JsonMap;

import java.util.Date;

public interface com_sytavel_quikrfood_feature_more_order_OrderRealmProxyInterface {
    public String realmGet$couponCode();
    public String realmGet$couponValue();
    public String realmGet$createdAt();
    /**
     * date is a java.util.Date beside the String orderDate; they are separate fields, so setting
     * one leaves the other as it was.
     */
    public Date realmGet$date();
    /**
     * The charge and coupon amounts are Strings, so totals need them parsed to numbers first.
     */
    public String realmGet$deliveryCharge();
    public String realmGet$id();
    public RealmList<JsonMap> realmGet$linkList();
    public String realmGet$orderDate();
    public RealmList<OrderDetail> realmGet$orderDetail();
    public String realmGet$orderNumber();
    public String realmGet$serviceCharge();
    public String realmGet$serviceChargeTotal();
    public String realmGet$status();
    public String realmGet$updatedAt();
    public void realmSet$couponCode(String value);
    public void realmSet$couponValue(String value);
    public void realmSet$createdAt(String value);
    public void realmSet$date(Date value);
    public void realmSet$deliveryCharge(String value);
    public void realmSet$id(String value);
    public void realmSet$linkList(RealmList<JsonMap> value);
    public void realmSet$orderDate(String value);
    public void realmSet$orderDetail(RealmList<OrderDetail> value);
    public void realmSet$orderNumber(String value);
    public void realmSet$serviceCharge(String value);
    public void realmSet$serviceChargeTotal(String value);
    public void realmSet$status(String value);
    public void realmSet$updatedAt(String value);
}
