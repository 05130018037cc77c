// Stand-in backend server (not the real backend): answers B's ApiService, the stats/ads URLs and the chat socket
// on this machine, in the {"ret","msg","data"} envelope, from stubs/server/catalogue.json and what it is sent.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.InetAddress;
import java.util.*;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import static stub.server.StubData.*;

/**
 * Run: {@code mvn -B -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=stub.server.StubServer
 * [-Dexec.args="PORT [HOST]"]} (8765 on 127.0.0.1 by default). Paths match in any case and on any host, so the stats
 * and ads hosts' paths are served too. Login: the token, uid (and sign) headers of HttpHeaderInterceptor; ret 1000 when
 * none is sent where needed, 201 when unknown, logged out or expired, 301 for a frozen account. Its own requests, as a
 * phone or an operator would make them: /stub/confirmQr?key=&amp;account=, /stub/kick?account=,
 * /stub/barrage?room=&amp;contxt=[&amp;second=], /stub/stall?resolution=[&amp;on=false] (a line's streams stop answering).
 * Streams: /media/{mediaId}/{uniqueID}/{resolution}.m3u8 is an HLS playlist of the item's length (live: no end); a video
 * advert's mediaItem (media/ad/...) one of its piDuration.
 * Nothing here grants VIP (payUrl leads nowhere).
 */
public final class StubServer extends Dispatcher {
    public static final int DEFAULT_PORT = 8765;

    private final MockWebServer server = new MockWebServer();
    private final StubData data = new StubData();
    private final StubSocket socket = new StubSocket(data);
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();

    /** One request: parameters from the query, then from a JSON body (names in any case). */
    final class Req {
        final RecordedRequest r;
        final HttpUrl url;
        private JsonObject body;

        Req(RecordedRequest r) {
            this.r = r;
            this.url = r.getRequestUrl();
        }

        JsonObject body() {
            if (body == null) {
                String b = r.getBody().clone().readUtf8().trim();
                body = b.startsWith("{") ? JsonParser.parseString(b).getAsJsonObject() : new JsonObject();
            }
            return body;
        }

        String p(String name) {
            for (String n : url.queryParameterNames()) if (n.equalsIgnoreCase(name)) return url.queryParameter(n);
            for (String n : body().keySet()) if (n.equalsIgnoreCase(name)) return s(body(), n);
            return null;
        }

        String need(String name) {
            String v = p(name);
            if (v == null || v.isBlank()) throw new Fail(400, name + " is required");
            return v;
        }

        int i(String name, int def) {
            String v = p(name);
            return v == null || v.isBlank() ? def : Integer.parseInt(v.trim());
        }

        /** The logged-in session, or null where login is not needed (a bad token then counts as a guest). */
        Session session(boolean needed) {
            String token = r.getHeader("token");
            Session ss = data.session(token, r.getHeader("uid"), r.getHeader("sign"));
            if (ss == null && needed) throw token == null ? new Fail(1000, "please log in") : new Fail(201, "token expired, please log in again");
            return ss;
        }

        int uid() {
            return session(true).uid();
        }

        /** The region sent, else the catalogue's (the user's country). */
        String region() {
            String v = p("region");
            return v == null || v.isBlank() ? s(data.cat, "region") : v;
        }

        int page() {
            return i("page", 1);
        }

        int size() {
            return i("size", 20);
        }
    }

    private StubServer() {
        routes();
        server.setDispatcher(this);
    }

    // ---- API for tests and main
    /** Starts on a free port of 127.0.0.1. */
    public static StubServer start() {
        return start("127.0.0.1", 0);
    }

