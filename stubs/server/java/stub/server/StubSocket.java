// Stand-in backend server (not the real backend): the chat/socket endpoint, a WebSocket speaking small JSON frames.
package stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

import static stub.server.StubData.*;

/**
 * Protocol (one JSON object per text frame; any path of the server upgrades when asked to).
 * <pre>
 * client -> server
 *   {"action":"login","token":"&lt;token.token&gt;","uid":1001}     token as returned by api/Login/Logins (UserInfoModel.token)
 *   {"action":"join","room":"v1001_100101"}                   room = "&lt;mediaId before '_'&gt;_&lt;uniqueID&gt;" (no login needed)
 *   {"action":"leave","room":"v1001_100101"}
 *   {"action":"barrage","room":"v1001_100101","contxt":"hi","second":12,"color":"#FFFFFF"}   logged in, joined room
 * server -> client
 *   {"type":"auth_login","data":{"uid":1001,"nickName":"Alice","vipLevel":0}}   login accepted   (SocketType.TYPE_AUTH_LOGIN)
 *   {"type":"login_out","msg":"..."}        the session was ended from elsewhere: /stub/kick       (SocketType.TYPE_LOGIN_OUT)
 *                                           (Logouts ends its own session without it)
 *   {"type":"barrage","room":"...","data":{BarrageModel fields: contxt, second, color, position, type, uid, nickName, guid, level}}
 *                                           to every connection in the room, the sender too    (SocketType.TYPE_RECEIVE_BARRAGE)
 *   {"type":"joined","room":"...","online":2}  {"type":"left","room":"..."}   acknowledgements
 *   {"type":"error","code":201|1000|400,"msg":"..."}   201 bad token, 1000 not logged in, 400 bad frame
 * </pre>
 * Barrages also come from GET /stub/barrage?room=..&amp;contxt=..; all are kept for api/Video/GetBarrages of the room.
 */
final class StubSocket extends WebSocketListener {
    private static final class Conn {
        volatile Session session;
        final Set<String> rooms = ConcurrentHashMap.newKeySet();
    }

    private final StubData data;
    private final Map<WebSocket, Conn> conns = new ConcurrentHashMap<>();

    StubSocket(StubData data) {
        this.data = data;
    }

    MockResponse upgrade() {
        return new MockResponse().withWebSocketUpgrade(this);
    }

    @Override
    public void onOpen(WebSocket ws, Response response) {
        conns.put(ws, new Conn());
    }

    @Override
    public void onMessage(WebSocket ws, String text) {
        Conn c = conns.get(ws);
        if (c == null) return;
        JsonObject m;
        try {
            m = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            send(ws, error(400, "not a JSON object"));
            return;
        }
        String action = String.valueOf(s(m, "action")), room = s(m, "room");
        if (!action.equals("login") && room == null) {
            send(ws, error(400, "room is required"));
            return;
        }
        switch (action) {
            case "login": {
                Session ss;
                JsonObject u;
                synchronized (data) {
                    ss = data.session(s(m, "token"), s(m, "uid"), null);
                    u = ss == null ? null : data.user(ss.uid());
                }
                if (u == null) {
                    send(ws, error(201, "token expired, log in again"));
                    return;
                }
                c.session = ss;
                send(ws, obj("type", "auth_login", "data", obj("uid", ss.uid(), "nickName", s(u, "nickName"),
                        "vipLevel", i(u, "vipLevel", 0))));
                return;
            }
            case "join":
                c.rooms.add(room);
                send(ws, obj("type", "joined", "room", room, "online", online(room)));
                return;
            case "leave":
                c.rooms.remove(room);
                send(ws, obj("type", "left", "room", room));
                return;
            case "barrage": {
                if (c.session == null) {
                    send(ws, error(1000, "log in first"));
                    return;
                }
                if (!c.rooms.contains(room)) {
                    send(ws, error(400, "join the room first"));
                    return;
                }
                JsonObject b;
                try {
                    synchronized (data) {
                        b = data.addBarrage(room, data.user(c.session.uid()), s(m, "contxt"),
                                i(m, "second", 0), s(m, "color"));
                    }
                } catch (Fail f) {
                    send(ws, error(f.ret, f.getMessage()));
                    return;
                }
                barrage(room, b);
                return;
            }
            default:
                send(ws, error(400, "unknown action: " + action));
        }
    }

    private static void send(WebSocket ws, JsonObject msg) {
        ws.send(msg.toString());
    }

    private static JsonObject error(int code, String msg) {
        return obj("type", "error", "code", code, "msg", msg);
    }

    int online(String room) {
        return (int) conns.values().stream().filter(c -> c.rooms.contains(room)).count();
    }

    /** Pushes a barrage to every connection in the room; returns how many got it. */
    int barrage(String room, JsonObject b) {
        return push(c -> c.rooms.contains(room), obj("type", "barrage", "room", room, "data", b));
    }

    /** Pushes login_out (unless msg is null) to the connections logged in with a matching session, which then count as logged out. */
    int loginOut(Predicate<Session> which, String msg) {
        int n = msg == null ? 0 : push(c -> c.session != null && which.test(c.session), obj("type", "login_out", "msg", msg));
        conns.values().forEach(c -> {
            if (c.session != null && which.test(c.session)) c.session = null;
        });
        return n;
    }

    private int push(Predicate<Conn> to, JsonObject msg) {
        int n = 0;
        for (Map.Entry<WebSocket, Conn> e : conns.entrySet())
            if (to.test(e.getValue()) && e.getKey().send(msg.toString())) n++;
        return n;
    }

    void closeAll() {
        conns.keySet().forEach(ws -> ws.close(1001, "stand-in reset"));
        conns.clear();
    }

    @Override
    public void onClosing(WebSocket ws, int code, String reason) {
        ws.close(1000, null);
        conns.remove(ws);
    }

    @Override
    public void onClosed(WebSocket ws, int code, String reason) {
        conns.remove(ws);
    }

    @Override
    public void onFailure(WebSocket ws, Throwable t, Response response) {
        conns.remove(ws);
    }
}
