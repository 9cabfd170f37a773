package kr.syvanor.meetingtalk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.Flowable;
import kr.syvanor.meetingtalk.backend.BackendServer;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.ModelUser;

/**
 * What a test of the whole app needs, as a rule: the backend stand-in on 127.0.0.1 with the app
 * pointed at it and a repository made for this test's application; afterwards the screens it
 * opened are closed (so they stop receiving broadcasts and billing updates), the billing
 * stand-in's test purchases are forgotten, the server stops, the app gets its address back and
 * the repository singleton is dropped. Users are made on the stand-in through the app's requests
 * (one raw client, for other users' acts and the backend's own view), and the main looper runs
 * until a network reply (answered on other threads) has arrived.
 */
public final class AppTestSupport extends ExternalResource {
    private static final byte[] KEY = "YOUR_SECRET_KEY".getBytes(StandardCharsets.UTF_8);
    /** A 1x1 PNG, Base64. */
    public static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    public BackendServer server;
    public Context context;
    private String previousUrl;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Override
    protected void before() throws Throwable {
        previousUrl = System.getProperty("meetingtalk.api.url");
        server = startBackend();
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
        dropRepository();
    }

    public static BackendServer startBackend() throws Exception {
        BackendServer server = BackendServer.start(0);
        System.setProperty("meetingtalk.api.url", server.baseUrl());
        // DataRepository keeps the first sources it was given; the previous test's are gone.
        dropRepository();
        return server;
    }

    private static void dropRepository() {
        try {
            Field instance = DataRepository.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens a screen as the system would (created, started, resumed, visible); after() closes it. */
    public <T extends Activity> T open(Class<T> screen, Intent intent) {
        return openController(screen, intent).get();
    }

    public <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(context, screen));
    }

    public <T extends Activity> ActivityController<T> openController(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller;
    }

    public DataRepository repository() {
        return RepositoryProvider.create(context);
    }

    /** Signs a new user up on the stand-in, logs in and stores the user as the app does. */
    public ModelUser signUpAndLogin() {
        String uuid = UUID.randomUUID().toString().substring(0, 8);
        await(repository().signUp(uuid, "pkey", null, "hello", "pay" + uuid, "m", 25, 37.5, 127.0, 1));
        ModelUser user = login(uuid);
        repository().setUser(user);
        return user;
    }

    /**
     * Signs uuid up through the app's requests (at 37.5/127.0, age 30), logs in and stores the
     * user as the app does; the day's ad cover counts as seen.
     */
    public DataRepository signUpAndLogin(String uuid, String nickname, String gender) {
        DataRepository repository = repository();
        await(repository.signUp(uuid, "", "1.0.0", "친구 찾기", nickname, gender, 30, 37.5, 127.0, 0));
        repository.setUser(await(repository.login(uuid, "", 37.5, 127.0)));
        // the daily ad cover was seen today
        repository.setTimestamp(System.currentTimeMillis());
        return repository;
    }

    /** The user as the stand-in has it now. */
    public ModelUser serverUser(ModelUser user) {
        return login(user.getId().replaceFirst("^meeting", ""));
    }

    private ModelUser login(String uuid) {
        return await(repository().login(uuid, "pkey", 37.5, 127.0));
    }

    /** Registers meeting+uuid at the given place. */
    public void register(String uuid, String nickname, String gender, double lat, double lng) throws Exception {
        assertEquals("success", call("user.php", "type", "register", "id", "meeting" + uuid, "uuid", uuid,
                "nickname", nickname, "gender", gender, "age", "25", "profile_img_ind", "0",
                "lat", String.valueOf(lat), "lng", String.valueOf(lng)).get("result").getAsString());
    }

    /** Logs meeting+uuid in and stores the reply as the app's user, as the splash screen does. */
    public DataRepository signIn(String uuid, double lat, double lng) throws Exception {
        DataRepository repository = repository();
        repository.setUser(await(repository.login(uuid, "", lat, lng)));
        repository.setLatitude(lat);
        repository.setLongitude(lng);
        // the daily ad cover was seen today
        repository.setTimestamp(System.currentTimeMillis());
        return repository;
    }

