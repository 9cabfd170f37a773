/*
 * Robolectric tests for the splash screen's start-up routing: the permission guide, the version
 * check, login by device id, blocked accounts and the daily guide cover on Main. Most tests first
 * grant phone and contacts permissions so the splash skips the guide. They then set the device's
 * ANDROID_ID and register that device through the repository. Finally the splash is opened, and
 * the test checks the intent it starts or the dialog it shows.
 */
package kr.syvanor.meetingtalk.app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import kr.syvanor.meetingtalk.AppTestSupport;
import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.CustomAlertDialog;
import kr.syvanor.meetingtalk.app.main.AdCoverDialog;
import kr.syvanor.meetingtalk.app.main.MainActivity;
import kr.syvanor.meetingtalk.app.user.SignupActivity;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.BaseModel;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public final AppTestSupport backend = new AppTestSupport();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Granting both permissions up front keeps the guide dialog from appearing; the last test
     * leaves them ungranted on purpose.
     */
    private void grantPhoneAndContacts() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS);
    }

    @Test
    public void unknownDeviceGoesOnToSignUp() {
        grantPhoneAndContacts();
        // No account is registered for this device, so the splash routes to sign-up and finishes.
        SplashActivity splash = backend.open(SplashActivity.class);

        Intent next = AppTestSupport.nextStarted(splash);
        assertEquals(SignupActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void knownDeviceLogsInAndGoesOnToMain() {
        grantPhoneAndContacts();
        // The splash logs in by ANDROID_ID, so the device is registered under that id before the
        // splash opens.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "known-device");
        DataRepository repository = RepositoryProvider.create(app);
        BaseModel registered = AppTestSupport.await(repository.signUp("known-device", "", "1.0.0", "친구 찾기", "철수", "m", 30,
                37.5, 127.0, 0));
        // If this sign-up failed, the routing check below would prove nothing.
        assertEquals("success", registered.getResult());

        SplashActivity splash = backend.open(SplashActivity.class);

        Intent next = AppTestSupport.nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A successful login leaves the user cached in the repository.
        assertEquals("철수", repository.getUser().getNickname());
    }

    @Test
    public void loginFromTheSplashShowsTheGuideCoverOnceADay() {
        grantPhoneAndContacts();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "guide-device");
        AppTestSupport.await(RepositoryProvider.create(app).signUp("guide-device", "", "1.0.0", "친구 찾기", "길동", "m", 30,
                37.5, 127.0, 0));
        // Main is opened with the intent the splash started, the same way a real launch would open
        // it.
        backend.open(MainActivity.class, AppTestSupport.nextStarted(backend.open(SplashActivity.class)));
        Dialog cover = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AdCoverDialog).findFirst().get();
        assertTrue(cover.isShowing());
        // The cover loads a page whose URL ends in /guide.php.
        assertTrue(shadowOf((WebView) cover.findViewById(R.id.wv_banner)).getLastLoadedUrl().endsWith("/guide.php"));
        cover.findViewById(R.id.ll_confirm).performClick(); // today no more
        cover.findViewById(R.id.btn_close).performClick();

        // On the second launch the shown-dialog list still holds the first cover, so a count of 1
        // means no new cover appeared.
        backend.open(MainActivity.class, AppTestSupport.nextStarted(backend.open(SplashActivity.class)));
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AdCoverDialog).count());
    }

    @Test
    public void oldVersionOpensTheUpdateScreen() {
        grantPhoneAndContacts();
        // Lowering the installed version name makes the splash's version check send the user to
        // the update screen with a URL.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9.0";
        SplashActivity splash = backend.open(SplashActivity.class);

        Intent next = AppTestSupport.nextStarted(splash);
        assertEquals(AppUpdateActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getStringExtra("INTENT_URL"));
    }

    @Test
    public void blockedAccountGetsTheMailDialogThatCannotBeDismissed() {
        grantPhoneAndContacts();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "banned-device");
        DataRepository repository = RepositoryProvider.create(app);
        AppTestSupport.await(repository.signUp("banned-device", "", "1.0.0", "친구 찾기", "영수", "m", 30, 37.5, 127.0, 0));
        // The server blocks the account under this id before the splash tries to log in.
        backend.server.block("meetingbanned-device");

        SplashActivity splash = backend.open(SplashActivity.class);

        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);
        CustomAlertDialog dialog = (CustomAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.alert_msg_mail), ((android.widget.TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // Back does not dismiss the dialog, and the splash starts no other screen.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /**
     * Depth-first search that returns the first Button in the view tree, or null if there is none.
     * It lets the test find the guide's button without knowing its id.
     */
    private static View firstButton(View view) {
        if (view instanceof android.widget.Button) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = firstButton(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void missingPermissionsAreAskedThroughTheGuide() {
        // With no permissions granted, the splash shows the guide first.
        SplashActivity splash = backend.open(SplashActivity.class);
        PermissionGuideDialog guide = (PermissionGuideDialog) ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());

        guide.binding.phoneLayout.performClick();
        guide.binding.contactsLayout.performClick();
        // Selecting both rows and pressing the first button must request both permissions in a
        // single request with code 2001.
        firstButton(guide.binding.getRoot()).performClick();

        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertTrue(java.util.Arrays.asList(asked).contains(Manifest.permission.READ_PHONE_STATE));
        assertTrue(java.util.Arrays.asList(asked).contains(Manifest.permission.READ_CONTACTS));
        assertEquals(2001, shadowOf(splash).getLastRequestedPermission().requestCode);
    }
}
