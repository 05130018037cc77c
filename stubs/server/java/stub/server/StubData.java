// Stand-in backend server (not the real backend): the catalogue (stubs/server/catalogue.json) and the
// per-user state it keeps in memory (sessions, play records, collections, QR keys, sent barrages).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Predicate;

final class StubData {
    record Session(int uid, String token, String sign, long expire) {}

    static final class Fail extends RuntimeException {
        final int ret;

        Fail(int ret, String msg) {
            super(msg);
            this.ret = ret;
        }
    }

    private static final Set<String> INTERNAL = Set.of("id", "py", "tags", "episodes", "langs", "regions", "related", "vipFrom");

    JsonObject cat;
    final Map<String, JsonObject> items = new LinkedHashMap<>(); // id (mediaId before '_') -> video, short or channel
    final Map<String, Session> sessions = new HashMap<>(); // token -> session
    final Map<Integer, LinkedHashMap<String, JsonObject>> records = new HashMap<>(), collections = new HashMap<>();
    final Map<String, Integer> qr = new HashMap<>(); // key -> 0 waiting, else the confirming uid
    final Map<String, List<JsonObject>> barrages = new HashMap<>(); // room -> barrages sent there
    final Map<String, Integer> counts = new HashMap<>(); // searches, ad views, reports
    final Map<Integer, Set<Integer>> follows = new HashMap<>(), blocks = new HashMap<>(); // uid -> uploaders' uids
    final Map<Integer, Map<String, Boolean>> likes = new HashMap<>(); // uid -> item id -> true liked, false disliked
    final Set<String> stalled = new HashSet<>(); // clarities / lines whose streams do not answer
    private int nextPlayId;

    StubData() {
        reset();
    }

