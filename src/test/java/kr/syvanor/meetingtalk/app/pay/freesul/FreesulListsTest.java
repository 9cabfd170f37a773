/*
 * Robolectric tests for the freesul participant and winner lists, and for the win dialog that Main
 * shows after login. Users join freesul kinds either through the repository or by direct sul.php
 * calls. Each screen is opened with the intent the previous screen started, and rows are laid out
 * through row() so their view holders can be clicked. A row click is checked through the next
 * started intent, which must target the right photo screen and carry the tapped user's id.
 */
package kr.syvanor.meetingtalk.app.pay.freesul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import kr.syvanor.meetingtalk.AppTestSupport;
import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.main.MainActivity;
import kr.syvanor.meetingtalk.AppTestSupport;
import kr.syvanor.meetingtalk.app.photo.MyPhotoActivity;
import kr.syvanor.meetingtalk.app.photo.OtherPhotoViewerActivity;
import kr.syvanor.meetingtalk.data.model.ModelFreesul.ModelFreesulUser;
import kr.syvanor.meetingtalk.data.model.ModelUser;

/** The screens that list freesul entries (participants, winners) and the win shown on Main. */
@RunWith(RobolectricTestRunner.class)
public class FreesulListsTest {
    @Rule
    public final AppTestSupport backend = new AppTestSupport();

