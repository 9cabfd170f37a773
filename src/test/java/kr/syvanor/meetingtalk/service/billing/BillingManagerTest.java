/*
 * Drives BillingManager against the BillingClient in this build, which keeps delivered purchases
 * in a static list shared by every client. Recorder keeps each purchase update and error code the
 * manager forwards. Construction alone yields one update, from the owned-purchase query made while
 * the manager connects.
 */
package kr.syvanor.meetingtalk.service.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BillingManagerTest {

    static final class Recorder implements BillingManager.BillingListener {
        final List<List<Purchase>> updates = new ArrayList<>();
        final List<Integer> errors = new ArrayList<>();

        @Override
        public void onPurchasesUpdated2(List<Purchase> purchases) {
            // Copied, since the list passed in is not owned by the recorder.
            updates.add(new ArrayList<>(purchases));
        }

        @Override
        public void onError(int responseCode) {
            errors.add(responseCode);
        }
    }

    @After
    public void forgetPurchases() {
        // Clears the static owned purchases so a delivery in one test does not show up as owned in
        // the next.
        BillingClient.resetPurchases();
    }

    @Test
    public void connectsListsNothingOwnedAndAFlowBuysNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder recorder = new Recorder();
        BillingManager manager = new BillingManager(activity, recorder);

        // setup queried the owned purchases: none
        assertEquals(1, recorder.updates.size());
        assertTrue(recorder.updates.get(0).isEmpty());

        // The client answers the flow with USER_CANCELED and no purchases, so neither a new update
        // nor a purchase appears.
        manager.runWhenReady(new LaunchPurchaseFlowTask(manager, "coin_100", "inapp"));
        assertEquals(1, recorder.updates.size());
        assertTrue(manager.purchases.isEmpty());
    }

    @Test
    public void deliveredPurchaseIsReportedAndConsumedOnce() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder recorder = new Recorder();
        BillingManager manager = new BillingManager(activity, recorder);
        Purchase purchase = new Purchase(
                "{\"orderId\":\"GPA.1\",\"productId\":\"coin_100\",\"purchaseToken\":\"tok-1\"}", "sig");

        BillingClient.deliverPurchases(Collections.singletonList(purchase));
        // Index 1, because index 0 is the empty list from setup.
        assertEquals("coin_100", recorder.updates.get(1).get(0).getSku());

        ErrorForwardListener listener = new ErrorForwardListener(manager);
        // Both queries use the same token: the first consume finds the delivered purchase and
        // reports OK, the second finds it gone and reports ITEM_NOT_OWNED, each forwarded as an
        // error code.
        manager.runWhenReady(new SkuQueryTask(manager, "tok-1", listener));
        manager.runWhenReady(new SkuQueryTask(manager, "tok-1", listener));
        assertEquals(Integer.valueOf(BillingClient.BillingResponse.OK), recorder.errors.get(0));
        assertEquals(Integer.valueOf(BillingClient.BillingResponse.ITEM_NOT_OWNED), recorder.errors.get(1));
    }
}