    /** Registers a user of the given sex ("m"/"f") and returns the id. */
    public String newUser(String sex) throws Exception {
        return register(sex, false);
    }

    /** Registers a user with a profile photo (uploaded first, as sign-up does). */
    public String newUserWithPhoto(String sex) throws Exception {
        return register(sex, true);
    }

    private String register(String sex, boolean photo) throws Exception {
        String uuid = UUID.randomUUID().toString().substring(0, 8);
        String image = photo ? String.valueOf(upload("meeting" + uuid)) : "0";
        JsonObject reply = call("user.php", "type", "register", "id", "meeting" + uuid, "uuid", uuid,
                "nickname", "u" + uuid, "gender", sex, "age", "25", "profile_img_ind", image);
        if (!"success".equals(reply.get("result").getAsString())) throw new AssertionError(reply.toString());
        return "meeting" + uuid;
    }

    /** The user as the backend has it now (user.php login). */
    public JsonObject user(String id) throws Exception {
        return call("user.php", "type", "login", "id", id);
    }

    /** Stores the user as the signed-in one, as SplashActivity does after login. */
    public ModelUser signIn(String id) throws Exception {
        ModelUser user = new Gson().fromJson(user(id), ModelUser.class);
        repository().setUser(user);
        return user;
    }

    /** Uploads a small PNG as the user's and adds it to the album; returns its img_ind. */
    public int addPhoto(String id) throws Exception {
        int ind = upload(id);
        call("photo.php", "type", "add_mine", "id", id, "img_ind", String.valueOf(ind));
        return ind;
    }

    private int upload(String id) throws Exception {
        String boundary = "b" + UUID.randomUUID();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        String enc = Base64.getMimeEncoder().encodeToString(xor(("type=upload&id=" + id).getBytes(StandardCharsets.UTF_8)));
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"r\"\r\n\r\n" + enc + "\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"uploadfile\"; filename=\"a.png\"\r\n"
                + "Content-Type: image/png\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(Base64.getDecoder().decode(PNG));
        body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        JsonObject reply = post("image.php", "multipart/form-data; boundary=" + boundary, body.toByteArray());
        return reply.get("image_ind").getAsInt();
    }

    /** One request as the app makes it (as another user would, or to read the backend's state). */
    public JsonObject call(String file, String... keyValues) throws Exception {
        StringBuilder query = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            query.append(query.length() > 0 ? "&" : "").append(keyValues[i]).append('=')
                    .append(URLEncoder.encode(keyValues[i + 1], StandardCharsets.UTF_8));
        }
        String form = "r=" + URLEncoder.encode(Base64.getMimeEncoder().encodeToString(xor(query.toString().getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        return post(file, "application/x-www-form-urlencoded", form.getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject post(String file, String type, byte[] body) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + file).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", type);
        try (OutputStream out = http.getOutputStream()) {
            out.write(body);
        }
        byte[] reply = xor(Base64.getMimeDecoder().decode(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim()));
        return JsonParser.parseString(new String(reply, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static byte[] xor(byte[] data) {
        for (int i = 0; i < data.length; i++) data[i] ^= KEY[i % KEY.length];
        return data;
    }

    /** A state the test waits for. */
    public interface Condition {
        boolean holds() throws Exception;
    }

    /** Runs the main looper's due work, then (its clock too) until the condition holds, for at most 10 s. */
    public static void waitFor(Condition condition) {
        long end = System.currentTimeMillis() + 10_000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.holds()) return;
                if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(10);
            }
        } catch (AssertionError | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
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

    /** Clicks the button with this text in the dialog shown last (a confirmation's yes). */
    public static void clickInLatestDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View button = find(dialog.getWindow().getDecorView(), text);
        if (button == null) throw new AssertionError("no " + text + " in the dialog");
        button.performClick();
    }

    /** The view under this one that shows the text and is on screen. */
    public static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
