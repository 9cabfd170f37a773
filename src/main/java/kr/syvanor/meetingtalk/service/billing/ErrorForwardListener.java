package kr.syvanor.meetingtalk.service.billing;

import com.android.billingclient.api.f;

public final class ErrorForwardListener implements f {
  final BillingManager manager;

  public ErrorForwardListener(BillingManager manager) {
    this.manager = manager;
  }

  @Override public void a(int responseCode) {
    manager.listener.onError(responseCode);
  }
}