    synchronized void reset() {
        try {
            cat = JsonParser.parseString(Files.readString(cataloguePath(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException("stand-in catalogue not readable", e);
        }
        for (Map<?, ?> m : List.of(items, sessions, records, collections, qr, barrages, counts, follows, blocks, likes)) m.clear();
        stalled.clear();
        for (String k : List.of("videos", "shorts", "live")) all(k).forEach(v -> items.put(s(v, "id"), v));
        nextPlayId = 1;
    }

    /** -Dstub.catalogue=FILE, else stubs/server/catalogue.json of the working directory (the project's). */
    private static Path cataloguePath() {
        return Paths.get(System.getProperty("stub.catalogue", "stubs/server/catalogue.json"));
    }

    // ---- json helpers
    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int i(JsonObject o, String k, int def) {
        String v = s(o, k);
        return v == null ? def : (int) Double.parseDouble(v);
    }

    static boolean has(JsonArray a, String v) {
        return a != null && a.contains(new JsonPrimitive(v));
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int n = 0; n < kv.length; n += 2) {
            Object v = kv[n + 1];
            if (v instanceof JsonElement) o.add((String) kv[n], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[n], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[n], (Boolean) v);
            else if (v != null) o.addProperty((String) kv[n], v.toString());
        }
        return o;
    }

    static JsonArray arr(Collection<? extends JsonElement> c) {
        JsonArray a = new JsonArray();
        c.forEach(a::add);
        return a;
    }

    static JsonObject list(List<? extends JsonElement> c) {
        return obj("list", arr(c));
    }

    static <T> List<T> page(List<T> l, int page, int size) {
        int from = Math.max(page - 1, 0) * size;
        return from >= l.size() ? List.of() : l.subList(from, Math.min(l.size(), from + size));
    }

    static String prefix(String mediaId) {
        int n = mediaId == null ? -1 : mediaId.indexOf('_');
        return n < 0 ? mediaId : mediaId.substring(0, n);
    }

    int count(String key) {
        return counts.merge(key, 1, Integer::sum);
    }

    List<JsonObject> all(String kind) {
        List<JsonObject> l = new ArrayList<>();
        cat.getAsJsonArray(kind).forEach(e -> l.add(e.getAsJsonObject()));
        return l;
    }

    // ---- users and sessions
    JsonObject user(Predicate<JsonObject> p) {
        return all("users").stream().filter(p).findFirst().orElse(null);
    }

    JsonObject user(int uid) {
        return user(u -> i(u, "id", 0) == uid);
    }

    JsonObject account(String name) {
        return user(u -> name != null && (name.equalsIgnoreCase(s(u, "account")) || name.equalsIgnoreCase(s(u, "email"))));
    }

    /** A new session (token) for a user, valid for a week; a frozen account gets none. */
    Session newSession(JsonObject u) {
        if (u.has("isEnable") && !u.get("isEnable").getAsBoolean()) throw new Fail(301, "account frozen");
        String token = UUID.randomUUID().toString().replace("-", ""), sign = UUID.randomUUID().toString().replace("-", "");
        return renew(new Session(i(u, "id", 0), token, sign, 0));
    }

    Session renew(Session ss) {
        Session n = new Session(ss.uid(), ss.token(), ss.sign(), System.currentTimeMillis() / 1000 + 7 * 24 * 3600);
        sessions.put(n.token(), n);
        return n;
    }

    /** The session of a token (with its uid and sign when sent), or null when unknown, expired or not matching. */
    Session session(String token, String uid, String sign) {
        Session ss = token == null ? null : sessions.get(token);
        if (ss == null || ss.expire() < System.currentTimeMillis() / 1000) return null;
        if (uid != null && !uid.equals(String.valueOf(ss.uid()))) return null;
        return sign != null && !sign.equals(ss.sign()) ? null : ss;
    }

    /** UserInfoModel: the user record less its password, with the session's Token. */
    JsonObject userJson(JsonObject u, Session ss) {
        JsonObject o = u.deepCopy();
        o.remove("password");
        o.add("userNameRaw", o.remove("account"));
        if (!o.has("isEnable")) o.addProperty("isEnable", true);
        o.add("token", obj("token", ss.token(), "uid", ss.uid(), "gid", 1, "sign", ss.sign(), "expire", String.valueOf(ss.expire())));
        return o;
    }

    boolean isVip(Session ss) {
        return ss != null && i(user(ss.uid()), "vipLevel", 0) > 0;
    }

    // ---- catalogue items
    JsonObject item(String mediaId) {
        JsonObject v = mediaId == null ? null : items.get(prefix(mediaId));
        if (v == null) throw new Fail(400, "no such video: " + mediaId);
        return v;
    }

    static int type(JsonObject v) {
        return i(v, "videoType", 0);
    }

    static boolean isShort(JsonObject v) {
        return type(v) == 3;
    }

    static int base(JsonObject v) {
        return Integer.parseInt(s(v, "id").replaceAll("\\D", "")) * 100;
    }

    static int episodes(JsonObject v) {
        return i(v, "episodes", 1);
    }

    static boolean tagged(JsonObject v, String tag) {
        return tag.equals(s(v, "categoryId")) || has(v.getAsJsonArray("tags"), tag);
    }

    static boolean inRegion(JsonObject v, String region) {
        return !v.has("regions") || region == null || region.isEmpty() || has(v.getAsJsonArray("regions"), region);
    }

    /** A VideoModel of an item (first language, first episode). */
    JsonObject model(JsonObject v) {
        JsonObject o = new JsonObject();
        v.entrySet().forEach(e -> {
            if (!INTERNAL.contains(e.getKey())) o.add(e.getKey(), e.getValue());
        });
        String id = s(v, "id");
        o.addProperty("mediaId", id + "_1");
        o.addProperty("uniqueID", base(v) + 1);
        o.addProperty("episodeId", base(v) + 1);
        o.addProperty("updateCount", episodes(v));
        o.addProperty("coverImgUrl", "{base}img/" + id + ".png");
        o.addProperty("imgUrl", "{base}img/" + id + "-h.png");
        if (v.has("langs")) o.add("lang", v.getAsJsonArray("langs").get(0));
        return o;
    }

    /** Episode titles as EpisodeDataUtil groups them: numbers for series, yyyyMMdd for variety shows. */
    static String episodeTitle(JsonObject v, int n) {
        switch (type(v)) {
            case 1: return String.valueOf(n);
            case 2: return String.format("2024%02d%02d", 1 + (n - 1) / 4, 1 + (n - 1) % 4 * 7);
            case 0: return "正片";
            default: return s(v, "title");
        }
    }

    /** An episode's length in seconds: 45 minutes for series and variety shows, else the item's duration (0 if none). */
    static long seconds(JsonObject v) {
        long total = 0;
        for (String p : (type(v) == 1 || type(v) == 2 ? "45:00" : Objects.toString(s(v, "duration"), "0")).split(":"))
            total = total * 60 + Long.parseLong(p);
        return total;
    }

    List<JsonObject> episodeList(JsonObject v, String mediaId) {
        List<JsonObject> l = new ArrayList<>();
        int n = episodes(v), b = base(v);
        for (int e = 1; e <= n; e++)
            l.add(obj("mediaId", mediaId, "title", s(v, "title"), "videoType", type(v), "uniqueID", b + e, "episodeId", b + e,
                    "episodeTitle", episodeTitle(v, e), "isLast", e == n, "coverImgUrl", "{base}img/" + s(v, "id") + ".png"));
        return l;
    }

    /** The clarities (live: lines) of one episode; VIP ones carry no URL unless the user is VIP. */
    List<JsonObject> clarities(JsonObject v, String mediaId, int uniqueId, Session ss, String wanted) {
        int ep = uniqueId - base(v);
        if (ep < 1 || ep > episodes(v)) throw new Fail(400, "no such episode: " + uniqueId);
        boolean vip = isVip(ss), collected = ss != null && collections(ss.uid()).containsKey(s(v, "id"));
        long total = seconds(v);
        List<JsonObject> l = new ArrayList<>();
        JsonObject want = null, best = null;
        for (JsonElement e : cat.getAsJsonArray(type(v) >= 100 ? "lines" : "clarities")) {
            JsonArray c = e.getAsJsonArray();
            boolean isVip = c.size() > 2 && c.get(2).getAsBoolean() || ep >= i(v, "vipFrom", Integer.MAX_VALUE);
            String res = c.get(0).getAsString();
            JsonObject o = episodeList(v, mediaId).get(ep - 1);
            obj("resolution", res, "resolutionDes", c.get(1), "isVip", isVip, "isFilterAds", vip, "isCollection", collected,
                    "mediaUrl", isVip && !vip ? "" : "{base}media/" + mediaId + "/" + uniqueId + "/" + res + ".m3u8",
                    "isShowClarity", true, "episodeKey", s(v, "id") + "_" + ep, "opSecond", type(v) == 1 ? 90 : 0,
                    "totalSecond", total, "isDefault", false).entrySet().forEach(x -> o.add(x.getKey(), x.getValue()));
            o.addProperty("episodeId", (base(v) + ep) * 10 + l.size() + 1); // each clarity (line) is a stream of its own
            if (!isVip || vip) { // the best clarity the user may play, unless the wanted one is among them
                best = o;
                if (res.equals(wanted)) want = o;
            }
            l.add(o);
        }
        (want != null ? want : best != null ? best : l.get(0)).addProperty("isDefault", true);
        return l;
    }

    /** Items whose title, pinyin initials, actor, director or kind holds the keyword (any case). */
    List<JsonObject> search(String kind, String keyword) {
        String k = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject v : k.isEmpty() ? List.<JsonObject>of() : all(kind)) {
            StringBuilder text = new StringBuilder();
            for (String f : List.of("title", "py", "actor", "director", "cidMapper")) text.append(s(v, f)).append('|');
            if (text.toString().toLowerCase(Locale.ROOT).contains(k)) l.add(v);
        }
        return l;
    }

    /** Items carrying every id of a comma list (a category id or a tag; "-1" and blanks stand for "all"). */
    List<JsonObject> filter(String kind, String ids) {
        List<JsonObject> l = all(kind);
        for (String id : (ids == null ? "" : ids).split(","))
            if (!id.isBlank() && !id.trim().equals("-1")) l.removeIf(v -> !tagged(v, id.trim()));
        return l;
    }

    /** FilterResponseModel rows of a category: each row's fixed item is "all" (the category id), its list the tags. */
    JsonArray filterRows(String categoryId, boolean fixed) {
        JsonArray rows = new JsonArray();
        JsonElement spec = cat.getAsJsonObject(fixed ? "filters" : "shortTags").get(categoryId);
        if (spec == null) return rows;
        if (!fixed) spec = arr(List.of(spec)); // short tags are one row, without a fixed item
        for (JsonElement r : spec.getAsJsonArray()) {
            JsonArray row = r.getAsJsonArray(), tags = new JsonArray();
            for (int n = fixed ? 1 : 0; n < row.size(); n++) {
                JsonArray t = row.get(n).getAsJsonArray();
                tags.add(obj("classifyId", t.get(0), "classifyName", t.get(1), "name", t.get(1), "ishow", true, "isfixed", false));
            }
            rows.add(obj("classifyId", categoryId, "name", fixed ? row.get(0) : null, "isfixed", fixed, "ishow", fixed, "list", tags));
        }
        return rows;
    }

    // ---- per-user records and collections
    LinkedHashMap<String, JsonObject> records(int uid) {
        return records.computeIfAbsent(uid, k -> new LinkedHashMap<>());
    }

    LinkedHashMap<String, JsonObject> collections(int uid) {
        return collections.computeIfAbsent(uid, k -> new LinkedHashMap<>());
    }

    /** One record per item and user: the latest episode and progress; its playID stays. */
    JsonObject addRecord(int uid, JsonObject v, JsonObject body) {
        JsonObject old = records(uid).remove(s(v, "id"));
        int ep = i(body, "videoId", base(v) + 1);
        JsonObject r = obj("playID", old == null ? nextPlayId++ : i(old, "playID", 0), "mediaId", s(body, "mediaId"),
                "uniqueID", ep, "episodeId", ep, "videoType", type(v), "watchingProgress", i(body, "watchingProgress", 0),
                "epSecond", i(body, "totalTime", 0), "episodeTitle", s(body, "title"), "isNormalVideo", isShort(v) ? 0 : 1,
                "watchDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        records(uid).put(s(v, "id"), r);
        return r;
    }

    /** Newest first, each the item's VideoModel overlaid with the record (or collection) entry. */
    List<JsonObject> entries(Map<String, JsonObject> m, Predicate<JsonObject> p) {
        List<JsonObject> l = new ArrayList<>();
        m.forEach((id, r) -> {
            if (!p.test(items.get(id))) return;
            JsonObject o = model(items.get(id));
            r.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
            l.add(0, o);
        });
        return l;
    }

    // ---- uploaders and likes
    Set<Integer> follows(int uid) {
        return follows.computeIfAbsent(uid, k -> new HashSet<>());
    }

    Set<Integer> blocks(int uid) {
        return blocks.computeIfAbsent(uid, k -> new HashSet<>());
    }

    /** The items an uploader posted: shorts or the others. */
    List<JsonObject> uploads(int upper, boolean shorts) {
        List<JsonObject> l = new ArrayList<>();
        items.values().forEach(v -> {
            if (i(v, "userId", 0) == upper && isShort(v) == shorts) l.add(v);
        });
        return l;
    }

    long fans(int upper) {
        return follows.values().stream().filter(f -> f.contains(upper)).count();
    }

    /** How many users like (true) or dislike (false) an item. */
    long likeCount(String id, boolean like) {
        return likes.values().stream().filter(m -> Boolean.valueOf(like).equals(m.get(id))).count();
    }

    // ---- barrages
    /** BarrageModels of a room ("<mediaId before '_'>_<uniqueID>"): the catalogue's for the item, then those sent. */
    List<JsonObject> barrages(String room) {
        List<JsonObject> l = new ArrayList<>();
        JsonArray seed = cat.getAsJsonObject("barrages").getAsJsonArray(prefix(room));
        if (seed != null) for (JsonElement e : seed)
            l.add(obj("contxt", e.getAsJsonArray().get(1), "second", e.getAsJsonArray().get(0), "color", "#FFFFFF", "position", 0, "type", 0,
                    "uid", 0, "nickName", "system"));
        l.addAll(barrages.getOrDefault(room, List.of()));
        return l;
    }

    JsonObject addBarrage(String room, JsonObject u, String text, long second, String color) {
        if (text == null || text.isBlank()) throw new Fail(400, "contxt is required");
        JsonObject b = obj("contxt", text, "second", second, "color", color == null ? "#FFFFFF" : color, "position", 0, "type", 0,
                "guid", UUID.randomUUID().toString(), "uid", u == null ? 0 : i(u, "id", 0),
                "nickName", u == null ? "system" : s(u, "nickName"), "level", 1, "bigV", false);
        barrages.computeIfAbsent(room, k -> new ArrayList<>()).add(b);
        return b;
    }
}
