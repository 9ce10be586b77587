/*
 * Accessor contract for a Realm-stored subcategory, with a realmGet$ and a realmSet$ for each
 * field. Besides its scalar fields, it links to one ProfileCategory, to a list of Product records
 * and to a list of further SubCategory records, so subcategories can nest inside one another.
 */
package io.realm;

import com.sytavel.quikrfood.feature.category.ProfileCategory;
import com.sytavel.quikrfood.feature.category.SubCategory;
import com.sytavel.quikrfood.feature.product.Product;

public interface com_sytavel_quikrfood_feature_category_SubCategoryRealmProxyInterface {
    public String realmGet$avgRating();
    public String realmGet$description();
    /**
     * The Boolean fields here are boxed, so null is possible alongside true and false.
     */
    public Boolean realmGet$hasProduct();
    public String realmGet$icon();
    public String realmGet$id();
    /**
     * parentId is an Integer while id is a String, so matching a child to its parent needs a
     * conversion on one side.
     */
    public Integer realmGet$parentId();
    public Integer realmGet$position();
    public RealmList<Product> realmGet$productList();
    public ProfileCategory realmGet$profile();
    public String realmGet$ratingCount();
    public Boolean realmGet$status();
    public RealmList<SubCategory> realmGet$subcategoryList();
    public String realmGet$title();
    public String realmGet$userRating();
    public void realmSet$avgRating(String value);
    public void realmSet$description(String value);
    public void realmSet$hasProduct(Boolean value);
    public void realmSet$icon(String value);
    public void realmSet$id(String value);
    public void realmSet$parentId(Integer value);
    public void realmSet$position(Integer value);
    public void realmSet$productList(RealmList<Product> value);
    public void realmSet$profile(ProfileCategory value);
    public void realmSet$ratingCount(String value);
    public void realmSet$status(Boolean value);
    public void realmSet$subcategoryList(RealmList<SubCategory> value);
    public void realmSet$title(String value);
    public void realmSet$userRating(String value);
}
