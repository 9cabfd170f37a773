package kr.syvanor.meetingtalk.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kr.syvanor.meetingtalk.AppTestSupport;
import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.main.MainActivity;
import kr.syvanor.meetingtalk.backend.BackendServer;
import kr.syvanor.meetingtalk.click.PositionClickListener;
import kr.syvanor.meetingtalk.data.RepositoryProvider;

@RunWith(RobolectricTestRunner.class)
public class SignupActivityTest {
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

    private static void click(SignupActivity activity, int position) {
        ((PositionClickListener.Callback) activity.binding).onClick(position, null);
    }

    @Test
    public void filledFormRegistersTheUserAndGoesOnToMain() {
        SignupActivity activity = Robolectric.buildActivity(SignupActivity.class).setup().get();
        UserViewModel form = activity.viewModel;
        activity.binding.editText.setText("민지짱");
        click(activity, 1);
        AppTestSupport.waitFor(() -> Boolean.TRUE.equals(form.nicknameAvailable.get()));
        form.selectWoman();
        form.age.set(6);
        form.subjectIndex.set(1);
        form.toggleAgreement(0);
        form.toggleAgreement(1);
        form.toggleAgreement(2);

        click(activity, 11);

        Intent next = AppTestSupport.nextStarted(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("민지짱", RepositoryProvider.create(app).getUser().getNickname());
        assertEquals(25, RepositoryProvider.create(app).getUser().getAge());
    }

    @Test
    public void tooShortAndTakenNicknamesAreRefused() {
        assertEquals("success", AppTestSupport.await(RepositoryProvider.create(app).signUp("other-device", "", "1.0.0", "친구 찾기",
                "철수야", "m", 30, 37.5, 127.0, 0)).getResult());
        SignupActivity activity = Robolectric.buildActivity(SignupActivity.class).setup().get();
        UserViewModel form = activity.viewModel;

        activity.binding.editText.setText("철수");
        click(activity, 1);
        assertEquals(app.getString(R.string.nickname_error_length_limit), form.hint.get());

        activity.binding.editText.setText("철수야");
        click(activity, 1);
        AppTestSupport.waitFor(() -> app.getString(R.string.nickname_error_already_used).equals(form.hint.get()));
        assertFalse(form.nicknameAvailable.get());
        assertTrue(form.needDuplicateCheck.get() || !form.nicknameAvailable.get());
    }
}
