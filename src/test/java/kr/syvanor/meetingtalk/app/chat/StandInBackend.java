package kr.syvanor.meetingtalk.app.chat;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

import org.robolectric.RuntimeEnvironment;

import kr.syvanor.meetingtalk.AppTestSupport;
import kr.syvanor.meetingtalk.backend.BackendServer;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.ModelUser;

/**
 * The backend stand-in for the chat and photo tests: a fresh server for each test with the app
 * pointed at it (AppTestSupport.startBackend), users made on it the way the app's requests make
 * them, and a main looper run until the app's replies have arrived.
 */
public final class StandInBackend {
    private static final byte[] KEY = "YOUR_SECRET_KEY".getBytes(StandardCharsets.UTF_8);
    /** A 1x1 PNG, Base64. */
    public static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";
    private static BackendServer server;

    private StandInBackend() {
    }

    /** Starts this test's stand-in and points the app at it. */
    public static void start() throws Exception {
        server = AppTestSupport.startBackend();
    }

    public static void stop() {
        server.stop();
    }

    /** Registers a user of the given sex ("m"/"f") and returns the id. */
    public static String newUser(String sex) throws Exception {
        return register(sex, false);
    }

    /** Registers a user with a profile photo (uploaded first, as sign-up does). */
    public static String newUserWithPhoto(String sex) throws Exception {
        return register(sex, true);
    }

    private static String register(String sex, boolean photo) throws Exception {
        String uuid = UUID.randomUUID().toString().substring(0, 8);
        String image = photo ? String.valueOf(upload("meeting" + uuid)) : "0";
        JsonObject reply = call("user.php", "type", "register", "id", "meeting" + uuid, "uuid", uuid,
                "nickname", "u" + uuid, "gender", sex, "age", "25", "profile_img_ind", image);
        if (!"success".equals(reply.get("result").getAsString())) throw new AssertionError(reply.toString());
        return "meeting" + uuid;
    }

    /** The user as the backend has it now (user.php login). */
    public static JsonObject user(String id) throws Exception {
        return call("user.php", "type", "login", "id", id);
    }

    /** Stores the user as the signed-in one, as SplashActivity does after login. */
    public static ModelUser signIn(String id) throws Exception {
        ModelUser user = new Gson().fromJson(user(id), ModelUser.class);
        RepositoryProvider.create(RuntimeEnvironment.getApplication()).setUser(user);
        return user;
    }

    /** Uploads a small PNG as the user's and adds it to the album; returns its img_ind. */
    public static int addPhoto(String id) throws Exception {
        int ind = upload(id);
        call("photo.php", "type", "add_mine", "id", id, "img_ind", String.valueOf(ind));
        return ind;
    }

    private static int upload(String id) throws Exception {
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

    /** One request as the app makes it; the reply as JSON. */
    public static JsonObject call(String file, String... keyValues) throws Exception {
        StringBuilder query = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            query.append(query.length() > 0 ? "&" : "").append(keyValues[i]).append('=')
                    .append(URLEncoder.encode(keyValues[i + 1], StandardCharsets.UTF_8));
        }
        String form = "r=" + URLEncoder.encode(Base64.getMimeEncoder().encodeToString(xor(query.toString().getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        return post(file, "application/x-www-form-urlencoded", form.getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject post(String file, String type, byte[] body) throws Exception {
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

    /** Runs the main looper until done holds (requests run on other threads), at most 10 s. */
    public static void await(Condition done) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.holds()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(10);
        }
    }

    /** A state the test waits for. */
    public interface Condition {
        boolean holds() throws Exception;
    }
}
