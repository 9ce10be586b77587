// Stand-in for the Khalti checkout SDK's Config (com.khalti.checkout.helper): what one checkout
// charges and whom it reports to.
package com.khalti.checkout.helper;

import java.util.List;

public class Config {

    final String productId;
    final String productName;
    final long amount;
    final OnCheckOutListener listener;

    private Config(Builder b) {
        productId = b.productId;
        productName = b.productName;
        amount = b.amount;
        listener = b.listener;
    }

    public static class Builder {
        private final String productId;
        private final String productName;
        private final long amount;
        private final OnCheckOutListener listener;

        /** amount is in paisa (the smallest currency unit); the merchant key is not checked by the stand-in. */
        public Builder(String publicKey, String productId, String productName, long amount, OnCheckOutListener listener) {
            this.productId = productId;
            this.productName = productName;
            this.amount = amount;
            this.listener = listener;
        }

        /** Only shapes the checkout screen, which the stand-in does not have. */
        public Builder paymentPreferences(List<PaymentPreference> preferences) {
            return this;
        }

        /** Only shown on the checkout screen, which the stand-in does not have. */
        public Builder productUrl(String productUrl) {
            return this;
        }

        public Config build() {
            return new Config(this);
        }
    }
}
