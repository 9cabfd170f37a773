/*
 * Runnable that opens the Play purchase screen for one SKU and SKU type on the manager's activity.
 * It is built with the manager, SKU and type and run later, for example through
 * BillingManager.runWhenReady so the client is connected first.
 */
package kr.syvanor.meetingtalk.service.billing;

import android.util.Log;

import com.android.billingclient.api.BillingFlowParams;

import java.util.ArrayList;

/**
 * Launches the billing flow for the given SKU and SKU type.
 */
public final class LaunchPurchaseFlowTask implements Runnable {
  final ArrayList oldSkus;
  final String sku;
  final String type;
  final BillingManager manager;

  public LaunchPurchaseFlowTask(BillingManager manager, String sku, String type) {
    this.manager = manager;
    this.oldSkus = null;
    this.sku = sku;
    this.type = type;
  }

  @Override public void run() {
    Log.d("BillingManager",
        "Launching in-app purchase flow. Replace old SKU? " + (this.oldSkus != null));
    BillingFlowParams.Builder params = BillingFlowParams.newBuilder().setSku(sku).setType(type);
    if (oldSkus != null && oldSkus.size() > 0) {
      params.setOldSku((String) oldSkus.get(0));
    }
    BillingFlowParams flowParams = params.build();
    // The outcome is not returned here; the billing client reports it to
    // BillingManager.onPurchasesUpdated, because the manager registered itself as the client's
    // listener when it built the client.
    manager.billingClient.launchBillingFlow(manager.activity, flowParams);
  }
}
