/*
 * Starts a loopback HTTP server before each test, points the app at it through the
 * meetingtalk.api.url system property, and lets a real DataRepository call it. The handler runs on
 * the server's thread: it records the request path and decoded form fields, then answers with the
 * test's reply, encoded the same way. await idles the Robolectric main looper until Probe sees
 * onComplete; the test then checks the recorded request and the parsed model. Each test must set
 * reply before making its call.
 */
package kr.syvanor.meetingtalk.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.reactivex.Flowable;
import kr.syvanor.meetingtalk.data.model.BasePageListModel;
import kr.syvanor.meetingtalk.data.model.ModelFriend;
import kr.syvanor.meetingtalk.data.model.ModelUser;
import kr.syvanor.meetingtalk.data.remote.ApiObserver;
import kr.syvanor.meetingtalk.data.remote.ServerException;

/**
 * Requests made through DataRepository reach a local server in the app's encoding (form field r =
 * Base64(XOR(url-encoded params))), and its encoded JSON reply comes back as the model.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataRepositoryTest {
    /**
     * Cyclic XOR key used both to read requests and to encode replies; the assertions only hold
     * when it matches the key the app uses.
     */
    private static final byte[] KEY = "YOUR_SECRET_KEY".getBytes(StandardCharsets.UTF_8);

    private HttpServer server;
    /**
     * Written by the server thread and read by the test thread after await returns, hence
     * volatile.
     */
    private volatile String path;
    private volatile Map<String, String> params;
    private volatile String reply;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/", exchange -> {
            path = exchange.getRequestURI().getPath();
            params = decodeForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            // The reply goes the opposite way: UTF-8 bytes, then XOR, then MIME Base64, so the
            // app's decoder is exercised exactly as a request is.
            byte[] body = Base64.getMimeEncoder().encode(xor(reply.getBytes(StandardCharsets.UTF_8)));
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("meetingtalk.api.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/api/");
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty("meetingtalk.api.url");
    }

    @Test
    public void loginReplyIsParsedIntoTheUser() {
        reply = "{\"result\":\"success\",\"id\":\"meetingabc\",\"nickname\":\"하늘\",\"point\":120,"
                + "\"system_point\":{\"attendance\":5}}";
        DataRepository repository = RepositoryProvider.create(context());

        // The user id "abc" reaches the server as "meetingabc", so the repository adds the prefix,
        // as the id assertion checks.
        Probe<ModelUser> probe = await(repository.login("abc", "push-1", 37.5, 127.25));

        assertEquals("/api/user.php", path);
        assertEquals("login", params.get("type"));
        assertEquals("meetingabc", params.get("id"));
        assertEquals("push-1", params.get("pkey"));
        // Compared as a number with tolerance, so the test does not depend on how the double is
        // formatted in the form.
        assertEquals(37.5, Double.parseDouble(params.get("latitude")), 1e-6);
        // A successful reply leaves the observer's state at 1; the failure test expects 2.
        assertEquals(1, probe.state());
        assertEquals("하늘", probe.value().getNickname());
        assertEquals(120, probe.value().getPoint());
        assertEquals(5, probe.value().getSystem_point().getAttendance());
    }

    @Test
    public void failureReplyBecomesServerExceptionAndPagesAreShifted() {
        reply = "{\"result\":\"error\",\"msg\":\"need_point\"}";
        DataRepository repository = RepositoryProvider.create(context());

        // Page 1 asked for goes to the server as "0", so the repository shifts pages down by one.
        Probe<BasePageListModel<ModelFriend>> probe = await(repository.listFriends("meetingabc", 1));

        assertEquals("/api/relation.php", path);
        assertEquals("0", params.get("page"));
        assertEquals(2, probe.state());
        // An error result becomes a ServerException carrying msg as its message and result in its
        // result field.
        assertTrue(probe.error() instanceof ServerException);
        assertEquals("need_point", probe.error().getMessage());
        assertEquals("error", ((ServerException) probe.error()).result);
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Subscribes a silent ApiObserver and runs the main looper until the call completes. */
    private static <T> Probe<T> await(Flowable<T> flowable) {
        Probe<T> probe = flowable.subscribeWith(new Probe<T>(context()));
        // Waits at most 10 seconds; each round runs work queued on the main looper and yields so
        // the HTTP threads can progress.
        long end = System.currentTimeMillis() + 10000;
        while (!probe.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue("no reply", probe.done);
        return probe;
    }

    /**
     * Exposes ApiObserver's state, value and error to the tests; onComplete only raises done,
     * which await polls.
     */
    static final class Probe<T> extends ApiObserver<T> {
        volatile boolean done;

        Probe(Context context) {
            super(context, (byte) 0);
        }

        @Override
        public void onComplete() {
            done = true;
        }

        int state() {
            return state;
        }

        T value() {
            return value;
        }

        Throwable error() {
            return error;
        }
    }

    /**
     * Parses a URL-encoded form; splitting on the first '=' keeps any '=' inside a value. When an
     * r field is present, its MIME Base64 is decoded, XORed and parsed again as a form, so "r=..."
     * returns the inner fields and not r itself.
     */
    private static Map<String, String> decodeForm(String form) throws java.io.IOException {
        Map<String, String> map = new HashMap<>();
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        if (!map.containsKey("r"))
            return map;
        String plain = new String(xor(Base64.getMimeDecoder().decode(map.get("r"))), StandardCharsets.UTF_8);
        return decodeForm(plain);
    }

    /**
     * Byte i is XORed with KEY[i mod key length], so applying it twice gives back the input; this
     * one function both decodes requests and encodes replies.
     */
    private static byte[] xor(byte[] data) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++)
            out[i] = (byte) (data[i] ^ KEY[i % KEY.length]);
        return out;
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        in.transferTo(buffer);
        return buffer.toByteArray();
    }
}
