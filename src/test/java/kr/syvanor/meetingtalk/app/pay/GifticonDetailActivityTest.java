/*
 * Buys a gifticon through its detail screen and checks that its price comes off the coin balance,
 * both on the backend and in the locally stored user. The first item of a gifticon list fetched
 * through the repository goes to the screen as the INTENT_TYPE extra. The test then fills in the
 * recipient's number, sends, and waits for the screen to finish with RESULT_OK.
 */
package kr.syvanor.meetingtalk.app.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kr.syvanor.meetingtalk.app.pay.gifticon.GifticonDetailActivity;
import kr.syvanor.meetingtalk.data.model.BasePageListModel;
import kr.syvanor.meetingtalk.data.model.ModelGifticon;
import kr.syvanor.meetingtalk.data.model.ModelUser;
import kr.syvanor.meetingtalk.AppTestSupport;

@RunWith(RobolectricTestRunner.class)
public class GifticonDetailActivityTest {
    @Rule
    public final AppTestSupport backend = new AppTestSupport();

    @Test
    @SuppressWarnings("unchecked")
    public void buyingAGifticonLowersTheCoins() {
        // A freshly signed-up account; the assertions below take 50 coins as its starting balance.
        ModelUser user = backend.signUpAndLogin();
        // await blocks on the repository call and returns its result untyped, hence the cast to
        // the page model and the suppressed unchecked warning.
        ModelGifticon gifticon = ((BasePageListModel<ModelGifticon>) AppTestSupport.await(
                backend.repository().getGifticonList(user.getId(), 501))).list.get(0);

        Intent intent = new Intent(backend.context, GifticonDetailActivity.class).putExtra("INTENT_TYPE", gifticon);
        GifticonDetailActivity activity = backend.open(GifticonDetailActivity.class, intent);
        activity.binding.etRecvNum.setText("01012345678");
        activity.binding.btnSend.performClick();

        AppTestSupport.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The expected balance is the starting 50 minus the item's own price, so a price of 30
        // would leave 20 on both sides.
        assertEquals(50 - gifticon.getPrice(), backend.serverUser(user).getPoint());
        assertEquals(50 - gifticon.getPrice(), backend.repository().getUser().getPoint());
    }
}
