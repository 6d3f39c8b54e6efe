// Stand-in for the app's API server: POST /api/<method> with a JSON array of arguments, data in memory from seed.json.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Answers {"data": ...} or {"error": {"code": n, "message": "..."}}. Tables are JSON arrays named
 * as in seed.json; "{host}" in the seed becomes this server's address, "{today}" today's date. Files (uploaded pictures,
 * the app package) are served by GET under /files/; the bank's pay form posts to /bank, which answers unpaid.
 */
public class ApiServer {
    public static final String SEED = "stubs/server/seed.json";
    static final Gson GSON = new GsonBuilder().serializeNulls().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    final Map<String, JsonArray> tables = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    private final HttpServer http;
    private final Endpoints endpoints = new Endpoints(this);

    /** Starts on 127.0.0.1; port 0 picks a free port. */
    public static ApiServer start(int port, String seedFile) throws IOException {
        return new ApiServer(port, new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8));
    }

    public static ApiServer start(int port) throws IOException {
        return start(port, SEED);
    }

    private ApiServer(int port, String seed) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        JsonObject data = JsonParser.parseString(seed.replace("{host}", url())
                .replace("{today}", now().substring(0, 10))).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            if (e.getKey().equals("files")) {
                for (Map.Entry<String, JsonElement> f : e.getValue().getAsJsonObject().entrySet()) {
                    files.put(f.getKey(), Base64.getDecoder().decode(f.getValue().getAsString()));
                }
            } else if (!e.getKey().startsWith("_")) {
                tables.put(e.getKey(), e.getValue().getAsJsonArray());
            }
        }
        http.createContext("/api/", this::api);
        http.createContext("/files/", this::file);
        http.createContext("/bank", ex -> { // the bank stand-in answers the pay form: not paid
            String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            send(ex, 200, ("<html><body>银行卡支付未完成，订单 " + form.replaceAll(".*tradeNo=([^&]*).*", "$1") + " 未支付</body></html>").getBytes(StandardCharsets.UTF_8));
        });
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** A table, for tests to read what the server holds. */
    public synchronized JsonArray table(String name) {
        return tables.computeIfAbsent(name, k -> new JsonArray());
    }

    private void api(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/api/".length());
        JsonObject answer = new JsonObject();
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonArray args = body.isEmpty() ? new JsonArray() : JsonParser.parseString(body).getAsJsonArray();
            String user = ex.getRequestHeaders().getFirst("UserId");
            Endpoints.Endpoint endpoint = endpoints.get(name);
            if (endpoint == null) {
                throw new ApiError(404, "未知接口: " + name);
            }
            synchronized (this) {
                answer.add("data", GSON.toJsonTree(endpoint.call(new Call(args, user == null ? 0 : Integer.parseInt(user)))));
            }
        } catch (ApiError e) {
            answer = error(e.code, e.getMessage());
        } catch (RuntimeException e) {
            answer = error(500, "服务器错误: " + e);
        }
        send(ex, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange ex) throws IOException {
        byte[] content;
        synchronized (this) {
            content = files.get(ex.getRequestURI().getPath());
        }
        send(ex, content == null ? 404 : 200, content == null ? new byte[0] : content);
    }

    private static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonObject error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject answer = new JsonObject();
        answer.add("error", error);
        return answer;
    }

    // ---- helpers the endpoints share ----

    List<JsonObject> rows(String table, Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : table(table)) {
            if (filter.test(e.getAsJsonObject())) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    JsonObject find(String table, String key, Object value) {
        List<JsonObject> list = rows(table, o -> same(o.get(key), value));
        return list.isEmpty() ? null : list.get(0);
    }

    JsonObject get(String table, String key, Object value) {
        JsonObject o = find(table, key, value);
        if (o == null) {
            throw new ApiError(2, "记录不存在");
        }
        return o;
    }

    /** Inserts (key missing or 0 gets the next id) or merges into the stored row; returns the id. */
    int save(String table, String key, JsonObject row) {
        int id = num(row, key);
        JsonObject old = id == 0 ? null : find(table, key, id);
        if (old == null) {
            if (id == 0) {
                for (JsonObject o : rows(table, o -> true)) {
                    id = Math.max(id, num(o, key));
                }
                row.addProperty(key, ++id);
            }
            table(table).add(row.deepCopy());
        } else {
            for (Map.Entry<String, JsonElement> e : row.entrySet()) {
                old.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return id;
    }

    boolean delete(String table, String key, Object value) {
        JsonObject o = find(table, key, value);
        return o != null && table(table).remove(o);
    }

    /** One page of rows, in the shape of the app's Page; no rows on the page gives dataList null. */
    static JsonObject page(JsonElement pageArg, List<JsonObject> list) {
        JsonObject asked = pageArg != null && pageArg.isJsonObject() ? pageArg.getAsJsonObject() : new JsonObject();
        int no = Math.max(1, num(asked, "pageNo")), size = num(asked, "pageSize") > 0 ? num(asked, "pageSize") : 10;
        JsonObject page = new JsonObject();
        page.addProperty("pageNo", no);
        page.addProperty("pageSize", size);
        page.addProperty("totalCount", list.size());
        int from = (no - 1) * size;
        if (from < list.size()) {
            page.add("dataList", GSON.toJsonTree(list.subList(from, Math.min(list.size(), from + size))));
        }
        return page;
    }

    /** Copies of the rows, to be decorated without changing what is stored. */
    static List<JsonObject> copies(List<JsonObject> rows) {
        List<JsonObject> list = new ArrayList<>();
        rows.forEach(o -> list.add(o.deepCopy()));
        return list;
    }

    /** Copies of the rows sorted by distance from (lat, lng), each with its "distance" in metres. */
    static List<JsonObject> near(List<JsonObject> rows, double lat, double lng) {
        List<JsonObject> list = copies(rows);
        for (JsonObject o : list) {
            o.addProperty("distance", Math.round(distance(lat, lng, dbl(o, "latitude"), dbl(o, "longitude"))));
        }
        list.sort(Comparator.comparingDouble(o -> dbl(o, "distance")));
        return list;
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = Math.PI / 180, a = Math.sin((lat2 - lat1) * r / 2), b = Math.sin((lng2 - lng1) * r / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a * a + Math.cos(lat1 * r) * Math.cos(lat2 * r) * b * b));
    }

    /** Empty keyword matches all; otherwise any of the fields contains it. */
    static boolean matches(JsonObject o, String keyword, String... fields) {
        if (keyword == null || keyword.isEmpty()) {
            return true;
        }
        for (String f : fields) {
            if (str(o, f) != null && str(o, f).contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    static boolean same(JsonElement e, Object value) {
        if (e == null || e.isJsonNull() || value == null) {
            return (e == null || e.isJsonNull()) && value == null;
        }
        if (value instanceof Number && e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) {
            return e.getAsDouble() == ((Number) value).doubleValue();
        }
        return e.isJsonPrimitive() && e.getAsString().equals(String.valueOf(value));
    }

    static int num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static double dbl(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** Arguments of one call and the calling user (0 before login). */
    static class Call {
        final JsonArray args;
        final int userId;

        Call(JsonArray args, int userId) {
            this.args = args;
            this.userId = userId;
        }

        JsonElement arg(int i) {
            return i < args.size() ? args.get(i) : JsonNull.INSTANCE;
        }

        JsonObject obj(int i) {
            return arg(i).isJsonObject() ? arg(i).getAsJsonObject() : new JsonObject();
        }

        int num(int i) {
            return arg(i).isJsonNull() ? 0 : arg(i).getAsInt();
        }

        String str(int i) {
            return arg(i).isJsonNull() ? null : arg(i).getAsString();
        }
    }

    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : SEED);
        System.out.println("API stand-in at " + server.url());
    }
}
