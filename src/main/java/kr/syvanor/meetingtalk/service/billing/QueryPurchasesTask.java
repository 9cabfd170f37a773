/*
 * Reloads a BillingManager's cached purchases from the billing client's local query, in-app
 * purchases first and then subscriptions when the device supports them. BillingManager queues this
 * task through runWhenReady once setup succeeds. On success it clears the manager's purchases list
 * and feeds the merged result back through onPurchasesUpdated, which refills the list and notifies
 * the listener.
 */
package kr.syvanor.meetingtalk.service.billing;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponse;
import com.android.billingclient.api.Purchase;

final class QueryPurchasesTask implements Runnable {
  final BillingManager manager;

  QueryPurchasesTask(BillingManager manager) {
    this.manager = manager;
  }

  @Override public void run() {
    // The start time is kept so that the later subscription log reports the total time for both
    // queries, not just the second one.
    long time = System.currentTimeMillis();
    Purchase.PurchasesResult purchasesResult = manager.billingClient.queryPurchases("inapp");
    Log.i("BillingManager", "Querying purchases elapsed time: "
        + (System.currentTimeMillis() - time) + "ms");
    // If there are subscriptions supported, we add subscription rows as well
    int billingResponseCode = manager.billingClient.isFeatureSupported("subscriptions");
    if (billingResponseCode != BillingResponse.OK) {
      Log.w("BillingManager", "areSubscriptionsSupported() got an error response: " + billingResponseCode);
    }
    boolean areSubscriptionsSupported = (billingResponseCode == BillingResponse.OK);
    if (areSubscriptionsSupported) {
      Purchase.PurchasesResult subscriptionResult
          = manager.billingClient.queryPurchases("subs");
      Log.i("BillingManager",
          "Querying purchases and subscriptions elapsed time: " + (System.currentTimeMillis() - time) + "ms");
      Log.i("BillingManager", "Querying subscriptions result code: " + subscriptionResult.getResponseCode()
          + " res: " + subscriptionResult.getPurchasesList().size());

      // Subscription purchases are appended to the in-app result's own list, so the single list
      // handed on below holds both kinds. A failed subscription query only logs and keeps the
      // in-app results.
      if (subscriptionResult.getResponseCode() == BillingClient.BillingResponse.OK) {
        purchasesResult.getPurchasesList().addAll(subscriptionResult.getPurchasesList());
      } else {
        Log.e("BillingManager", "Got an error response trying to query subscription purchases");
      }
    } else if (purchasesResult.getResponseCode() == BillingClient.BillingResponse.OK) {
      Log.i("BillingManager", "Skipped subscription purchases query since they are not supported");
    } else {
      Log.w("BillingManager", "queryPurchases() got an error response code: " + purchasesResult.getResponseCode());
    }
    // Success depends only on the in-app response code. An OK in-app query with a failed
    // subscription query still delivers the in-app purchases, while an in-app error discards
    // everything, even good subscriptions.
    BillingManager billingManager = manager;
    // If there is no billing client or the result code is bad, then quit

    if (billingManager.billingClient == null || purchasesResult.getResponseCode() != BillingResponse.OK) {
      Log.w("BillingManager", "Billing client was null or result code ("
          + purchasesResult.getResponseCode() + ") was bad - quitting");
    } else {
      Log.d("BillingManager", "Query inventory was successful.");
      // Clearing first is required because onPurchasesUpdated appends to this list; without it,
      // each repeated query would duplicate every purchase already cached.
      billingManager.purchases.clear();
      billingManager.onPurchasesUpdated(BillingResponse.OK, purchasesResult.getPurchasesList());
    }
  }
}
