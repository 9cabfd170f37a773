/*
 * Drives the profile edit screen against the test backend and checks that an edited profile
 * reaches both the server and the cached user. The first test opens the editor from the main
 * screen's drawer so it can hand the result back to Main and read the drawer text. The second
 * signs up with a chosen subject and opens the editor directly. Both submit through position 3 of
 * the binding's click callback, then wait for the activity to finish before asserting, because
 * saving goes through asynchronous backend calls.
 */
package kr.syvanor.meetingtalk.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import kr.syvanor.meetingtalk.AppTestSupport;
import kr.syvanor.meetingtalk.app.main.MainActivity;
import kr.syvanor.meetingtalk.click.PositionClickListener;
import kr.syvanor.meetingtalk.data.DataRepository;

@RunWith(RobolectricTestRunner.class)
public class ProfileEditActivityTest {
    @Rule
    public final AppTestSupport backend = new AppTestSupport();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void editedProfileIsSavedOnTheBackendAndShownInTheDrawer() {
        DataRepository repository = backend.signUpAndLogin("edit-device", "하나", "f");
        // Main is kept as a controller so the test can deliver the editor's result to it later and
        // take it through pause, stop and destroy at the end.
        ActivityController<MainActivity> mainController = backend.openController(MainActivity.class, null);
        MainActivity main = mainController.get();
        main.binding.leftMenu.profileEditButton.performClick();
        // The started intent is taken from Main rather than built by hand. This proves the drawer
        // button launches the editor, and the same intent is reused for receiveResult.
        ShadowActivity.IntentForResult edit = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ProfileEditActivity.class.getName(), edit.intent.getComponent().getClassName());
        ProfileEditActivity activity = backend.open(ProfileEditActivity.class, edit.intent);
        UserViewModel form = activity.viewModel;

        activity.binding.editText.setText("하나둘");
        ((PositionClickListener.Callback) activity.binding).onClick(1, null);
        AppTestSupport.waitFor(() -> Boolean.TRUE.equals(form.nicknameAvailable.get()));
        form.subjectIndex.set(2);
        ((PositionClickListener.Callback) activity.binding).onClick(3, null);

        AppTestSupport.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("하나둘", repository.getUser().getNickname());
        // A fresh login with the same device id reads the profile back from the backend, so this
        // checks the stored copy and not only the cached user.
        assertEquals("하나둘", AppTestSupport.await(repository.login("edit-device", "", 37.5, 127.0)).getNickname());
        // back on Main, the drawer shows the new nickname
        shadowOf(main).receiveResult(edit.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        // The drawer line must match what getUserInfo builds from the updated user, beginning with
        // the new nickname and an opening parenthesis.
        assertEquals(repository.getUser().getUserInfo(main), main.binding.leftMenu.userInfoText.getText().toString());
        assertTrue(main.binding.leftMenu.userInfoText.getText().toString().startsWith("하나둘("));
        mainController.pause().stop().destroy();
    }

    @Test
    public void theSignUpSubjectIsSelectedAndKeptWhenOnlyTheAgeChanges() {
        DataRepository repository = backend.repository();
        AppTestSupport.await(repository.signUp("subject-device", "", "1.0.0", "취미 공유", "두리두", "m", 30, 37.5, 127.0, 0));
        repository.setUser(AppTestSupport.await(repository.login("subject-device", "", 37.5, 127.0)));
        ProfileEditActivity activity = backend.open(ProfileEditActivity.class);
        // The editor preselects the signup subject asynchronously, so the test waits until the
        // second spinner shows it.
        AppTestSupport.waitFor(() -> "취미 공유".equals(activity.binding.spinnerSecond.getSelectedItem()));

        // Only the age changes. The view model holds index 15 and the saved age comes out as 34,
        // the index plus 19.
        activity.binding.spinnerFirst.setSelection(15);
        AppTestSupport.waitFor(() -> activity.viewModel.age.get() == 15);
        ((PositionClickListener.Callback) activity.binding).onClick(3, null);

        AppTestSupport.waitFor(activity::isFinishing);
        // The subject is kept as profile_msg while only the age changes, both locally and after a
        // fresh login.
        assertEquals("취미 공유 34", repository.getUser().getProfile_msg() + " " + repository.getUser().getAge());
        assertEquals("취미 공유", AppTestSupport.await(repository.login("subject-device", "", 37.5, 127.0)).getProfile_msg());
    }
}
