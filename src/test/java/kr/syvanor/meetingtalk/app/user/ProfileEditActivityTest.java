package kr.syvanor.meetingtalk.app.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.provider.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kr.syvanor.meetingtalk.AppTestSupport;
import kr.syvanor.meetingtalk.backend.BackendServer;
import kr.syvanor.meetingtalk.click.PositionClickListener;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.RepositoryProvider;

@RunWith(RobolectricTestRunner.class)
public class ProfileEditActivityTest {
    private BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startBackend();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void editedProfileIsSavedOnTheBackendAndStored() {
        DataRepository repository = RepositoryProvider.create(app);
        AppTestSupport.await(repository.signUp("edit-device", "", "1.0.0", "친구 찾기", "하나", "f", 30, 37.5, 127.0, 0));
        repository.setUser(AppTestSupport.await(repository.login("edit-device", "", 37.5, 127.0)));
        ProfileEditActivity activity = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        UserViewModel form = activity.viewModel;

        activity.binding.editText.setText("하나둘");
        ((PositionClickListener.Callback) activity.binding).onClick(1, null);
        AppTestSupport.waitFor(() -> Boolean.TRUE.equals(form.nicknameAvailable.get()));
        form.subjectIndex.set(2);
        ((PositionClickListener.Callback) activity.binding).onClick(3, null);

        AppTestSupport.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("하나둘", repository.getUser().getNickname());
        assertEquals("하나둘", AppTestSupport.await(repository.login("edit-device", "", 37.5, 127.0)).getNickname());
    }
}
