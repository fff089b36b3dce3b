/*
 * Stand-in for the app's web APIs (the servers behind network.api.ApiServices), a small HTTP
 * server on this machine (loopback). It keeps state and answers from its data:
 *  - firmware check (POST .../firmware/check): the newest version of each firmware type that it
 *    holds for the model, public entries plus those of the beta codes sent;
 *  - the firmware files themselves (GET /files/NAME), which it makes when an entry is added;
 *  - product registration (POST/GET .../v1/product/registration): stores and lists the products
 *    of the user whose bearer token it accepts: one it was given, or an ID token that the sign-in
 *    stand-in issued for its sign-in configuration (issuer under its authorities, its client id);
 *  - the sign-in configuration (GET .../msal_config.json), built from its sign-in settings;
 *  - statistics and event logs (POST .../v1/statistics, .../v2/log), which it keeps.
 * Routes go by the end of the path, so the placeholder base URLs' paths all reach it. Point the
 * app at it with the system property "webapi.host" (network.api.ApiHost).
 */
package stubs.webapi;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public final class WebApiServer {

    /** One file of a firmware entry. */
    private static final class FirmwareFile {
        final String model, type, version, testCode, component, language, name, sha256;

        FirmwareFile(String model, String type, String version, String testCode, String component,
                     String language, String name, String sha256) {
            this.model = model; this.type = type; this.version = version; this.testCode = testCode;
            this.component = component; this.language = language; this.name = name; this.sha256 = sha256;
        }
    }

    private final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class);
    private final JsonAdapter<Map<String, Object>> jsonObject = new Moshi.Builder().build()
            .adapter(Types.newParameterizedType(Map.class, String.class, Object.class));

    private final HttpServer server;
    private final List<FirmwareFile> firmware = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    /** "MODEL TYPE" -> the board that the files of that type are for, when not the model's own. */
    private final Map<String, String> boards = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Set<String> revoked = new HashSet<>();
    private final Map<String, List<Map<String, Object>>> registrations = new HashMap<>();
    private final Set<String> inactiveUsers = new HashSet<>();
    private final Map<String, List<Object>> uploads = new HashMap<>();
    private String clientId = "";
    private String tenant = "";
    private final List<String> policies = new ArrayList<>();
    private final List<String> scopes = new ArrayList<>();

    private WebApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on the loopback address; port 0 takes any free port. */
    public static WebApiServer start(int port) throws IOException {
        return new WebApiServer(port);
    }

    public void stop() {
        server.stop(0);
    }

    /** The value for "webapi.host": scheme, loopback address and port. */
    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    // ---- its data ----

    /** Forgets all it holds (data, tokens, registrations, uploads), as a newly started server. */
    public synchronized void reset() {
        firmware.clear();
        files.clear();
        tokens.clear();
        revoked.clear();
        registrations.clear();
        inactiveUsers.clear();
        uploads.clear();
        setSignIn("", "", List.of(), List.of());
    }

    /**
     * Adds one file of a firmware entry and makes the file. testCode null: public; component and
     * language may be null (a file with a language is a voice prompt).
     */
    public synchronized String addFirmware(String model, String type, String version, String testCode,
                                           String component, String language) {
        StringBuilder name = new StringBuilder(model + "_" + type + "_" + version);
        if (testCode != null) name.append("_").append(testCode);
        if (component != null) name.append("_").append(component);
        if (language != null) name.append("_").append(language);
        name.append(".bin");
        // the marker of its file type (voice prompts SHNN, the earbuds' baseband data SNDS, firmware
        // DPPL), the header of the board it is for (the model's own, unless a board line names another)
        // and the version that a device runs once it took the image
        String marker = language != null ? "SHNN" : "baseband".equals(component) ? "SNDS" : "DPPL";
        byte[] bytes = makeFile(marker + " HW:" + boards.getOrDefault(model + " " + type, model) + " FW:" + version + "\n" + name);
        files.put(name.toString(), bytes);
        firmware.add(new FirmwareFile(model, type, version, testCode, component, language, name.toString(), sha256(bytes)));
        return url() + "/files/" + name;
    }

    /** Sets what the sign-in configuration is built from. */
    public synchronized void setSignIn(String clientId, String tenant, List<String> policies, List<String> scopes) {
        this.clientId = clientId;
        this.tenant = tenant;
        this.policies.clear();
        this.policies.addAll(policies);
        this.scopes.clear();
        this.scopes.addAll(scopes);
    }

    /** Bearer tokens of user are accepted from now on. */
    public synchronized void acceptToken(String token, String user) {
        tokens.put(token, user);
    }

    /** The token is refused from now on (as an expired one is). */
    public synchronized void revokeToken(String token) {
        tokens.remove(token);
        revoked.add(token);
    }

    /** The user's profile is inactive: registration calls are refused with profile_inactive. */
    public synchronized void deactivate(String user) {
        inactiveUsers.add(user);
    }

    public synchronized List<Map<String, Object>> registrations(String user) {
        return new ArrayList<>(registrations.getOrDefault(user, new ArrayList<>()));
    }

    /** Bodies posted to v1/statistics ("statistics") or v2/log ("log"). */
    public synchronized List<Object> uploads(String kind) {
        return new ArrayList<>(uploads.getOrDefault(kind, new ArrayList<>()));
    }

    /**
     * Reads data lines: "firmware MODEL TYPE VERSION TEST_CODE COMPONENT LANGUAGE" ("-" for none)
     * (after any "board MODEL TYPE BOARD": the files of that type are for another board, as the
     * cradle's are) and "signin CLIENT_ID TENANT POLICY,POLICY... SCOPE,SCOPE...".
     */
    public void load(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        for (String line; (line = reader.readLine()) != null; ) {
            String[] f = line.trim().split("\\s+");
            if (f[0].equals("firmware") && f.length == 7) {
                addFirmware(f[1], f[2], f[3], none(f[4]), none(f[5]), none(f[6]));
            } else if (f[0].equals("board") && f.length == 4) {
                synchronized (this) {
                    boards.put(f[1] + " " + f[2], f[3]);
                }
            } else if (f[0].equals("signin") && f.length == 5) {
                setSignIn(f[1], f[2], List.of(f[3].split(",")), List.of(f[4].split(",")));
            }
        }
    }

    private static String none(String field) {
        return field.equals("-") ? null : field;
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if (method.equals("GET") && path.startsWith("/files/")) {
                byte[] bytes;
                synchronized (this) {
                    bytes = files.get(path.substring("/files/".length()));
                }
                if (bytes == null) error(exchange, 404, "not_found", path);
                else send(exchange, 200, "application/octet-stream", bytes);
            } else if (method.equals("POST") && path.endsWith("/firmware/check")) {
                firmwareCheck(exchange);
            } else if (method.equals("GET") && path.endsWith("/msal_config.json")) {
                sendJson(exchange, 200, signInConfig());
            } else if (path.endsWith("/v1/product/registration")) {
                productRegistration(exchange, method);
            } else if (method.equals("POST") && (path.endsWith("/v1/statistics") || path.endsWith("/v2/log"))) {
                Object body = json.fromJson(read(exchange));
                synchronized (this) {
                    uploads.computeIfAbsent(path.endsWith("/v2/log") ? "log" : "statistics", k -> new ArrayList<>()).add(body);
                }
                send(exchange, 200, "application/json", new byte[0]);
            } else {
                error(exchange, 404, "not_found", method + " " + path);
            }
        } catch (IOException | RuntimeException e) {
            error(exchange, 400, "invalid_request", String.valueOf(e.getMessage()));
        } finally {
            exchange.close();
        }
    }

    private void firmwareCheck(HttpExchange exchange) throws IOException {
        Map<String, Object> body = jsonObject.fromJson(read(exchange));
        Object model = body == null ? null : body.get("type");
        if (!(model instanceof String)) {
            error(exchange, 400, "invalid_request", "type missing");
            return;
        }
        Object codes = body.get("test_codes");
        List<?> testCodes = codes instanceof List ? (List<?>) codes : List.of();
        // newest visible version per firmware type (voice prompts per type as well)
        Map<String, String> newest = new LinkedHashMap<>();
        List<FirmwareFile> visible = new ArrayList<>();
        synchronized (this) {
            for (FirmwareFile f : firmware) {
                if (f.model.equals(model) && (f.testCode == null || testCodes.contains(f.testCode))) {
                    visible.add(f);
                    String best = newest.get(f.type);
                    if (best == null || compareVersions(f.version, best) > 0) newest.put(f.type, f.version);
                }
            }
        }
        List<Object> firmwares = new ArrayList<>();
        List<Object> voicePrompts = new ArrayList<>();
        for (Map.Entry<String, String> type : newest.entrySet()) {
            List<Object> groupFiles = new ArrayList<>();
            boolean languages = false;
            for (FirmwareFile f : visible) {
                if (!f.type.equals(type.getKey()) || !f.version.equals(type.getValue())) continue;
                Map<String, Object> file = new LinkedHashMap<>();
                file.put("url", url() + "/files/" + f.name);
                file.put("sha256", f.sha256);
                if (f.component != null) file.put("component", f.component);
                if (f.language != null) file.put("language", f.language);
                languages |= f.language != null;
                groupFiles.add(file);
            }
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("type", type.getKey());
            group.put("version", type.getValue());
            group.put("files", groupFiles);
            (languages ? voicePrompts : firmwares).add(group);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("earbuds_type", model);
        answer.put("firmwares", firmwares);
        answer.put("voice_prompts", voicePrompts);
        sendJson(exchange, 200, answer);
    }

    private void productRegistration(HttpExchange exchange, String method) throws IOException {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        String user;
        boolean inactive;
        synchronized (this) {
            String token = authorization != null && authorization.startsWith("Bearer ")
                    ? authorization.substring("Bearer ".length()) : "";
            user = tokens.containsKey(token) ? tokens.get(token) : revoked.contains(token) ? null : issuedUser(token);
            inactive = user != null && inactiveUsers.contains(user);
        }
        if (user == null) {
            error(exchange, 401, "unauthorized", "token missing or not valid");
        } else if (inactive) {
            error(exchange, 403, "forbidden", "profile_inactive");
        } else if (method.equals("GET")) {
            sendJson(exchange, 200, registrations(user));
        } else if (method.equals("POST")) {
            Map<String, Object> body = jsonObject.fromJson(read(exchange));
            Object serial = body == null ? null : body.get("serialNumber");
            if (!(serial instanceof String) || ((String) serial).isEmpty() || !(body.get("firmwareVersion") instanceof String)) {
                error(exchange, 400, "invalid_request", "serialNumber and firmwareVersion are required");
                return;
            }
            Map<String, Object> stored = null;
            synchronized (this) {
                List<Map<String, Object>> mine = registrations.computeIfAbsent(user, k -> new ArrayList<>());
                for (Map<String, Object> r : mine) {
                    if (serial.equals(r.get("serialNumber"))) stored = r;
                }
                if (stored == null) {
                    stored = new LinkedHashMap<>();
                    stored.put("id", UUID.randomUUID().toString());
                    stored.put("productId", body.get("productId"));
                    stored.put("serialNumber", serial);
                    stored.put("skuBundleInfo", body.get("skuBundleInfo"));
                    stored.put("firmwareVersion", body.get("firmwareVersion"));
                    mine.add(stored);
                } else {
                    stored.put("firmwareVersion", body.get("firmwareVersion"));
                }
            }
            sendJson(exchange, 200, Map.of("id", stored.get("id")));
        } else {
            error(exchange, 405, "method_not_allowed", method);
        }
    }

    /** The user (sub) of an unsigned JWT issued for this server's sign-in configuration, else null. */
    private String issuedUser(String token) {
        String[] parts = token.split("\\.");
        if (parts.length < 2 || clientId.isEmpty()) return null;
        try {
            Map<String, Object> claims = jsonObject.fromJson(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
            Object issuer = claims == null ? null : claims.get("iss");
            boolean ours = issuer instanceof String && ((String) issuer).startsWith(url() + "/tfp/" + tenant + "/")
                    && clientId.equals(claims.get("aud"));
            return ours && claims.get("sub") instanceof String ? (String) claims.get("sub") : null;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private synchronized Map<String, Object> signInConfig() {
        List<Object> authorities = new ArrayList<>();
        for (String policy : policies) {
            Map<String, Object> authority = new LinkedHashMap<>();
            authority.put("type", "B2C");
            authority.put("authority_url", url() + "/tfp/" + tenant + "/" + policy + "/");
            authority.put("default", authorities.isEmpty());
            authorities.add(authority);
        }
        Map<String, Object> endpoints = new LinkedHashMap<>();
        endpoints.put("firmware", url() + "/api/");
        endpoints.put("profile", url() + "/tvcprofile/api/");
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("region", "local");
        config.put("client_id", clientId);
        config.put("redirect_uri", "msauth://" + clientId + "/callback");
        config.put("authorities", authorities);
        config.put("scopes", new ArrayList<>(scopes));
        config.put("endpoints", endpoints);
        return config;
    }

    private static String read(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private void sendJson(HttpExchange exchange, int status, Object body) throws IOException {
        send(exchange, status, "application/json", json.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private void error(HttpExchange exchange, int status, String error, String description) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("error", error);
        body.put("error_description", description);
        sendJson(exchange, status, body);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** Dotted versions, numerically part by part ("1.10" > "1.9"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i] : "0", q = i < y.length ? y[i] : "0";
            int c;
            try {
                c = Integer.compare(Integer.parseInt(p), Integer.parseInt(q));
            } catch (NumberFormatException e) {
                c = p.compareTo(q);
            }
            if (c != 0) return c;
        }
        return 0;
    }

    /**
     * A file's bytes: its head as header lines (an update image's marker and the header of its
     * board, then its name), then bytes drawn from it.
     */
    private static byte[] makeFile(String head) {
        byte[] header = (head + "\n").getBytes(StandardCharsets.UTF_8);
        byte[] bytes = new byte[header.length + 4096];
        System.arraycopy(header, 0, bytes, 0, header.length);
        byte[] body = new byte[4096];
        new Random(head.hashCode()).nextBytes(body);
        System.arraycopy(body, 0, bytes, header.length, body.length);
        return bytes;
    }

    private static String sha256(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the server with its data file: java stubs.webapi.WebApiServer [port], default 8089. */
    public static void main(String[] args) throws IOException {
        WebApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        try (InputStream data = WebApiServer.class.getResourceAsStream("data.txt")) {
            server.load(data);
        }
        System.out.println("web API stand-in at " + server.url());
    }
}
