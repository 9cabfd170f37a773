package kr.syvanor.meetingtalk.app.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.billingclient.api.BillingClient;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import io.reactivex.Flowable;
import kr.syvanor.meetingtalk.AppTestSupport;
import kr.syvanor.meetingtalk.backend.BackendServer;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.ModelUser;

/**
 * The pay tests' backend: a stand-in server for each test with the app pointed at it, a user
 * signed up on it and stored as the app's own; afterwards the screens it opened are closed (so
 * they stop receiving broadcasts and billing updates) and the billing stand-in's test purchases
 * are forgotten.
 */
public final class PayBackend extends ExternalResource {
    private BackendServer server;
    private String previousUrl;
    private final List<ActivityController<?>> opened = new ArrayList<>();
    public Context context;

    @Override
    protected void before() throws Throwable {
        previousUrl = System.getProperty("meetingtalk.api.url");
        server = AppTestSupport.startBackend();
        context = RuntimeEnvironment.getApplication();
    }

    @Override
    protected void after() {
        for (ActivityController<?> controller : opened) {
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        BillingClient.resetPurchases();
        server.stop();
        // The app is given back the address it had, not left pointing at a stopped server, and
        // its repository (which holds this test's prefs and server) is dropped.
        if (previousUrl == null) System.clearProperty("meetingtalk.api.url");
        else System.setProperty("meetingtalk.api.url", previousUrl);
        try {
            Field instance = DataRepository.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens a screen as the system would (created, started, resumed, visible). */
    public <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    public <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(context, screen));
    }

    public DataRepository repository() {
        return RepositoryProvider.create(context);
    }

    /** Signs a new user up on the stand-in, logs in and stores the user as the app does. */
    public ModelUser signUpAndLogin() {
        String uuid = UUID.randomUUID().toString().substring(0, 8);
        call(repository().signUp(uuid, "pkey", null, "hello", "pay" + uuid, "m", 25, 37.5, 127.0, 1));
        ModelUser user = login(uuid);
        repository().setUser(user);
        return user;
    }

    /** The user as the stand-in has it now. */
    public ModelUser serverUser(ModelUser user) {
        return login(user.getId().replaceFirst("^meeting", ""));
    }

    private ModelUser login(String uuid) {
        return call(repository().login(uuid, "pkey", 37.5, 127.0));
    }

    public static <T> T call(Flowable<T> request) {
        return AppTestSupport.await(request);
    }

    public static void await(BooleanSupplier condition) {
        AppTestSupport.waitFor(condition);
    }
}
