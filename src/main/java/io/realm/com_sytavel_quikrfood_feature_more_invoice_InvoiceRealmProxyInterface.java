/*
 * Accessor contract for a Realm-stored invoice. Besides its number, amount, status and timestamps,
 * it links to lists of Cheques, Transactions, Order and Images records, so one invoice object
 * reaches its cheques, transactions, orders and images. Each field has a realmGet$ and a realmSet$
 * of matching type.
 */
package io.realm;

import com.sytavel.quikrfood.feature.more.invoice.Cheques;
import com.sytavel.quikrfood.feature.more.invoice.Transactions;
import com.sytavel.quikrfood.feature.more.order.Order;
import com.sytavel.quikrfood.feature.product.Images;
import com.sytavel.quikrfood.utils.JsonMap;

import java.util.Date;

public interface com_sytavel_quikrfood_feature_more_invoice_InvoiceRealmProxyInterface {
    public RealmList<Cheques> realmGet$chequeList();
    public String realmGet$createdAt();
    /**
     * date is a java.util.Date while invoicedDate, createdAt and updatedAt are Strings; they are
     * separate fields, so updating one leaves the others unchanged.
     */
    public Date realmGet$date();
    public String realmGet$id();
    public RealmList<Images> realmGet$imageList();
    /**
     * invoiceAmount is a String, so any sum over invoices needs it parsed first.
     */
    public String realmGet$invoiceAmount();
    public String realmGet$invoiceNumber();
    public String realmGet$invoicedDate();
    public RealmList<JsonMap> realmGet$linkList();
    public RealmList<Order> realmGet$orderList();
    public String realmGet$status();
    public RealmList<Transactions> realmGet$transactionList();
    public String realmGet$updatedAt();
    public void realmSet$chequeList(RealmList<Cheques> value);
    public void realmSet$createdAt(String value);
    public void realmSet$date(Date value);
    public void realmSet$id(String value);
    public void realmSet$imageList(RealmList<Images> value);
    public void realmSet$invoiceAmount(String value);
    public void realmSet$invoiceNumber(String value);
    public void realmSet$invoicedDate(String value);
    public void realmSet$linkList(RealmList<JsonMap> value);
    public void realmSet$orderList(RealmList<Order> value);
    public void realmSet$status(String value);
    public void realmSet$transactionList(RealmList<Transactions> value);
    public void realmSet$updatedAt(String value);
}
