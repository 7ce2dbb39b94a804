// Stands in for the web APIs both apps call: the www.tsa.gov / tsa.gov api (airports, Can I Bring
// items, Ask TSA hours, display texts, notification banner, PreCheck checkpoints, hourly wait
// times), the guide pages and PreCheck airline list, the FAA airport status service and the
// crowd-sourced wait-time web service. A loopback HTTP server that answers from the data files in
// one folder (see stubs/data), or in the first of several that holds the file, and keeps reported
// wait times in memory. All hosts map to this one origin; the path tells the resources apart.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    private static final String[] DAYS = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    private static final long HOUR_MS = 3600_000L;
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Pattern CHECKPOINTS = Pattern.compile("/api/checkpoints/v1/data/([^/]+)/([^/]+)");
    private static final Pattern WAIT_TIMES = Pattern.compile("/api/checkpoint_waittime/v1/([^/]+)(?:/([^/]+))?");
    private static final Pattern FAA_STATUS = Pattern.compile("/asws/api/airport/status/([^/]+)");
    private static final Pattern GUIDE = Pattern.compile("/data/guides/([^/]+\\.html)");

    private final File[] dataDirs;
    private final HttpServer http;
    private final ExecutorService pool;
    /** Reported wait times per airport code: {time in ms, wait-time bucket as sent (1-based)}. */
    private final Map<String, List<long[]>> reports = new HashMap<>();

    private StubServer(int port, File... dataDirs) throws IOException {
        this.dataDirs = dataDirs;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    public static StubServer start(int port, File... dataDirs) throws IOException {
        StubServer server = new StubServer(port, dataDirs);
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("listening on " + server.url());
        System.out.flush();
    }

    private void handle(HttpExchange ex) throws IOException {
        Answer answer;
        try {
            answer = answer(ex.getRequestURI().getPath(), query(ex.getRequestURI().getRawQuery()));
            if (answer == null) answer = new Answer(404, "text/plain", "not found");
        } catch (RuntimeException | IOException e) {
            answer = new Answer(500, "text/plain", "bad data: " + e);
        }
        System.err.println("stub " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + answer.code);
        byte[] bytes = answer.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", answer.type + "; charset=utf-8");
        ex.sendResponseHeaders(answer.code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private record Answer(int code, String type, String body) {
    }

    private static Answer json(JsonElement e) {
        return new Answer(200, "application/json", GSON.toJson(e));
    }

    private Answer answer(String path, Map<String, String> q) throws IOException {
        Matcher m;
        switch (path) {
            case "/api/airports":
                return listOf("airports.json", "airports", "airport");
            case "/api/whatcanibring":
                return listOf("items.json", "items", "item");
            case "/api/airports/lastUpdated":
                return lastUpdated("airports");
            case "/api/whatcanibring/lastUpdated":
                return lastUpdated("whatcanibring");
            case "/api/mytsa-asktsa-info":
                return file("asktsa.json");
            case "/api/mytsa-display-text-all":
                return file("texts.json");
            case "/api/mytsa-notification":
                return file("banner.json");
            case "/precheck/participating-airlines.json":
                return airlines();
            case "/mytsawebservice/SendConfirmedWaitTime":
                return report(q.get("ap"), q.get("wt"));
            case "/mytsawebservice/GetAllConfirmedWaitTimes.ashx":
                String ap = q.get("ap") == null ? null : q.get("ap").toUpperCase();
                return airport(ap) == null ? null : json(confirmed(ap, System.currentTimeMillis()));
            default:
                break;
        }
        if ((m = CHECKPOINTS.matcher(path)).matches()) return checkpoints(m.group(1).toUpperCase(), stripJson(m.group(2)));
        if ((m = WAIT_TIMES.matcher(path)).matches()) return waitTimes(m.group(1).toUpperCase(), m.group(2) == null ? null : stripJson(m.group(2)));
        if ((m = FAA_STATUS.matcher(path)).matches()) return faaStatus(m.group(1).toUpperCase());
        if ((m = GUIDE.matcher(path)).matches()) {
            File f = data("guides/" + m.group(1));
            return f.isFile() ? new Answer(200, "text/html", Files.readString(f.toPath())) : null;
        }
        return null;
    }

    // ---- data files

    /** The data file of that name in the first folder holding it. */
    private File data(String name) {
        for (File dir : dataDirs) if (new File(dir, name).isFile()) return new File(dir, name);
        return new File(dataDirs[0], name);
    }

    private JsonElement read(String name) throws IOException {
        File f = data(name);
        return f.isFile() ? JsonParser.parseString(Files.readString(f.toPath())) : null;
    }

    private Answer file(String name) throws IOException {
        JsonElement e = read(name);
        return e == null ? null : json(e);
    }

    /** airports.json holds a list of airport objects (keys as the apps read them); null if unknown. */
    private JsonObject airport(String code) throws IOException {
        JsonElement all = read("airports.json");
        if (all == null || code == null) return null;
        for (JsonElement a : all.getAsJsonArray()) {
            if (a.getAsJsonObject().get("ShortCode").getAsString().equalsIgnoreCase(code)) return a.getAsJsonObject();
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The entry of a per-day map for a day: a key naming the day (or a comma list holding it), else "*". */
    private static JsonElement forDay(JsonObject byDay, String day) {
        if (byDay == null) return null;
        for (Map.Entry<String, JsonElement> e : byDay.entrySet()) {
            if (Arrays.asList(e.getKey().split(",")).contains(day)) return e.getValue();
        }
        return byDay.get("*");
    }

    // ---- www.tsa.gov api

    /** {"airports":[{"airport":{...}}]} and {"items":[{"item":{...}}]} from a list file. */
    private Answer listOf(String name, String listKey, String itemKey) throws IOException {
        JsonElement all = read(name);
        if (all == null) return null;
        JsonArray list = new JsonArray();
        for (JsonElement e : all.getAsJsonArray()) {
            JsonObject wrap = new JsonObject();
            wrap.add(itemKey, e);
            list.add(wrap);
        }
        JsonObject out = new JsonObject();
        out.add(listKey, list);
        return json(out);
    }

    /** [{"Updated":"<epoch seconds>"}] from updated.json {"airports": s, "whatcanibring": s}. */
    private Answer lastUpdated(String key) throws IOException {
        JsonElement stamps = read("updated.json");
        if (stamps == null || !stamps.getAsJsonObject().has(key)) return null;
        JsonObject o = new JsonObject();
        o.addProperty("Updated", stamps.getAsJsonObject().get(key).getAsString());
        JsonArray list = new JsonArray();
        list.add(o);
        return json(list);
    }

    /** Day name for a path day: a day name or its first letters (any case), or a yyyy-MM-dd date. */
    static String dayName(String day) {
        if (day.length() >= 3) {
            for (String d : DAYS) if (d.toLowerCase().startsWith(day.toLowerCase())) return d;
        }
        try {
            return DAYS[LocalDate.parse(day).getDayOfWeek().getValue() % 7];
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String stripJson(String s) {
        return s.endsWith(".json") ? s.substring(0, s.length() - 5) : s;
    }

    /**
     * PreCheck lanes of an airport on a day: checkpoints.json {"CODE": {"terminal": {"checkpoint":
     * {day-map of [openHour, closeHour]}}}} gives hours "0".."23" each "open" or "closed". The day is
     * echoed as sent, which the apps use as their key.
     */
    private Answer checkpoints(String code, String day) throws IOException {
        JsonObject airport = airport(code);
        String name = dayName(day);
        if (airport == null || name == null) return null;
        JsonElement all = read("checkpoints.json");
        JsonObject terminals = new JsonObject();
        JsonElement mine = all == null ? null : all.getAsJsonObject().get(code);
        if (mine != null) {
            for (Map.Entry<String, JsonElement> t : mine.getAsJsonObject().entrySet()) {
                JsonObject checkpoints = new JsonObject();
                for (Map.Entry<String, JsonElement> c : t.getValue().getAsJsonObject().entrySet()) {
                    JsonElement span = forDay(c.getValue().getAsJsonObject(), name);
                    int open = span == null || span.isJsonNull() ? 0 : span.getAsJsonArray().get(0).getAsInt();
                    int close = span == null || span.isJsonNull() ? 0 : span.getAsJsonArray().get(1).getAsInt();
                    JsonObject hours = new JsonObject();
                    for (int h = 0; h < 24; h++) hours.addProperty(String.valueOf(h), h >= open && h < close ? "open" : "closed");
                    JsonObject checkpoint = new JsonObject();
                    checkpoint.addProperty("checkpoint_name", c.getKey());
                    checkpoint.add("hours", hours);
                    checkpoints.add(c.getKey(), checkpoint);
                }
                JsonObject terminal = new JsonObject();
                terminal.addProperty("terminal_name", t.getKey());
                terminal.add("checkpoints", checkpoints);
                terminals.add(t.getKey(), terminal);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("airport_code", code);
        out.addProperty("airport_name", str(airport, "Name"));
        out.addProperty("day_of_week", day);
        out.add("terminals", terminals);
        return json(out);
    }

    /**
     * Hourly maximum waits: waittimes.json {"CODE": {"updated": s, "standard": {day-map of 24
     * minutes, null for an hour without a figure, which gets no row}, "precheck": {...}}}. With a
     * day in the path, that day (echoed as "day"); without one, all seven days named Sunday..Saturday.
     */
    private Answer waitTimes(String code, String day) throws IOException {
        JsonObject airport = airport(code);
        String name = day == null ? null : dayName(day);
        if (airport == null || (day != null && name == null)) return null;
        JsonElement all = read("waittimes.json");
        JsonElement mine = all == null ? null : all.getAsJsonObject().get(code);
        JsonArray data = new JsonArray();
        for (String d : day == null ? DAYS : new String[] {name}) {
            if (mine == null) break;
            JsonObject w = mine.getAsJsonObject();
            JsonElement standard = forDay(w.getAsJsonObject("standard"), d);
            JsonElement precheck = forDay(w.getAsJsonObject("precheck"), d);
            for (int h = 0; standard != null && h < 24; h++) {
                if (standard.getAsJsonArray().get(h).isJsonNull()) continue;
                JsonObject row = new JsonObject();
                row.addProperty("day", day == null ? d : day);
                row.addProperty("hour", h);
                row.add("max_precheck_wait", precheck == null ? JsonNull.INSTANCE : precheck.getAsJsonArray().get(h));
                row.add("max_standard_wait", standard.getAsJsonArray().get(h));
                row.add("updated", w.get("updated"));
                data.add(row);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("airport_code", code);
        out.addProperty("airport_name", str(airport, "Name"));
        if (day != null) out.addProperty("day", day);
        out.addProperty("count", data.size());
        out.add("data", data);
        return json(out);
    }

    /** {"nodes":[{"node":{"title":"..."}}]} from airlines.json, a list of names. */
    private Answer airlines() throws IOException {
        JsonElement all = read("airlines.json");
        if (all == null) return null;
        JsonArray nodes = new JsonArray();
        for (JsonElement name : all.getAsJsonArray()) {
            JsonObject node = new JsonObject();
            node.add("title", name);
            JsonObject wrap = new JsonObject();
            wrap.add("node", node);
            nodes.add(wrap);
        }
        JsonObject out = new JsonObject();
        out.add("nodes", nodes);
        return json(out);
    }

    // ---- FAA airport status

    /**
     * faa.json {"CODE": {"ICAO": "...", "delays": [status...], "Weather": {...}}}: delayed when it
     * lists delays. An airport not in faa.json is reported as not supported.
     */
    private Answer faaStatus(String code) throws IOException {
        JsonObject airport = airport(code);
        if (airport == null) return null;
        JsonElement all = read("faa.json");
        JsonElement mine = all == null ? null : all.getAsJsonObject().get(code);
        JsonObject faa = mine == null ? new JsonObject() : mine.getAsJsonObject();
        JsonArray delays = faa.has("delays") ? faa.getAsJsonArray("delays") : new JsonArray();
        JsonObject out = new JsonObject();
        out.addProperty("Name", str(airport, "Name"));
        out.addProperty("City", str(airport, "City"));
        out.addProperty("State", str(airport, "State"));
        out.addProperty("ICAO", str(faa, "ICAO"));
        out.addProperty("IATA", code);
        out.addProperty("SupportedAirport", mine != null);
        out.addProperty("Delay", delays.size() > 0);
        out.addProperty("DelayCount", delays.size());
        JsonArray status = delays.deepCopy();
        if (status.isEmpty() && mine != null) {
            JsonObject none = new JsonObject();
            none.addProperty("Reason", "No known delays for this airport.");
            status.add(none);
        }
        out.add("Status", status);
        if (faa.has("Weather")) out.add("Weather", faa.get("Weather"));
        return json(out);
    }

    // ---- crowd-sourced wait times

    /** Stores one report (wt = the chosen bucket, 1-based) and answers the airport's new summary. */
    private Answer report(String ap, String wt) throws IOException {
        String code = ap == null ? null : ap.toUpperCase();
        if (airport(code) == null) return null;
        int bucket;
        try {
            bucket = Integer.parseInt(wt);
        } catch (NumberFormatException e) {
            return new Answer(400, "text/plain", "wt must be a number");
        }
        if (bucket < 1) return new Answer(400, "text/plain", "wt must be 1 or more");
        long now = System.currentTimeMillis();
        synchronized (reports) {
            reports.computeIfAbsent(code, k -> new ArrayList<>()).add(new long[] {now, bucket});
        }
        return json(confirmed(code, now));
    }

    /**
     * {"WaitTime":[{"travelerCount", "WaitTimeIndex", "CreatedDateTime"}]} over the last hour's
     * reports: how many, the bucket reported most often (the later one on a tie), the latest report's
     * time. No reports: 0, 0, ""; but an airport crowd.json lists under "noRecord" (one the service
     * holds no record of) answers an empty list until it gets a report.
     */
    private JsonObject confirmed(String code, long now) throws IOException {
        int count = 0;
        long bucket = 0, latest = 0;
        synchronized (reports) {
            List<long[]> list = reports.getOrDefault(code, new ArrayList<>());
            list.removeIf(r -> r[0] <= now - HOUR_MS);
            Map<Long, Integer> tally = new HashMap<>();
            int best = 0;
            for (long[] r : list) {
                int n = tally.merge(r[1], 1, Integer::sum);
                if (n >= best) {
                    best = n;
                    bucket = r[1];
                }
                latest = Math.max(latest, r[0]);
            }
            count = list.size();
        }
        JsonObject w = new JsonObject();
        w.addProperty("travelerCount", count);
        w.addProperty("WaitTimeIndex", bucket);
        w.addProperty("CreatedDateTime", count == 0 ? "" : Instant.ofEpochMilli(latest).truncatedTo(ChronoUnit.SECONDS).toString());
        JsonArray list = new JsonArray();
        JsonElement crowd = read("crowd.json");
        if (count > 0 || crowd == null || !crowd.getAsJsonObject().getAsJsonArray("noRecord").contains(new com.google.gson.JsonPrimitive(code))) {
            list.add(w);
        }
        JsonObject out = new JsonObject();
        out.add("WaitTime", list);
        return out;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }
}
