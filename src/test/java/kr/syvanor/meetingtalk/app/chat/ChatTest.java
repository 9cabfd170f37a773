/*
 * Drives the chat screens as two users against the backend served by AppTestSupport: text sending
 * and its limits, paging older messages, presents, coin offers, photo upload, blocking, the friend
 * and block manager, reports and group messages. Users come from newUser and are made current with
 * signIn; setup a screen would find, such as friendships, blocks or earlier messages, is written
 * directly with backend.call to the PHP endpoints. Tests then act on binding views or view-model
 * methods and poll with waitFor until view-model state such as chatMessages or isLoading settles,
 * then read back the view model or the backend's JSON. The private helpers open a room and search
 * loaded messages, fragments and list rows.
 */
package kr.syvanor.meetingtalk.app.chat;

import static kr.syvanor.meetingtalk.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.AppTestSupport;
import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.ModelChatMsg;
import kr.syvanor.meetingtalk.data.model.ModelPhoto;
import kr.syvanor.meetingtalk.data.model.ModelUser;

/** The chat screens against the backend stand-in, as two users. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Rule
    public final AppTestSupport backend = new AppTestSupport();

    @Test
    public void textSentByOneUserAppearsInThePeersRoom() throws Exception {
        // newUser returns each user's id; signing in the second user later lets the same process
        // play the peer.
        String a = backend.newUser("m"), b = backend.newUser("f");
        backend.signIn(a);
        ChatActivity chat = openChat(b);
        chat.binding.etMessage.setText("안녕하세요");
        chat.binding.btnAction.performClick();
        // Sending is asynchronous, so the message is polled for in the loaded list.
        waitFor(() -> has(chat, "text", "안녕하세요"));

        // Opening the room as the peer shows the message was stored on the backend, not only added
        // locally.
        backend.signIn(b);
        ChatActivity peer = openChat(a);
        waitFor(() -> has(peer, "text", "안녕하세요"));
    }

    @Test
    public void emptyOrOverlongTextIsRefusedAndNothingIsSent() throws Exception {
        String a = backend.newUser("m"), b = backend.newUser("f");
        ModelUser me = backend.signIn(a);
        me.set_enter(true);  // the user's setting: Enter sends
        // The screen reads the current user from the repository, so the changed setting has to be
        // stored back before the room opens.
        RepositoryProvider.create(RuntimeEnvironment.getApplication()).setUser(me);
        ChatActivity chat = openChat(b);
        // With Enter set to send and nothing typed, the send is refused with the
        // input_content_hint toast.
        chat.binding.etMessage.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(chat.getString(R.string.input_content_hint), ShadowToast.getTextOfLatestToast());

        // A string of 500 'a' characters, built by replacing the NUL chars of a new char array,
        // which is over the length limit.
        chat.binding.etMessage.setText(new String(new char[500]).replace('\0', 'a'));
        chat.binding.btnAction.performClick();
        assertEquals(chat.getString(R.string.content_limit_length), ShadowToast.getTextOfLatestToast());
        // Waiting for loading to end keeps the backend check from racing any request the screen
        // started.
        waitFor(() -> !chat.viewModel.isLoading());
        // Reading the room from b's side shows that neither refused attempt reached the backend.
        assertEquals(0, backend.call("chat.php", "type", "list", "id", b, "peer_id", a, "kind", "after", "first_ind", "0", "last_ind", "0")
                .getAsJsonArray("list").size());
    }

    @Test
    public void olderMessagesPageInAboveTheLoadedOnes() throws Exception {
        String a = backend.newUser("m"), b = backend.newUser("f");
        // Twenty-five messages m1 to m25 are sent from b to a before a opens the room.
        for (int i = 1; i <= 25; i++) {
            backend.call("chat.php", "type", "send", "id", b, "peer_id", a, "kind", "text", "content", "m" + i);
        }
        backend.signIn(a);
        ChatActivity chat = openChat(b);
        // The first page holds the 20 newest messages, m6 through m25, since 25 - 20 + 1 = 6.
        assertEquals("m6", texts(chat).get(0));  // the newest page
        chat.viewModel.loadChatMessages(false);  // what scrolling up to the top asks for
        // After the older page arrives, all 25 are loaded with m1 first and m25 last, so the older
        // page was put above the loaded one.
        waitFor(() -> texts(chat).size() == 25 && !chat.viewModel.isLoading());
        assertEquals("m1", texts(chat).get(0));
        assertEquals("m25", texts(chat).get(24));
    }

    @Test
    public void presentFromTheEmptyInputLowersTheSendersHearts() throws Exception {
        String a = backend.newUser("m"), b = backend.newUser("f");
        ModelUser me = backend.signIn(a);
        // The price checked later is that of the first entry in the user's present list, the same
        // entry clicked in the dialog.
        int hearts = me.getHeart(), price = me.getPresent_list().get(0).getHeart();
        ChatActivity chat = openChat(b);
        chat.binding.btnAction.performClick();  // nothing typed: the button offers a present
        // The present dialog's list; item 0 is picked.
        ListView presents = ShadowDialog.getLatestDialog().findViewById(R.id.lv_present);
        presents.performItemClick(null, 0, 0);
        waitFor(() -> has(chat, "gift", null));

        // The hearts drop by the price both on the backend and in the user the repository holds.
        assertEquals(hearts - price, backend.user(a).get("heart").getAsInt());
        assertEquals(hearts - price, RepositoryProvider.create(chat).getUser().getHeart());
    }

    @Test
    public void blockAfterConfirmClosesTheRoomEndsTheFriendshipAndListsThePeer() throws Exception {
        String a = backend.newUser("m"), b = backend.newUser("f");
        // Kind a makes a and b friends, and the message gives a a room with b that the room list
        // could show.
        backend.call("relation.php", "type", "add", "kind", "a", "id", a, "peer_id", b);
        backend.call("chat.php", "type", "send", "id", b, "peer_id", a, "kind", "text", "content", "안녕");
        backend.signIn(a);
        ChatActivity chat = openChat(b);
        chat.binding.tvBlock.performClick();
        // Confirming in the dialog carries out the block, and the screen finishes afterwards.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(chat::isFinishing);

        // Kind b lists the users a has blocked.
        JsonObject blocked = backend.call("relation.php", "type", "list", "kind", "b", "id", a, "page", "0");
        assertEquals(b, blocked.getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString());
        assertEquals(0, relations(a, "a").size());
        // the room list the app refreshes leaves the room out
        assertEquals(0, AppTestSupport.await(RepositoryProvider.create(chat).listChatRooms(a, 1, false)).list.size());
    }

    @Test
    public void menuRowsShowOnlyAfterTheMenuButton() throws Exception {
        String a = backend.newUser("m"), b = backend.newUser("f");
        backend.signIn(a);
        ChatActivity chat = openChat(b);
        // The four menu rows stay hidden until the menu button is pressed.
        assertFalse(chat.binding.tvFriend.isShown() || chat.binding.tvBlock.isShown()
                || chat.binding.tvReport.isShown() || chat.binding.tvDelete.isShown());
        chat.binding.btnMenu.performClick();
        assertTrue(chat.binding.tvFriend.isShown() && chat.binding.tvBlock.isShown()
                && chat.binding.tvReport.isShown() && chat.binding.tvDelete.isShown());
    }

    @Test
    public void addDialogOfAnAdminRoomOffersNoPresentOrCoin() throws Exception {
        String a = backend.newUser("m");
        // A user registered under the id adminchat, which the screen treats as an admin room.
        backend.call("user.php", "type", "register", "id", "adminchat", "uuid", "adminchat", "nickname", "운영자",
                "gender", "m", "age", "30", "profile_img_ind", "0");
        backend.signIn(a);
        ChatActivity chat = openChat("adminchat");
        chat.binding.btnMore.performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        // The gallery entry stays available in the admin room while present and coin setting are
        // hidden.
        assertTrue(add.findViewById(R.id.tv_gallary).isShown());
        assertFalse(add.findViewById(R.id.tv_present).isShown() || add.findViewById(R.id.tv_coin_setting).isShown());
    }

    @Test
    public void coinOfferSetByOneUserIsAcceptedByThePeer() throws Exception {
        String a = backend.newUser("m"), b = backend.newUser("f");
        backend.signIn(a);
        ChatActivity chat = openChat(b);
        chat.binding.btnMore.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_coin_setting).performClick();
        Dialog coins = ShadowDialog.getLatestDialog();
        ((android.widget.Spinner) coins.findViewById(R.id.sp_coin)).setSelection(3);
        coins.findViewById(R.id.btn_add).performClick();
        waitFor(() -> has(chat, "pay", "3"));

        backend.signIn(b);
        ChatActivity peer = openChat(a);
        // Opening the room as the peer shows a dialog for the pending offer once the room has
        // loaded.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();  // agree
        waitFor(() -> has(peer, "accept_pay", "3"));
        // After acceptance the room records 3 received points.
        assertEquals(3, peer.viewModel.chatRoom.getValue().getReceive_point());
    }

    @Test
    public void photoSentInTheRoomIsUploadedThenListedAsAPhotoMessage() throws Exception {
        String a = backend.newUser("m"), b = backend.newUser("f");
        backend.signIn(a);
        ChatActivity chat = openChat(b);
        // A temporary PNG file written with the bytes decoded from AppTestSupport.PNG.
        File png = File.createTempFile("photo", ".png");
        Files.write(png.toPath(), Base64.getDecoder().decode(AppTestSupport.PNG));
        chat.viewModel.sendChatImage(png, b);  // what the image picker's callback does with its file
        waitFor(() -> has(chat, "photo", null));

        // b's side of the room lists the photo message with an uploaded URL.
        JsonObject msg = backend.call("chat.php", "type", "list", "id", b, "peer_id", a, "kind", "after", "first_ind", "0", "last_ind", "0")
                .getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("photo", msg.get("type").getAsString());
        assertTrue(msg.get("photo_url").getAsString().contains("/upload/"));
    }

    @Test
    public void unfriendAndUnblockInTheManagerRemoveTheRowsAndAskForARefresh() throws Exception {
        String a = backend.newUser("m"), b = backend.newUser("f"), c = backend.newUser("f");
        // a is friends with b and has blocked c, so each manager list has one row.
        backend.call("relation.php", "type", "add", "kind", "a", "id", a, "peer_id", b);
        backend.call("relation.php", "type", "add", "kind", "b", "id", a, "peer_id", c);
        backend.signIn(a);
        ChatUserMgrActivity manager = backend.open(ChatUserMgrActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatUserMgrActivity.class));
        FriendListFragment friends = fragment(manager, FriendListFragment.class);
        BlockListFragment blocks = fragment(manager, BlockListFragment.class);
        // Rows exist only once the lists are bound, so firstRow is polled until both are non-null.
        waitFor(() -> firstRow(friends.binding.chatList) != null && firstRow(blocks.binding.messageList) != null);
        firstRow(friends.binding.chatList).findViewById(R.id.tv_remove).performClick();
        // The unblock control is found in the block row by its text.
        AppTestSupport.find(firstRow(blocks.binding.messageList), manager.getString(R.string.block_remove)).performClick();
        // Both relations are gone on the backend, and below both view models have dropped their
        // rows.
        waitFor(() -> relations(a, "a").size() == 0 && relations(a, "b").size() == 0);
        waitFor(() -> friends.chatViewModel.friends.isEmpty() && blocks.viewModel.blockedUsers.isEmpty());

        // Leaving by the back button sets RESULT_OK so the calling screen knows to refresh.
        manager.binding.ivBack.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(manager).getResultCode());
    }

    @Test
    public void aFailedNextPageOfFriendsLeavesNoSpinnerRowAndKeepsThePage() throws Exception {
        String a = backend.newUser("m");
        // Twenty-one friends: one more than the first page of 20, so a second page exists.
        for (int i = 0; i < 21; i++) backend.call("relation.php", "type", "add", "kind", "a", "id", a, "peer_id", backend.newUser("f"));
        backend.signIn(a);
        ChatUserMgrActivity manager = backend.open(ChatUserMgrActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatUserMgrActivity.class));
        FriendListFragment friends = fragment(manager, FriendListFragment.class);
        waitFor(() -> friends.chatViewModel.friends.size() == 20 && !friends.chatViewModel.isLoading());

        // Stopping the server makes the next-page request fail.
        backend.server.stop();
        // Scrolling to the last row and then far beyond reaches the end of the list, which asks
        // for the next page.
        friends.binding.chatList.scrollToPosition(19);
        friends.binding.chatList.scrollBy(0, 100000);
        waitFor(() -> friends.chatViewModel.state.getValue() == BaseViewModel.LoadState.ERROR);
        // The 20 loaded friends stay, with no null loading row left, and the page counter stays at
        // 1 so the page can be asked for again.
        assertEquals(20, friends.chatViewModel.friends.size());
        assertFalse(friends.chatViewModel.friends.contains(null));
        assertEquals(1, friends.chatViewModel.friendPage.get());
    }

    @Test
    public void reportWithAReasonIsAcceptedAndClosesTheScreen() throws Exception {
        String a = backend.newUser("m"), b = backend.newUser("f");
        backend.signIn(a);
        // The peer is given only its id.
        ModelUser peer = new ModelUser();
        peer.setId(b);
        ChatReportActivity report = backend.open(ChatReportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatReportActivity.class).putExtra("INTENT_USER", peer));
        // With no reason typed the submit is refused with the input_content_hint toast and the
        // screen stays open.
        report.binding.thirdText.performClick();  // no reason yet: refused here
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.input_content_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(report.isFinishing());

        report.binding.inputText.setText("욕설을 했습니다");
        report.binding.thirdText.performClick();
        waitFor(report::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(report).getResultCode());

        // a user with photos is reported through the first photo, and the report still names the user
        ModelPhoto photo = new ModelPhoto();
        // With a photo attached, the report goes through the first photo and the screen must still
        // finish.
        photo.setImg_ind(5);
        peer.setImages(new ArrayList<>(List.of(photo)));
        report = backend.open(ChatReportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatReportActivity.class).putExtra("INTENT_USER", peer));
        report.binding.inputText.setText("사진이 불쾌합니다");
        report.binding.thirdText.performClick();
        waitFor(report::isFinishing);
    }

    @Test
    public void groupMessageReachesThePickedUsersForTheShownPrice() throws Exception {
        String a = backend.newUser("m"), b = backend.newUser("f");
        // A purchase makes a a payer; the purchase token is the user id, which differs for each
        // test user.
        backend.call("purchase_google.php", "id", a, "signature", "s",
                "purchase_info", "{\"productId\":\"coin_100\",\"purchaseToken\":\"" + a + "\"}");  // group messages are for payers
        ModelUser me = backend.signIn(a);
        GroupNotiActivity noti = backend.open(GroupNotiActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupNotiActivity.class));
        noti.binding.contentInput.setText("모두 안녕하세요");
        noti.binding.submitButton.performClick();  // a man's default: women, 20..60, the nearest 40
        waitFor(noti::isFinishing);

        // The price is the group_msg_40 entry of the user's system points, and b, the only woman,
        // receives the message.
        assertEquals(me.getPoint() - me.getSystem_point().getGroup_msg_40(), backend.user(a).get("point").getAsInt());
        JsonObject msg = backend.call("chat.php", "type", "list", "id", b, "peer_id", a, "kind", "after", "first_ind", "0", "last_ind", "0")
                .getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("모두 안녕하세요", msg.get("content").getAsString());
    }

    /**
     * Builds a peer from its id alone and opens the room; callers rely on the room being loaded
     * and no request running when this returns.
     */
    private ChatActivity openChat(String peerId) throws Exception {
        ModelUser peer = new ModelUser();
        peer.setId(peerId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("INTENT_USER", peer);
        ChatActivity chat = backend.open(ChatActivity.class, intent);
        waitFor(() -> chat.viewModel.chatRoom.getValue() != null && !chat.viewModel.isLoading());
        return chat;
    }

    /**
     * A null content matches any content of the given type; null entries in the list are skipped.
     */
    private static boolean has(ChatActivity chat, String type, String content) {
        for (ModelChatMsg msg : chat.viewModel.chatMessages) {
            if (msg != null && type.equals(msg.getType()) && (content == null || content.equals(msg.getContent()))) return true;
        }
        return false;
    }

    /**
     * Returns the first attached fragment of the given type and fails the test if there is none.
     */
    private static <F> F fragment(ChatUserMgrActivity manager, Class<F> type) {
        for (Fragment f : manager.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type + " not shown");
    }

    /**
     * Null until position 0 has been bound, which is why callers poll it inside waitFor.
     */
    private static View firstRow(RecyclerView list) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        return row == null ? null : row.itemView;
    }

    /**
     * Reads the first page of a user's relations of a kind, a for friends and b for blocks.
     */
    private JsonArray relations(String id, String kind) throws Exception {
        return backend.call("relation.php", "type", "list", "kind", kind, "id", id, "page", "0").getAsJsonArray("list");
    }

    /**
     * Contents of text messages in list order, other types and null entries left out.
     */
    private static List<String> texts(ChatActivity chat) {
        List<String> texts = new ArrayList<>();
        for (ModelChatMsg msg : chat.viewModel.chatMessages) {
            if (msg != null && "text".equals(msg.getType())) texts.add(msg.getContent());
        }
        return texts;
    }
}
