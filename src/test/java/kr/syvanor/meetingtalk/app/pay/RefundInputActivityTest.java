/*
 * Fills in the refund form and checks two outcomes. Without a bank, the request is refused on the
 * device and the backend is left untouched. With a full form, the backend records a pending refund
 * but keeps the coins. The setup charges 300 coins first, so the new account holds 350 before the
 * screen opens. A system property switched on before each test and cleared after it makes the
 * spinners report selections as on a device.
 */
package kr.syvanor.meetingtalk.app.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.data.model.ModelRefundInfo;
import kr.syvanor.meetingtalk.data.model.ModelUser;
import kr.syvanor.meetingtalk.AppTestSupport;

@RunWith(RobolectricTestRunner.class)
public class RefundInputActivityTest {
    @Rule
    public final AppTestSupport backend = new AppTestSupport();

    @Before
    public void spinnersSelectAsOnADevice() {
        // Robolectric's spinner otherwise reports every setSelection at once with a null view; a
        // device reports it after layout with the selected row's view, which this screen colours.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void spinnersBack() {
        // Clearing the property afterwards keeps the real-spinner behaviour from leaking into
        // other tests in the same JVM.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Test
    public void aRequestWithAMissingFieldIsRefusedAndAFullOneReachesTheBackend() {
        ModelUser user = backend.signUpAndLogin();
        // 300 coins charged on the backend as the wallet charges a store purchase: 350 in all.
        AppTestSupport.await(backend.repository().requestCharge(user.getId(),
                "{\"productId\":\"coin_300\",\"purchaseToken\":\"refund-" + user.getId() + "\"}", "signature"));
        // The charge happened on the backend only, so the backend user is copied into the
        // repository; the screen then sees 350 coins.
        backend.repository().setUser(backend.serverUser(user));

        RefundInputActivity activity = backend.open(RefundInputActivity.class);
        // The coin choices arrive with the loading, so the spinner is set only once loading has
        // ended.
        AppTestSupport.waitFor(() -> !activity.viewModel.isLoading());
        // Coin row 1 is the choice that the refund info below reports as 100 refunding points.
        activity.binding.spCoinSelect.setSelection(1);
        // The real amount is filled in asynchronously from the selected coin row, so the form is
        // completed only after it appears.
        AppTestSupport.waitFor(() -> !activity.binding.tvRealAmount.getText().toString().isEmpty());
        activity.binding.etAccountNumber.setText("1002123456789");
        activity.binding.etAccountOwner.setText("홍길동");
        activity.binding.etIdentiNum1.setText("900101");
        activity.binding.etIdentiNum2.setText("1234567");
        activity.binding.etPhoneNumber.setText("01012345678");
        activity.binding.etAddress.setText("서울시");

        // No bank chosen: refused, nothing sent.
        activity.binding.btnRefund.performClick();
        assertEquals(backend.context.getString(R.string.select_bank), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The backend still holds 350, so the refused request never reached it.
        assertEquals(350, backend.serverUser(user).getPoint());

        // Bank row 1 is a real bank, so the form is now complete and the second click is sent.
        activity.binding.spBank.setSelection(1);
        activity.binding.btnRefund.performClick();
        AppTestSupport.waitFor(activity::isFinishing);
        assertEquals(backend.context.getString(R.string.refund_successfully), ShadowToast.getTextOfLatestToast());
        // pending: the coins stay until paid out
        assertEquals(350, backend.serverUser(user).getPoint());
        ModelRefundInfo info = (ModelRefundInfo) AppTestSupport.await(backend.repository().requestRefundInfo(user.getId()));
        // The pending refund shows the 100 coins chosen and the address typed, while the balance
        // stays at 350.
        assertEquals(100, info.getRefunding_point());
        assertEquals("서울시", info.getLast_address());
    }
}
