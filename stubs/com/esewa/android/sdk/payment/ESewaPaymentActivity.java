// Stand-in for the eSewa SDK's ESewaPaymentActivity (com.esewa.android.sdk.payment). A billing
// service is not rebuilt here: the activity shows nothing and finishes at once with
// RESULT_CANCELED (unpaid), or RESULT_INVALID_REQUEST when the configuration or payment extra is
// missing or has no merchant credentials. Only after a test's own call to setNextPaymentPaid does
// the next payment finish RESULT_OK with a confirmation JSON.
package com.esewa.android.sdk.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ESewaPaymentActivity extends Activity {

    static final String EXTRA_CONFIGURATION = "com.esewa.android.sdk.config";
    static final String EXTRA_PAYMENT = "com.esewa.android.sdk.payment";
    static final String EXTRA_CONFIRMATION = "com.esewa.android.sdk.paymentConfirmation";
    /** Result code for a request the activity cannot take. */
    static final int RESULT_INVALID_REQUEST = 2;

    private static String nextPaidReferenceId;

    /** Test hook: the next payment is paid, with this transaction reference id. */
    public static synchronized void setNextPaymentPaid(String referenceId) {
        nextPaidReferenceId = referenceId;
    }

    private static synchronized String takePaidReferenceId() {
        String id = nextPaidReferenceId;
        nextPaidReferenceId = null;
        return id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ESewaConfiguration config = getIntent().getParcelableExtra(EXTRA_CONFIGURATION);
        ESewaPayment payment = getIntent().getParcelableExtra(EXTRA_PAYMENT);
        if (config == null || payment == null || TextUtils.isEmpty(config.clientId) || TextUtils.isEmpty(config.secretKey)) {
            setResult(RESULT_INVALID_REQUEST);
        } else {
            String referenceId = takePaidReferenceId();
            if (referenceId == null) {
                setResult(RESULT_CANCELED);
            } else {
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_CONFIRMATION, confirmation(payment, referenceId)));
            }
        }
        finish();
    }

    private static String confirmation(ESewaPayment payment, String referenceId) {
        try {
            JSONObject details = new JSONObject()
                    .put("referenceId", referenceId)
                    .put("status", "COMPLETE");
            return new JSONObject()
                    .put("productId", payment.productId)
                    .put("productName", payment.productName)
                    .put("totalAmount", payment.amount)
                    .put("transactionDetails", details)
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
