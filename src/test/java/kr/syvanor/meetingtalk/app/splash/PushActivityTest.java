package kr.syvanor.meetingtalk.app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import kr.syvanor.meetingtalk.app.main.MainActivity;
import kr.syvanor.meetingtalk.service.fcm.PushMessage;

@RunWith(RobolectricTestRunner.class)
public class PushActivityTest {

    @Test
    public void tapWhileTheAppIsNotRunningStartsItFromTheSplashWithThePush() {
        MainActivity.instance = null;
        PushMessage push = new PushMessage(Collections.singletonMap("type", "chat"));
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), PushActivity.class).putExtra("ARG_PUSH_MSG", push);

        PushActivity activity = Robolectric.buildActivity(PushActivity.class, tap).setup().get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(push, next.getSerializableExtra("ARG_PUSH_MSG"));
        assertTrue(activity.isFinishing());
    }
}
