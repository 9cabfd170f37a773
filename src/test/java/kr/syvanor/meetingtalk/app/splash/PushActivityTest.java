/*
 * Robolectric tests for how PushActivity routes a tapped push notification. When no Main instance
 * is live, the push is handed on to the splash screen. When Main is alive in the background,
 * PushActivity finishes and Main opens the matching screen once it returns to the foreground.
 * Main's lifecycle is driven by hand through an ActivityController.
 */
package kr.syvanor.meetingtalk.app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import kr.syvanor.meetingtalk.AppTestSupport;
import kr.syvanor.meetingtalk.app.main.MainActivity;
import kr.syvanor.meetingtalk.app.other.notice_event.NoticeEventActivity;
import kr.syvanor.meetingtalk.service.fcm.PushMessage;

@RunWith(RobolectricTestRunner.class)
public class PushActivityTest {
    @Rule
    public final AppTestSupport backend = new AppTestSupport();

    /**
     * Builds the intent that a notification tap delivers, with the push stored under ARG_PUSH_MSG.
     */
    private static Intent tap(PushMessage push) {
        return new Intent(RuntimeEnvironment.getApplication(), PushActivity.class).putExtra("ARG_PUSH_MSG", push);
    }

    /** Main opened for a signed-in user (the day's ad cover already seen). */
    private ActivityController<MainActivity> openMain() {
        backend.signUpAndLogin("push-device", "푸시", "m");
        return backend.openController(MainActivity.class, null);
    }

    @Test
    public void tapWhileTheAppIsNotRunningStartsItFromTheSplashWithThePush() {
        // Clearing the static instance makes PushActivity see no running Main.
        MainActivity.instance = null;
        PushMessage push = new PushMessage(Collections.singletonMap("type", "chat"));

        PushActivity activity = backend.open(PushActivity.class, tap(push));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // The push is forwarded unchanged in the splash intent.
        assertEquals(push, next.getSerializableExtra("ARG_PUSH_MSG"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tapAfterMainHasClosedStartsTheAppFromTheSplash() {
        // Main is fully destroyed here, unlike in the background case below.
        openMain().pause().stop().destroy();

        PushActivity activity = backend.open(PushActivity.class,
                tap(new PushMessage(Collections.singletonMap("type", "chat"))));

        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noticePushTappedWhileMainIsInTheBackgroundOpensTheNotices() {
        ActivityController<MainActivity> main = openMain().pause().stop();
        Map<String, String> data = new HashMap<>();
        data.put("type", "admin_push");
        data.put("target", "notice");

        PushActivity activity = backend.open(PushActivity.class, tap(new PushMessage(data)));
        assertTrue(activity.isFinishing());
        // Main opens the notices only after it restarts and resumes, so the started intent is read
        // from Main and not from PushActivity.
        main.restart().resume();

        Intent next = AppTestSupport.nextStarted(main.get());
        assertEquals(NoticeEventActivity.class.getName(), next.getComponent().getClassName());
        // An admin push that targets notice opens NoticeEventActivity with type 0.
        assertEquals(0, next.getIntExtra("INTENT_TYPE", -1));
        // Main is torn down so that it does not outlive the test.
        main.pause().stop().destroy();
    }
}
