/*
 * Accessor contract for one Realm-stored order line. It holds the product id and name, order id,
 * quantity, new quantity, price, unit, package type, remarks and timestamps, plus a link to a
 * selected Units record.
 */
package io.realm;

import com.sytavel.quikrfood.feature.product.Units;

public interface com_sytavel_quikrfood_feature_more_order_orderDetail_OrderDetailRealmProxyInterface {
    public String realmGet$createdAt();
    public String realmGet$id();
    /**
     * quantity and newQuantity are separate String fields, so writing one does not change the
     * other.
     */
    public String realmGet$newQuantity();
    public String realmGet$orderId();
    public String realmGet$packageType();
    public String realmGet$price();
    public String realmGet$productId();
    public String realmGet$productName();
    public String realmGet$quantity();
    public String realmGet$remarks();
    /**
     * selectedUnit links a whole Units record while unit is only a String, and nothing here keeps
     * the two in agreement.
     */
    public Units realmGet$selectedUnit();
    public String realmGet$unit();
    public String realmGet$updatedAt();
    public void realmSet$createdAt(String value);
    public void realmSet$id(String value);
    public void realmSet$newQuantity(String value);
    public void realmSet$orderId(String value);
    public void realmSet$packageType(String value);
    public void realmSet$price(String value);
    public void realmSet$productId(String value);
    public void realmSet$productName(String value);
    public void realmSet$quantity(String value);
    public void realmSet$remarks(String value);
    public void realmSet$selectedUnit(Units value);
    public void realmSet$unit(String value);
    public void realmSet$updatedAt(String value);
}
