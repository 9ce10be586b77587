/*
 * Accessor contract for a Realm-stored banner. Alongside its title, short description, images,
 * keyword, type, status and timestamps, it holds a link to one Product, a link to one SubCategory,
 * a websiteUrl string and a linkTo string, so a single banner can carry several kinds of target at
 * once. Each field has a realmGet$ and a realmSet$ of the same type.
 */
package io.realm;

import com.sytavel.quikrfood.feature.category.SubCategory;
import com.sytavel.quikrfood.feature.product.Product;
import com.sytavel.quikrfood.utils.JsonMap;

public interface com_sytavel_quikrfood_feature_home_BannerRealmProxyInterface {
    public String realmGet$bannerImages();
    public String realmGet$createdAt();
    public String realmGet$id();
    public String realmGet$keyword();
    public RealmList<JsonMap> realmGet$linkList();
    public String realmGet$linkTo();
    /**
     * position is a boxed Integer and may be null.
     */
    public Integer realmGet$position();
    public Product realmGet$product();
    public String realmGet$shortDescription();
    /**
     * status is a String here, unlike the Boolean status in AppCategories and SubCategory, so it
     * cannot be tested directly as a flag.
     */
    public String realmGet$status();
    public SubCategory realmGet$subCategory();
    public String realmGet$title();
    public String realmGet$type();
    public String realmGet$updatedAt();
    public String realmGet$websiteUrl();
    public void realmSet$bannerImages(String value);
    public void realmSet$createdAt(String value);
    public void realmSet$id(String value);
    public void realmSet$keyword(String value);
    public void realmSet$linkList(RealmList<JsonMap> value);
    public void realmSet$linkTo(String value);
    public void realmSet$position(Integer value);
    public void realmSet$product(Product value);
    public void realmSet$shortDescription(String value);
    public void realmSet$status(String value);
    public void realmSet$subCategory(SubCategory value);
    public void realmSet$title(String value);
    public void realmSet$type(String value);
    public void realmSet$updatedAt(String value);
    public void realmSet$websiteUrl(String value);
}
