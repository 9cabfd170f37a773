package kr.syvanor.meetingtalk.service.billing;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponse;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Handles all the interactions with Play Store (via Billing library), maintain connection to
 * it through BillingClient and cache temporary states/data if needed
 */
public final class BillingManager implements PurchasesUpdatedListener {

  /** Listener to the updates that happen when purchases list was updated and to response codes
   * forwarded from the billing client */
  public interface BillingListener {
    void onPurchasesUpdated2(List<Purchase> purchases);

    void onError(int responseCode);
  }
  public Set<String> skus;
  public final List<Purchase> purchases = new ArrayList<>();

  int lastResponseCode = -1;

  public BillingClient billingClient;
  boolean connected;
  final Activity activity;
  final BillingListener listener;

  public BillingManager(Activity activity, BillingListener listener) {
    Log.d("BillingManager", "Creating Billing client.");
    this.activity = activity;
    this.listener = listener;
    this.billingClient = BillingClient.newBuilder(this.activity).setListener(this).build();
    Log.d("BillingManager", "Starting setup.");

    // Start setup. This is asynchronous and the specified listener will be called
    // once setup completes.
    // It also starts to report all the new purchases through onPurchasesUpdated() callback.
    startSetup(new Runnable() {
      @Override
      public void run() {
        Log.d("BillingManager", "Setup successful. Querying inventory.");
        BillingManager.this.runWhenReady(new QueryPurchasesTask(BillingManager.this));
      }
    });
  }

  private void startSetup(final Runnable onSetupFinished) {
    billingClient.startConnection(new BillingClientStateListener() {
      @Override
      public void onBillingSetupFinished(int billingResponseCode) {
        Log.d("BillingManager",
                "Setup finished. Response code: " + billingResponseCode);
        if (billingResponseCode == BillingResponse.OK) {
          connected = true;
          if (onSetupFinished != null) {
            onSetupFinished.run();
          }
        }
        lastResponseCode = billingResponseCode;
      }

      @Override
      public void onBillingServiceDisconnected() {
        // Note: We don't want to auto reconnect here.
        connected = false;
      }
    });
  }

  /**
   * Handle a callback that purchases were updated from the Billing library
   */
  @Override
  public void onPurchasesUpdated(int resultCode, List<Purchase> purchases) {
    if (resultCode == BillingResponse.OK) {
      for (Purchase purchase : purchases) {
        Log.d("BillingManager", "Got a verified purchase: " + purchase);
        this.purchases.add(purchase);
      }
      listener.onPurchasesUpdated2(this.purchases);
    } else if (resultCode == BillingResponse.USER_CANCELED) {
      Log.i("BillingManager", "onPurchasesUpdated() - user cancelled the purchase flow - skipping");
    } else {
      Log.w("BillingManager", "onPurchasesUpdated() got unknown resultCode: " + resultCode);
    }
  }

  /**
   * Perform a given {@link Runnable} when the service is ready. If it's ready, run it
   * immediately. Otherwise, start up the service first and then run it.
   */
  public void runWhenReady(Runnable runnable) {
    if (connected) {
      runnable.run();
    } else {
      // If billing service was disconnected, we try to reconnect 1 time.
      startSetup(runnable);
    }
  }
}
