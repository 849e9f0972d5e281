// Stand-in for the hospital queue backend the app calls under /Hospital20_V2/ (Authen/Login_V2, the
// PharmacyFinanceCounter calls and the queue WebSocket): a loopback server on okhttp's MockWebServer
// that answers from in-memory users, stations, statuses and queues.
package com.oblevel.queqmedfin.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class StubBackend {

    public static final String BASE = "/Hospital20_V2/";
    public static final String TOKEN_HEADER = "X-QueqHospital-UserToken";
    /** Seeded accounts: one at the finance counter, one at the pharmacy; both use PASSWORD. */
    public static final String FINANCE_USER = "finance01", FINANCE_BOARD_TOKEN = "FIN-BOARD-01";
    public static final String PHARMACY_USER = "pharmacy01", PHARMACY_BOARD_TOKEN = "PHA-BOARD-01";
    public static final String PASSWORD = "1234";
    public static final int FINANCE_STATION = 1, PHARMACY_STATION = 2;
    /** Seeded queues: ids 101-114 (A001-A014) at the finance station, 115 (B001) at the pharmacy. */
    public static final int FIRST_QUEUE_ID = 101, FINANCE_QUEUES = 14, PHARMACY_QUEUE_ID = 115;

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");

    static class User {
        final String name, password, boardToken, parameter;
        final Station station;

        User(String name, String password, String boardToken, Station station, String parameter) {
            this.name = name;
            this.password = password;
            this.boardToken = boardToken;
            this.station = station;
            this.parameter = parameter;
        }
    }

    public static class Station {
        public final int id, roomId;
        public final String name, hospital, roomName;
        public final List<Map<String, Object>> statuses = new ArrayList<>();

        Station(int id, String name, String hospital, int roomId, String roomName) {
            this.id = id;
            this.name = name;
            this.hospital = hospital;
            this.roomId = roomId;
            this.roomName = roomName;
        }

        Station status(int status, String name, int transfer, int destination) {
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("status", status);
            s.put("status_name", name);
            s.put("is_transfer", transfer);
            s.put("destination_id", destination);
            statuses.add(s);
            return this;
        }
    }

    public static class Queue {
        public int id, typeId, status, callCount, refQueueId, fromStationId;
        public String number, hn, qr, createDate, createTime, callTime = "", comments;
        public Station station;
        public final List<Map<String, Object>> history = new ArrayList<>();
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final MockWebServer server = new MockWebServer();
    private final Map<Integer, Station> stations = new LinkedHashMap<>();
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final List<Queue> queues = new ArrayList<>();
    /** Text messages the app sent over the WebSocket. */
    public final List<String> socketMessages = Collections.synchronizedList(new ArrayList<String>());

    public StubBackend() {
        String hospital = "โรงพยาบาลตัวอย่าง";
        Station finance = new Station(FINANCE_STATION, "การเงิน ผู้ป่วยนอก", hospital, 11, "ช่อง 1")
                .status(108, "icon_bagชำระเงินแล้ว", 1, PHARMACY_STATION)
                .status(90, "icon_closeยกเลิกคิว", 0, 0)
                .status(0, "รอชำระเงิน", 0, 0);
        Station pharmacy = new Station(PHARMACY_STATION, "ห้องจ่ายยา", hospital, 21, "ช่อง 2")
                .status(106, "icon_bagรับยาแล้ว", 0, 0)
                .status(90, "icon_closeยกเลิกคิว", 0, 0)
                .status(0, "รอรับยา", 0, 0);
        stations.put(finance.id, finance);
        stations.put(pharmacy.id, pharmacy);
        String receipt = "receipt_show_department:true,receipt_show_room:true,receipt_wait_queue:true,"
                + "receipt_show_qrcode:true,receipt_comment_line1:กรุณารอเรียกคิว,"
                + "receipt_comment_line2:ขอบคุณที่ใช้บริการ,lang_code:TH,";
        users.add(new User(FINANCE_USER, PASSWORD, FINANCE_BOARD_TOKEN, finance, receipt + "receipt_style:normal,app_style:finance"));
        users.add(new User(PHARMACY_USER, PASSWORD, PHARMACY_BOARD_TOKEN, pharmacy, receipt + "receipt_style:short,app_style:pharmacy_give"));

        LocalTime time = LocalTime.of(8, 0);
        for (int i = 1; i <= FINANCE_QUEUES; i++, time = time.plusMinutes(4)) {
            Queue q = addQueue(finance, String.format("A%03d", i), i == 5 ? "" : "HN" + (10000 + i), i % 4 + 1, time, 0, 0);
            if (i > 8) call(q, time.plusMinutes(10));
            if (i > 11) update(q, 108, i == 14 ? "ชำระด้วยบัตร" : "", time.plusMinutes(15));
            if (i == 3) q.comments = "รอใบเสร็จ";
        }
        addQueue(pharmacy, "B001", "HN20001", 1, LocalTime.of(8, 30), 0, 0);
    }

    public void start() throws IOException {
        start(0);
    }

    public void start(int port) throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(request);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), port);
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    /** The server's root, e.g. "http://127.0.0.1:PORT/": the value for the medfin.server setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    public MockWebServer server() {
        return server;
    }

    public synchronized Queue queue(int id) {
        for (Queue q : queues) if (q.id == id) return q;
        return null;
    }

    public synchronized List<Queue> queues(int stationId) {
        List<Queue> list = new ArrayList<>();
        for (Queue q : queues) if (q.station.id == stationId) list.add(q);
        return list;
    }

    /** Ends every session, so the next counter call answers "9001". */
    public synchronized void expireTokens() {
        sessions.clear();
    }

    private synchronized MockResponse handle(RecordedRequest request) {
        String path = request.getPath().split("\\?")[0];
        if ("GET".equals(request.getMethod())) {
            if ("websocket".equalsIgnoreCase(request.getHeader("Upgrade"))) {
                return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                    @Override
                    public void onMessage(WebSocket webSocket, String text) {
                        socketMessages.add(text);
                    }
                });
            }
            if (path.equals(BASE + "Logo/hospital.png")) return png(0x2E7D32);
            if (path.equals(BASE + "Logo/print.png")) return png(0x000000);
            return new MockResponse().setResponseCode(404);
        }
        if (!"POST".equals(request.getMethod()) || !path.startsWith(BASE)) return new MockResponse().setResponseCode(404);
        String call = path.substring(BASE.length());
        String body = request.getBody().clone().readUtf8();
        JsonElement parsed = body.trim().isEmpty() ? null : JsonParser.parseString(body);
        JsonObject in = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        if (call.equals("Authen/Login_V2")) return answer(login(in));
        if (!call.startsWith("PharmacyFinanceCounter/")) return new MockResponse().setResponseCode(404);
        User user = sessions.get(request.getHeader(TOKEN_HEADER));
        if (user == null) return answer(result("9001", "Invalid user token"));
        switch (call.substring("PharmacyFinanceCounter/".length())) {
            case "GetQueueList": return answer(getQueueList(in, user));
            case "GetQueue": return answer(getQueue(in, user));
            case "CallQueue": return answer(callQueue(in, user));
            case "UpdateStatusQueue_V2": return answer(updateStatus(in, user));
            case "GetQueueTransInfo": return answer(transInfo(in));
            case "GetStatusQueueList": {
                Map<String, Object> out = result("0000", "สำเร็จ");
                out.put("status_list", user.station.statuses);
                return answer(out);
            }
            default: return new MockResponse().setResponseCode(404);
        }
    }

    private Map<String, Object> login(JsonObject in) {
        for (User u : users) {
            if (u.name.equals(str(in, "login_name")) && u.password.equals(str(in, "password"))
                    && u.boardToken.equals(str(in, "station_code"))) {
                String token = UUID.randomUUID().toString();
                sessions.put(token, u);
                Map<String, Object> station = new LinkedHashMap<>();
                station.put("station_id", u.station.id);
                station.put("station_name", u.station.name);
                station.put("room_id", String.valueOf(u.station.roomId));
                station.put("room_name", u.station.roomName);
                Map<String, Object> out = result("0000", "สำเร็จ");
                out.put("user_name", u.name);
                out.put("hospital_name", u.station.hospital);
                out.put("user_token", token);
                out.put("lang", "TH");
                out.put("hospital_logo", url() + BASE.substring(1) + "Logo/hospital.png");
                out.put("print_logo", url() + BASE.substring(1) + "Logo/print.png");
                out.put("receipt_amount", 1);
                out.put("queue_number_type", 1);
                out.put("parameter", u.parameter);
                out.put("station_list", Collections.singletonList(station));
                return out;
            }
        }
        return result("9999", "ชื่อผู้ใช้ รหัสผ่าน หรือ Board Token ไม่ถูกต้อง");
    }

    private Map<String, Object> getQueueList(JsonObject in, User user) {
        List<Integer> stationIds = new ArrayList<>();
        if (in.has("station_list")) {
            for (JsonElement e : in.getAsJsonArray("station_list")) stationIds.add(num(e.getAsJsonObject(), "station_id", 0));
        }
        if (stationIds.isEmpty()) stationIds.add(user.station.id);
        for (int id : stationIds) if (id != user.station.id) return result("9999", "ไม่มีสิทธิ์ดูคิวของจุดบริการนี้");
        int status = num(in, "status", 9999);
        String search = str(in, "searchText").toUpperCase();
        List<Map<String, Object>> matching = new ArrayList<>();
        for (Queue q : queues) {
            boolean statusMatches = status == 9999 || q.status == status
                    || (status == 0 && (q.status == 1 || q.status == 133));
            if (stationIds.contains(q.station.id) && statusMatches && q.number.toUpperCase().contains(search)) {
                matching.add(json(q));
            }
        }
        int size = num(in, "pageSize", 10) > 0 ? num(in, "pageSize", 10) : 10;
        int from = Math.max(num(in, "pageIndex", 1) - 1, 0) * size;
        Map<String, Object> out = result("0000", "สำเร็จ");
        out.put("total_queue", matching.size());
        out.put("queue_list", from >= matching.size() ? new ArrayList<>()
                : matching.subList(from, Math.min(from + size, matching.size())));
        return out;
    }

    private Map<String, Object> getQueue(JsonObject in, User user) {
        String qr = str(in, "qr_url"), hn = str(in, "hn_code"), number = str(in, "queue_number_text");
        qr = qr.substring(qr.indexOf('=') + 1);
        if (qr.trim().isEmpty() && hn.trim().isEmpty() && number.trim().isEmpty()) {
            return result("9003", "กรุณาระบุ QR, HN หรือเลขคิว");
        }
        Queue here = null, elsewhere = null;
        for (Queue q : queues) {
            boolean matches = !qr.isEmpty() ? q.qr.equals(qr) : !hn.isEmpty() ? q.hn.equalsIgnoreCase(hn) : q.number.equalsIgnoreCase(number);
            if (matches && q.station == user.station) here = q;
            else if (matches) elsewhere = q;
        }
        if (here == null) return elsewhere != null ? result("9007", "คิวนี้ไม่ได้อยู่ที่จุดบริการนี้") : notFound();
        Map<String, Object> out = result("0000", "สำเร็จ");
        out.put("queue_info", json(here));
        return out;
    }

    private Map<String, Object> callQueue(JsonObject in, User user) {
        Queue q = queue(num(in, "queue_id", 0));
        if (q == null) return notFound();
        if (q.station != user.station) return result("9007", "คิวนี้ไม่ได้อยู่ที่จุดบริการนี้");
        call(q, LocalTime.now());
        Map<String, Object> out = result("0000", "สำเร็จ");
        out.put("call_count", q.callCount);
        return out;
    }

    private Map<String, Object> updateStatus(JsonObject in, User user) {
        Queue q = queue(num(in, "queue_id", 0));
        if (q == null) return notFound();
        if (q.station != user.station) return result("9007", "คิวนี้ไม่ได้อยู่ที่จุดบริการนี้");
        update(q, num(in, "status", q.status), str(in, "comments"), LocalTime.now());
        // A destination station gets a new waiting queue that refers back to this one.
        JsonArray destinations = in.has("destination_list") ? in.getAsJsonArray("destination_list") : new JsonArray();
        for (JsonElement e : destinations) {
            Station to = stations.get(num(e.getAsJsonObject(), "destination_id", 0));
            if (to != null && to != q.station) {
                addQueue(to, q.number, q.hn, q.typeId, LocalTime.now(), q.refQueueId != 0 ? q.refQueueId : q.id, q.station.id);
            }
        }
        return result("0000", "สำเร็จ");
    }

    /** The history rows of the queue with this id and of the queues that refer to it; each row carries its queue's call time. */
    private Map<String, Object> transInfo(JsonObject in) {
        int id = num(in, "ref_queue_id", 0);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Queue q : queues) {
            if (q.id != id && q.refQueueId != id) continue;
            for (Map<String, Object> row : q.history) {
                Map<String, Object> copy = new LinkedHashMap<>(row);
                copy.put("call_time", q.callTime);
                rows.add(copy);
            }
        }
        if (rows.isEmpty()) return notFound();
        Map<String, Object> out = result("0000", "สำเร็จ");
        out.put("queue_info_list", rows);
        return out;
    }

    private Queue addQueue(Station station, String number, String hn, int typeId, LocalTime time, int ref, int from) {
        Queue q = new Queue();
        q.id = FIRST_QUEUE_ID + queues.size();
        q.station = station;
        q.number = number;
        q.hn = hn;
        q.qr = ref != 0 ? queue(ref).qr : "QR" + q.id;
        q.typeId = typeId;
        q.createDate = LocalDate.now().toString();
        q.createTime = time.format(TIME);
        q.refQueueId = ref;
        q.fromStationId = from;
        queues.add(q);
        addHistory(q, q.createTime);
        return q;
    }

    private void call(Queue q, LocalTime time) {
        q.callCount++;
        q.callTime = time.format(TIME);
        if (q.status == 0) q.status = 1;
        addHistory(q, q.callTime);
    }

    private void update(Queue q, int status, String comments, LocalTime time) {
        q.status = status;
        q.comments = comments;
        addHistory(q, time.format(TIME));
    }

    private void addHistory(Queue q, String commitTime) {
        Map<String, Object> row = json(q);
        row.put("commit_time", commitTime);
        q.history.add(row);
    }

    private Map<String, Object> json(Queue q) {
        int waiting = 0;
        for (Queue other : queues) if (other.station == q.station && other.status == 0 && other.id < q.id) waiting++;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("queue_id", q.id);
        m.put("customer_id", q.id + 5000);
        m.put("hn_code", q.hn);
        m.put("queue_type_id", q.typeId);
        m.put("queue_number_text", q.number);
        m.put("hospital_id", 1);
        m.put("station_id", q.station.id);
        m.put("station_name", q.station.name);
        m.put("room_id", q.station.roomId);
        m.put("room_name", q.station.roomName);
        m.put("status", q.status);
        m.put("create_date", q.createDate);
        m.put("create_time", q.createTime);
        m.put("call_time", q.callTime);
        m.put("from_station_id", q.fromStationId);
        m.put("comments", q.comments);
        m.put("queue_waiting", q.status == 0 ? waiting : 0);
        m.put("ref_queue_id", q.refQueueId);
        m.put("qr_url", q.qr);
        m.put("call_count", q.callCount);
        return m;
    }

    private static Map<String, Object> result(String code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("return_code", code);
        m.put("return_message", message);
        return m;
    }

    private static Map<String, Object> notFound() {
        return result("9004", "ไม่พบคิว");
    }

    private MockResponse answer(Object body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body));
    }

    /** A plain one-colour logo picture. */
    private static MockResponse png(int rgb) {
        BufferedImage image = new BufferedImage(240, 80, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[240 * 80];
        Arrays.fill(pixels, rgb);
        image.setRGB(0, 0, 240, 80, pixels, 0, 240);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            return new MockResponse().setResponseCode(500);
        }
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(out.toByteArray()));
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int num(JsonObject o, String key, int fallback) {
        try {
            return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : fallback;
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** Runs on its own: java ... StubBackend [port] (default 8080), until killed. */
    public static void main(String[] args) throws Exception {
        StubBackend backend = new StubBackend();
        backend.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(backend.url());
        Thread.currentThread().join();
    }
}
