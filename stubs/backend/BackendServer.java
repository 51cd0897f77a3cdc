// Stand-in for the app's PHP back end: an HTTP server on 127.0.0.1 keeping its data in memory,
// loaded from a seed JSON file; every route is POST /admin/apis/<name>.php, stored files are GET /admin/<path>.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves the app's API calls from a JSON seed loaded into memory, so changes last only while the
 * process runs and are never written back to the seed file. Each POST to admin/apis/<route>.php is
 * form-decoded and dispatched by route name under the instance lock, and unknown routes or missing
 * files answer 404. Replies are objects with success, message and a data array. Uploaded profile
 * pictures are kept in memory and served back by GET as JPEG.
 */
public class BackendServer {
    private final HttpServer server;
    private final JsonObject db;
    private final Map<String, byte[]> files = new HashMap<>();
    private int uploads;

    private BackendServer(HttpServer server, JsonObject db) {
        this.server = server;
        this.db = db;
    }

    public static BackendServer start(int port, String seedFile) {
        try {
            JsonObject db = JsonParser.parseString(Files.readString(Path.of(seedFile))).getAsJsonObject();
            BackendServer backend = new BackendServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0), db);
            backend.server.createContext("/admin/", backend::handle);
            backend.server.start();
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? args[1] : "stubs/backend/seed.json");
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + backend.port());
    }

    public synchronized JsonObject member(String mobileNumber) {
        JsonObject m = find("members", "mobile_number", mobileNumber);
        return m == null ? null : m.deepCopy();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/admin/".length());
        byte[] body = null;
        String type = "application/json; charset=utf-8";
        if (ex.getRequestMethod().equals("POST") && path.startsWith("apis/") && path.endsWith(".php")) {
            Map<String, String> form = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            JsonObject answer = answer(path.substring(5, path.length() - 4), form);
            if (answer != null) body = answer.toString().getBytes(StandardCharsets.UTF_8);
        } else if (ex.getRequestMethod().equals("GET")) {
            synchronized (this) {
                body = files.get(path);
            }
            type = "image/jpeg";
        }
        if (body == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    private static JsonObject reply(boolean success, String message, JsonElement... data) {
        JsonObject r = new JsonObject();
        r.addProperty("success", success);
        r.addProperty("message", message);
        JsonArray list = new JsonArray();
        for (JsonElement e : data) list.add(e);
        r.add("data", list);
        return r;
    }

    /** The answer to a route, or null when there is no such route. */
    private synchronized JsonObject answer(String route, Map<String, String> f) {
        try {
            return route(route, f);
        } catch (IllegalArgumentException e) {
            return reply(false, "Bad request: " + e.getMessage());
        }
    }

    private JsonObject route(String route, Map<String, String> f) {
        switch (route) {
            case "loginAppUser": {
                JsonObject m = find("members", "mobile_number", f.getOrDefault("mobile_number", ""));
                if (m == null || !str(m, "password").equalsIgnoreCase(f.getOrDefault("password", "")))
                    return reply(false, "Invalid mobile number or password");
                return reply(true, "Login successful", profile(m));
            }
            case "updatePassword": {
                String mobile = f.getOrDefault("mobile_number", "");
                JsonObject m = find("members", "mobile_number", mobile);
                if (m == null) {
                    m = new JsonObject();
                    int id = 0;
                    for (JsonElement e : db.getAsJsonArray("members")) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
                    m.addProperty("id", id + 1);
                    m.addProperty("mobile_number", mobile);
                    for (String k : new String[] {"name", "email", "dob", "profile_pic_url", "member_type_name", "fcm_token"}) m.addProperty(k, "");
                    m.addProperty("city_id", 0);
                    m.addProperty("member_type_id", 0);
                    db.getAsJsonArray("members").add(m);
                }
                m.addProperty("country_code", f.getOrDefault("country_code", ""));
                m.addProperty("password", f.getOrDefault("password", "").toLowerCase());
                return reply(true, "Password updated");
            }
            case "getUserProfile": {
                JsonObject m = memberById(f.get("id"));
                return m == null ? reply(false, "Member not found") : reply(true, "Profile", profile(m));
            }
            case "updateProfile": {
                JsonObject m = memberById(f.get("app_user_id"));
                if (m == null) return reply(false, "Member not found");
                int cityId = Integer.parseInt(f.getOrDefault("city_id", "0").trim());
                String pic = f.getOrDefault("profile_pic", "");
                if (!pic.isEmpty()) {
                    String path = "uploads/profile_" + m.get("id").getAsInt() + "_" + (++uploads) + ".jpg";
                    files.put(path, Base64.getMimeDecoder().decode(pic));
                    m.addProperty("profile_pic_url", path);
                }
                for (String k : new String[] {"name", "email", "dob"}) m.addProperty(k, f.getOrDefault(k, ""));
                m.addProperty("city_id", cityId);
                return reply(true, "Profile updated", profile(m));
            }
            case "removeRecruiterPhoto": {
                JsonObject m = memberById(f.get("id"));
                if (m == null) return reply(false, "Member not found");
                m.addProperty("profile_pic_url", "");
                return reply(true, "Photo removed");
            }
            case "updateFCMToken": {
                JsonObject m = memberById(f.get("id"));
                if (m == null) return reply(false, "Member not found");
                m.addProperty("fcm_token", f.getOrDefault("fcm_token", ""));
                return reply(true, "Token updated");
            }
            case "getAllStates":
                return list("states", null, null);
            case "getAllCities":
                return list("cities", "state_id", f.getOrDefault("state_id", ""));
            case "getAllPosts": {
                List<JsonElement> posts = new ArrayList<>(db.getAsJsonArray("posts").asList());
                posts.sort((a, b) -> str(b.getAsJsonObject(), "display_datetime").compareTo(str(a.getAsJsonObject(), "display_datetime")));
                return reply(true, "Posts", posts.toArray(new JsonElement[0]));
            }
            case "getAllBanners":
                return list("banners", null, null);
            case "getAllEvents":
                return list("events", null, null);
            case "getTopAchievers":
                return list("achievers", null, null);
            case "getTopLeaders":
                return list("leaders", null, null);
            default:
                return null;
        }
    }

    /** The seed list, or its entries whose key has the given value. */
    private JsonObject list(String name, String key, String value) {
        List<JsonElement> items = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(name)) {
            if (key == null || str(e.getAsJsonObject(), key).equals(value)) items.add(e);
        }
        return reply(true, items.size() + " " + name, items.toArray(new JsonElement[0]));
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement e : db.getAsJsonArray(list)) {
            if (str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject memberById(String id) {
        return id == null ? null : find("members", "id", id.trim());
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private JsonObject profile(JsonObject m) {
        JsonObject p = new JsonObject();
        for (String k : new String[] {"id", "country_code", "mobile_number", "name", "email", "dob", "city_id"}) p.add(k, m.get(k));
        JsonObject city = find("cities", "id", str(m, "city_id"));
        JsonObject state = city == null ? null : find("states", "id", str(city, "state_id"));
        p.addProperty("city_name", city == null ? "" : str(city, "name"));
        p.addProperty("state_id", state == null ? 0 : state.get("id").getAsInt());
        p.addProperty("state_name", state == null ? "" : str(state, "name"));
        for (String k : new String[] {"profile_pic_url", "member_type_id", "member_type_name"}) p.add(k, m.get(k));
        return p;
    }
}
