/*
 * Tests the main screen against the backend run by AppTestSupport: the talk board with its ad and
 * banner rows, paging and distance order, writing and removing talks, saved sentences, the chat
 * room list and badge, and the drawer buttons. setUp registers three users at set positions and
 * signs in as A; talks and messages are then written straight to the PHP endpoints under the ids
 * meeting plus each name. Tests open MainActivity or TalkWriteActivity, poll the view model with
 * waitFor until loading ends, click rows or buttons, and compare with Robolectric's record of
 * started activities or with what the backend lists. The helpers find rows by lay-out and search
 * talks in the view model or backend JSON.
 */
package kr.syvanor.meetingtalk.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Rule;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.AppTestSupport;
import kr.syvanor.meetingtalk.app.chat.ChatActivity;
import kr.syvanor.meetingtalk.app.chat.ChatUserMgrActivity;
import kr.syvanor.meetingtalk.app.other.ClientCenterActivity;
import kr.syvanor.meetingtalk.app.other.ReportActivity;
import kr.syvanor.meetingtalk.app.other.SettingActivity;
import kr.syvanor.meetingtalk.app.other.WebViewActivity;
import kr.syvanor.meetingtalk.app.other.notice_event.NoticeEventActivity;
import kr.syvanor.meetingtalk.app.pay.WalletActivity;
import kr.syvanor.meetingtalk.app.pay.freesul.FreesulActivity;
import kr.syvanor.meetingtalk.app.photo.MyPhotoActivity;
import kr.syvanor.meetingtalk.app.user.ProfileEditActivity;
import kr.syvanor.meetingtalk.binding.LeftMenuBinding;
import kr.syvanor.meetingtalk.data.model.ModelTalk;

