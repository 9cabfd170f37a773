package kr.syvanor.meetingtalk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import kr.syvanor.meetingtalk.app.splash.SplashActivity;
import kr.syvanor.meetingtalk.backend.BackendServer;
import kr.syvanor.meetingtalk.data.RepositoryProvider;

/**
 * The start command (README): runs the backend stand-in, launches the app from SplashActivity and
 * follows every screen the app starts, saving a PNG of each to target/screens/. It does only the
 * host's part: the user allows the permissions the app asks for, and each started activity is
 * brought up. -Dstart.user=NICKNAME registers this device on the stand-in first, so that login
 * leads to the main screen instead of sign-up.
 * Run: mvn -B test -Dtest=StartApp [-Dstart.user=김철수]. A surefire exclude of StartApp.java keeps it
 * out of the plain suite; -Dtest overrides that.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = AppTestSupport.startBackend();
        System.out.println("backend stand-in at " + server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        String nickname = System.getProperty("start.user", "");
        if (!nickname.isEmpty()) {
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "start-device");
            AppTestSupport.await(RepositoryProvider.create(app).signUp("start-device", "", "1.0.0", "친구 찾기",
                    nickname, "m", 30, 37.5665, 126.978, 0));
        }
        File dir = new File(System.getProperty("start.screens", "target/screens"));
        dir.mkdirs();

        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int n = 1; screen != null && n <= 10; n++) {
            Intent next = settle(screen);
            save(screen, new File(dir, String.format("%02d-%s.png", n, screen.getClass().getSimpleName())));
            screen = next == null ? null : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        server.stop();
    }

    /** Lets the screen load for up to 10 s; returns the activity it starts meanwhile, if any. */
    private static Intent settle(Activity screen) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null && next.getComponent() != null) return next;
            Thread.sleep(20);
        }
        return null;
    }

    private static void save(Activity screen, File file) throws Exception {
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}
