// Stand-in for the Google Play Billing client library (com.android.billingclient:billing 1.x,
// not served). There is no Play Store here: the client connects at once, owns no purchases and
// answers every purchase flow as not bought (USER_CANCELED). Only a test's own call to
// deliverPurchases(...) makes it report a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class BillingClient {

    /** Response codes of the billing library (1.x uses plain ints). */
    public @interface BillingResponse {
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (context == null) throw new IllegalArgumentException("Please provide a valid Context.");
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            return new LocalBillingClient(context, listener);
        }
    }

    public abstract void startConnection(BillingClientStateListener listener);

    public abstract void endConnection();

    public abstract boolean isReady();

    public abstract int isFeatureSupported(String feature);

    public abstract Purchase.PurchasesResult queryPurchases(String skuType);

    public abstract int launchBillingFlow(Activity activity, BillingFlowParams params);

    public abstract void consumeAsync(String purchaseToken, ConsumeResponseListener listener);

    /**
     * Test hook: makes every client built from now on, and the ones alive, report these purchases
     * as bought (through onPurchasesUpdated(OK, ...)) and list them as owned.
     */
    public static void deliverPurchases(List<Purchase> purchases) {
        LocalBillingClient.deliver(purchases);
    }

    /** Test hook: forgets everything deliverPurchases() gave. */
    public static void resetPurchases() {
        LocalBillingClient.reset();
    }

    static final class LocalBillingClient extends BillingClient {
        private static final List<Purchase> owned = new ArrayList<>();
        private static final List<LocalBillingClient> alive = new ArrayList<>();

        private final PurchasesUpdatedListener listener;
        private boolean ready;

        LocalBillingClient(Context context, PurchasesUpdatedListener listener) {
            this.listener = listener;
        }

        static synchronized void deliver(List<Purchase> purchases) {
            owned.addAll(purchases);
            for (LocalBillingClient client : new ArrayList<>(alive)) {
                client.listener.onPurchasesUpdated(BillingResponse.OK, new ArrayList<>(purchases));
            }
        }

        static synchronized void reset() {
            owned.clear();
        }

        @Override
        public void startConnection(BillingClientStateListener stateListener) {
            ready = true;
            synchronized (LocalBillingClient.class) {
                if (!alive.contains(this)) alive.add(this);
            }
            stateListener.onBillingSetupFinished(BillingResponse.OK);
        }

        @Override
        public void endConnection() {
            ready = false;
            synchronized (LocalBillingClient.class) {
                alive.remove(this);
            }
        }

        @Override
        public boolean isReady() {
            return ready;
        }

        @Override
        public int isFeatureSupported(String feature) {
            if (!ready) return BillingResponse.SERVICE_DISCONNECTED;
            // Every feature comes back FEATURE_NOT_SUPPORTED here; the library's client reports OK
            // for features the installed Play Store supports, such as subscriptions.
            return BillingResponse.FEATURE_NOT_SUPPORTED;
        }

        @Override
        public Purchase.PurchasesResult queryPurchases(String skuType) {
            if (!ready) return new Purchase.PurchasesResult(BillingResponse.SERVICE_DISCONNECTED, null);
            List<Purchase> list = new ArrayList<>();
            synchronized (LocalBillingClient.class) {
                // Only the inapp type lists owned purchases; a subs query is always empty here,
                // while the library lists owned subscriptions.
                if ("inapp".equals(skuType)) list.addAll(owned);
            }
            return new Purchase.PurchasesResult(BillingResponse.OK, list);
        }

        @Override
        public int launchBillingFlow(Activity activity, BillingFlowParams params) {
            if (!ready) return BillingResponse.SERVICE_DISCONNECTED;
            // No store to buy from: the flow ends as the user backing out of it.
            listener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null);
            return BillingResponse.OK;
        }

        @Override
        public void consumeAsync(String purchaseToken, ConsumeResponseListener consumeListener) {
            // Runs synchronously and consumes even when not ready, only changing the reported
            // code; the library's consumeAsync checks the connection first and answers later on
            // the main thread.
            int code = BillingResponse.ITEM_NOT_OWNED;
            synchronized (LocalBillingClient.class) {
                for (Purchase p : owned) {
                    if (p.getPurchaseToken() != null && p.getPurchaseToken().equals(purchaseToken)) {
                        owned.remove(p);
                        code = BillingResponse.OK;
                        break;
                    }
                }
            }
            if (!ready) code = BillingResponse.SERVICE_DISCONNECTED;
            consumeListener.onConsumeResponse(code, purchaseToken);
        }
    }
}
