/*
 * Runnable that asks the manager's billing client to consume asynchronously, passing skuType as
 * the token. The result goes to the given ConsumeResponseListener, such as ErrorForwardListener.
 */
package kr.syvanor.meetingtalk.service.billing;

import com.android.billingclient.api.ConsumeResponseListener;

public final class SkuQueryTask implements Runnable {
  final ConsumeResponseListener listener;
  final BillingManager manager;
  final String skuType;

  public SkuQueryTask(BillingManager manager, String skuType, ConsumeResponseListener listener) {
    this.manager = manager;
    this.skuType = skuType;
    this.listener = listener;
  }

  @Override public void run() {
    manager.billingClient.consumeAsync(skuType, listener);
  }
}