/** The main screen's jobs against the backend stand-in: the talk board, talk writing, chat rooms. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Rule
    public final AppTestSupport backend = new AppTestSupport();

    @Before
    public void setUp() throws Exception {
        // B is 0.01 degrees of latitude from A and C 0.10, so sorting by distance from A puts B
        // before C.
        backend.register("A", "가람", "m", 37.50, 127.00);
        backend.register("B", "나래", "f", 37.51, 127.00);
        backend.register("C", "다솜", "f", 37.60, 127.00);
        backend.signIn("A", 37.50, 127.00);
    }

    private void write(String uuid, String content) throws Exception {
        // Posts a talk as meeting plus the name; the short sleep keeps consecutive writes apart in
        // time.
        backend.call("community.php", "type", "write", "id", "meeting" + uuid, "content", content, "img_ind", "0", "point", "0");
        Thread.sleep(5);
    }

    private JsonArray talksOnBackend() throws Exception {
        // Lists the board as B with all genders and profiles, giving the backend's view to compare
        // the app against.
        return backend.call("community.php", "type", "list", "id", "meetingB", "page", "0", "kind_gender", "a",
                "kind_sort", "c", "latitude", "37.5", "longitude", "127.0", "kind_profile", "a").getAsJsonArray("list");
    }

    /**
     * Index of the first talk by the given id, skipping null rows; -1 when absent.
     */
    private static int indexOf(MainViewModel viewModel, String id) {
        for (int i = 0; i < viewModel.talks.size(); i++) {
            ModelTalk talk = viewModel.talks.get(i);
            if (talk != null && id.equals(talk.getId())) return i;
        }
        return -1;
    }

    private static boolean hasTalkOf(JsonArray talks, String id, String content) {
        for (JsonElement e : talks) {
            if (e.getAsJsonObject().has("id") && e.getAsJsonObject().get("id").getAsString().equals(id)
                    && (content == null || e.getAsJsonObject().get("content").getAsString().equals(content))) return true;
        }
        return false;
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // The list is measured and laid out at a fixed 1080 by 1920 so rows are bound before the
        // lookup; a position off the laid-out area still gives null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void talkBoardListsTheTalksOtherUsersPosted() throws Exception {
        write("C", "산책해요");
        write("B", "밥 먹어요");
        // B comes back last (the first order is by the writers' last access)
        backend.call("user.php", "type", "login", "id", "meetingB", "latitude", "37.51", "longitude", "127.0");

        MainActivity main = backend.open(MainActivity.class);
        // More than two rows means both talks and the ad row have loaded.
        AppTestSupport.waitFor(() -> main.viewModel.talks.size() > 2 && !main.viewModel.isLoading());

        // most recently active writer first, then (past the ad banner row) the talks that were there before
        assertEquals("밥 먹어요", main.viewModel.talks.get(0).getContent());
        assertEquals("meetingC", main.viewModel.talks.get(2).getId());
        // The app shows as many rows as the backend lists, ad row included.
        assertEquals(talksOnBackend().size(), main.viewModel.talks.size());
        TalkFragment board = (TalkFragment) main.getFragment(0);
        // The board adapter shows the same count as the view model.
        assertEquals(main.viewModel.talks.size(), board.binding.talkList.getAdapter().getItemCount());
    }

    @Test
    public void theFirstPageCarriesAnAdAndAFreesulBannerThatOpensTheFreesulScreenForAPayer() throws Exception {
        // The purchase makes A a payer; signing in again refreshes the user the app holds.
        backend.call("purchase_google.php", "id", "meetingA", "signature", "s",
                "purchase_info", "{\"productId\":\"coin_100\",\"purchaseToken\":\"banner\"}");
        backend.signIn("A", 37.50, 127.00);
        MainActivity main = backend.open(MainActivity.class);
        AppTestSupport.waitFor(() -> main.viewModel.talks.size() > 3 && !main.viewModel.isLoading());
        // The row at index 1 has type 1 and the row at index 3 type 2: the ad row and the Freesul
        // banner.
        assertEquals("1 2", main.viewModel.talks.get(1).getType() + " " + main.viewModel.talks.get(3).getType());

        RecyclerView list = ((TalkFragment) main.getFragment(0)).binding.talkList;
        // The banner in row 3 opens FreesulActivity for this payer.
        row(list, 3).itemView.findViewById(R.id.iv_banner).performClick();
        assertEquals(FreesulActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void talkWrittenOnTheWritingScreenReachesTheBackendAndTheBoard() throws Exception {
        MainActivity main = backend.open(MainActivity.class);
        AppTestSupport.waitFor(() -> !main.viewModel.isLoading());
        TalkFragment board = (TalkFragment) main.getFragment(0);
        board.binding.writeText.performClick();
        // The write button starts TalkWriteActivity for a result; the same intent opens that
        // screen and later carries its result back.
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;

        TalkWriteActivity writing = backend.open(TalkWriteActivity.class, started);
        // The subject list has finished loading once it holds 5 entries.
        AppTestSupport.waitFor(() -> writing.viewModel.talkList.size() == 5);
        // the subject spinner's third entry (the first is the hint)
        writing.viewModel.sentenceSelected.set(true);
        writing.viewModel.selectedTalkIndex.set(2);
        writing.binding.btnSubmit.performClick();
        AppTestSupport.waitFor(writing::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(writing).getResultCode());
        // The chosen subject's text is on the backend under A.
        assertTrue(hasTalkOf(talksOnBackend(), "meetingA", "심심해요"));
        // Delivering RESULT_OK makes the board reload, with A's new talk at the top.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, null);
        AppTestSupport.waitFor(() -> indexOf(main.viewModel, "meetingA") == 0);
        assertEquals("심심해요", main.viewModel.talks.get(0).getContent());
    }

    @Test
    public void talkWithoutASubjectIsRefused() throws Exception {
        TalkWriteActivity writing = backend.open(TalkWriteActivity.class);
        AppTestSupport.waitFor(() -> writing.viewModel.talkList.size() == 5);

        // Submitting with no subject chosen is refused with the talk_subject_hint toast and
        // nothing is written.
        writing.binding.btnSubmit.performClick();
        AppTestSupport.waitFor(() -> !writing.viewModel.isLoading());

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.talk_subject_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(writing.isFinishing());
        assertFalse(hasTalkOf(talksOnBackend(), "meetingA", null));
    }

    @Test
    public void talkBoardListFillsTheScreenInsideItsPullToRefresh() throws Exception {
        MainActivity main = backend.open(MainActivity.class);
        AppTestSupport.waitFor(() -> main.viewModel.talks.size() > 0 && !main.viewModel.isLoading());
        TalkFragment board = (TalkFragment) main.getFragment(0);

        // The list sits directly inside the pull-to-refresh layout and takes more than half the
        // fragment's height.
        assertSame(board.binding.refreshLayout, board.binding.talkList.getParent());
        assertTrue(board.binding.talkList.getHeight() > board.getView().getHeight() / 2);
    }

    @Test
    public void ownTalkShowsNoEnvelopeAndAnothersOpensTheChat() throws Exception {
        write("A", "같이 걸어요");
        write("B", "밥 먹어요");
        MainActivity main = backend.open(MainActivity.class);
        AppTestSupport.waitFor(() -> indexOf(main.viewModel, "meetingA") >= 0 && indexOf(main.viewModel, "meetingB") >= 0
                && !main.viewModel.isLoading());
        RecyclerView list = ((TalkFragment) main.getFragment(0)).binding.talkList;

        // A's own row hides both the envelope and the coin count.
        TalkListAdapter.TalkListViewHolder own = (TalkListAdapter.TalkListViewHolder) row(list, indexOf(main.viewModel, "meetingA"));
        assertFalse(own.binding.ibEnvelop.isShown());
        assertFalse(own.binding.tvCoin.isShown());
        TalkListAdapter.TalkListViewHolder other = (TalkListAdapter.TalkListViewHolder) row(list, indexOf(main.viewModel, "meetingB"));
        // The envelope on B's row opens ChatActivity.
        other.binding.ibEnvelop.performClick();
        assertEquals(ChatActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void removingOwnTalkDeletesItOnTheBackend() throws Exception {
        write("A", "같이 걸어요");
        MainActivity main = backend.open(MainActivity.class);
        AppTestSupport.waitFor(() -> indexOf(main.viewModel, "meetingA") >= 0 && !main.viewModel.isLoading());
        TalkFragment board = (TalkFragment) main.getFragment(0);

        int row = indexOf(main.viewModel, "meetingA");
        ((TalkListAdapter.TalkListViewHolder) row(board.binding.talkList, row)).binding.ibRemove.performClick();
        AppTestSupport.clickInLatestDialog(main.getString(R.string.yes));
        AppTestSupport.waitFor(() -> indexOf(main.viewModel, "meetingA") < 0);

        // The talk is also gone from the backend.
        assertFalse(hasTalkOf(talksOnBackend(), "meetingA", "같이 걸어요"));
    }

    @Test
    public void chatRoomListShowsUnreadCountsAndDeletesARoomOnTheBackend() throws Exception {
        // Two messages from B to A give one room with an unread count of 2.
        backend.call("chat.php", "type", "send", "id", "meetingB", "peer_id", "meetingA", "kind", "text", "content", "안녕");
        backend.call("chat.php", "type", "send", "id", "meetingB", "peer_id", "meetingA", "kind", "text", "content", "뭐해");
        MainActivity main = backend.open(MainActivity.class);
        AppTestSupport.waitFor(() -> !main.viewModel.isLoading());

        // The chat button switches to the room list, whose rooms then load.
        main.binding.chatLayout.performClick();
        AppTestSupport.waitFor(() -> main.viewModel.chatRooms.size() == 1);
        assertEquals(2, main.viewModel.chatRooms.get(0).getUnread_cnt());

        ChatRoomListFragment rooms = (ChatRoomListFragment) main.getFragment(1);
        // The room list sits directly inside its swipe layout and takes more than half the
        // fragment's height.
        assertSame(rooms.binding.swipeLayout, rooms.binding.roomList.getParent());
        assertTrue(rooms.binding.roomList.getHeight() > rooms.getView().getHeight() / 2);
        ChatRoomAdapter.ChatRoomViewHolder room = (ChatRoomAdapter.ChatRoomViewHolder) row(rooms.binding.roomList, 0);
        // the peer has no photo: its placeholder is hidden with its group
        assertFalse(room.binding.ivProfile.isShown());
        // A long press asks to delete the room; yes removes it locally and then on the backend.
        room.binding.layoutRoot.performLongClick();
        AppTestSupport.clickInLatestDialog(main.getString(R.string.yes));
        AppTestSupport.waitFor(() -> main.viewModel.chatRooms.isEmpty());

        assertEquals(0, backend.call("chat_room.php", "type", "list", "id", "meetingA", "page", "0", "is_friend", "0")
                .getAsJsonArray("list").size());
    }

    @Test
    public void messageFromAPeerShowsOnTheChatBadge() throws Exception {
        backend.call("chat.php", "type", "send", "id", "meetingB", "peer_id", "meetingA", "kind", "text", "content", "안녕");

        MainActivity main = backend.open(MainActivity.class);
        // The badge is shown once the unread count has loaded, and reads 1 for the single message.
        AppTestSupport.waitFor(() -> main.binding.chatBadge.getVisibility() == View.VISIBLE);

        assertEquals("1", main.binding.chatBadge.getText().toString());
    }

    @Test
    public void talkBoardLoadsTheNextPageWhenScrolledToTheEnd() throws Exception {
        // Twenty more writers, each with one talk, so the board holds more than the first page.
        for (int i = 0; i < 20; i++) {
            backend.register("P" + i, "이웃" + i, "m", 37.5, 127.0);
            write("P" + i, "안녕하세요 " + i);
        }
        // The total the backend reports, which the app must reach once every page is loaded.
        int total = backend.call("community.php", "type", "list", "id", "meetingA", "page", "0", "kind_gender", "a",
                "kind_sort", "c", "latitude", "37.5", "longitude", "127.0", "kind_profile", "a").get("total_count").getAsInt();
        MainActivity main = backend.open(MainActivity.class);
        // The first page holds 20 rows.
        AppTestSupport.waitFor(() -> main.viewModel.talks.size() == 20 && !main.viewModel.isLoading());
        TalkFragment board = (TalkFragment) main.getFragment(0);

        // Laying out with row 19 on screen binds the last loaded row, which asks for the next
        // page.
        board.binding.talkList.scrollToPosition(19);
        row(board.binding.talkList, 19);
        AppTestSupport.waitFor(() -> main.viewModel.talks.size() == total && !main.viewModel.isLoading());

        // With every talk loaded the pagination is marked finished.
        assertTrue(main.viewModel.pagination.finished);
    }

    @Test
    public void eachDrawerButtonOpensItsScreen() throws Exception {
        MainActivity main = backend.open(MainActivity.class);
        LeftMenuBinding menu = main.binding.leftMenu;
        // Each drawer button paired with the activity it must start.
        Object[][] buttons = {
                {menu.settingButton, SettingActivity.class}, {menu.purchaseButton, WalletActivity.class},
                {menu.sulButton, WalletActivity.class}, {menu.profileEditButton, ProfileEditActivity.class},
                {menu.myPhotoButton, MyPhotoActivity.class}, {menu.chatUserMgrButton, ChatUserMgrActivity.class},
                {menu.noticeEventButton, NoticeEventActivity.class}, {menu.clientCenterButton, ClientCenterActivity.class},
                {menu.webViewButton, WebViewActivity.class}, {menu.reportButton, ReportActivity.class}};
        // getNextStartedActivity takes the next start from the queue, so each check sees the start
        // of its own click.
        for (Object[] button : buttons) {
            ((View) button[0]).performClick();
            assertEquals(((Class<?>) button[1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // The cyber site button starts a view intent carrying a fixed address.
        menu.cyberSiteButton.performClick();
        assertEquals("https://www.cyber1388.kr:447/index.asp", shadowOf(main).getNextStartedActivity().getDataString());
        // The chat mode button puts the room list in as fragment 1.
        menu.chatModeButton.performClick();
        AppTestSupport.waitFor(() -> main.getFragment(1) instanceof ChatRoomListFragment && main.getFragment(1).isAdded());
    }

    @Test
    public void distanceOrderWaitsForTheLocationToBeSwitchedOn() throws Exception {
        write("C", "산책해요");
        write("B", "밥 먹어요");
        // Location permissions are granted but both providers are switched off, so the distance
        // sort has no location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // With location off, the board uses the default order by last access.
        MainActivity main = backend.open(MainActivity.class);
        AppTestSupport.waitFor(() -> main.viewModel.talks.size() > 2 && !main.viewModel.isLoading());
        // by last access C (registered last) comes first
        assertEquals("meetingC", main.viewModel.talks.get(0).getId());

        ((TalkFragment) main.getFragment(0)).binding.viewSpinner.setSelection(1);
        // Choosing distance order with location off shows the GPS dialog instead of reloading.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof GpsDialog);
        // The settings button starts the system settings for a result, and the order stays
        // unchanged meanwhile.
        AppTestSupport.clickInLatestDialog(main.getString(R.string.binding2_gps_settings));
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("meetingC", main.viewModel.talks.get(0).getId());
        // GPS is switched on before the result comes back; the result is RESULT_CANCELED, so the
        // reload follows the provider's state, not the result code.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);

        // by distance from the stored place (A's, next to B)
        AppTestSupport.waitFor(() -> "meetingB".equals(main.viewModel.talks.get(0).getId()) && !main.viewModel.isLoading());
    }

    @Test
    public void savedSentenceIsAddedAndDeletedOnTheBackend() throws Exception {
        TalkWriteActivity writing = backend.open(TalkWriteActivity.class);
        AppTestSupport.waitFor(() -> writing.viewModel.talkList.size() == 5 && !writing.viewModel.isLoading());

        // The first option opens the dialog for adding a saved sentence.
        writing.binding.tvOption1.performClick();
        TalkAddDialog dialog = (TalkAddDialog) ShadowDialog.getLatestDialog();
        dialog.binding.contentInput.setText("주말에 등산 가요");
        dialog.binding.addButton.performClick();
        // The added sentence shows in the view model and on the backend's store list for A.
        AppTestSupport.waitFor(() -> writing.viewModel.sentences.size() == 1 && !writing.viewModel.isLoading());
        assertEquals("주말에 등산 가요", backend.call("community.php", "type", "store", "id", "meetingA")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("content").getAsString());

        ((SentenceAdapter.SentenceViewHolder) row(writing.binding.recyclerView, 0)).binding.ivDelete.performClick();
        // Clicking the delete icon of row 0 removes the sentence from the view model and from the
        // backend.
        AppTestSupport.waitFor(() -> writing.viewModel.sentences.isEmpty() && !writing.viewModel.isLoading());

        assertEquals(0, backend.call("community.php", "type", "store", "id", "meetingA").getAsJsonArray("list").size());
    }
}
