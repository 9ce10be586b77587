/*
 * Accessor contract for a Realm-stored product, the most linked record in this set. Alongside text
 * fields such as title, about, ingredients and note, it links to one ProductInfos record and one
 * Units record, and to lists of Images, Documents and Warehouse records. It also carries cart ids
 * and a quantity. Each field has a realmGet$ and a realmSet$ of matching type.
 */
package io.realm;

import com.sytavel.quikrfood.feature.product.Images;
import com.sytavel.quikrfood.feature.product.ProductInfos;
import com.sytavel.quikrfood.feature.product.Units;
import com.sytavel.quikrfood.feature.product.document.Documents;
import com.sytavel.quikrfood.feature.warehouse.Warehouse;

public interface com_sytavel_quikrfood_feature_product_ProductRealmProxyInterface {
    public String realmGet$about();
    public String realmGet$cartID();
    public String realmGet$cartProductId();
    /**
     * categoryID returns a String and categoryId returns an Integer. The names differ only in
     * letter case, so check which one a caller uses.
     */
    public String realmGet$categoryID();
    public Integer realmGet$categoryId();
    public String realmGet$categoryTitle();
    /**
     * The Boolean flags here are boxed and may be null.
     */
    public Boolean realmGet$decimal();
    public RealmList<Documents> realmGet$documents();
    public Boolean realmGet$hasOffer();
    public String realmGet$icon();
    public String realmGet$id();
    public RealmList<Images> realmGet$images();
    public String realmGet$ingredients();
    public String realmGet$note();
    /**
     * price, quantity, weight and taxableAmount are Strings, so any arithmetic on them needs
     * parsing first.
     */
    public String realmGet$price();
    public String realmGet$productCode();
    public ProductInfos realmGet$productInfo();
    public String realmGet$quantity();
    public Boolean realmGet$taxable();
    public String realmGet$taxableAmount();
    public String realmGet$title();
    public String realmGet$unit();
    /**
     * units links one Units record and is separate from the String unit field.
     */
    public Units realmGet$units();
    public RealmList<Warehouse> realmGet$warehouses();
    public String realmGet$weight();
    public void realmSet$about(String value);
    public void realmSet$cartID(String value);
    public void realmSet$cartProductId(String value);
    public void realmSet$categoryID(String value);
    public void realmSet$categoryId(Integer value);
    public void realmSet$categoryTitle(String value);
    public void realmSet$decimal(Boolean value);
    public void realmSet$documents(RealmList<Documents> value);
    public void realmSet$hasOffer(Boolean value);
    public void realmSet$icon(String value);
    public void realmSet$id(String value);
    public void realmSet$images(RealmList<Images> value);
    public void realmSet$ingredients(String value);
    public void realmSet$note(String value);
    public void realmSet$price(String value);
    public void realmSet$productCode(String value);
    public void realmSet$productInfo(ProductInfos value);
    public void realmSet$quantity(String value);
    public void realmSet$taxable(Boolean value);
    public void realmSet$taxableAmount(String value);
    public void realmSet$title(String value);
    public void realmSet$unit(String value);
    public void realmSet$units(Units value);
    public void realmSet$warehouses(RealmList<Warehouse> value);
    public void realmSet$weight(String value);
}
