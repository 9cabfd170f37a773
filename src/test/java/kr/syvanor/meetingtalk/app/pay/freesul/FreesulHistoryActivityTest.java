/*
 * Robolectric tests for the freesul history screen, run against the backend held by the
 * AppTestSupport rule. Each test fills one kind-2 draw with five sign-ups and reads the drawn
 * entry from the first page of the freesul user list. It then makes either the winner or a
 * non-winner the repository's current user before opening the history screen. The RecyclerView is
 * measured and laid out by hand so that the single history row has a view holder whose views can
 * be clicked or inspected.
 */
package kr.syvanor.meetingtalk.app.pay.freesul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.AppTestSupport;
import kr.syvanor.meetingtalk.data.model.BasePageListModel;
import kr.syvanor.meetingtalk.data.model.ModelFreesul.ModelFreesulUser;
import kr.syvanor.meetingtalk.data.model.ModelUser;

@RunWith(RobolectricTestRunner.class)
public class FreesulHistoryActivityTest {
    /**
     * Every sign-up, repository call and server lookup in these tests goes through this rule's
     * backend.
     */
    @Rule
    public final AppTestSupport backend = new AppTestSupport();

    @Test
    @SuppressWarnings("unchecked")
    public void theWinnerReceivesTheRewardHearts() {
        // Kind 2 draws when five users have joined; the highest number wins.
        ModelUser user = null;
        // After the loop, user holds the fifth joiner, and that joiner's id is used to read the
        // list below.
        for (int i = 0; i < 5; i++) {
            user = backend.signUpAndLogin();
            AppTestSupport.await(backend.repository().fetchFreesulUserByIndex(user.getId(), 2));
        }
        BasePageListModel<ModelFreesulUser> winners = (BasePageListModel<ModelFreesulUser>)
                AppTestSupport.await(backend.repository().listFreesulUsersPage(user.getId(), 1));
        // The first kind-2 entry on page one is taken as the drawn winner. serverUser turns it
        // into the server's current record of that user, which is then stored as the logged-in
        // user.
        ModelUser winner = backend.serverUser(winners.list.stream().filter(w -> w.getSul_ind() == 2).findFirst().get());
        backend.repository().setUser(winner);

        FreesulHistoryActivity activity = backend.open(FreesulHistoryActivity.class);
        RecyclerView list = activity.binding.recyclerView;
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Without a measure and layout pass the RecyclerView has bound no rows, so
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof FreesulWinDialog);
        // The same heart total is checked in the view model, in the server's record and in the
        // repository's cached user, so the reward has to reach all three layers.
        assertEquals(280 + 90, (int) activity.viewModel.heartCount.get());
        assertEquals(280 + 90, backend.serverUser(winner).getHeart());
        assertEquals(280 + 90, backend.repository().getUser().getHeart());
        // Receiving marks the entry as taken and rebinds the row, whose win text then reads the
        // already-won string.
        assertTrue(activity.viewModel.users.get(0).isAlreadReceived());
        assertEquals(backend.context.getString(R.string.winned_already),
                ((android.widget.TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_win)).getText().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aLostEntryShowsItsNumberAndNoWinText() {
        // All five joiners are kept so that one who did not win can be picked afterwards.
        List<ModelUser> joined = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            joined.add(backend.signUpAndLogin());
            AppTestSupport.await(backend.repository().fetchFreesulUserByIndex(joined.get(i).getId(), 2));
        }
        BasePageListModel<ModelFreesulUser> winners = (BasePageListModel<ModelFreesulUser>)
                AppTestSupport.await(backend.repository().listFreesulUsersPage(joined.get(0).getId(), 1));
        String winnerId = winners.list.stream().filter(w -> w.getSul_ind() == 2).findFirst().get().getId();
        // The loser is the first joiner whose id differs from the winner's; with five joiners and
        // one winner id, one is found among the other four.
        ModelUser loser = joined.stream().filter(u -> !u.getId().equals(winnerId)).findFirst().get();
        backend.repository().setUser(backend.serverUser(loser));

        FreesulHistoryActivity activity = backend.open(FreesulHistoryActivity.class);
        RecyclerView list = activity.binding.recyclerView;
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // A lost entry hides the win text and keeps its number mark visible.
        assertFalse(row.findViewById(R.id.tv_win).isShown());
        assertTrue(row.findViewById(R.id.tv_mark).isShown());
    }
}
