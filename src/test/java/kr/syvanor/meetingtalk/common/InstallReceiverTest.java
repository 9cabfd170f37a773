/*
 * Sends the receiver an install-referrer broadcast and checks that the referrer extra is saved
 * where the repository reads its session key.
 */
package kr.syvanor.meetingtalk.common;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kr.syvanor.meetingtalk.AppTestSupport;
import kr.syvanor.meetingtalk.data.RepositoryProvider;

@RunWith(RobolectricTestRunner.class)
public class InstallReceiverTest {
    @Rule
    public final AppTestSupport backend = new AppTestSupport();

    @Test
    public void referrerIsStored() {
        Application app = RuntimeEnvironment.getApplication();
        new InstallReceiver().onReceive(app, new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_source=friend"));

        // The referrer string is stored as it arrived and read back as the session key.
        assertEquals("utm_source=friend", RepositoryProvider.create(app).getSessionKey());
    }
}
