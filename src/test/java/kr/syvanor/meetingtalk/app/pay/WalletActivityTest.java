/*
 * Exercises the wallet screen of a freshly signed-up account. That account starts with 50 coins
 * and 300 hearts. Before each test the screen is opened and the test waits for both its three
 * charge items and its billing manager, since both are set up asynchronously. The tests cover the
 * backend's charge items, a tap that buys nothing, a purchase reported through
 * BillingClient.deliverPurchases, attendance paid only once, and a heart exchange refused for too
 * few hearts.
 */
package kr.syvanor.meetingtalk.app.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.data.model.ModelUser;
import kr.syvanor.meetingtalk.AppTestSupport;

@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {
    @Rule
    public final AppTestSupport backend = new AppTestSupport();
    /**
     * Set again before each test; shared by the tests for backend lookups and screen access.
     */
    private ModelUser user;
    private WalletActivity activity;

    @Before
    public void openWallet() {
        user = backend.signUpAndLogin();
        activity = backend.open(WalletActivity.class);
        RecyclerView list = activity.binding.rvCoinCharge;
        // Both conditions are needed: the item list is filled from the backend and the billing
        // manager is created separately.
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3 && activity.billingManager != null);
    }

    @Test
    public void listsTheBackendsChargeItems() {
        assertEquals("coin_100", activity.viewModel.coinChargeItems.get(0).getInapp());
        // The third charge item is worth 550 points.
        assertEquals(550, activity.viewModel.coinChargeItems.get(2).getPoint());
    }

    @Test
    public void tappingAChargeItemEndsWithNoPurchase() {
        RecyclerView list = activity.binding.rvCoinCharge;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // A tap on the first item starts the purchase flow, but no purchase is reported back, so
        // nothing may be credited.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppTestSupport.waitFor(() -> true);

        // No purchase recorded, and the balance stays at 50 both on screen and on the backend.
        assertTrue(activity.billingManager.purchases.isEmpty());
        assertEquals(50, (int) activity.viewModel.pointBalance.get());
        assertEquals(50, backend.serverUser(user).getPoint());
    }

    @Test
    public void aReportedPurchaseIsChargedCreditedAndConsumed() throws Exception {
        // Reports a coin_300 purchase as the billing library would; the user id in the token keeps
        // the token distinct for each account.
        BillingClient.deliverPurchases(Collections.singletonList(new Purchase(
                "{\"orderId\":\"GPA.1\",\"productId\":\"coin_300\",\"purchaseToken\":\"tok-" + user.getId() + "\"}", "signature")));

        // 50 starting coins plus 300 bought gives 350; ownedPurchases filling shows that the
        // screen has handled the purchase.
        AppTestSupport.waitFor(() -> activity.viewModel.pointBalance.get() == 350 && !activity.ownedPurchases.isEmpty());
        assertEquals(350, backend.serverUser(user).getPoint());
        assertEquals(350, backend.repository().getUser().getPoint());
        // An empty query for in-app purchases shows that the purchase was consumed after
        // crediting, so it can be bought again.
        assertTrue(activity.billingManager.billingClient.queryPurchases("inapp").getPurchasesList().isEmpty());
    }

    @Test
    public void attendanceAddsItsPointsOnce() {
        // The refresh button claims attendance: 50 coins plus 5 gives 55.
        activity.binding.btnRefresh.performClick();
        AppTestSupport.waitFor(() -> activity.viewModel.pointBalance.get() == 55);
        assertEquals(backend.context.getString(R.string.rollcheck_successfully), ShadowToast.getTextOfLatestToast());

        // A second claim is refused with the already-rewarded toast and leaves 55 on the screen
        // and on the backend.
        activity.binding.btnRefresh.performClick();
        AppTestSupport.waitFor(() -> backend.context.getString(R.string.toast_msg_already_reward).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(55, (int) activity.viewModel.pointBalance.get());
        assertEquals(55, backend.serverUser(user).getPoint());
    }

    @Test
    public void exchangingTooFewHeartsShowsTheShortage() {
        // This exchange needs more hearts than the 300 held, so it is refused and both balances
        // stay as they were.
        activity.binding.btnCharge1000.performClick();
        AppTestSupport.waitFor(() -> backend.context.getString(R.string.toast_msg_less_heart).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(300, (int) activity.viewModel.heartBalance.get());
        assertEquals(50, (int) activity.viewModel.pointBalance.get());
        assertEquals(300, backend.serverUser(user).getHeart());
    }
}