    @Test
    public void participantsListTheUsersWhoJoinedAndOpenTheirPhotos() {
        // Both users join kind 1 and me signs up last. The test relies on that last sign-up being
        // the logged-in one, because tapping my row must open my own album.
        ModelUser other = backend.signUpAndLogin();
        AppTestSupport.await(backend.repository().fetchFreesulUserByIndex(other.getId(), 1));
        ModelUser me = backend.signUpAndLogin();
        AppTestSupport.await(backend.repository().fetchFreesulUserByIndex(me.getId(), 1));

        FreesulActivity freesul = backend.open(FreesulActivity.class);
        RecyclerView kinds = freesul.binding.recyclerView;
        // Three kind rows are expected. Row 0 is the one whose participants are the two kind-1
        // joiners.
        AppTestSupport.waitFor(() -> kinds.getAdapter().getItemCount() == 3);
        ((FreesulKindAdapter.KindViewHolder) row(kinds, 0)).binding.participantsLayout.performClick();
        // The participants screen is opened with the intent FreesulActivity started, so it
        // receives whatever extras the click put there.
        FreesulPaticipantsActivity screen = backend.open(FreesulPaticipantsActivity.class, AppTestSupport.nextStarted(freesul));

        RecyclerView list = screen.binding.recyclerView;
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The list order is not assumed; rows are found later by each user's position in ids.
        List<String> ids = new ArrayList<>();
        for (ModelFreesulUser user : screen.viewModel.users) ids.add(user.getId());
        assertTrue(ids.contains(other.getId()) && ids.contains(me.getId()));
        assertEquals(screen.getString(R.string.paticipants_format, 2), screen.binding.tvTitle.getText().toString());

        ((FreesulParticipantAdapter.ParticipantViewHolder) row(list, ids.indexOf(other.getId()))).binding.rootLayout.performClick();
        // getNextStartedActivity removes the intent it returns, so the second click's intent is
        // the next one read.
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals(OtherPhotoViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(other.getId(), ((ModelUser) viewer.getSerializableExtra("INTENT_USER")).getId());
        ((FreesulParticipantAdapter.ParticipantViewHolder) row(list, ids.indexOf(me.getId()))).binding.rootLayout.performClick();
        assertEquals(MyPhotoActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void winnersListTheDrawnWinnerAndOpenTheirPhotos() {
        ModelUser winner = drawKind2();
        // A fresh user signs up after the draw, so the viewer is not the winner and the winner's
        // row opens the other-user viewer.
        backend.signUpAndLogin();

        FreesulActivity freesul = backend.open(FreesulActivity.class);
        freesul.binding.tvWinner.performClick();
        FreesulWinnersActivity screen = backend.open(FreesulWinnersActivity.class, AppTestSupport.nextStarted(freesul));
        RecyclerView list = screen.binding.recyclerView;
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(winner.getId(), screen.viewModel.users.get(0).getId());
        assertEquals(screen.getString(R.string.winner_format, 1), screen.binding.tvTitle.getText().toString());

        ((FreesulWinnerAdapter.WinnerViewHolder) row(list, 0)).binding.contentLayout.performClick();
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals(OtherPhotoViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(winner.getId(), ((ModelUser) viewer.getSerializableExtra("INTENT_USER")).getId());
    }

    @Test
    public void winnersPastTheFirstPageAreAddedOnceEach() throws Exception {
        // 21 rounds of kind 2 (five joins each) give 21 winners: a full page and one more.
        List<String> joiners = new ArrayList<>();
        // Ten joiners are reused. Round r takes indexes (5r + k) mod 10, so even rounds use
        // joiners 0–4 and odd rounds use 5–9; round 1, for example, uses 5, 6, 7, 8 and 9. The
        // joins go straight to sul.php, not through the app.
        for (int i = 0; i < 10; i++) joiners.add(backend.newUser("m"));
        for (int round = 0; round < 21; round++) {
            for (int k = 0; k < 5; k++) backend.call("sul.php", "type", "join", "id", joiners.get((5 * round + k) % 10), "sul_ind", "2");
        }
        backend.signUpAndLogin();

        FreesulWinnersActivity screen = backend.open(FreesulWinnersActivity.class);
        RecyclerView list = screen.binding.recyclerView;
        // The scroll waits until the first page of 20 has arrived and no load is running, so it
        // asks for the next page instead of overlapping the first load.
        AppTestSupport.waitFor(() -> screen.viewModel.users.size() == 20 && !screen.viewModel.isLoading());
        // Laying out the list first gives it rows to scroll; the returned holder is not used.
        row(list, 19);
        // A scroll far past the end brings the list to its bottom, which is where the next page
        // load is expected to start.
        list.scrollBy(0, 100000);
        AppTestSupport.waitFor(() -> screen.viewModel.lastPageReached.get() && !screen.viewModel.isLoading());
        List<Integer> rounds = new ArrayList<>();
        // Distinct rounds are counted here: 21 rows with 21 different rounds means no page was
        // appended twice.
        for (ModelFreesulUser winner : screen.viewModel.users) {
            if (!rounds.contains(winner.getSul_round())) rounds.add(winner.getSul_round());
        }
        assertEquals(21, screen.viewModel.users.size());
        assertEquals(21, rounds.size());
    }

    @Test
    public void aFreshWinIsShownOnMainAfterLoginAndLeadsToTheHistory() {
        ModelUser winner = drawKind2();
        // The login reply carries the unreceived win; the daily ad cover was seen today.
        backend.repository().setUser(backend.serverUser(winner));
        backend.repository().setTimestamp(System.currentTimeMillis());

        MainActivity main = backend.open(MainActivity.class);
        // The win dialog, under the progress the list's first load shows.
        Dialog dialog = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof FreesulWinDialog).findFirst().get();
        assertTrue(dialog.isShowing());
        // The dialog's binding1_slot_1 view leads to the history screen, which is checked through
        // the intent Main starts.
        dialog.findViewById(R.id.binding1_slot_1).performClick();
        assertEquals(FreesulHistoryActivity.class.getName(), AppTestSupport.nextStarted(main).getComponent().getClassName());
    }

    /** Five users join kind 2, which draws its winner (the highest number); returns the winner. */
    private ModelUser drawKind2() {
        // highest starts at -1 so the first joiner's number is taken. The strict comparison below
        // keeps the earlier user when two numbers tie.
        ModelUser winner = null;
        int highest = -1;
        for (int i = 0; i < 5; i++) {
            ModelUser user = backend.signUpAndLogin();
            // getGet_val is the number this joiner drew in kind 2.
            int number = AppTestSupport.await(backend.repository().fetchFreesulUserByIndex(user.getId(), 2)).getGet_val();
            if (number > highest) {
                highest = number;
                winner = user;
            }
        }
        return winner;
    }

    /**
     * The list is measured and laid out in a 1080 by 1920 box before the lookup, since rows that
     * were never laid out have no view holder. The result can still be null for a position that
     * falls outside that box.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }
}