    public static StubServer start(String host, int port) {
        StubServer s = new StubServer();
        try {
            s.server.start(InetAddress.getByName(host), port);
        } catch (java.io.IOException e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
        return s;
    }

    public String baseUrl() {
        return server.url("/").toString();
    }

    public String socketUrl() {
        return baseUrl().replaceFirst("^http", "ws") + "chat/";
    }

    /** Reloads the catalogue and forgets sessions, records, collections, QR keys, barrages; closes sockets. */
    public void reset() {
        socket.closeAll();
        data.reset();
    }

    /** For tests only (nothing reachable over HTTP does this): sets a user's vipLevel (Validates then tells it). */
    public void setVip(String account, int vipLevel) {
        synchronized (data) {
            JsonObject u = data.account(account);
            if (u == null) throw new IllegalArgumentException("no such user: " + account);
            u.addProperty("vipLevel", vipLevel);
            u.addProperty("vipCategoryId", vipLevel > 0 ? 1 : 0);
            u.addProperty("vipTypeName", vipLevel > 0 ? s(data.cat.getAsJsonObject("vip").getAsJsonArray("categories").get(0).getAsJsonObject(), "name") : "");
            u.addProperty("eDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 30L * 86_400_000L))); // a month from now
        }
    }

    /** For tests only: the newest app version CheckVersion offers. */
    public void setLatestVersion(String version) {
        synchronized (data) {
            data.cat.getAsJsonObject("version").addProperty("version", version);
        }
    }

    public void shutdown() {
        socket.closeAll();
        try {
            server.shutdown();
        } catch (java.io.IOException ignored) {
        }
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer s = start(args.length > 1 ? args[1] : "127.0.0.1", args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Stand-in server: " + s.baseUrl() + "  socket: " + s.socketUrl() + "  (Ctrl-C stops it)");
        Thread.currentThread().join();
    }

    // ---- dispatch
    @Override
    public MockResponse dispatch(RecordedRequest r) {
        if ("websocket".equalsIgnoreCase(r.getHeader("Upgrade"))) return socket.upgrade();
        String path = r.getRequestUrl().encodedPath().substring(1).toLowerCase(Locale.ROOT);
        String base = r.getHeader("Host") == null ? baseUrl() : "http://" + r.getHeader("Host") + "/";
        for (Map.Entry<String, JsonElement> e : data.cat.getAsJsonObject("pages").entrySet())
            if (path.equals("page/" + e.getKey().toLowerCase(Locale.ROOT)))
                return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                        .setBody("<html><body><p>" + e.getValue().getAsString() + "</p></body></html>");
        if (path.equals("apk/classic.apk")) // the update's package: a blank placeholder named by its version
            return new MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive")
                    .setBody("classic " + s(data.cat.getAsJsonObject("version"), "version"));
        for (JsonObject a : data.all("ads")) // an advert's video (its mediaItem): an HLS playlist of its piDuration
            if (i(a, "resourceType", 0) == 2 && s(a, "mediaItem").equals("{base}" + r.getRequestUrl().encodedPath().substring(1)))
                return new MockResponse().setHeader("Content-Type", "application/vnd.apple.mpegurl").setBody("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:"
                        + i(a, "piDuration", 0) + "\n#EXTINF:" + i(a, "piDuration", 0) + ".0,\nseg0.ts\n#EXT-X-ENDLIST\n");
        Matcher media = Pattern.compile("media/([^/]+)/(\\d+)/([^/]+)\\.m3u8").matcher(r.getRequestUrl().encodedPath().substring(1));
        if (media.matches()) synchronized (data) { // a clarity's (a line's) stream: an HLS playlist, live ones without an end
            if (data.stalled.contains(media.group(3))) return new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE);
            JsonObject v = data.items.get(prefix(media.group(1)));
            if (v == null) return new MockResponse().setResponseCode(404);
            StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n");
            long seconds = type(v) >= 100 ? 30 : seconds(v);
            for (long n = 0; n * 10 < seconds; n++)
                m3u8.append("#EXTINF:").append(Math.min(10, seconds - n * 10)).append(".0,\nseg").append(n).append(".ts\n");
            if (type(v) < 100) m3u8.append("#EXT-X-ENDLIST\n");
            return new MockResponse().setHeader("Content-Type", "application/vnd.apple.mpegurl").setBody(m3u8.toString());
        }
        Function<Req, Object> h = routes.get(path);
        if (h == null) return envelope(404, 404, "no such endpoint: /" + path, null, base);
        synchronized (data) {
            try {
                Object d = h.apply(new Req(r));
                if (path.equals("a/o")) // the stats host answers in JSON of its own, not in the API envelope
                    return new MockResponse().setHeader("Content-Type", "application/json").setBody(d.toString());
                return envelope(200, 200, "success", d instanceof List ? arr((List<JsonObject>) d) : (JsonElement) d, base);
            } catch (Fail f) {
                return envelope(200, f.ret, f.getMessage(), null, base);
            } catch (RuntimeException e) {
                return envelope(200, 400, "bad request: " + e, null, base);
            }
        }
    }

    private static MockResponse envelope(int http, int ret, String msg, JsonElement d, String base) {
        JsonObject o = obj("ret", ret, "msg", msg);
        o.add("data", d);
        return new MockResponse().setResponseCode(http).setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(o.toString().replace("{base}", base));
    }

    private void on(String path, Function<Req, Object> h) {
        routes.put(path.toLowerCase(Locale.ROOT), h);
    }

    private List<JsonObject> models(List<JsonObject> l) {
        return l.stream().map(data::model).collect(Collectors.toList());
    }

    private JsonObject country(String code) {
        return data.all("countries").stream().filter(c -> code.equals(s(c, "code"))).findFirst().orElse(null);
    }

    /** OrderType / DeleteType: 1 short videos, 2 the others, else all. */
    private static boolean ofType(int type, JsonObject v) {
        return type == 1 ? isShort(v) : type != 2 || !isShort(v);
    }

    private static Comparator<JsonObject> liked(String label) { // the kinds the user watches (cidMapper) first
        List<String> l = Arrays.asList(Objects.toString(label, "").split(","));
        return Comparator.comparingInt(v -> l.contains(s(v, "cidMapper")) ? 0 : 1);
    }

    private void routes() {
        StubData d = data;
        // ---- start, tabs, rows
        on("api/User/CheckVersion", q -> {
            JsonObject v = d.cat.getAsJsonObject("version").deepCopy();
            if (version(q.r.getHeader("AppVersion")) >= version(s(v, "version"))) { // up to date: no URL, no dialog
                v.addProperty("updateUrl", "");
                v.addProperty("describe", "already the latest version");
            }
            return v;
        });
        on("api/home/GetAgreement", q -> {
            JsonObject o = new JsonObject();
            d.cat.getAsJsonObject("pages").keySet().forEach(k -> o.addProperty(k, "{base}page/" + k));
            return o;
        });
        on("api/List/NavigationBar", q -> {
            List<JsonObject> tabs = d.all("tabs");
            for (int n = 0; n < tabs.size(); n++) {
                JsonObject t = tabs.get(n).deepCopy();
                t.remove("rows");
                t.addProperty("index", n + 1);
                t.addProperty("categoryId", n + 1);
                if (!t.has("url")) t.addProperty("url", "api/List/GetRows?tabId=" + (n + 1));
                tabs.set(n, t);
            }
            return obj("list", arr(tabs), "versionNo", d.cat.get("versionNo"));
        });
        on("api/List/GetRows", q -> { // the url of tabs of type 0, 1 and 3
            List<JsonObject> tabs = d.all("tabs"), rows = new ArrayList<>();
            int tab = q.i("tabId", 0);
            if (tab < 1 || tab > tabs.size() || !tabs.get(tab - 1).has("rows")) throw new Fail(400, "no such tab: " + tab);
            for (JsonElement e : tabs.get(tab - 1).getAsJsonArray("rows")) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                List<JsonObject> items = new ArrayList<>();
                for (JsonElement it : o.getAsJsonArray("items")) {
                    JsonObject t = it.isJsonObject() ? it.getAsJsonObject() : null;
                    if (t != null) // a filter tile: VideoFilterActivity / ShortVideoFilterActivity read categoryId and parameter.ids
                        items.add(obj("title", s(t, "title"), "categoryId", s(t, "categoryId"), "videoType", i(t, "videoType", 0),
                                "parameter", obj("ids", s(t, "ids")).toString(), "coverImgUrl", "{base}img/cat-" + s(t, "categoryId") + ".png"));
                    else if (inRegion(d.item(it.getAsString()), q.region())) items.add(d.model(d.item(it.getAsString())));
                }
                o.remove("items");
                o.addProperty("showNumber", items.size());
                o.add("rows", arr(items));
                rows.add(o);
            }
            return list(rows);
        });
        on("api/List/GetLiveList", q -> { // the url of tabs of type 4 and 5
            List<JsonObject> l = models(d.all("live"));
            int type = q.i("videoType", 101);
            l.removeIf(v -> type(v) != type);
            return list(page(l, q.page(), q.size()));
        });
        on("api/home/GetMyregion", q -> list(d.all("countries").stream().filter(c -> c.has("hot")).collect(Collectors.toList())));
        on("api/home/GetUserRegion", q -> obj("code", q.region()));
        on("api/Login/countrylist", q -> obj("current", country(q.region()) == null ? "" : s(country(q.region()), "code_Tel"),
                "country", d.cat.get("countries")));
        // ---- videos, play
        on("api/Video/VideoDetails", q -> {
            String mediaId = q.need("mediaId");
            JsonObject v = d.item(mediaId), o = d.model(v);
            Session ss = q.session(false);
            JsonArray langs = v.has("langs") ? v.getAsJsonArray("langs") : arr(List.of());
            int lang = mediaId.contains("_") ? Integer.parseInt(mediaId.substring(mediaId.indexOf('_') + 1)) : 1;
            if (lang < 1 || lang > Math.max(1, langs.size())) throw new Fail(400, "no such language: " + mediaId);
            o.addProperty("mediaId", s(v, "id") + "_" + lang);
            List<JsonObject> ll = new ArrayList<>();
            for (int n = 1; n <= langs.size(); n++) ll.add(obj("mediaId", s(v, "id") + "_" + n, "name", langs.get(n - 1)));
            if (!ll.isEmpty()) o.add("lang", langs.get(lang - 1));
            o.add("languageList", arr(ll));
            o.addProperty("isVip", v.has("vipFrom"));
            o.addProperty("episodeKey", s(v, "id") + "_1");
            o.addProperty("contentType", s(v, "cidMapper"));
            o.addProperty("postTime", s(v, "date"));
            JsonObject rec = ss == null ? null : d.records(ss.uid()).get(s(v, "id"));
            if (rec != null) for (String k : List.of("uniqueID", "episodeId", "watchingProgress")) o.add(k, rec.get(k)); // go on there
            o.addProperty("isCollection", ss != null && d.collections(ss.uid()).containsKey(s(v, "id")));
            return o;
        });
        on("api/Video/VideoChooseGather", q -> list(d.episodeList(d.item(q.need("mediaId")), q.need("mediaId"))));
        on("api/Video/getPlayInfo", q -> list(d.clarities(d.item(q.need("mediaId")), q.need("mediaId"), q.i("videoId", 0),
                q.session(false), q.p("resolution"))));
        on("api/video/GetPlayAddress", q -> {
            String res = q.need("resolution");
            for (JsonObject c : d.clarities(d.item(q.need("mediaId")), q.need("mediaId"), q.i("videoId", 0), q.session(false), res)) {
                if (!res.equals(s(c, "resolution"))) continue;
                if (s(c, "mediaUrl").isEmpty()) throw new Fail(403, "VIP only: this clarity needs a VIP account");
                return obj("mediaUrl", s(c, "mediaUrl"), "resolution", res);
            }
            throw new Fail(400, "no such clarity: " + res);
        });
        on("api/Video/GetBarrages", q -> list(d.barrages(prefix(q.need("mediaId")) + "_" + q.i("videoId", 0))));
        on("api/list/GetRelatedVideo", q -> {
            JsonObject v = d.item(q.need("mediaId"));
            Map<JsonObject, Long> shared = new HashMap<>(); // tags in common, the category counting as one
            for (JsonObject o : d.all("videos"))
                shared.put(o, v.getAsJsonArray("tags").asList().stream().filter(t -> tagged(o, t.getAsString())).count()
                        + (Objects.equals(s(o, "categoryId"), s(v, "categoryId")) ? 1 : 0));
            List<JsonObject> l = new ArrayList<>(shared.keySet());
            l.removeIf(o -> shared.get(o) == 0 || o.equals(v));
            l.sort(Comparator.comparingLong(o -> -shared.get(o)));
            return list(models(l));
        });
        // ---- search, filters, shorts
        on("api/List/GetTitleGetData", q -> {
            List<JsonObject> l = d.search("videos", q.p("SearchCriteria"));
            if (!l.isEmpty()) d.count("search:" + s(l.get(0), "title"));
            return list(models(l));
        });
        on("api/Home/GetHotSearch", q -> {
            List<String> hot = new ArrayList<>();
            d.cat.getAsJsonArray("hot").forEach(h -> hot.add(h.getAsString()));
            hot.sort(Comparator.comparingInt(h -> -d.counts.getOrDefault("search:" + h, 0))); // the most searched first
            return list(hot.stream().map(h -> obj("title", h)).collect(Collectors.toList()));
        });
        on("api/List/GetFilterTagsData", q -> list(d.filterRows(q.need("SecondaryID"), true).asList()));
        on("api/list/GetSmallSearchCondition", q -> d.filterRows(q.need("categoryId"), false));
        on("api/List/GetConditionFilterData", q -> list(page(models(d.filter("videos", q.need("ids"))), q.page(), q.size())));
        on("api/List/GetSmallVideo", q -> { // search, filter by tag (ids) or kind (titleId), shorts about a video (mediaId)
            String k = q.p("SearchCriteria"), mediaId = q.p("mediaId"), ids = q.p("ids");
            List<JsonObject> l = d.filter("shorts", ids == null || ids.isBlank() ? q.p("titleId") : ids);
            if (mediaId != null && !mediaId.isBlank())
                l.removeIf(v -> prefix(mediaId).equals(s(v, "id")) || !prefix(mediaId).equals(s(v, "related")) && (k == null || !s(v, "title").contains(k)));
            else if (k != null && !k.isBlank()) l.retainAll(d.search("shorts", k));
            l.sort(liked(q.p("label")));
            return list(page(models(l), q.page(), q.size()));
        });
        on("api/list/GetReactSmallVideo", q -> {
            List<JsonObject> l = d.all("shorts");
            Collections.rotate(l, Math.abs(String.valueOf(q.p("key")).hashCode() % l.size())); // each device its own order
            l.sort(liked(q.p("label")));
            return list(page(models(l), q.page(), 10));
        });
        // ---- login
        on("api/Login/Logins", q -> {
            String name = q.need("AccountName"), pwd = q.need("UserPwd"), area = q.p("AreaCode");
            JsonObject u = q.i("RegType", 0) != 2 ? d.account(name) : d.user(o -> name.equals(s(o, "phone"))
                    && (area == null || area.replace("+", "").equals(s(o, "areacode").replace("+", ""))));
            if (u == null || !pwd.equals(s(u, "password"))) throw new Fail(400, "wrong account or password");
            return d.userJson(u, d.newSession(u));
        });
        on("api/Login/Validates", q -> d.userJson(d.user(q.uid()), d.renew(q.session(true))));
        on("api/Login/Logouts", q -> {
            Session ss = q.session(true);
            if (q.p("token") != null && !ss.token().equals(q.p("token"))) throw new Fail(400, "token does not match the session");
            d.sessions.remove(ss.token());
            socket.loginOut(x -> x.token().equals(ss.token()), null); // its own logout: no login_out push (that is a kick)
            return obj("uid", ss.uid(), "logout", true, "isSuccess", true); // B's MineActivity goes home on isSuccess
        });
        on("api/login/GetQrCode", q -> { // the QR holds the URL a phone opens to confirm: /stub/confirmQr?key=..&account=..
            String key = UUID.randomUUID().toString().replace("-", "");
            d.qr.put(key, 0);
            return obj("key", "{base}stub/confirmQr?key=" + key);
        });
        on("api/login/GetAuthInfo", q -> {
            Integer uid = d.qr.get(qrKey(q.need("key")));
            if (uid == null) throw new Fail(400, "invalid QR key");
            if (uid == 0) throw new Fail(202, "waiting for the phone to confirm");
            d.qr.remove(qrKey(q.need("key")));
            return d.userJson(d.user(uid), d.newSession(d.user(uid)));
        });
        on("api/login/InvalidKey", q -> {
            if (d.qr.remove(qrKey(q.need("key"))) == null) throw new Fail(400, "invalid QR key");
            return obj("invalid", true);
        });
        on("stub/confirmQr", q -> {
            JsonObject u = d.account(q.need("account"));
            if (u == null) throw new Fail(400, "no such account");
            if (!Integer.valueOf(0).equals(d.qr.get(q.need("key")))) throw new Fail(400, "invalid QR key");
            d.qr.put(q.need("key"), i(u, "id", 0));
            return obj("confirmed", true, "uid", i(u, "id", 0));
        });
        on("stub/kick", q -> {
            JsonObject u = d.account(q.need("account"));
            if (u == null) throw new Fail(400, "no such account");
            d.sessions.values().removeIf(x -> x.uid() == i(u, "id", 0));
            return obj("sockets", socket.loginOut(x -> x.uid() == i(u, "id", 0), "logged in elsewhere or kicked by the operator"));
        });
        // ---- records and collections, per user
        on("api/Video/AddPlayRecord", q -> d.addRecord(q.uid(), d.item(q.need("mediaId")), q.body()));
        on("api/Video/GetPlayRecordList", q -> {
            boolean shorts = q.i("isNormalVideo", 1) == 0;
            return list(page(d.entries(d.records(q.uid()), v -> isShort(v) == shorts), q.page(), q.size()));
        });
        on("api/Video/RemovePlayRecord", q -> { // isNormalVideo 1 the others, 0 short videos, else all
            int normal = q.i("isNormalVideo", 4), before = d.records(q.uid()).size();
            d.records(q.uid()).values().removeIf(r -> normal > 1 || i(r, "isNormalVideo", 1) == normal);
            return obj("removed", before - d.records(q.uid()).size());
        });
        on("api/Video/DelPlayRecord", q -> { // ids: playIDs of the records of VideoType (3 short, else the others)
            boolean shorts = q.i("VideoType", 0) == 3;
            List<String> ids = Arrays.asList(q.need("ids").split(","));
            Map<String, JsonObject> m = d.records(q.uid());
            int before = m.size();
            m.values().removeIf(r -> ids.contains(s(r, "playID")) && (i(r, "isNormalVideo", 1) == 0) == shorts);
            if (before == m.size()) throw new Fail(400, "no such play record");
            return obj("deleted", before - m.size());
        });
        on("api/Video/AddToScjs", q -> { // toggles
            JsonObject v = d.item(q.need("mediaId"));
            Map<String, JsonObject> m = d.collections(q.uid());
            boolean selected = m.remove(s(v, "id")) == null;
            if (selected) m.put(s(v, "id"), obj("mediaId", q.need("mediaId"), "isCollection", true));
            return obj("selected", selected, "count", d.collections.values().stream().filter(c -> c.containsKey(s(v, "id"))).count());
        });
        on("api/video/CheckIsCollection", q -> {
            Session ss = q.session(false);
            return obj("isCollection", ss != null && d.collections(ss.uid()).containsKey(s(d.item(q.need("mediaId")), "id")));
        });
        on("api/User/GetMyScjVideoList", q -> {
            int type = q.i("OrderType", 4);
            return list(page(d.entries(d.collections(q.uid()), v -> ofType(type, v)), q.page(), q.size()));
        });
        on("api/User/DeleteScjVideo", q -> { // vids: mediaIds (or their part before '_'), comma separated
            int type = q.i("DeleteType", 4), before = d.collections(q.uid()).size();
            for (String id : q.need("vids").split(","))
                if (d.items.containsKey(prefix(id.trim())) && ofType(type, d.items.get(prefix(id.trim())))) d.collections(q.uid()).remove(prefix(id.trim()));
            return obj("deleted", before - d.collections(q.uid()).size());
        });
        on("api/user/DeleteAllScjVideo", q -> {
            int type = q.i("DeleteType", 4), before = d.collections(q.uid()).size();
            d.collections(q.uid()).keySet().removeIf(id -> ofType(type, d.items.get(id)));
            return obj("deleted", before - d.collections(q.uid()).size());
        });
        // ---- uploaders, likes (D's short-video screen and uploader page)
        on("api/User/GetUpperInfo", q -> {
            int upper = q.i("userId", 0);
            JsonObject u = d.user(upper);
            if (u == null) throw new Fail(400, "no such user: " + upper);
            Session ss = q.session(false);
            List<JsonObject> works = new ArrayList<>(d.uploads(upper, false));
            works.addAll(d.uploads(upper, true));
            return obj("id", upper, "nickName", s(u, "nickName"), "avatar", "{base}img/u" + upper + ".png", "sex", i(u, "sex", 1),
                    "vipLevel", i(u, "vipLevel", 0), "bigV", false, "fansCount", d.fans(upper), "attentionCount", d.follows(upper).size(),
                    "worksCount", works.size(), "videoCount", d.uploads(upper, false).size(), "smallVideoCount", d.uploads(upper, true).size(),
                    "likeCount", works.stream().mapToLong(v -> d.likeCount(s(v, "id"), true)).sum(),
                    "focusStatus", ss != null && d.follows(ss.uid()).contains(upper), "isBlackList", ss != null && d.blocks(ss.uid()).contains(upper));
        });
        on("api/User/GetUpperVideoList", q -> list(page(models(d.uploads(q.i("userId", 0), false)), q.page(), q.size())));
        on("api/User/GetUpperSmallVideoList", q -> list(page(models(d.uploads(q.i("userId", 0), true)), q.page(), q.size())));
        on("api/User/GetUserAttentionList", q -> list(page(d.follows(q.uid()).stream().sorted() // the uploaders the user follows
                .map(u -> obj("id", u, "nickName", s(d.user(u), "nickName"), "avatar", "{base}img/u" + u + ".png", "fansCount", d.fans(u),
                        "videoCount", d.uploads(u, false).size(), "focusStatus", true)).collect(Collectors.toList()), q.page(), q.size())));
        on("api/Video/FocusUPMaster", q -> { // toggles
            int uid = q.uid(), upper = q.i("userId", 0);
            if (d.user(upper) == null || upper == uid) throw new Fail(400, "cannot follow user " + upper);
            if (d.blocks(uid).contains(upper)) throw new Fail(400, "the user is in your black list");
            boolean selected = d.follows(uid).add(upper) || !d.follows(uid).remove(upper);
            return obj("selected", selected, "count", d.fans(upper));
        });
        on("api/User/PreventUser", q -> { // status true blocks (and unfollows), false unblocks
            int uid = q.uid(), upper = q.i("uid", 0);
            if (d.user(upper) == null) throw new Fail(400, "no such user: " + upper);
            boolean block = Boolean.parseBoolean(q.need("status"));
            if (block && d.blocks(uid).add(upper)) d.follows(uid).remove(upper);
            if (!block) d.blocks(uid).remove(upper);
            return obj("status", d.blocks(uid).contains(upper));
        });
        for (boolean like : new boolean[]{true, false}) // toggles; a like takes back a dislike and the other way round
            on(like ? "api/Video/VideoLikes" : "api/Video/VideoDisLikes", q -> {
                String id = s(d.item(q.need("mediaId")), "id");
                Map<String, Boolean> m = d.likes.computeIfAbsent(q.uid(), k -> new HashMap<>());
                if (Boolean.valueOf(like).equals(m.get(id))) m.remove(id);
                else m.put(id, like);
                return obj("like", obj("selected", Boolean.TRUE.equals(m.get(id)), "count", d.likeCount(id, true)),
                        "dislike", obj("selected", Boolean.FALSE.equals(m.get(id)), "count", d.likeCount(id, false)));
            });
        on("api/Video/GetWorkStatus", q -> {
            JsonObject v = d.item(q.need("mediaId"));
            String id = s(v, "id");
            Session ss = q.session(false);
            Boolean mine = ss == null ? null : d.likes.getOrDefault(ss.uid(), Map.of()).get(id);
            return obj("like", Boolean.TRUE.equals(mine), "disLike", Boolean.FALSE.equals(mine), "likeCount", d.likeCount(id, true),
                    "disLikeCount", d.likeCount(id, false), "isCollection", ss != null && d.collections(ss.uid()).containsKey(id),
                    "favoriteCount", d.collections.values().stream().filter(c -> c.containsKey(id)).count(),
                    "focusStatus", ss != null && d.follows(ss.uid()).contains(i(v, "userId", 0)));
        });
        on("api/Video/PlayCountUpdate", q -> obj("mediaId", q.need("mediaId"), "playCount", d.count("play:" + s(d.item(q.need("mediaId")), "id"))));
        // ---- adverts, VIP, stats
        on("api/Video/GetAdsData", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : d.all("ads")) {
                if (i(a, "type", 0) != q.i("type", 0) || !has(a.getAsJsonArray("regions"), q.region()) && !has(a.getAsJsonArray("regions"), "GL"))
                    continue;
                JsonObject o = a.deepCopy();
                o.remove("type");
                o.remove("regions");
                o.addProperty("viewURL", "{base}a/v?id=" + s(a, "bannerId"));
                o.addProperty("showURL", s(a, "mediaItem"));
                l.add(o);
            }
            return list(l);
        });
        on("api/User/GetVipPayType", q -> {
            JsonObject vip = d.cat.getAsJsonObject("vip");
            List<JsonObject> cats = new ArrayList<>();
            for (JsonElement e : vip.getAsJsonArray("categories")) {
                JsonObject c = e.getAsJsonObject();
                List<JsonObject> packs = new ArrayList<>();
                for (JsonElement p : c.getAsJsonArray("packages")) {
                    JsonObject pk = p.getAsJsonObject().deepCopy();
                    if (pk.has("regions") && !has(pk.getAsJsonArray("regions"), q.region())) continue; // packages sold in the region
                    pk.remove("regions");
                    pk.add("categoryId", c.get("id"));
                    pk.add("categoryName", c.get("name"));
                    packs.add(pk);
                }
                cats.add(i(c, "id", 0) == q.i("VipCategoryId", 0) ? 0 : cats.size(), // the user's own kind of VIP first
                        obj("id", c.get("id"), "name", c.get("name"), "remark", c.get("remark"), "payTypes", vip.get("payTypes"), "data", arr(packs)));
            }
            return obj("payUrl", s(vip, "payUrl"), "remark", s(vip, "remark"), "categoryList", arr(cats));
        });
        on("a/getappregions", q -> d.cat.get("adRegions"));
        on("a/v", q -> { // an advert's viewURL
            if (d.all("ads").stream().noneMatch(a -> q.need("id").equals(s(a, "bannerId")))) throw new Fail(400, "no such advert");
            return obj("id", q.need("id"), "views", d.count("view:" + q.need("id")));
        });
        on("a/o", q -> obj("uuid", q.need("uuid"), "region", q.need("region"), "reports", d.count("active:" + q.need("uuid"))));
        on("filter/a", q -> obj("s", q.need("s"), "uid", q.p("uid"), "count", d.count("filter:" + q.p("s") + ":" + q.p("uid"))));
        on("stub/stall", q -> { // an operator's switch: the streams of a clarity or line stop answering (on=false: answer again)
            if (q.p("on") == null || Boolean.parseBoolean(q.p("on"))) d.stalled.add(q.need("resolution"));
            else d.stalled.remove(q.need("resolution"));
            return obj("stalled", arr(d.stalled.stream().map(com.google.gson.JsonPrimitive::new).collect(Collectors.toList())));
        });
        on("stub/barrage", q -> {
            JsonObject b = d.addBarrage(q.need("room"), null, q.need("contxt"), q.i("second", 0), q.p("color"));
            return obj("room", q.need("room"), "pushed", socket.barrage(q.need("room"), b));
        });
    }

    private static long version(String v) { // "2.2.3" -> 2002003
        String[] p = Objects.toString(v, "").split("\\.");
        long n = 0;
        for (int k = 0; k < 3; k++) n = n * 1000 + (k < p.length && p[k].matches("\\d{1,3}") ? Integer.parseInt(p[k]) : 0);
        return n;
    }

    private static String qrKey(String key) { // B's InvalidKey sends the whole QR URL rather than its key
        Matcher m = Pattern.compile("[?&]key=([^&]+)").matcher(key);
        return m.find() ? m.group(1) : key;
    }
}
