/*
 * Accessor pairs for a Realm-stored document record: id, title and document, all Strings.
 */
package io.realm;

public interface com_sytavel_quikrfood_feature_product_document_DocumentsRealmProxyInterface {
    public String realmGet$document();
    public String realmGet$id();
    public String realmGet$title();
    public void realmSet$document(String value);
    public void realmSet$id(String value);
    public void realmSet$title(String value);
}
