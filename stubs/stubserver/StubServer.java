// Stand-in for the app's hosts: the music API, the search-suggest host, the feedback form host and the update.json host.
package stubserver;

import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * One HTTP server on 127.0.0.1 and a free port for all the app's hosts, told apart by path. Its
 * answers are computed from the request and the catalogue (stubserver/catalogue.txt). start() sets
 * the system property "app.host" (read by app.config.NetworkModule) to this server.
 */
public final class StubServer {
    public final List<String[]> catalogue = new ArrayList<>();
    /** Each feedback form received, as its decoded fields. */
    public final List<Map<String, String>> forms = Collections.synchronizedList(new ArrayList<>());
    /** The update.json fields: versionName, versionCode, forceUpdate, url. */
    public volatile String[] update;
    private final HttpServer server;
    private final Moshi moshi = new Moshi.Builder().build();

    private StubServer() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("catalogue.txt");
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        for (String line; (line = reader.readLine()) != null; ) {
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] row = line.split("\\|", -1);
            if (row[0].equals("update")) update = new String[] {row[1], row[2], row[3], row[4]};
            else catalogue.add(row);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static StubServer start() throws IOException {
        StubServer stub = new StubServer();
        System.setProperty("app.host", stub.url());
        return stub;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = decode(exchange.getRequestURI().getRawQuery());
            if (path.startsWith("/music/")) music(exchange, path.substring(7), query);
            else if (path.equals("/complete/search")) suggest(exchange, query.getOrDefault("q", ""));
            else if (path.endsWith("/formResponse") && exchange.getRequestMethod().equals("POST")) form(exchange);
            else if (path.endsWith("/update.json")) update(exchange);
            else reply(exchange, 404, "text/plain", "no such path: " + path);
        } catch (RuntimeException e) {
            reply(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    private void music(HttpExchange exchange, String call, Map<String, String> query) throws IOException {
        Object data;
        switch (call) {
            case "category":
                data = category(query.getOrDefault("lang", "en"));
                break;
            case "new_week": {
                List<Object> result = new ArrayList<>();
                for (String[] t : newest()) {
                    result.add(map("video_id", t[4], "title", t[2], "author", t[3], "published_at", t[5],
                        "thumbnails", url() + "/vi/" + t[4] + "/0.jpg", "view_count", t[6],
                        "create_time", LocalDate.parse(t[5]).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()));
                }
                data = map("result", result);
                break;
            }
            case "top_artist": {
                List<String[]> artists = rows(r -> r[0].equals("artist"));
                artists.sort(Comparator.comparingInt((String[] a) -> -distinct(tracks(t -> t[3].equals(a[1]))).size()));
                List<Object> result = new ArrayList<>();
                for (String[] a : artists) result.add(map("artist", a[1], "avatar", here(a[2])));
                data = map("result", result);
                break;
            }
            case "track_list":
            case "artist": {
                String key = query.get(call.equals("artist") ? "artist" : "category");
                if (key == null || key.isEmpty()) {
                    reply(exchange, 400, "application/json", json(map("err_code", 400, "message", "missing parameter", "status", 0)));
                    return;
                }
                List<String[]> tracks = call.equals("artist") ? distinct(tracks(t -> t[3].equalsIgnoreCase(key)))
                    : tracks(t -> t[1].equals(key));
                List<Object> result = new ArrayList<>();
                for (String[] t : tracks) result.add(map("name", t[2], "artist", t[3], "url", "https://m.youtube.com/watch?v=" + t[4]));
                data = tracks.isEmpty() && call.equals("track_list") ? null : map("result", result);
                break;
            }
            default:
                reply(exchange, 404, "application/json", json(map("err_code", 404, "message", "unknown call " + call, "status", 0)));
                return;
        }
        Map<String, Object> body = map("err_code", data == null ? 1 : 0, "message", data == null ? "no such item" : "ok", "status", data == null ? 0 : 1);
        body.put("data", data);
        reply(exchange, 200, "application/json", json(body));
    }

    private Map<String, Object> category(String lang) {
        Map<String, Object> data = new LinkedHashMap<>();
        for (String section : new String[] {"Genre", "Rank List"}) {
            List<Object> items = new ArrayList<>();
            for (String[] c : rows(r -> r[0].equals("category") && r[2].equals(section))) {
                items.add(map("category", c[1], "display_name", displayName(c[3], lang), "img_url", here(c[4]),
                    "preview_url", "https://m.youtube.com/results?search_query=" + c[1]));
            }
            data.put(section, items);
        }
        List<Object> banners = new ArrayList<>();
        for (String[] b : rows(r -> r[0].equals("banner"))) {
            banners.add(map("img_url", here(b[1]), "ytb_url", b[2], "sc_url", b[3], "create_time", b[4]));
        }
        data.put("Banner", banners);
        List<Object> singles = new ArrayList<>();
        for (String[] t : newest().subList(0, Math.min(3, newest().size()))) {
            singles.add(map("playlist_url", "https://m.youtube.com/watch?v=" + t[4], "ytb_id", t[4], "name", t[2], "artist", t[3]));
        }
        data.put("New Single", map("display_name", "New Single", "music_list", singles));
        return data;
    }

    /** A catalogue path ("/vi/...") as a URL of this server, which answers it 404 (the app shows its placeholder). */
    private String here(String path) {
        return path.startsWith("/") ? url() + path : path;
    }

    private static String displayName(String names, String lang) {
        String fallback = "";
        for (String pair : names.split(",")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals(lang)) return kv[1];
            if (kv[0].equals("en")) fallback = kv[1];
        }
        return fallback;
    }

    /**
     * Unlike a real suggest service, this one suggests only from catalogue track titles, artist
     * names and their single words, lowercased, at most ten, and a blank query gets none.
     */
    private void suggest(HttpExchange exchange, String q) throws IOException {
        String prefix = q.toLowerCase(Locale.ROOT).trim();
        Set<String> words = new LinkedHashSet<>();
        for (String[] t : tracks(t -> true)) {
            for (String text : new String[] {t[2], t[3]}) {
                if (text.toLowerCase(Locale.ROOT).startsWith(prefix)) words.add(text.toLowerCase(Locale.ROOT));
                for (String word : text.split(" ")) {
                    if (word.toLowerCase(Locale.ROOT).startsWith(prefix)) words.add(word.toLowerCase(Locale.ROOT));
                }
            }
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\"?><toplevel>");
        int n = 0;
        for (String w : prefix.isEmpty() ? Collections.<String>emptySet() : words) {
            if (n++ == 10) break;
            xml.append("<CompleteSuggestion><suggestion data=\"").append(w.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;"))
                .append("\"/></CompleteSuggestion>");
        }
        reply(exchange, 200, "text/xml; charset=UTF-8", xml.append("</toplevel>").toString());
    }

    /**
     * A submission here is only added to forms in memory, not stored by a form service, and an
     * empty body gets 400.
     */
    private void form(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> fields = decode(body);
        if (fields.isEmpty()) {
            reply(exchange, 400, "text/html", "<html><body>Empty form</body></html>");
            return;
        }
        forms.add(fields);
        reply(exchange, 200, "text/html", "<html><body>Your response has been recorded (" + fields.size() + " fields).</body></html>");
    }

    private void update(HttpExchange exchange) throws IOException {
        String[] u = update;
        String apk = u[3].startsWith("/") ? url() + u[3] : u[3];
        reply(exchange, 200, "application/json", json(map("versionName", u[0], "versionCode", Integer.parseInt(u[1]),
            "forceUpdate", Integer.parseInt(u[2]), "url", apk)));
    }

    private List<String[]> rows(Predicate<String[]> filter) {
        List<String[]> result = new ArrayList<>();
        for (String[] row : catalogue) if (filter.test(row)) result.add(row);
        return result;
    }

    private List<String[]> tracks(Predicate<String[]> filter) {
        return rows(r -> r[0].equals("track") && filter.test(r));
    }

    private static List<String[]> distinct(List<String[]> tracks) {
        Map<String, String[]> byId = new LinkedHashMap<>();
        for (String[] t : tracks) byId.putIfAbsent(t[4], t);
        return new ArrayList<>(byId.values());
    }

    /** Every track once, newest first. */
    private List<String[]> newest() {
        List<String[]> tracks = distinct(tracks(t -> true));
        tracks.sort(Comparator.comparing((String[] t) -> t[5]).reversed());
        return tracks;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    private String json(Object value) {
        return moshi.adapter(Object.class).serializeNulls().toJson(value);
    }

    private static Map<String, String> decode(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return map;
    }

    private static void reply(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
