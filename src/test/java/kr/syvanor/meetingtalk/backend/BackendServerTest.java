package kr.syvanor.meetingtalk.backend;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

/** The stand-in through HTTP, with the app's encoding (XOR with ApiHelper's key, Base64). */
public class BackendServerTest {
    private static final byte[] KEY = "YOUR_SECRET_KEY".getBytes(StandardCharsets.UTF_8);
    private final BackendServer server = BackendServer.start(0);

    public BackendServerTest() throws Exception {
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void registerThenLoginReturnsTheNewUser() throws Exception {
        assertEquals("register", call("user.php", "type", "login", "id", "meetingA", "uuid", "A").get("result").getAsString());
        register("A", "철수", "m");
        JsonObject user = call("user.php", "type", "login", "id", "meetingA", "uuid", "A", "latitude", "37.5", "longitude", "127.0");
        assertEquals("meetingA 철수 50 5", user.get("id").getAsString() + " " + user.get("nickname").getAsString() + " "
                + user.get("point").getAsInt() + " " + user.getAsJsonObject("system_point").get("attendance").getAsInt());
    }

    @Test
    public void chatMessageSentAppearsInThePeersList() throws Exception {
        register("A", "철수", "m");
        register("B", "영희", "f");
        assertEquals("success", call("chat.php", "type", "send", "id", "meetingA", "peer_id", "meetingB", "kind", "text", "content", "안녕 & hi").get("result").getAsString());
        assertEquals(1, call("chat_room.php", "type", "list", "id", "meetingB", "page", "0", "is_friend", "0")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("unread_cnt").getAsInt());
        JsonObject msg = call("chat.php", "type", "list", "id", "meetingB", "peer_id", "meetingA", "kind", "after", "first_ind", "0", "last_ind", "0")
                .getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("meetingA 안녕 & hi", msg.get("id").getAsString() + " " + msg.get("content").getAsString());
    }

    @Test
    public void spendingCoinsLowersTheBalanceAndAddsAHistoryRow() throws Exception {
        register("A", "철수", "m");
        assertEquals("success", call("photo.php", "type", "store_size", "id", "meetingA").get("result").getAsString());
        assertEquals(40, call("user.php", "type", "login", "id", "meetingA").get("point").getAsInt());
        JsonObject row = call("history.php", "type", "point", "id", "meetingA", "page", "0").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("out 10", row.get("states").getAsString() + " " + row.get("points").getAsString());
    }

    @Test
    public void shortCoinsAnswerNeedPointAndChangeNothing() throws Exception {
        register("A", "철수", "m");
        JsonObject reply = call("point.php", "type", "point_heart", "id", "meetingA", "point", "51");
        assertEquals("error need_point", reply.get("result").getAsString() + " " + reply.get("msg").getAsString());
        assertEquals(50, call("user.php", "type", "login", "id", "meetingA").get("point").getAsInt());
    }

    private void register(String uuid, String nickname, String gender) throws Exception {
        assertEquals("success", call("user.php", "type", "register", "id", "meeting" + uuid, "uuid", uuid,
                "nickname", nickname, "gender", gender, "age", "25", "profile_img_ind", "0").get("result").getAsString());
    }

    private JsonObject call(String file, String... keyValues) throws Exception {
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) params.put(keyValues[i], keyValues[i + 1]);
        StringBuilder query = new StringBuilder();
        params.forEach((k, v) -> query.append(query.length() > 0 ? "&" : "").append(k).append('=').append(URLEncoder.encode(v, StandardCharsets.UTF_8)));
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + file).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            out.write(("r=" + URLEncoder.encode(Base64.getMimeEncoder().encodeToString(xor(query.toString().getBytes())), StandardCharsets.UTF_8)).getBytes());
        }
        byte[] body = xor(Base64.getMimeDecoder().decode(new String(http.getInputStream().readAllBytes()).trim()));
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static byte[] xor(byte[] data) {
        for (int i = 0; i < data.length; i++) data[i] ^= KEY[i % KEY.length];
        return data;
    }
}
