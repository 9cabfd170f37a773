// Stand-in for the Google Play Billing client library (not served): what a purchase flow buys.
package com.android.billingclient.api;

/**
 * Unlike the library's class, this one has no getters, so nothing reads the SKU, type or old SKU
 * set here.
 */
public class BillingFlowParams {
    private String sku;
    private String skuType;
    private String oldSku;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setSku(String sku) {
            params.sku = sku;
            return this;
        }

        public Builder setType(String type) {
            params.skuType = type;
            return this;
        }

        public Builder setOldSku(String oldSku) {
            params.oldSku = oldSku;
            return this;
        }

        public BillingFlowParams build() {
            return params;
        }
    }
}
