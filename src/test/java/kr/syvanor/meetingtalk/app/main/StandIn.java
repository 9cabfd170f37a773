package kr.syvanor.meetingtalk.app.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import kr.syvanor.meetingtalk.backend.BackendServer;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.ModelUser;

/**
 * The backend stand-in for the screen tests: started on 127.0.0.1, given to the app through
 * meetingtalk.api.url, and driven directly (as other users would) through its HTTP protocol.
 */
public final class StandIn {
    private static final byte[] KEY = "YOUR_SECRET_KEY".getBytes(StandardCharsets.UTF_8);

    public final BackendServer server;

    public StandIn() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("meetingtalk.api.url", server.baseUrl());
    }

    private final java.util.List<ActivityController<?>> started = new java.util.ArrayList<>();

    /** Starts a screen up to resumed; stop() takes it down again, so no receiver outlives the test. */
    public <T extends Activity> T launch(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(controller);
        return controller.get();
    }

    public <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, null);
    }

    public void stop() {
        for (ActivityController<?> controller : started) controller.pause().stop().destroy();
        server.stop();
    }

    /** Registers meeting+uuid at the given place. */
    public void register(String uuid, String nickname, String gender, double lat, double lng) throws Exception {
        assertEquals("success", call("user.php", "type", "register", "id", "meeting" + uuid, "uuid", uuid,
                "nickname", nickname, "gender", gender, "age", "25", "profile_img_ind", "0",
                "latitude", String.valueOf(lat), "longitude", String.valueOf(lng)).get("result").getAsString());
    }

    /** Logs meeting+uuid in and stores the reply as the app's user, as the splash screen does. */
    public DataRepository signIn(String uuid, double lat, double lng) throws Exception {
        JsonObject reply = call("user.php", "type", "login", "id", "meeting" + uuid, "uuid", uuid,
                "latitude", String.valueOf(lat), "longitude", String.valueOf(lng));
        DataRepository repository = RepositoryProvider.create(RuntimeEnvironment.getApplication());
        repository.setUser(new Gson().fromJson(reply, ModelUser.class));
        repository.setLatitude(lat);
        repository.setLongitude(lng);
        // the daily ad cover was seen today
        repository.setTimestamp(System.currentTimeMillis());
        return repository;
    }

    public JsonObject call(String file, String... keyValues) throws Exception {
        StringBuilder query = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            query.append(query.length() > 0 ? "&" : "").append(keyValues[i]).append('=')
                    .append(URLEncoder.encode(keyValues[i + 1], StandardCharsets.UTF_8));
        }
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + file).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            String r = Base64.getEncoder().encodeToString(xor(query.toString().getBytes(StandardCharsets.UTF_8)));
            out.write(("r=" + URLEncoder.encode(r, StandardCharsets.UTF_8)).getBytes(StandardCharsets.US_ASCII));
        }
        byte[] body = http.getInputStream().readAllBytes();
        String json = new String(xor(Base64.getMimeDecoder().decode(new String(body, StandardCharsets.US_ASCII).trim())),
                StandardCharsets.UTF_8);
        return JsonParser.parseString(json).getAsJsonObject();
    }

    private static byte[] xor(byte[] data) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) out[i] = (byte) (data[i] ^ KEY[i % KEY.length]);
        return out;
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }

    /** Clicks the button with this text in the dialog shown last (a confirmation's yes). */
    public static void clickInLatestDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View button = find(dialog.getWindow().getDecorView(), text);
        if (button == null) throw new AssertionError("no " + text + " in the dialog");
        button.performClick();
    }

    private static View find(View view, String text) {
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
