/*
 * Exercises behaviour that the app's activities share, against the backend run by the
 * AppTestSupport rule: the counted progress dialog, and the local broadcasts for a GPS update and
 * for a received push message. Each test opens a screen through the rule, sends an intent with
 * LocalBroadcastManager, idles the main looper so the registered receiver runs, then checks dialog
 * state, view-model content or what the backend returns. Tests that need a signed-in user sign up
 * and log in through a DataRepository from RepositoryProvider and store that user on it before the
 * screen opens, so the screen finds it.
 */
package kr.syvanor.meetingtalk.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import kr.syvanor.meetingtalk.AppTestSupport;
import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.chat.ChatActivity;
import kr.syvanor.meetingtalk.app.splash.AppUpdateActivity;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.ModelChatMsg;
import kr.syvanor.meetingtalk.data.model.ModelUser;
import kr.syvanor.meetingtalk.service.fcm.PushMessage;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    /**
     * As a JUnit rule it wraps every test; it opens activities and supplies the await and waitFor
     * helpers used below.
     */
    @Rule
    public final AppTestSupport backend = new AppTestSupport();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void progressDialogClosesOnlyWhenEveryShowIsBalanced() {
        // Two shows followed by two hides: the dialog has to survive the first hide, which only
        // holds if showProgress counts its calls instead of toggling.
        AppUpdateActivity activity = backend.open(AppUpdateActivity.class);
        activity.showProgress();
        activity.showProgress();
        // The latest dialog is taken as the one that both showProgress calls share.
        Dialog progress = ShadowDialog.getLatestDialog();

        activity.hideProgress();
        assertTrue(progress.isShowing());
        activity.hideProgress();
        assertFalse(progress.isShowing());
    }

    @Test
    public void gpsUpdateSendsLatitudeAndLongitudeUnderTheirNames() {
        DataRepository repository = RepositoryProvider.create(app);
        // The user starts at 1.0, 2.0 so that the coordinates set below are clearly different
        // values once they reach the backend.
        AppTestSupport.await(repository.signUp("gps-device", "", "1.0.0", "친구 찾기", "지도", "m", 30, 1.0, 2.0, 0));
        repository.setUser(AppTestSupport.await(repository.login("gps-device", "", 1.0, 2.0)));
        repository.setLatitude(37.5665);
        repository.setLongitude(126.978);
        // The screen is created only so that its GPS receiver is registered; no intent is passed.
        backend.openController(AppUpdateActivity.class, null);

        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("BROADCAST_UPDATE_GPS"));
        // LocalBroadcastManager delivers on the main looper, so without this idle the receiver
        // would not run before the polling starts.
        shadowOf(Looper.getMainLooper()).idle();

        // The upload is asynchronous, so this polls: updateProfile with unchanged profile values
        // returns the stored user, and a latitude within 1e-3 of 37.5665 shows the broadcast
        // reached the backend.
        AppTestSupport.waitFor(() -> {
            double latitude = AppTestSupport.await(repository.updateProfile(repository.getUser().getId(),
                    "친구 찾기", "지도", 30, 0)).getLatitude();
            return Math.abs(latitude - 37.5665) < 1e-3;
        });
        // Longitude is checked once, after latitude has arrived, on the assumption that both are
        // sent together.
        assertEquals(126.978, AppTestSupport.await(repository.updateProfile(repository.getUser().getId(),
                "친구 찾기", "지도", 30, 0)).getLongitude(), 1e-3);
    }

    @Test
    public void chatPushWhileTheChatIsOpenReloadsItWithTheNewMessage() {
        DataRepository repository = RepositoryProvider.create(app);
        AppTestSupport.await(repository.signUp("chat-a", "", "1.0.0", "친구 찾기", "에이에이", "m", 30, 37.5, 127.0, 0));
        AppTestSupport.await(repository.signUp("chat-b", "", "1.0.0", "친구 찾기", "비비비", "f", 28, 37.5, 127.0, 0));
        ModelUser me = AppTestSupport.await(repository.login("chat-a", "", 37.5, 127.0));
        ModelUser peer = AppTestSupport.await(repository.login("chat-b", "", 37.5, 127.0));
        repository.setUser(me);
        ChatActivity chat = backend.open(ChatActivity.class,
                new Intent(app, ChatActivity.class).putExtra("INTENT_USER", peer));
        // Waiting for the room keeps the push below from arriving during the first load, so the
        // message can only appear through a reload.
        AppTestSupport.waitFor(() -> chat.viewModel.chatRoom.getValue() != null);
        // The message goes straight to the backend from peer to me, not through the screen, so the
        // open room learns of it only from the push.
        AppTestSupport.await(repository.sendPoints(peer.getId(), me.getId(), "text", "안녕하세요"));

        // The push payload names the sender; from_id has to match the peer of the open room for it
        // to reload.
        Map<String, String> data = new HashMap<>();
        data.put("type", "chat");
        data.put("from_id", peer.getId());
        data.put("from_nickname", peer.getNickname());
        LocalBroadcastManager.getInstance(app).sendBroadcast(
                new Intent("BROADCAST_RECV_PUSHMSG").putExtra("ARG_PUSH_MSG", new PushMessage(data)));

        AppTestSupport.waitFor(() -> {
            for (ModelChatMsg msg : chat.viewModel.chatMessages) {
                if (msg != null && "안녕하세요".equals(msg.getContent())) return true;
            }
            return false;
        });
    }

    @Test
    public void adminBlockPushShowsTheMailDialogThatCannotBeDismissed() {
        AppUpdateActivity activity = backend.open(AppUpdateActivity.class);
        // A push whose only field is type admin_block.
        PushMessage block = new PushMessage(Collections.singletonMap("type", "admin_block"));

        LocalBroadcastManager.getInstance(app).sendBroadcast(
                new Intent("BROADCAST_RECV_PUSHMSG").putExtra("ARG_PUSH_MSG", block));
        shadowOf(Looper.getMainLooper()).idle();

        // The dialog's body must be the alert_msg_mail string, and back must leave it showing.
        CustomAlertDialog dialog = (CustomAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.alert_msg_mail), dialog.binding.contentText.getText().toString());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }
}
