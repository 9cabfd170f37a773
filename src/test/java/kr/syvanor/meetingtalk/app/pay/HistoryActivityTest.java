/*
 * Checks that the coin and heart history screens list the backend's entries in order. Each test
 * causes one event through the repository, opens the history screen and waits for two rows. It
 * then compares the points or hearts of each row.
 */
package kr.syvanor.meetingtalk.app.pay;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kr.syvanor.meetingtalk.data.model.ModelUser;
import kr.syvanor.meetingtalk.AppTestSupport;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    @Rule
    public final AppTestSupport backend = new AppTestSupport();

    @Test
    public void coinHistoryListsWhatHappened() {
        ModelUser user = backend.signUpAndLogin();
        // This balance request adds the 5-coin entry that becomes the first row; the second row
        // holds the 50 the new account starts with.
        AppTestSupport.await(backend.repository().requestBalance(user.getId()));

        CoinHistoryActivity activity = backend.open(CoinHistoryActivity.class);
        AppTestSupport.waitFor(() -> activity.binding.rvContent.getAdapter().getItemCount() == 2);
        // The newer entry comes first: 5 at index 0, then 50.
        assertEquals("5", activity.viewModel.coinHistory.get(0).getPoints());
        assertEquals("50", activity.viewModel.coinHistory.get(1).getPoints());
    }

    @Test
    public void heartHistoryListsWhatHappened() {
        ModelUser user = backend.signUpAndLogin();
        // Exchanging coins for hearts adds the 100-heart entry shown first, above the 300 hearts
        // the account starts with.
        AppTestSupport.await(backend.repository().exchangeCoinForHeart(user.getId(), 1));

        HeartHistoryActivity activity = backend.open(HeartHistoryActivity.class);
        AppTestSupport.waitFor(() -> activity.binding.recyclerView.getAdapter().getItemCount() == 2);
        assertEquals("100", activity.viewModel.heartHistory.get(0).getHearts());
        assertEquals("300", activity.viewModel.heartHistory.get(1).getHearts());
    }
}
