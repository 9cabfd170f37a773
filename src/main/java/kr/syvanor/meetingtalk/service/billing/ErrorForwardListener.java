/*
 * Passes the response code of every consume call to the owning BillingManager's listener through
 * onError, whether or not the consume succeeded, and drops the purchase token.
 */
package kr.syvanor.meetingtalk.service.billing;

import com.android.billingclient.api.ConsumeResponseListener;

public final class ErrorForwardListener implements ConsumeResponseListener {
  final BillingManager manager;

  public ErrorForwardListener(BillingManager manager) {
    this.manager = manager;
  }

  @Override public void onConsumeResponse(int responseCode, String purchaseToken) {
    manager.listener.onError(responseCode);
  }
}
