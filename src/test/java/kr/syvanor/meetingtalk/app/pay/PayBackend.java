package kr.syvanor.meetingtalk.app.pay;

import android.content.Context;

import com.android.billingclient.api.BillingClient;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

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
 * signed up on it and stored as the app's own, and the billing stand-in's test purchases
 * forgotten afterwards.
 */
public final class PayBackend extends ExternalResource {
    private BackendServer server;
    public Context context;

    @Override
    protected void before() throws Throwable {
        server = AppTestSupport.startBackend();
        context = RuntimeEnvironment.getApplication();
    }

    @Override
    protected void after() {
        BillingClient.resetPurchases();
        server.stop();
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
