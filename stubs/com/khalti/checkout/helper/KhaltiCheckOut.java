// Stand-in for the Khalti checkout SDK's KhaltiCheckOut (com.khalti.checkout.helper). A billing
// service is not rebuilt here: show() answers unpaid (the listener's onError) unless a test has
// called setNextPaymentPaid, which makes only the next checkout succeed. The answer comes on the
// main thread after show() returns.
package com.khalti.checkout.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class KhaltiCheckOut {

    private static String nextPaidToken;

    private final Config config;

    public KhaltiCheckOut(Context context, Config config) {
        this.config = config;
    }

    /** Test hook: the next checkout is paid, with this transaction token. */
    public static synchronized void setNextPaymentPaid(String token) {
        nextPaidToken = token;
    }

    private static synchronized String takePaidToken() {
        String token = nextPaidToken;
        nextPaidToken = null;
        return token;
    }

    public void show() {
        final String token = takePaidToken();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (token != null) {
                    Map<String, Object> data = new HashMap<>();
                    data.put("token", token);
                    data.put("amount", config.amount);
                    data.put("product_identity", config.productId);
                    data.put("product_name", config.productName);
                    config.listener.onSuccess(data);
                } else {
                    Map<String, String> error = new HashMap<>();
                    error.put("message", "The payment was not completed.");
                    config.listener.onError("payment", error);
                }
            }
        });
    }
}
