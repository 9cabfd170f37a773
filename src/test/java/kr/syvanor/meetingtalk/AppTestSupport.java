package kr.syvanor.meetingtalk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.Flowable;
import kr.syvanor.meetingtalk.backend.BackendServer;
import kr.syvanor.meetingtalk.data.DataRepository;

/**
 * What a test of the whole app needs: the backend stand-in on 127.0.0.1 with the app pointed at
 * it, a repository made for this test's application, and a main looper run until a network reply
 * (answered on other threads) has arrived.
 */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    public static BackendServer startBackend() throws Exception {
        BackendServer server = BackendServer.start(0);
        System.setProperty("meetingtalk.api.url", server.baseUrl());
        // DataRepository keeps the first sources it was given; the previous test's are gone.
        Field instance = DataRepository.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        return server;
    }

    /** Runs the main looper (its clock too) until the condition holds, for at most 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The first item of a repository call. The replies come back on the main thread, so the main
     * looper runs while waiting instead of blocking it.
     */
    public static <T> T await(Flowable<T> call) {
        List<T> items = new ArrayList<>();
        List<Throwable> errors = new ArrayList<>();
        call.subscribe(items::add, errors::add);
        waitFor(() -> !items.isEmpty() || !errors.isEmpty());
        if (!errors.isEmpty()) throw new AssertionError(errors.get(0));
        return items.get(0);
    }

    /** The next activity this one starts, waiting for it. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
