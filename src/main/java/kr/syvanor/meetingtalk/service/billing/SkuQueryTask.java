package kr.syvanor.meetingtalk.service.billing;

import com.android.billingclient.api.f;

public final class SkuQueryTask implements Runnable {
  final f listener;
  final BillingManager manager;
  final String skuType;

  public SkuQueryTask(BillingManager manager, String skuType, f listener) {
    this.manager = manager;
    this.skuType = skuType;
    this.listener = listener;
  }

  @Override public void run() {
    manager.billingClient.a(skuType, listener);
  }
}
