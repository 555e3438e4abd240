/*
 * Stand-in for the app maker's backend server (https://api.service.example/, the absolute
 * https://server.example/coin/app/config, /ad/version and /ad/report, the privacy page under
 * coin/static/), which can't be had: it is the maker's own, not published, and a run must not
 * depend on a network. With the system property app.server set to this server's URL the app
 * sends those hosts' requests here, path and query kept, so every path is served as given,
 * whatever host it was meant for.
 *
 * Every answer is computed from the request and from the data files in stubs/server/data
 * (cities.csv, settings.properties, static/*.html); nothing is a canned response. Answers use
 * the app's envelope {"code":200,"msg":"success","data":<json>}; an unknown path gets code 404.
 *
 * Start: java -cp gson.jar:classes backend.BackendServer [port] [dataDir]  (port 0 = a free one)
 * Tests: String url = BackendServer.start(); BackendServer.set("ad.show", "0"); BackendServer.stop();
 */
package backend;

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
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class BackendServer {

    /** Data directory used when none is given: relative to the working directory (Maven's basedir). */
    public static final String DEFAULT_DATA = "stubs/server/data";

    private static BackendServer running;

    private final HttpServer http;
    private final Path data;
    private final List<CityWeather.City> cities;
    private final Properties settings = new Properties();
    private final Map<String, String> overrides = new ConcurrentHashMap<>();
    /** Ad action reports received (ad/report), per action. */
    private final Map<String, Integer> reports = new ConcurrentHashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private BackendServer(int port, Path data) throws IOException {
        this.data = data;
        this.cities = CityWeather.load(data.resolve("cities.csv"));
        try (Reader r = Files.newBufferedReader(data.resolve("settings.properties"), StandardCharsets.UTF_8)) {
            settings.load(r);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    // ---- API for tests and the start command ----

    /** Starts on a free local port with the data in ./stubs/server/data and returns the URL. */
    public static String start() throws IOException { return start(0, Paths.get(DEFAULT_DATA)); }

    /** Starts (after stopping a running one) on the port (0 = free) with the data directory; returns the URL. */
    public static synchronized String start(int port, Path dataDir) throws IOException {
        stop();
        running = new BackendServer(port, dataDir);
        return running.url();
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    /** Overrides a settings.properties key (e.g. "ad.show" to "0") until stop; null drops the override. */
    public static synchronized void set(String key, String value) {
        if (running == null) throw new IllegalStateException("backend stand-in not started");
        if (value == null) running.overrides.remove(key); else running.overrides.put(key, value);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path dataDir = Paths.get(args.length > 1 ? args[1] : DEFAULT_DATA);
        System.out.println(start(port, dataDir));
    }

    // ---- requests ----

    private String setting(String key) {
        String v = overrides.get(key);
        return v != null ? v : settings.getProperty(key, "").trim();
    }

    private long now() {
        String clock = setting("clock");
        return clock.isEmpty() ? System.currentTimeMillis() / 1000 : Long.parseLong(clock);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (path.endsWith(".html")) {
                Path page = data.resolve("static").resolve(Paths.get(path).getFileName().toString());
                if (Files.isRegularFile(page)) {
                    send(ex, 200, "text/html; charset=utf-8", Files.readAllBytes(page));
                } else {
                    send(ex, 404, "text/html; charset=utf-8", "<html><body>404</body></html>".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            JsonElement answer = answer(path, query, body);
            if (answer == null) {
                envelope(ex, 404, "not found: /" + path, JsonNull.INSTANCE);
            } else {
                envelope(ex, 200, "success", answer);
            }
        } catch (BadRequest e) {
            envelope(ex, 400, e.getMessage(), JsonNull.INSTANCE);
        } catch (RuntimeException e) {
            envelope(ex, 500, String.valueOf(e), JsonNull.INSTANCE);
        }
    }

    private static final class BadRequest extends RuntimeException {
        BadRequest(String msg) { super(msg); }
    }

    /** The data of a path's answer; JsonNull for "no data", null for an unknown path. */
    private JsonElement answer(String path, Map<String, String> q, String body) {
        switch (path) {
            case "city/get": {
                JsonArray out = new JsonArray();
                for (JsonElement loc : bodyAddress(body).getAsJsonArray()) {
                    JsonObject a = loc.getAsJsonObject();
                    CityWeather w = weather(locate(a));
                    JsonObject o = new JsonObject();
                    // each answer carries the sid it was asked with (the app matches answers to
                    // its cities by it; the located city is sent with sid 0), else the table's
                    o.addProperty("sid", a.has("sid") ? a.get("sid").getAsInt() : w.c.sid);
                    o.addProperty("skycon", w.skyconAt(w.now));
                    o.addProperty("minTemp", w.minTemp());
                    o.addProperty("maxTemp", w.maxTemp());
                    o.addProperty("temp", w.c.temperature);
                    o.addProperty("adCode", w.c.adCode);
                    o.addProperty("longitude", w.c.lon);
                    o.addProperty("latitude", w.c.lat);
                    out.add(o);
                }
                return out;
            }
            case "city/search": {
                String key = q.getOrDefault("key", "").trim();
                JsonArray out = new JsonArray();
                for (CityWeather.City c : cities) {
                    if (!key.isEmpty() && c.name.contains(key)) out.add(place(c));
                }
                return out.isEmpty() ? JsonNull.INSTANCE : out;
            }
            case "city/get-hot": {
                JsonArray out = new JsonArray();
                for (CityWeather.City c : cities) {
                    if (!c.hot) continue;
                    CityWeather w = weather(c);
                    JsonObject o = place(c);
                    o.addProperty("skycon", w.skyconAt(w.now));
                    o.addProperty("minTemp", w.minTemp());
                    o.addProperty("maxTemp", w.maxTemp());
                    o.addProperty("temp", c.temperature);
                    out.add(o);
                }
                return out;
            }
            case "thermometer/get": {
                CityWeather.City c = locate(bodyAddress(body).getAsJsonObject());
                JsonObject o = new JsonObject();
                o.addProperty("aqi", String.valueOf((int) c.aqi));
                o.addProperty("humidity", c.humidity);
                o.addProperty("pressure", String.valueOf((int) c.pressure));
                o.addProperty("temperature", c.temperature);
                o.addProperty("feel", c.feel);
                o.addProperty("windDirection", String.valueOf((int) c.windDirection));
                o.addProperty("windSpeed", c.windSpeed);
                return o;
            }
            case "weather/data":
                return weather(locate(bodyAddress(body).getAsJsonObject())).weatherData();
            case "thermometer/rank": {
                String country = q.getOrDefault("countryCode", "");
                List<CityWeather.City> list = new ArrayList<>();
                for (CityWeather.City c : cities) if (c.countryCode.equalsIgnoreCase(country)) list.add(c);
                Comparator<CityWeather.City> byTemp = Comparator.comparingDouble(c -> c.temperature);
                list.sort("1".equals(q.get("rank")) ? byTemp.reversed() : byTemp);
                JsonArray out = new JsonArray();
                for (CityWeather.City c : list) out.add(reading(c));
                return out;
            }
            case "thermometer/list": {
                double minLon = Double.MAX_VALUE, maxLon = -Double.MAX_VALUE, minLat = Double.MAX_VALUE, maxLat = -Double.MAX_VALUE;
                for (int i = 1; i <= 4; i++) {
                    double[] p = lonLat(q.get("location_" + i), "location_" + i);
                    minLon = Math.min(minLon, p[0]); maxLon = Math.max(maxLon, p[0]);
                    minLat = Math.min(minLat, p[1]); maxLat = Math.max(maxLat, p[1]);
                }
                double[] center = q.containsKey("center") ? lonLat(q.get("center"), "center")
                        : new double[]{(minLon + maxLon) / 2, (minLat + maxLat) / 2};
                List<CityWeather.City> list = new ArrayList<>();
                for (CityWeather.City c : cities) {
                    if (c.lon >= minLon && c.lon <= maxLon && c.lat >= minLat && c.lat <= maxLat) list.add(c);
                }
                list.sort(Comparator.comparingDouble(c -> c.distanceTo(center[1], center[0])));
                JsonArray out = new JsonArray();
                for (CityWeather.City c : list) out.add(reading(c));
                return out;
            }
            case "coin/app/config": {
                JsonObject o = new JsonObject();
                Set<String> keys = new TreeSet<>(settings.stringPropertyNames());
                keys.addAll(overrides.keySet());
                for (String key : keys) {
                    if (key.startsWith("config.")) o.addProperty(key.substring(7), Integer.parseInt(setting(key)));
                }
                return o;
            }
            case "ad/version": {
                JsonObject o = new JsonObject();
                o.addProperty("show", "1".equals(setting("ad.show")) ? 1 : 0);
                return o;
            }
            case "ad/report": {
                // An ad action report (ReportHelper): counted per action; the answer gives the
                // app's own ordinal back with the number of reports of that action received.
                String action = q.getOrDefault("action", "");
                if (action.isEmpty()) throw new BadRequest("no action");
                JsonObject o = new JsonObject();
                o.addProperty("action", action);
                o.addProperty("number", Integer.parseInt(q.getOrDefault("number", "0")));
                o.addProperty("received", reports.merge(action, 1, Integer::sum));
                return o;
            }
            default:
                return null;
        }
    }

    private CityWeather weather(CityWeather.City c) { return new CityWeather(c, now()); }

    /** Place fields as the search and hot-city parsers read them. */
    private static JsonObject place(CityWeather.City c) {
        JsonObject o = new JsonObject();
        o.addProperty("sid", c.sid);
        o.addProperty("city", c.name);
        o.addProperty("state", c.state);
        o.addProperty("subLocality", "");
        o.addProperty("country", c.country);
        o.addProperty("countryCode", c.countryCode);
        o.addProperty("adCode", c.adCode);
        o.addProperty("longitude", c.lon);
        o.addProperty("latitude", c.lat);
        o.addProperty("zt", c.zone());
        return o;
    }

    /** A city's point and reading as the rank and map parsers read them. */
    private static JsonObject reading(CityWeather.City c) {
        JsonObject o = new JsonObject();
        o.addProperty("longitude", c.lon);
        o.addProperty("latitude", c.lat);
        o.addProperty("city", c.name);
        o.addProperty("state", c.state);
        o.addProperty("temperature", c.temperature);
        o.addProperty("humidity", c.humidity);
        return o;
    }

    private static JsonElement bodyAddress(String body) {
        JsonElement address;
        try {
            address = JsonParser.parseString(body).getAsJsonObject().get("address");
        } catch (RuntimeException e) {
            throw new BadRequest("body is not {\"address\": ...}");
        }
        if (address == null || address.isJsonNull()) throw new BadRequest("no address in body");
        return address;
    }

    /** The table city for a posted location: nearest to its latitude/longitude, else by sid or city name. */
    private CityWeather.City locate(JsonObject loc) {
        try {
            double lat = Double.parseDouble(loc.get("latitude").getAsString());
            double lon = Double.parseDouble(loc.get("longitude").getAsString());
            if (!Double.isNaN(lat) && !Double.isNaN(lon)) return CityWeather.nearest(cities, lat, lon);
        } catch (RuntimeException ignored) {
            // no usable coordinates: fall back to sid and name below
        }
        for (CityWeather.City c : cities) {
            if (loc.has("sid") && loc.get("sid").getAsString().equals(String.valueOf(c.sid))) return c;
            if (loc.has("city") && c.name.equals(loc.get("city").getAsString())) return c;
        }
        throw new BadRequest("location without coordinates, known sid or city: " + loc);
    }

    private static double[] lonLat(String value, String name) {
        try {
            String[] p = value.split(",");
            return new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
        } catch (RuntimeException e) {
            throw new BadRequest(name + " must be \"lon,lat\"");
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private void envelope(HttpExchange ex, int code, String msg, JsonElement data) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        send(ex, code == 404 ? 404 : 200, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
