/*
 * Requests touch state only through the synchronized entry points (handle, block, pushToken,
 * image), so one request at a time reads and changes the shared maps and lists. A handler finds
 * the caller through me, checks its rules, and then changes balances through coin and heart, which
 * record a history row for each change. One counter, seq, numbers uploads, rooms, messages,
 * history rows, stored sentences and stored photo copies. Messages take their ind from that
 * counter, which only grows, so a room's read and cleared marks are just the highest ind a user
 * has reached. The constructor signs up the catalog's seed users and posts their talks through
 * handle, under the same rules as any request.
 */
package kr.syvanor.meetingtalk.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Stand-in for the app's PHP backend: the in-memory state and the rule of every request the app's
 * RemoteDataSource makes (one method per .php file, switching on the request's {@code type}).
 * Replies are JSON objects whose keys are the app's model field names; a broken rule throws
 * {@link Fail}, answered as {"result": ..., "msg": code} with a code the app's ApiObserver knows,
 * or, for results fail, block and register (whose msg ApiObserver shows as it is), a Korean sentence.
 */
final class Backend {
    /** The refusal of an empty text, shown by the app as it is. */
    private static final String NO_CONTENT = "내용을 입력하세요.";

    /** Stands for "http://host:port/" in stored URLs; the server puts the request's host in. */
    static final String BASE = "{base}";
    static final int PAGE = 20;

    static final class Fail extends RuntimeException {
        final String result;

        Fail(String result, String msg) {
            super(msg);
            this.result = result;
        }

        Fail(String msg) {
            this("error", msg);
        }
    }

    /** JSON keys = ModelUser fields; transient fields are the server's own. */
    static final class User {
        String id, nickname, sex, profile_msg, profile_img;
        int age, profile_img_ind, profile_img_heart, profile_img_confirm = 1, point, heart, level = 1;
        int img_store_count, payed_flag, adable, allow_alarm = 1, communityable = 1;
        double latitude, longitude;
        transient String pkey, attended;
        transient boolean left, blocked;
        transient long seen;
        transient final List<Photo> mine = new ArrayList<>(), store = new ArrayList<>();
        transient final List<JsonObject> coins = new ArrayList<>(), hearts = new ArrayList<>();
        transient final Map<String, Long> friends = new LinkedHashMap<>(), blocks = new LinkedHashMap<>();
        transient final List<JsonObject> sentences = new ArrayList<>(), refunds = new ArrayList<>();
    }

    /** JSON keys = ModelPhoto fields. In "my photos" ind = img_ind (the app sets it so). */
    static final class Photo {
        int ind, img_ind, img_heart, img_confirm = 1, img_store_status;
        String img_url, wtime;
        transient String owner;
    }

    static final class Image {
        String owner, url;
        byte[] data;
    }

    static final class Talk {
        String id, content, photo_url;
        int point;
        long time;
    }

    /** JSON keys = ModelChatMsg fields. */
    static final class Msg {
        int ind;
        String id, peer_id, type, content, photo_url, wtime, wtime_str;
    }

    static final class Room {
        int uid;
        String a, b, receive_id = "";
        int receive_point;
        boolean accepted;
        final List<Msg> msgs = new ArrayList<>();
        final Map<String, Integer> read = new HashMap<>(), cleared = new HashMap<>();

        String peer(String me) {
            return me.equals(a) ? b : a;
        }

        List<Msg> visible(String me) {
            int from = cleared.getOrDefault(me, 0);
            return msgs.stream().filter(m -> m.ind > from).collect(Collectors.toList());
        }

        int last() {
            return msgs.isEmpty() ? 0 : msgs.get(msgs.size() - 1).ind;
        }
    }

    /** One freesul ticket. */
    static final class Entry {
        String id, wtime, top = "n";
        int sul_ind, sul_round, get_val, reward_heart;
        long time;
    }

    private final Gson gson = new Gson();
    private final JsonObject catalog;
    private final Random random = new Random();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<Integer, Image> images = new HashMap<>();
    private final Map<String, Talk> talks = new LinkedHashMap<>();
    private final Map<String, Room> rooms = new HashMap<>();
    private final Map<Integer, Integer> sulRounds = new HashMap<>();
    private final List<Entry> entries = new ArrayList<>();
    private final Set<String> purchaseTokens = new HashSet<>();
    final List<Map<String, String>> logs = new ArrayList<>(), inquiries = new ArrayList<>(),
            reports = new ArrayList<>(), gifticonOrders = new ArrayList<>();
    private int seq;

    Backend(JsonObject catalog) {
        this.catalog = catalog;
        // A few people nearby, so the talk board is not empty: they sign up and write a talk
        // through the same rules as the app's users.
        if (catalog.has("seed_users")) {
            for (JsonElement e : catalog.getAsJsonArray("seed_users")) {
                Map<String, String> p = new HashMap<>();
                e.getAsJsonObject().entrySet().forEach(kv -> p.put(kv.getKey(), kv.getValue().getAsString()));
                p.put("type", "register");
                handle("user.php", p, null, null);
                p.put("type", "write");
                handle("community.php", p, null, null);
            }
        }
    }

    /** Reads stubs/server/catalog.json (or the file named by -Dmeetingtalk.catalog, or the class path copy). */
    static JsonObject loadCatalog() throws IOException {
        String path = System.getProperty("meetingtalk.catalog", "stubs/server/catalog.json");
        if (Files.exists(Paths.get(path))) {
            return JsonParser.parseString(Files.readString(Paths.get(path))).getAsJsonObject();
        }
        try (InputStream in = Backend.class.getResourceAsStream("/catalog.json")) {
            if (in == null) throw new IOException("catalog not found: " + path);
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** An operator's ban: the user's next login is answered "block". */
    synchronized void block(String id) {
        users.get(id).blocked = true;
    }

    /** The push token the server holds for a user (the messaging server would be told this one). */
    synchronized String pushToken(String id) {
        return users.get(id).pkey;
    }

    synchronized byte[] image(String file) {
        Image image = images.get(parseInt(file.replaceAll("\\..*", "")));
        return image == null ? null : image.data;
    }

    /** Answers one request; null when the app never sends such a request. */
    synchronized JsonObject handle(String file, Map<String, String> p, byte[] upload, byte[] uploadName) {
        String type = p.getOrDefault("type", "");
        try {
            switch (file) {
                case "user.php": return user(type, p);
                case "app_info.php": return appInfo(p);
                case "log.php": return type.equals("crash") || type.equals("referrer") ? store(logs, p) : null;
                case "community.php": return community(type, p);
                case "photo.php": return photo(type, p);
                case "image.php": return type.equals("upload") ? upload(p, upload, uploadName) : null;
                case "chat_room.php": return chatRoom(type, p);
                case "chat.php": return chat(type, p);
                case "relation.php": return relation(type, p);
                case "customer.php": return customer(type, p);
                case "history.php": return history(type, p);
                case "point.php": return point(type, p);
                case "purchase_google.php": return purchase(p);
                case "giftn.php": return gifticon(type, p);
                case "refund.php": return refund(type, p);
                case "sul.php": return freesul(type, p);
                default: return null;
            }
        } catch (Fail f) {
            return obj("result", f.result, "msg", f.getMessage());
        }
    }

    // ---- user.php ------------------------------------------------------------------------------

    private JsonObject user(String type, Map<String, String> p) {
        switch (type) {
            case "login": {
                User u = users.get(s(p, "id"));
                if (u == null || u.left) throw new Fail("register", "가입되지 않은 기기입니다.");
                // A banned user is refused; the app's mail to the operator names this user.
                if (u.blocked) return obj("result", "block", "msg", "이용이 정지된 계정입니다.", "id", u.id, "nickname", u.nickname);
                u.pkey = s(p, "pkey");
                u.latitude = d(p, "latitude");
                u.longitude = d(p, "longitude");
                u.seen = System.currentTimeMillis();
                return full(u);
            }
            case "register": {
                String id = s(p, "id");
                if (users.containsKey(id) && !users.get(id).left) throw new Fail("fail", "이미 가입된 기기입니다.");
                checkNickname(s(p, "nickname"), null);
                User u = new User();
                u.id = id;
                u.pkey = s(p, "pkey");
                u.nickname = s(p, "nickname");
                u.profile_msg = s(p, "profile_msg");
                u.sex = s(p, "gender");
                u.age = i(p, "age");
                u.latitude = d(p, "lat");
                u.longitude = d(p, "lng");
                u.seen = System.currentTimeMillis();
                users.put(id, u);
                setProfileImage(u, i(p, "profile_img_ind"));
                coin(u, num("welcome_point"), "가입 축하 코인");
                heart(u, num("welcome_heart"), "가입 축하 하트");
                return ok();
            }
            case "profile": {
                User u = me(p);
                checkNickname(s(p, "nickname"), u);
                u.nickname = s(p, "nickname");
                u.profile_msg = s(p, "profile_msg");
                u.age = i(p, "age");
                setProfileImage(u, i(p, "profile_img_ind"));
                return full(u);
            }
            case "check_nickname":
                checkNickname(s(p, "nickname"), null);
                return ok();
            case "setting": {
                User u = me(p);
                u.allow_alarm = i(p, "allow_alarm");
                u.communityable = i(p, "communityable");
                return ok();
            }
            case "leave": {
                User u = me(p);
                u.left = true;
                talks.remove(u.id);
                return ok();
            }
            case "adremove": {
                User u = me(p);
                if (u.adable == 0) coin(u, -systemPoint("adremove"), "광고 제거");
                u.adable = 1;
                return ok();
            }
            case "attendance": {
                User u = me(p);
                String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                if (today.equals(u.attended)) throw new Fail("already_reward");
                coin(u, systemPoint("attendance"), "출석 체크");
                u.attended = today;
                return ok();
            }
            case "live_count": {
                // The Main badges: unread messages over the user's rooms (not with a peer I blocked), notices still new.
                User me = me(p);
                long chats = roomsOf(me).stream().filter(r -> !me.blocks.containsKey(r.peer(me.id))).mapToLong(r -> room(r, me).get("unread_cnt").getAsLong()).sum();
                int notices = 0;
                for (JsonElement e : customer("notice", p).getAsJsonArray("list")) notices += e.getAsJsonObject().get("is_new").getAsInt();
                return ok("chat_cnt", chats, "notice_cnt", notices);
            }
            case "update_changes": {
                User u = me(p);
                u.pkey = s(p, "pkey");
                u.latitude = d(p, "latitude");
                u.longitude = d(p, "longitude");
                u.seen = System.currentTimeMillis();
                return ok();
            }
            default: return null;
        }
    }

    private void checkNickname(String nickname, User self) {
        if (nickname.trim().isEmpty() || blocked(nickname)) throw new Fail("fail", "사용할 수 없는 닉네임입니다.");
        for (User u : users.values()) {
            if (u != self && !u.left && nickname.equals(u.nickname)) throw new Fail("nickname_exists");
        }
    }

    private void setProfileImage(User u, int imgInd) {
        Image image = images.get(imgInd);
        if (image == null) return;
        Photo photo = find(u.mine, imgInd);
        if (photo == null) u.mine.add(0, photo = photo(imgInd, image, u.id));
        u.profile_img_ind = imgInd;
        u.profile_img = image.url;
        u.profile_img_heart = photo.img_heart;
    }

    /** The login reply: the user and everything the app reads from the stored user later. */
    private JsonObject full(User u) {
        JsonObject r = merge(ok(), gson.toJsonTree(u).getAsJsonObject());
        r.add("images", gson.toJsonTree(u.mine));
        for (String key : new String[]{"system_point", "system_heart", "present_list", "ad_popup", "ad_banner"}) {
            r.add(key, catalog.get(key));
        }
        JsonArray wins = new JsonArray();
        entries.stream().filter(e -> e.id.equals(u.id) && e.top.equals("y") && e.reward_heart == 0)
                .forEach(e -> wins.add(entry(e)));
        r.add("sul_top_list", wins);
        return r;
    }

    // ---- app_info.php, customer.php --------------------------------------------------------------

    private JsonObject appInfo(Map<String, String> p) {
        JsonObject info = catalog.getAsJsonObject("app_info").deepCopy();
        String min = info.remove("min_version").getAsString();
        // A build without a version name sends ""; that is not taken for an old version.
        String version = s(p, "app_version");
        info.addProperty("upgrade", !version.isEmpty() && compareVersions(version, min) < 0);
        return merge(ok(), info);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int d = Integer.compare(k < x.length ? parseInt(x[k]) : 0, k < y.length ? parseInt(y[k]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private JsonObject customer(String type, Map<String, String> p) {
        switch (type) {
            case "notice": case "event": {
                me(p);
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement e : catalog.getAsJsonArray(type + "s")) {
                    JsonObject item = e.getAsJsonObject().deepCopy();
                    String wtime = item.get("wtime").getAsString();
                    item.addProperty("wtime_str", wtime.substring(0, 10).replace('-', '.'));
                    if (type.equals("notice")) {
                        long age = System.currentTimeMillis() - parseTime(wtime);
                        item.addProperty("is_new", age < 7L * 86400000L ? 1 : 0);
                    }
                    list.add(item);
                }
                return page(list, 0);
            }
            case "inquiry":
                me(p);
                if (s(p, "content").trim().isEmpty()) throw new Fail("fail", NO_CONTENT);
                return store(inquiries, p);
            case "report":
                me(p);
                return store(reports, p);
            default: return null;
        }
    }

    // ---- community.php ---------------------------------------------------------------------------

    private JsonObject community(String type, Map<String, String> p) {
        User me = me(p);
        switch (type) {
            case "list": {
                double lat = d(p, "latitude"), lng = d(p, "longitude");
                String gender = s(p, "kind_gender");
                boolean withPhoto = s(p, "kind_profile").equals("y");
                List<Talk> list = talks.values().stream().filter(t -> {
                    User a = users.get(t.id);
                    return visible(me, a) && (!gender.equals("m") && !gender.equals("f") || gender.equals(a.sex))
                            && (!withPhoto || a.profile_img != null);
                }).collect(Collectors.toList());
                if (s(p, "kind_sort").equals("d")) {
                    list.sort(Comparator.comparingDouble(t -> km(lat, lng, users.get(t.id))));
                } else {
                    list.sort(Comparator.comparingLong((Talk t) -> users.get(t.id).seen).reversed()); // "c": recent access
                }
                List<JsonObject> rows = list.stream().map(this::talk).collect(Collectors.toList());
                // The first page also carries the catalog's banner rows (1 ad, 2 freesul) at their places.
                for (JsonElement e : catalog.getAsJsonArray("talk_banners")) {
                    JsonObject row = e.getAsJsonObject().deepCopy();
                    rows.add(Math.min(row.remove("at").getAsInt(), rows.size()), row);
                }
                return page(rows, i(p, "page"));
            }
            case "write": {
                String content = s(p, "content");
                if (content.trim().isEmpty()) throw new Fail("fail", NO_CONTENT);
                if (blocked(content)) throw new Fail("block_word");
                Talk t = new Talk();
                t.id = me.id;
                t.content = content;
                t.point = Math.max(0, i(p, "point"));
                Image image = images.get(i(p, "img_ind"));
                t.photo_url = image == null ? null : image.url;
                t.time = System.currentTimeMillis();
                talks.remove(me.id);
                talks.put(me.id, t);
                return merge(ok(), talk(t));
            }
            case "delete":
                talks.remove(me.id);
                return ok();
            case "store_write": {
                String content = s(p, "content");
                if (content.trim().isEmpty()) throw new Fail("fail", NO_CONTENT);
                if (blocked(content)) throw new Fail("block_word");
                JsonObject sentence = obj("ind", ++seq, "content", content, "confirm", 1);
                me.sentences.add(sentence);
                return merge(ok(), sentence);
            }
            case "store_delete":
                me.sentences.removeIf(o -> o.get("ind").getAsInt() == i(p, "ind"));
                return ok();
            case "store": {
                JsonArray sentences = new JsonArray();
                me.sentences.forEach(sentences::add);
                return ok("title_list", catalog.get("talk_titles"), "list", sentences);
            }
            case "other_profile": {
                User peer = users.get(s(p, "peer_id"));
                if (peer == null || peer.left) throw new Fail("peer_exit");
                JsonArray store = new JsonArray();
                for (Photo photo : peer.mine) {
                    JsonObject o = gson.toJsonTree(photo).getAsJsonObject();
                    o.addProperty("img_store_status", find(me.store, photo.img_ind) != null ? 1 : 0);
                    store.add(o);
                }
                JsonObject r = merge(ok(), pub(peer));
                r.add("store_list", store);
                r.addProperty("is_friend", me.friends.containsKey(peer.id) ? 1 : 0);
                r.addProperty("user_relation", relation(me, peer.id));
                return r;
            }
            default: return null;
        }
    }

    private JsonObject talk(Talk t) {
        JsonObject o = pub(users.get(t.id));
        merge(o, obj("type", 0, "content", t.content, "photo_url", t.photo_url, "point", t.point,
                "wtime", time(t.time), "wtime_str", timeStr(t.time)));
        return o;
    }

    // ---- photo.php, image.php --------------------------------------------------------------------

    private JsonObject upload(Map<String, String> p, byte[] data, byte[] name) {
        if (data == null || data.length == 0) throw new Fail("fail", "올릴 파일이 없습니다.");
        // The sign-up photo is sent before the user exists: the id need not be a user yet.
        Image image = new Image();
        int ind = ++seq;
        String fileName = name == null ? "" : new String(name, StandardCharsets.UTF_8);
        image.owner = s(p, "id");
        image.data = data;
        image.url = BASE + "upload/" + ind + (fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : ".jpg");
        images.put(ind, image);
        return ok("image_ind", ind, "image_url", image.url);
    }

    private JsonObject photo(String type, Map<String, String> p) {
        User me = me(p);
        switch (type) {
            case "list": {
                JsonObject r = ok();
                r.add("list", gson.toJsonTree(s(p, "kind").equals("s") ? me.store : me.mine));
                return r;
            }
            case "info": {
                int ind = i(p, "img_ind");
                if (ind == 0) {
                    String url = s(p, "img_url");
                    ind = images.entrySet().stream().filter(e -> url.endsWith(e.getValue().url.substring(BASE.length())))
                            .map(Map.Entry::getKey).findFirst().orElse(0);
                }
                Image image = images.get(ind);
                if (image == null) throw new Fail("no_item");
                Photo owned = users.containsKey(image.owner) ? find(users.get(image.owner).mine, ind) : null;
                return merge(ok(), gson.toJsonTree(owned != null ? owned : photo(ind, image, image.owner)).getAsJsonObject());
            }
            case "add_store": {
                Image image = images.get(i(p, "img_ind"));
                if (image == null) throw new Fail("no_item");
                if (me.id.equals(image.owner) || find(me.store, i(p, "img_ind")) != null) throw new Fail("same_id");
                if (me.store.size() >= me.img_store_count) throw new Fail("overflow");
                int cost = catalog.getAsJsonObject("system_heart").get("image_save").getAsInt();
                heart(me, -cost, "사진 보관");
                User owner = users.get(image.owner);
                Photo original = owner == null ? null : find(owner.mine, i(p, "img_ind"));
                if (original != null) {
                    original.img_heart += cost;
                    if (original.img_ind == owner.profile_img_ind) owner.profile_img_heart = original.img_heart;
                }
                Photo copy = photo(i(p, "img_ind"), image, image.owner);
                copy.ind = ++seq;
                copy.img_store_status = 1;
                copy.img_heart = original == null ? 0 : original.img_heart;
                me.store.add(0, copy);
                return ok();
            }
            case "add_mine": {
                Image image = images.get(i(p, "img_ind"));
                if (image == null) throw new Fail("no_item");
                if (find(me.mine, i(p, "img_ind")) != null) throw new Fail("same_id");
                // No reviewer exists here, so an added photo is confirmed at once.
                me.mine.add(0, photo(i(p, "img_ind"), image, me.id));
                return ok();
            }
            case "heart": {
                Photo photo = byInd(me.mine, i(p, "ind"));
                int amount = i(p, "heart");
                if (photo == null || amount <= 0 || photo.img_heart < amount) throw new Fail("process", "less_heart");
                photo.img_heart -= amount;
                if (photo.img_ind == me.profile_img_ind) me.profile_img_heart = photo.img_heart;
                heart(me, amount, "사진 하트 회수");
                return ok();
            }
            case "heart_all": {
                int total = me.mine.stream().mapToInt(ph -> ph.img_heart).sum();
                me.mine.forEach(ph -> ph.img_heart = 0);
                me.profile_img_heart = 0;
                if (total > 0) heart(me, total, "사진 하트 전체 회수");
                return ok("total_heart", total);
            }
            case "delete": {
                Photo photo = byInd(me.mine, i(p, "ind"));
                if (photo == null) photo = byInd(me.store, i(p, "ind"));
                if (photo == null) throw new Fail("no_item");
                me.mine.remove(photo);
                me.store.remove(photo);
                return ok();
            }
            case "store_size":
                coin(me, -systemPoint("increase_store"), "보관함 확장");
                me.img_store_count += 3;
                return ok();
            case "report":
                if (!users.containsKey(s(p, "peer_id"))) throw new Fail("fail", "신고할 회원을 찾을 수 없습니다.");
                return store(reports, p);
            default: return null;
        }
    }

    private Photo photo(int imgInd, Image image, String owner) {
        Photo photo = new Photo();
        photo.ind = imgInd;
        photo.img_ind = imgInd;
        photo.img_url = image.url;
        photo.owner = owner;
        photo.wtime = time(System.currentTimeMillis());
        return photo;
    }

    private static Photo find(List<Photo> list, int imgInd) {
        return list.stream().filter(ph -> ph.img_ind == imgInd).findFirst().orElse(null);
    }

    private static Photo byInd(List<Photo> list, int ind) {
        return list.stream().filter(ph -> ph.ind == ind).findFirst().orElse(null);
    }

    // ---- chat_room.php, chat.php -----------------------------------------------------------------

    private Room room(String me, String peer, boolean create) {
        String key = me.compareTo(peer) < 0 ? me + "|" + peer : peer + "|" + me;
        Room room = rooms.get(key);
        if (room == null && create) {
            room = new Room();
            room.uid = ++seq;
            room.a = me;
            room.b = peer;
            rooms.put(key, room);
        }
        return room;
    }

    private List<Room> roomsOf(User me) {
        return rooms.values().stream().filter(r -> me.id.equals(r.a) || me.id.equals(r.b)).collect(Collectors.toList());
    }

    private JsonObject chatRoom(String type, Map<String, String> p) {
        User me = me(p);
        switch (type) {
            case "list": {
                boolean friendsOnly = s(p, "is_friend").equals("1");
                List<JsonObject> list = roomsOf(me).stream()
                        .filter(r -> !r.visible(me.id).isEmpty() && users.containsKey(r.peer(me.id)) && !me.blocks.containsKey(r.peer(me.id)))
                        .filter(r -> !friendsOnly || me.friends.containsKey(r.peer(me.id)))
                        .sorted(Comparator.comparingInt(Room::last).reversed())
                        .map(r -> room(r, me)).collect(Collectors.toList());
                return page(list, i(p, "page"));
            }
            case "info": {
                User peer = users.get(s(p, "peer_id"));
                if (peer == null || peer.left || peer == me) throw new Fail("no_chat_room");
                return merge(ok(), room(room(me.id, peer.id, true), me));
            }
            case "delete": {
                Room room = room(me.id, s(p, "peer_id"), false);
                if (room == null) throw new Fail("no_chat_room");
                room.cleared.put(me.id, room.last());
                room.read.put(me.id, room.last());
                return ok();
            }
            case "delete_all": case "read_all":
                for (Room room : roomsOf(me)) {
                    if (type.equals("delete_all")) room.cleared.put(me.id, room.last());
                    room.read.put(me.id, room.last());
                }
                return ok();
            default: return null;
        }
    }

    private JsonObject room(Room room, User me) {
        User peer = users.get(room.peer(me.id));
        int read = room.read.getOrDefault(me.id, 0);
        List<Msg> msgs = room.visible(me.id);
        Msg last = msgs.isEmpty() ? null : msgs.get(msgs.size() - 1);
        JsonObject o = obj("chat_room_uid", room.uid, "id", me.id, "peer_id", peer.id, "peer_nickname", peer.nickname,
                "peer_sex", peer.sex, "peer_age", peer.age, "peer_latitude", peer.latitude, "peer_longitude", peer.longitude,
                "peer_profile_img", peer.profile_img, "peer_profile_img_confirm", peer.profile_img_confirm,
                "peer_profile_img_heart", peer.profile_img_heart, "is_friend", me.friends.containsKey(peer.id) ? 1 : 0,
                "user_relation", relation(me, peer.id), "peer_block_status", peer.blocks.containsKey(me.id) ? 1 : 0,
                "receive_id", room.receive_id, "receive_point", room.receive_point,
                "unread_cnt", msgs.stream().filter(m -> m.ind > read && !m.id.equals(me.id)).count());
        if (last != null) {
            merge(o, obj("last_chat_id", last.id, "last_chat_type", last.type, "last_chat_content", last.content,
                    "last_chat_wtime", last.wtime, "last_chat_wtime_str", last.wtime_str));
        }
        return o;
    }

    private JsonObject chat(String type, Map<String, String> p) {
        User me = me(p);
        if (type.equals("group_message")) return groupMessage(me, p);
        if (type.equals("report")) return store(reports, p);
        String peerId = s(p, "peer_id");
        switch (type) {
            case "list": {
                Room room = room(me.id, peerId, false);
                List<Msg> all = room == null ? new ArrayList<>() : room.visible(me.id);
                int first = i(p, "first_ind"), last = i(p, "last_ind");
                List<Msg> list;
                if (s(p, "kind").equals("after") && last > 0) {
                    list = all.stream().filter(m -> m.ind > last).collect(Collectors.toList());
                } else {
                    List<Msg> older = first > 0 && s(p, "kind").equals("before")
                            ? all.stream().filter(m -> m.ind < first).collect(Collectors.toList()) : all;
                    list = older.subList(Math.max(0, older.size() - PAGE), older.size());
                }
                if (room != null && !list.isEmpty() && !s(p, "kind").equals("before")) {
                    room.read.put(me.id, Math.max(room.read.getOrDefault(me.id, 0), list.get(list.size() - 1).ind));
                }
                int peerRead = room == null ? 0 : room.read.getOrDefault(peerId, 0);
                JsonArray array = new JsonArray();
                for (int k = list.size() - 1; k >= 0; k--) {
                    JsonObject m = gson.toJsonTree(list.get(k)).getAsJsonObject();
                    m.addProperty("peer_read", list.get(k).ind <= peerRead ? "1" : "0");
                    array.add(m);
                }
                return ok("first_ind", list.isEmpty() ? 0 : list.get(0).ind,
                        "last_ind", list.isEmpty() ? 0 : list.get(list.size() - 1).ind, "list", array);
            }
            case "send": {
                User peer = chatPeer(me, peerId);
                Room room = room(me.id, peer.id, true);
                String kind = s(p, "kind"), content = s(p, "content");
                String photoUrl = null;
                if (kind.equals("photo")) {
                    Image image = images.get(parseInt(content));
                    if (image == null) throw new Fail("no_item");
                    photoUrl = image.url;
                } else if (content.trim().isEmpty()) {
                    throw new Fail("fail", NO_CONTENT);
                } else if (blocked(content)) {
                    throw new Fail("block_word");
                }
                if (room.receive_point > 0 && !me.id.equals(room.receive_id)) {
                    if (!room.accepted) throw new Fail("not_accept_pay");
                    transfer(me, users.get(room.receive_id), room.receive_point, "유료 채팅");
                }
                message(room, me, peer, kind.equals("photo") ? "photo" : "text", content, photoUrl);
                return ok();
            }
            case "message": {
                User peer = chatPeer(me, peerId);
                if (s(p, "content").trim().isEmpty()) throw new Fail("fail", NO_CONTENT);
                if (i(p, "point") > 0) transfer(me, peer, i(p, "point"), "코인 메시지");
                message(room(me.id, peer.id, true), me, peer, "text", s(p, "content"), null);
                return ok();
            }
            case "set_point": {
                User peer = chatPeer(me, peerId);
                Room room = room(me.id, peer.id, true);
                int point = Math.max(0, i(p, "point"));
                if (point > 0 && room.receive_point > 0) throw new Fail("already_point");
                // The setter offers to pay the peer this many coins per message (ChatCoinSetObserver
                // makes the peer the receiver); the peer accepts with accept_point.
                room.receive_id = point > 0 ? peer.id : "";
                room.receive_point = point;
                room.accepted = false;
                message(room, me, peer, "pay", String.valueOf(point), null);
                return ok();
            }
            case "accept_point": {
                User peer = chatPeer(me, peerId);
                Room room = room(me.id, peer.id, false);
                if (room == null) throw new Fail("no_chat_room");
                if (room.receive_point == 0 || !me.id.equals(room.receive_id)) throw new Fail("not_accept");
                if (room.accepted) throw new Fail("already_point");
                room.accepted = true;
                message(room, me, peer, "accept_pay", String.valueOf(room.receive_point), null);
                return ok();
            }
            case "set_read": {
                Room room = room(me.id, peerId, false);
                if (room != null) room.read.put(me.id, room.last());
                return ok();
            }
            case "gift": {
                User peer = chatPeer(me, peerId);
                JsonObject present = null;
                for (JsonElement e : catalog.getAsJsonArray("present_list")) {
                    if (e.getAsJsonObject().get("ind").getAsInt() == i(p, "present_ind")) present = e.getAsJsonObject();
                }
                if (present == null) throw new Fail("no_present");
                int hearts = present.get("heart").getAsInt();
                String title = present.get("title").getAsString();
                heart(me, -hearts, "선물: " + title);
                Photo profile = find(peer.mine, peer.profile_img_ind);
                if (profile != null) {
                    profile.img_heart += hearts;
                    peer.profile_img_heart = profile.img_heart;
                } else {
                    heart(peer, hearts, "받은 선물: " + title);
                }
                message(room(me.id, peer.id, true), me, peer, "gift", title, present.get("img_url").getAsString());
                return ok();
            }
            default: return null;
        }
    }

    private User chatPeer(User me, String peerId) {
        User peer = users.get(peerId);
        if (peer == null || peer.left) throw new Fail("peer_exit");
        if (peer == me) throw new Fail("no_chat_room");
        if (peer.blocks.containsKey(me.id) || me.blocks.containsKey(peer.id)) throw new Fail("user_block");
        return peer;
    }

    private void message(Room room, User from, User to, String type, String content, String photoUrl) {
        Msg m = new Msg();
        long now = System.currentTimeMillis();
        m.ind = ++seq;
        m.id = from.id;
        m.peer_id = to.id;
        m.type = type;
        m.content = content;
        m.photo_url = photoUrl;
        m.wtime = time(now);
        m.wtime_str = new SimpleDateFormat("a h:mm", Locale.KOREA).format(new Date(now));
        room.msgs.add(m);
        room.read.put(from.id, m.ind);
    }

    private JsonObject groupMessage(User me, Map<String, String> p) {
        if (me.payed_flag != 1) throw new Fail("not_allow");
        String content = s(p, "content");
        if (content.trim().isEmpty()) throw new Fail("fail", NO_CONTENT);
        if (blocked(content)) throw new Fail("block_word");
        int count = i(p, "kind_cnt"), min = i(p, "kind_age_min"), max = i(p, "kind_age_max");
        List<User> to = users.values().stream().filter(u -> visible(me, u) && u != me && u.allow_alarm == 1
                && u.sex != null && u.sex.equals(s(p, "kind_gender")) && u.age >= min && u.age <= max)
                .collect(Collectors.toList());
        if (to.isEmpty()) throw new Fail("less_users");
        if (s(p, "kind_sort").equals("d")) {
            to.sort(Comparator.comparingDouble(u -> km(me.latitude, me.longitude, u)));
        } else {
            to.sort(Comparator.comparingLong((User u) -> u.seen).reversed());
        }
        coin(me, -systemPoint(count >= 100 ? "group_msg_100" : "group_msg_40"), "단체 메시지");
        to.stream().limit(count).forEach(u -> message(room(me.id, u.id, true), me, u, "text", content, null));
        return ok("total_count", Math.min(count, to.size()));
    }

    // ---- relation.php ----------------------------------------------------------------------------

    private JsonObject relation(String type, Map<String, String> p) {
        User me = me(p);
        Map<String, Long> map = s(p, "kind").equals("b") ? me.blocks : me.friends;
        switch (type) {
            case "add": {
                User peer = users.get(s(p, "peer_id"));
                if (peer == null || peer == me) throw new Fail("peer_exit");
                boolean on = map.remove(peer.id) == null;
                if (on) map.put(peer.id, System.currentTimeMillis());
                if (on && map == me.blocks) me.friends.remove(peer.id);
                return ok("status", on ? 1 : 0);
            }
            case "list": {
                List<JsonObject> list = new ArrayList<>();
                map.forEach((id, time) -> {
                    User u = users.get(id);
                    if (u != null && !u.left) list.add(0, merge(pub(u), obj("wtime", time(time), "wtime_str", timeStr(time))));
                });
                return page(list, i(p, "page"));
            }
            default: return null;
        }
    }

    private static String relation(User me, String peer) {
        return me.blocks.containsKey(peer) ? "b" : me.friends.containsKey(peer) ? "a" : "";
    }

    // ---- history.php, point.php, purchase_google.php, giftn.php, refund.php ----------------------

    private JsonObject history(String type, Map<String, String> p) {
        User me = me(p);
        if (!type.equals("point") && !type.equals("heart")) return null;
        List<JsonObject> list = new ArrayList<>(type.equals("point") ? me.coins : me.hearts);
        Collections.reverse(list);
        return page(list, i(p, "page"));
    }

    /** Moves coins; a debit the balance can't cover fails with need_point and changes nothing. */
    private void coin(User u, int delta, String desc) {
        if (delta == 0) return;
        if (u.point + delta < 0) throw new Fail("need_point");
        u.point += delta;
        u.coins.add(historyRow(delta, desc, "points"));
    }

    private void heart(User u, int delta, String desc) {
        if (delta == 0) return;
        if (u.heart + delta < 0) throw new Fail("need_heart");
        u.heart += delta;
        u.hearts.add(historyRow(delta, desc, "hearts"));
    }

    private void transfer(User from, User to, int points, String desc) {
        coin(from, -points, desc);
        if (to != null) coin(to, points, desc);
    }

    private JsonObject historyRow(int delta, String desc, String amountKey) {
        long now = System.currentTimeMillis();
        return obj("ind", ++seq, "wtime", time(now), "wtime_str", timeStr(now), "states", delta < 0 ? "out" : "in",
                amountKey, String.valueOf(Math.abs(delta)), "desc", desc);
    }

    private JsonObject point(String type, Map<String, String> p) {
        User me = me(p);
        switch (type) {
            case "purchase_item":
                return page(list(catalog.getAsJsonArray("coin_items"), e -> true), 0);
            case "point_heart": {
                // 1 coin = 100 hearts, as PayViewModel credits it.
                int point = i(p, "point");
                if (point <= 0) throw new Fail("fail", "바꿀 코인 수를 정하세요.");
                coin(me, -point, "하트로 교환");
                heart(me, point * 100, "코인에서 교환");
                return ok();
            }
            case "heart_point": {
                int heart = i(p, "heart");
                if (heart < 100) throw new Fail("fail", "하트는 100개부터 코인으로 바꿀 수 있습니다.");
                heart(me, -heart, "코인으로 교환");
                coin(me, heart / 100, "하트에서 교환");
                return ok();
            }
            default: return null;
        }
    }

    /** Credits a known product once per purchase token (the billing client reported the purchase). */
    private JsonObject purchase(Map<String, String> p) {
        User me = me(p);
        JsonObject info;
        try {
            info = JsonParser.parseString(s(p, "purchase_info")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail("fail", "결제 정보를 읽을 수 없습니다.");
        }
        String product = info.has("productId") ? info.get("productId").getAsString() : "";
        String token = info.has("purchaseToken") ? info.get("purchaseToken").getAsString() : "";
        List<JsonObject> items = list(catalog.getAsJsonArray("coin_items"), e -> e.get("inapp").getAsString().equals(product));
        if (items.isEmpty() || token.isEmpty() || s(p, "signature").isEmpty()) throw new Fail("fail", "확인되지 않은 결제입니다.");
        if (!purchaseTokens.add(token)) throw new Fail("fail", "이미 충전된 결제입니다.");
        coin(me, items.get(0).get("point").getAsInt(), "코인 충전");
        me.payed_flag = 1;
        return ok();
    }

    private JsonObject gifticon(String type, Map<String, String> p) {
        User me = me(p);
        switch (type) {
            case "brand":
                return page(list(catalog.getAsJsonArray("gifticon_brands"), e -> e.get("category").getAsInt() == i(p, "category")), 0);
            case "product":
                return page(list(catalog.getAsJsonArray("gifticons"), e -> e.get("brand_code").getAsInt() == i(p, "brand_code")), 0);
            case "purchase": {
                List<JsonObject> found = list(catalog.getAsJsonArray("gifticons"), e -> e.get("code").getAsString().equals(s(p, "code")));
                if (found.isEmpty()) throw new Fail("no_item");
                if (!s(p, "mdn").matches("[0-9-]{9,13}")) throw new Fail("fail", "받는 분의 전화번호를 확인하세요.");
                coin(me, -found.get(0).get("price").getAsInt(), "기프티콘: " + found.get(0).get("title").getAsString());
                return store(gifticonOrders, p);
            }
            default: return null;
        }
    }

    private JsonObject refund(String type, Map<String, String> p) {
        User me = me(p);
        switch (type) {
            case "last_info": {
                JsonObject r = ok("refunding_point", me.refunds.stream().mapToInt(o -> o.get("point").getAsInt()).sum());
                if (!me.refunds.isEmpty()) {
                    JsonObject last = me.refunds.get(me.refunds.size() - 1);
                    merge(r, obj("last_bank", last.get("bank").getAsString(), "last_bank_account", last.get("bank_account").getAsString(),
                            "last_name", last.get("name").getAsString(), "last_address", last.get("address").getAsString()));
                }
                return r;
            }
            case "request": {
                int point = i(p, "point");
                if (!me.refunds.isEmpty()) throw new Fail("refunding");
                if (point < systemPoint("min_refund")) throw new Fail("fail", systemPoint("min_refund") + "코인부터 환급 신청할 수 있습니다.");
                if (point > me.point) throw new Fail("need_point");
                // Pending (in refunding_point) until paid out, when the coins go; nobody pays out
                // here, so it stays pending and the coins stay.
                me.refunds.add(obj("bank", s(p, "bank"), "bank_account", s(p, "bank_account"), "name", s(p, "name"),
                        "address", s(p, "address"), "tel", s(p, "tel"), "point", point));
                return ok();
            }
            default: return null;
        }
    }

    // ---- sul.php (freesul: each kind's round closes when sul_cnt tickets are drawn; highest number wins)

    private JsonObject freesul(String type, Map<String, String> p) {
        User me = me(p);
        switch (type) {
            case "list": {
                String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                JsonArray kinds = new JsonArray();
                for (JsonElement e : catalog.getAsJsonArray("freesul")) {
                    JsonObject kind = e.getAsJsonObject().deepCopy();
                    int ind = kind.get("sul_ind").getAsInt(), round = round(ind);
                    kind.remove("reward_heart");
                    Entry mine = ticket(me.id, ind, round);
                    merge(kind, obj("sul_round", round, "sul_join_cnt", tickets(ind, round).size(),
                            "get_val", mine == null ? 0 : mine.get_val));
                    kinds.add(kind);
                }
                return ok("server_time", time(System.currentTimeMillis()), "start_time", today + " 00:00:00",
                        "end_time", today + " 23:59:59", "list", kinds);
            }
            case "join": {
                JsonObject kind = kind(i(p, "sul_ind"));
                int ind = kind.get("sul_ind").getAsInt(), round = round(ind);
                Entry mine = ticket(me.id, ind, round);
                if (mine != null) throw new Fail("already", String.format("%06d", mine.get_val));
                heart(me, -kind.get("sul_heart").getAsInt(), "프리술 참여");
                Entry e = new Entry();
                e.id = me.id;
                e.sul_ind = ind;
                e.sul_round = round;
                e.get_val = 1 + random.nextInt(999999);
                e.time = System.currentTimeMillis();
                e.wtime = time(e.time);
                entries.add(e);
                List<Entry> round_ = tickets(ind, round);
                if (round_.size() >= kind.get("sul_cnt").getAsInt()) {
                    round_.stream().max(Comparator.comparingInt(x -> x.get_val)).get().top = "y";
                    sulRounds.put(ind, round + 1);
                }
                return merge(ok(), entry(e));
            }
            case "reward": {
                Entry e = ticket(me.id, i(p, "sul_ind"), i(p, "sul_round"));
                if (e == null || !e.top.equals("y")) throw new Fail("no_reward");
                if (e.reward_heart > 0) throw new Fail("already_reward");
                int reward = kind(e.sul_ind).get("reward_heart").getAsInt();
                heart(me, reward, "프리술 당첨");
                e.reward_heart = reward;
                return merge(ok(), entry(e));
            }
            case "join_list":
                return page(tickets(i(p, "sul_ind"), i(p, "sul_round")).stream().map(this::entry).collect(Collectors.toList()), i(p, "page"));
            case "top_list": case "history": {
                List<JsonObject> list = new ArrayList<>();
                for (Entry e : entries) {
                    if (type.equals("top_list") ? e.top.equals("y") : e.id.equals(me.id)) list.add(0, entry(e));
                }
                return page(list, i(p, "page"));
            }
            default: return null;
        }
    }

    private JsonObject kind(int sulInd) {
        List<JsonObject> found = list(catalog.getAsJsonArray("freesul"), e -> e.get("sul_ind").getAsInt() == sulInd);
        if (found.isEmpty()) throw new Fail("no_sul");
        return found.get(0);
    }

    private int round(int sulInd) {
        return sulRounds.getOrDefault(sulInd, 1);
    }

    private List<Entry> tickets(int sulInd, int round) {
        return entries.stream().filter(e -> e.sul_ind == sulInd && e.sul_round == round).collect(Collectors.toList());
    }

    private Entry ticket(String id, int sulInd, int round) {
        return tickets(sulInd, round).stream().filter(e -> e.id.equals(id)).findFirst().orElse(null);
    }

    private JsonObject entry(Entry e) {
        User u = users.get(e.id);
        JsonObject kind = kind(e.sul_ind);
        return merge(merge(u == null ? new JsonObject() : pub(u), kind.deepCopy()), obj("get_val", e.get_val,
                "get_val_str", String.format("%06d", e.get_val), "wtime", e.wtime, "wtime_str", timeStr(e.time),
                "sul_round", e.sul_round, "sul_join_cnt", tickets(e.sul_ind, e.sul_round).size(), "top", e.top,
                "reward_heart", e.reward_heart));
    }

    // ---- helpers ---------------------------------------------------------------------------------

    /** The requesting user; a user who is gone gets "exit" (the app's exit dialog). */
    private User me(Map<String, String> p) {
        User u = users.get(s(p, "id"));
        if (u == null || u.left) throw new Fail("exit");
        return u;
    }

    /** Another user as lists show them (no balances). */
    private JsonObject pub(User u) {
        return obj("id", u.id, "nickname", u.nickname, "sex", u.sex, "age", u.age, "latitude", u.latitude,
                "longitude", u.longitude, "profile_img", u.profile_img, "profile_img_confirm", u.profile_img_confirm,
                "profile_img_heart", u.profile_img_heart, "profile_msg", u.profile_msg, "level", u.level);
    }

    private boolean visible(User me, User other) {
        return other != null && !other.left && !me.blocks.containsKey(other.id) && !other.blocks.containsKey(me.id);
    }

    private boolean blocked(String text) {
        for (JsonElement word : catalog.getAsJsonArray("block_words")) {
            if (text.contains(word.getAsString())) return true;
        }
        return false;
    }

    private int systemPoint(String key) {
        return catalog.getAsJsonObject("system_point").get(key).getAsInt();
    }

    private int num(String key) {
        return catalog.get(key).getAsInt();
    }

    private static double km(double lat, double lng, User u) {
        double dLat = Math.toRadians(u.latitude - lat), dLng = Math.toRadians(u.longitude - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(u.latitude)) * Math.pow(Math.sin(dLng / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }

    private static List<JsonObject> list(JsonArray array, Predicate<JsonObject> keep) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) if (keep.test(e.getAsJsonObject())) list.add(e.getAsJsonObject());
        return list;
    }

    /** A BasePageListModel reply; page is the wire's 0-based page. */
    private JsonObject page(List<JsonObject> all, int page) {
        JsonArray list = new JsonArray();
        all.stream().skip((long) Math.max(0, page) * PAGE).limit(PAGE).forEach(list::add);
        return ok("total_count", all.size(), "total_page", (all.size() + PAGE - 1) / PAGE, "list", list);
    }

    private JsonObject store(List<Map<String, String>> into, Map<String, String> p) {
        into.add(new HashMap<>(p));
        return ok();
    }

    private JsonObject ok(Object... keyValues) {
        return merge(obj("result", "success"), obj(keyValues));
    }

    private JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < keyValues.length; k += 2) o.add((String) keyValues[k], gson.toJsonTree(keyValues[k + 1]));
        return o;
    }

    private static JsonObject merge(JsonObject into, JsonObject from) {
        from.entrySet().forEach(e -> into.add(e.getKey(), e.getValue()));
        return into;
    }

    private static String s(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v;
    }

    private static int i(Map<String, String> p, String key) {
        return parseInt(s(p, key));
    }

    /** %f in the app's default locale may write a decimal comma. */
    private static double d(Map<String, String> p, String key) {
        try {
            return Double.parseDouble(s(p, key).replace(',', '.'));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int parseInt(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    private static String timeStr(long t) {
        return new SimpleDateFormat("yyyy.MM.dd HH:mm").format(new Date(t));
    }

    private static long parseTime(String wtime) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(wtime).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
