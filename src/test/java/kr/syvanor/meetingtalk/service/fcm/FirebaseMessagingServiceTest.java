/*
 * Feeds data messages and a new token straight into the app's FirebaseMessagingService created by
 * Robolectric, then checks what reaches the local broadcast, the notification manager and the
 * backend held by the AppTestSupport rule. The push tests put the app in the background state
 * first and idle the main looper after each push, so queued work runs before the assertions. The
 * token test first signs up and logs in a user through the backend, whose stored token it then
 * watches.
 */
package kr.syvanor.meetingtalk.service.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import kr.syvanor.meetingtalk.AppTestSupport;
import kr.syvanor.meetingtalk.app.MyApplication;
import kr.syvanor.meetingtalk.app.splash.AppUpdateActivity;
import kr.syvanor.meetingtalk.app.splash.PushActivity;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.RepositoryProvider;

@RunWith(RobolectricTestRunner.class)
public class FirebaseMessagingServiceTest {
    @Rule
    public final AppTestSupport backend = new AppTestSupport();

    @Test
    public void chatPushInTheBackgroundIsBroadcastAndNotifiedOpeningPushActivity() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.appState = MyApplication.AppState.BACKGROUND;
        List<PushMessage> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add((PushMessage) intent.getSerializableExtra("ARG_PUSH_MSG"));
            }
        }, new IntentFilter("BROADCAST_RECV_PUSHMSG"));

        FirebaseMessagingService service = Robolectric.setupService(FirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("app")
                .addData("type", "chat").addData("from_id", "meetingB").addData("from_nickname", "영희").build());
        // LocalBroadcastManager delivers through the main looper, so received stays empty until
        // this idle.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("meetingB", received.get(0).fromId);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(nm).getAllNotifications().get(0);
        // The saved intent is what tapping the notification would start: it must name PushActivity
        // and carry the push.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(PushActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("chat", ((PushMessage) tap.getSerializableExtra("ARG_PUSH_MSG")).type);

        // A later push's notification opens that push, not the first one.
        service.onMessageReceived(new RemoteMessage.Builder("app")
                .addData("type", "chat").addData("from_id", "meetingC").addData("from_nickname", "민수").build());
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the last notification, so the check holds whether the second push adds a
        // notification or replaces the first.
        Notification latest = shadowOf(nm).getAllNotifications().get(shadowOf(nm).getAllNotifications().size() - 1);
        assertEquals("meetingC", ((PushMessage) shadowOf(latest.contentIntent).getSavedIntent().getSerializableExtra("ARG_PUSH_MSG")).fromId);
    }

    @Test
    public void adminPushWithoutContentIsNotNotified() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.appState = MyApplication.AppState.BACKGROUND;
        FirebaseMessagingService service = Robolectric.setupService(FirebaseMessagingService.class);
        // An admin_push carries its text in content; with no content, the test expects no
        // notification.
        service.onMessageReceived(new RemoteMessage.Builder("app").addData("type", "admin_push").build());
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
    }

    @Test
    public void newTokenIsStoredAndReachesTheBackend() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        DataRepository repository = RepositoryProvider.create(app);
        AppTestSupport.await(repository.signUp("token-device", "old-token", "1.0.0", "친구 찾기", "토큰", "m", 30, 37.5, 127.0, 0));
        // The login result becomes the repository's current user before the token arrives.
        repository.setUser(AppTestSupport.await(repository.login("token-device", "old-token", 37.5, 127.0)));
        backend.openController(AppUpdateActivity.class, null);

        FirebaseMessagingService service = Robolectric.setupService(FirebaseMessagingService.class);
        // The new token must both be kept by the repository and be sent to the backend for this
        // user.
        service.onNewToken("token-42");

        assertEquals("token-42", repository.getPushToken());
        // The upload is asynchronous, so waitFor polls until the backend holds the token under
        // "meetingtoken-device", the sign-up id with the meeting prefix.
        AppTestSupport.waitFor(() -> "token-42".equals(backend.server.pushToken("meetingtoken-device")));
    }
}
