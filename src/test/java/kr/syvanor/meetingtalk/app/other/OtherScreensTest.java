/*
 * Drives the settings, client center, notice and event, report and web view screens under
 * Robolectric, then checks each action against what the backend and the locally stored user hold
 * afterwards. The rule supplies the backend, opens activities and offers the polling helpers.
 * setUp registers and signs in one account before every test, so each test starts with a signed-in
 * repository. A test clicks bound views and uses waitFor until the asynchronous result lands. It
 * then asserts the backend record, read back through a user.php login call, and the local state.
 */
package kr.syvanor.meetingtalk.app.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;

import org.junit.Rule;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.AppTestSupport;
import kr.syvanor.meetingtalk.app.other.notice_event.EventFragment;
import kr.syvanor.meetingtalk.app.other.notice_event.NoticeEventActivity;
import kr.syvanor.meetingtalk.app.other.notice_event.NoticeEventFragment;
import kr.syvanor.meetingtalk.app.user.SignupActivity;
import kr.syvanor.meetingtalk.common.MediaManager;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.model.ModelUser;

/** Settings, client center, notices and events against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
    /**
     * JUnit applies the rule around each test, so every test gets its own backend and sign-in.
     */
    @Rule
    public final AppTestSupport backend = new AppTestSupport();
    /**
     * Holds the repository returned by signIn; the tests read the locally stored user through it,
     * as opposed to the backend record that backendUser reads.
     */
    private DataRepository repository;

    @Before
    public void setUp() throws Exception {
        backend.register("A", "가람", "m", 37.50, 127.00);
        // The tests later read this account back from the backend under the id meetingA, in
        // backendUser and in the leave test.
        repository = backend.signIn("A", 37.50, 127.00);
    }

    /**
     * Asks user.php for a login of meetingA and returns one integer field of the reply, so an
     * assertion sees the backend's value and not the cached user.
     */
    private int backendUser(String field) throws Exception {
        return backend.call("user.php", "type", "login", "id", "meetingA").get(field).getAsInt();
    }

    @Test
    public void alarmSwitchIsSavedOnTheBackendAndInTheStoredUser() throws Exception {
        SettingActivity settings = backend.open(SettingActivity.class);
        // The alarm flag starts at 1 on the backend, so a single tap on the first row must turn it
        // to 0.
        assertEquals(1, backendUser("allow_alarm"));

        settings.binding.rowFirst.performClick();
        // The save is asynchronous; polling the stored user until it reads 0 makes sure the
        // backend check below runs after the save.
        AppTestSupport.waitFor(() -> repository.getUser().getAllow_alarm() == 0);

        assertEquals(0, backendUser("allow_alarm"));
        // communityable stays 1, which shows that the switch changed only the alarm field.
        assertEquals(1, backendUser("communityable"));
    }

    @Test
    public void vibrateRowReopensAsStoredAndOneTapTurnsItOff() throws Exception {
        ModelUser user = repository.getUser();
        // The vibrate flag is stored before the screen opens, so the row must bind the stored
        // value and not a default.
        user.set_vibrate(true);
        repository.setUser(user);
        SettingActivity settings = backend.open(SettingActivity.class);
        // Flushes the data binding so that isSelected reflects the bound value before the
        // assertion.
        settings.binding.executePendingBindings();
        assertTrue(settings.binding.vibrateRow.isSelected());

        settings.binding.vibrateRow.performClick();
        settings.binding.executePendingBindings();

        // This is checked with no wait, so the vibrate toggle must reach the stored user
        // synchronously within the click.
        assertFalse(repository.getUser().is_vibrate());
        assertFalse(settings.binding.vibrateRow.isSelected());
    }

    @Test
    public void adRemovalSpendsCoinsOnTheBackend() throws Exception {
        SettingActivity settings = backend.open(SettingActivity.class);

        // A tap on the version row buys the ad removal; the wait ends once the stored user reports
        // ads removed.
        settings.binding.versionText.performClick();
        AppTestSupport.waitFor(() -> repository.getUser().isRemovedAds());

        // The backend and the local copy must both show 20 points after the purchase, and the
        // version row is hidden from then on.
        assertEquals(20, backendUser("point"));
        assertEquals(20, repository.getUser().getPoint());
        assertEquals(View.GONE, settings.binding.versionText.getVisibility());
    }

    @Test
    public void leavingRemovesTheUserAndShowsSignUp() throws Exception {
        SettingActivity settings = backend.open(SettingActivity.class);

        settings.binding.exitText.performClick();
        // Leaving needs the confirmation dialog; the test clicks its yes button by its text.
        AppTestSupport.clickInLatestDialog(settings.getString(R.string.yes));
        AppTestSupport.waitFor(settings::isFinishing);

        assertEquals(SignupActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // Once the account is removed, a login for meetingA answers with result "register" and no
        // longer with the user.
        assertEquals("register", backend.call("user.php", "type", "login", "id", "meetingA").get("result").getAsString());
    }

    @Test
    public void inquiryIsSentAndConfirmed() throws Exception {
        ClientCenterActivity center = backend.open(ClientCenterActivity.class);

        center.binding.etContent.setText("코인이 안 들어왔어요");
        // With text entered, the inquiry is sent; success finishes the screen with RESULT_OK and
        // the success toast.
        center.binding.btnAsk.performClick();
        AppTestSupport.waitFor(center::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(center).getResultCode());
        assertEquals(center.getString(R.string.ask_successfully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyInquiryIsRefused() throws Exception {
        ClientCenterActivity center = backend.open(ClientCenterActivity.class);

        // With no text at all, the screen refuses the inquiry and shows the hint toast.
        center.binding.btnAsk.performClick();
        AppTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(center.getString(R.string.ask_content_hint1), ShadowToast.getTextOfLatestToast());
        // blank: the backend refuses it, in a sentence the toast shows as it is
        center.binding.etContent.setText("  ");
        center.binding.btnAsk.performClick();
        AppTestSupport.waitFor(() -> "내용을 입력하세요.".equals(ShadowToast.getTextOfLatestToast()));
        // The refused blank inquiry must leave the screen open.
        assertFalse(center.isFinishing());
    }

    @Test
    public void noticesAndEventsFromTheBackendAreListed() throws Exception {
        NoticeEventActivity screen = backend.open(NoticeEventActivity.class);
        NoticeEventFragment notices = null;
        EventFragment events = null;
        // Both tab fragments are attached when the screen opens, so they are picked out of the
        // fragment manager by type.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof NoticeEventFragment) notices = (NoticeEventFragment) f;
            if (f instanceof EventFragment) events = (EventFragment) f;
        }
        // The loop reassigns notices and events, so they are copied into locals that are never
        // reassigned and that the lambda below may capture.
        NoticeEventFragment n = notices;
        EventFragment e = events;
        assertTrue(n != null && e != null);

        // The backend serves two notices and three events; the wait ends only when both lists are
        // filled.
        AppTestSupport.waitFor(() -> n.binding.noticeList.getAdapter().getItemCount() == 2
                && e.binding.messageList.getAdapter().getItemCount() == 3);
    }

    /** A picked and cropped photo as the cropper hands it back. */
    private static Intent croppedPhoto(String name) throws Exception {
        // The URI has to point to a real, readable image file, because the report screen uploads
        // what it finds there.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT_URI", Uri.fromFile(file));
    }

    @Test
    public void reportWithTwoPhotosIsUploadedAndSent() throws Exception {
        ReportActivity report = backend.open(ReportActivity.class);

        // Calling onActivityResult with the crop request code stands in for the cropper returning;
        // each accepted photo raises the counter by one.
        report.onActivityResult(MediaManager.cropRequestCode, Activity.RESULT_OK, croppedPhoto("one.png"));
        // Waiting for "1" before adding the second photo keeps the two uploads in order, so the
        // counter reads 1 and then 2.
        AppTestSupport.waitFor(() -> "1".contentEquals(report.binding.tvPhotoCounter.getText()));
        report.onActivityResult(MediaManager.cropRequestCode, Activity.RESULT_OK, croppedPhoto("two.png"));
        AppTestSupport.waitFor(() -> "2".contentEquals(report.binding.tvPhotoCounter.getText()));
        report.binding.etContent.setText("욕설을 했어요");
        // The receipt button sends the report with both photos and the text; success finishes the
        // screen with RESULT_OK.
        report.binding.tvReceipt.performClick();
        AppTestSupport.waitFor(report::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(report).getResultCode());
    }

    @Test
    public void webViewLoadsTheGuideOrThePrivacyPage() throws Exception {
        // INTENT_TYPE 1 selects the guide page and its title; the second screen, opened with no
        // extra, loads the privacy page.
        WebViewActivity guide = backend.open(WebViewActivity.class,
                new Intent().putExtra("INTENT_TYPE", 1));
        WebViewActivity privacy = backend.open(WebViewActivity.class);

        // The WebView shadow records the last URL passed to loadUrl, so no page has to load.
        assertEquals("http://appservice.example/mobileapp/guide.php", shadowOf(guide.binding.webView).getLastLoadedUrl());
        assertEquals(guide.getString(R.string.use_guide), guide.binding.titleText.getText().toString());
        assertEquals("http://appservice.example/mobileapp/license.php", shadowOf(privacy.binding.webView).getLastLoadedUrl());
    }
}
