// Stand-in for the mall server: a small JDK HttpServer on 127.0.0.1 answering the app's /v1/, /v2/, /api/ endpoints.
package mallserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Dispatches each request by its path (version prefix removed) to the handler its endpoint group registered;
 * read-only data comes from seed.json, what the app writes is kept in memory; paths no group names fall to a
 * generic list store keyed by the path's group.
 */
public final class MallServer {

    /** One endpoint's work; returns the envelope (see ok/list) or throws Fail for a non-zero code. */
    public interface Handler {
        JsonObject handle(Req r);
    }

    /** A refused request: answered with this code and message. */
    public static final class Fail extends RuntimeException {
        final String code;

        public Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** The prepaid wallet's e-mail code endpoints read their fields from the JSON body alone, not from the URL's query. */
    static final Set<String> JSON_BODY_ONLY = Set.of("prepaid/card/send/email/code", "prepaid/card/email/set",
            "prepaid/card/verify/email/code");

    /** One request: its relative path, merged query/body parameters and the signed-in user if any. */
    public static final class Req {
        public final String path;
        public final String method;
        public final JsonObject p;
        public final JsonObject user;
        public final Map<String, String> outHeaders = new HashMap<>();
        /** The Authorization header ("" without one): the Wing stand-in's bearer token. */
        public String auth = "";
        /** The fields of a JSON body alone, apart from the URL's query (a JSON API reads its fields from the body). */
        public JsonObject body = new JsonObject();
        /** The bytes of each file part of a multipart body, in order. */
        public final List<byte[]> files = new ArrayList<>();

        Req(String path, String method, JsonObject p, JsonObject user) {
            this.path = path;
            this.method = method;
            this.p = p;
            this.user = user;
        }

        public String str(String k) {
            JsonElement e = p.get(k);
            if (e == null || e.isJsonNull()) return "";
            return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
        }

        /** The first non-empty of the given parameter names, or a MISSING failure naming the first. */
        public String need(String... keys) {
            for (String k : keys) {
                if (!str(k).isEmpty()) return str(k);
            }
            throw new Fail("PARAM00001", keys[0] + " is required");
        }

        public double num(String k, double def) {
            try {
                return Double.parseDouble(str(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public JsonObject user() {
            if (user == null) throw new Fail(LOGOUT, "Please log in again");
            return user;
        }

        public String uid() {
            return user().get("id").getAsString();
        }
    }

    public static final String LOGOUT = "USR00003";
    /** A 1x1 grey PNG served for pictures no one uploaded, payment pages and shared pages. */
    static final String PIXEL = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR4nGM4c+bMfwAIMANkhLK+mwAAAABJRU5ErkJggg==";
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    final Map<String, Handler> routes = new LinkedHashMap<>();
    JsonObject seed;
    private final String seedText;
    final Map<String, List<JsonObject>> tables = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, String> emailCodes = new HashMap<>();
    final Map<String, Integer> captchas = new HashMap<>();
    final List<String> solvedCaptchas = new ArrayList<>();
    /** The payment providers' state (PayProviderApi): Wing accounts, tokens and sessions. */
    final Map<String, JsonObject> providers = new HashMap<>();
    /** The pictures served by address path ("/uploads/ID.png"): each upload's bytes, the overseas catalogue's own (HaiTaoApi), and the loan documents' help pages (MoneyApi). */
    final Map<String, byte[]> pictures = new HashMap<>();
    final Random random = new Random();
    final AtomicLong ids = new AtomicLong(10000);
    private final int wantedPort;
    private HttpServer http;
    private java.util.concurrent.ExecutorService pool;
    private String lastCaptchaId;

    public MallServer(int port) {
        this.wantedPort = port;
        this.seedText = loadSeed();
        this.seed = JsonParser.parseString(seedText).getAsJsonObject();
        AccountApi.register(this);
        ShopApi.register(this);
        HaiTaoApi.register(this);
        MoneyApi.register(this);
        PayProviderApi.register(this);
        BongloyApi.register(this);
        PrepaidApi.register(this);
        on(this::kv, "other/query/kv");
        on(this::notices, "notify/list");
        on(this::noJumpType, "other/nojumptype");
        on(this::upload, "upload/pictureofclient", "upload/pictureofclient/tmp", "upload/video");
    }

    /** The news notices (seed "notices"), newest first, by page number from 0 (beginpage) and rowsize. */
    JsonObject notices(Req r) {
        JsonArray all = seed.getAsJsonArray("notices");
        int size = (int) r.num("rowsize", 10), from = (int) r.num("beginpage", 0) * size;
        JsonArray out = new JsonArray();
        for (int i = from; i < all.size() && i < from + size; i++) out.add(all.get(i).deepCopy());
        return list(out);
    }

    /** The tip for a jump type this app version does not know (id, jumpTyoe): an update dialog naming the type. */
    JsonObject noJumpType(Req r) {
        String type = r.str("jumpTyoe");
        return obj(json("enableType", "UPDATE", "enableTipsEn", "This version cannot open \"" + type + "\". Please update the app.",
                "enableTipsKh", "This version cannot open \"" + type + "\". Please update the app.",
                "enableTipsCn", "当前版本无法打开“" + type + "”，请更新应用。"));
    }

    /** An upload: one picture id and address per file part, each part's bytes kept and served at its address. */
    JsonObject upload(Req r) {
        JsonArray pics = new JsonArray();
        for (int i = 0; i < Math.max(1, r.files.size()); i++) {
            String id = nextId();
            if (i < r.files.size()) pictures.put("/uploads/" + id + ".png", r.files.get(i));
            pics.add(json("id", id, "image", address() + "/uploads/" + id + ".png", "url", address() + "/uploads/" + id + ".png"));
        }
        return list(pics);
    }

    /** Starts a server on the given port (0 = a free one) and returns it. */
    public static MallServer start(int port) {
        MallServer s = new MallServer(port);
        s.start();
        return s;
    }

    public synchronized void start() {
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", wantedPort), 0);
        } catch (IOException e) {
            throw new IllegalStateException("mall server: cannot listen on port " + wantedPort, e);
        }
        http.createContext("/", this::serve);
        http.setExecutor(pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "mallserver");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        seed = JsonParser.parseString(seedText.replace("{base}", address())).getAsJsonObject();
        log("listening on " + address());
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            http = null;
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for UrlApi.setServerAddress: scheme, host and port, no trailing '/'. */
    public String address() {
        return "http://127.0.0.1:" + port();
    }

    /** The SMS code last sent to the number (with or without its country code). */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(digits(phone));
    }

    public synchronized String lastEmailCode(String email) {
        return emailCodes.get(email.trim().toLowerCase());
    }

    /** The slider position that solves the captcha last handed out (sms/getImageCode). */
    public synchronized int lastCaptchaX() {
        return lastCaptchaId == null ? -1 : captchas.get(lastCaptchaId);
    }

    public synchronized String lastCaptchaId() {
        return lastCaptchaId;
    }

    void setLastCaptcha(String id) {
        lastCaptchaId = id;
    }

    /** Completes an outside payment (provider, bank app) of the order with this id, as its callback would. */
    public synchronized void markPaid(String orderId) {
        MoneyApi.markPaid(this, orderId);
    }

    /** Approves the instalment (AEON) of the order with this id, as the lender's back office would. */
    public synchronized void approveInstallment(String orderId) {
        MoneyApi.approveInstallment(this, orderId);
    }

    /** Creates an account (as a registration would) and returns its token. */
    public synchronized String createAccount(String country, String phone, String password) {
        JsonObject u = AccountApi.newUser(this, country, phone, null);
        u.addProperty("passwd", password);
        return AccountApi.issueToken(this, u);
    }

    /** Sets the wallet balance of the account holding the given token (written as a bill, as every change). */
    public synchronized void setBalance(String token, String amount) {
        JsonObject u = byId("users", tokens.get(token));
        double was = Double.parseDouble(u.get("balance").getAsString());
        u.addProperty("balance", money(Double.parseDouble(amount)));
        MoneyApi.bill(this, u, Double.parseDouble(amount) - was, "Balance adjustment");
    }

    /** Ends the review of the KYC of the account holding the given token in this state (PASS, REJECT). */
    public synchronized void auditKyc(String token, String state, String reason) {
        PrepaidApi.audit(byId("users", tokens.get(token)), state, reason);
    }

    /** Sets the 6-digit payment password of the account holding the given token (as set earlier by the user). */
    public synchronized void setPayPassword(String token, String password) {
        byId("users", tokens.get(token)).addProperty("paypasswd", password);
    }

    /** Pays a loan out into the loan (Kamchei) wallet of the account holding the given token (the lender's disbursement). */
    public synchronized void setLoanBalance(String token, String amount) {
        byId("users", tokens.get(token)).addProperty("kamchei", money(Double.parseDouble(amount)));
    }

    /** The remittance KYC review of the account holding the given token: approved or rejected (the operator's decision). */
    public synchronized void reviewRemitKyc(String token, boolean approved) {
        MoneyApi.reviewRemitKyc(this, byId("users", tokens.get(token)), approved);
    }

    /** Sets (or opens) the Wing account with this number, PIN and balance (the Wing stand-in's test hook). */
    public synchronized void setWingAccount(String number, String pin, String balance) {
        PayProviderApi.setWingAccount(this, number, pin, balance);
    }

    /** Publishes an app release (forceupdate/apk answers it), as the store side would. */
    public synchronized void publishApk(String versionCode, String versionName, String downloadUrl) {
        seed.getAsJsonObject("paths").add("forceupdate/apk", json("data", json("versionCode", versionCode,
                "versionName", versionName, "downloadUrl", downloadUrl, "url", downloadUrl, "mandatoryUpdate", "N")));
    }

    /** Sets the F-code rules (customer/fcode/desc answers them), as the back office would; returns the rules set before. */
    public synchronized String setFcodeRules(String html) {
        String was = seed.get("fcodeRules").getAsString();
        seed.addProperty("fcodeRules", html);
        return was;
    }

    /** The feedback texts the account holding the given token sent (customer/advice), newest first. */
    public synchronized List<String> feedback(String token) {
        List<String> out = new ArrayList<>();
        for (JsonObject a : table(tokens.get(token) + "|advice")) out.add(a.get("advice").getAsString());
        return out;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8686;
        MallServer s = start(port);
        System.out.println(s.address());
    }

    // ---- dispatch

    void on(Handler h, String... paths) {
        for (String p : paths) routes.put(p, h);
    }

    private void serve(HttpExchange ex) throws IOException {
        String out;
        Map<String, String> headers = new HashMap<>();
        if (ex.getRequestURI().getPath().matches("/(uploads|pay|invite|h5)/.*")) {
            byte[] img;
            synchronized (this) {
                img = pictures.getOrDefault(ex.getRequestURI().getPath(), java.util.Base64.getDecoder().decode(PIXEL));
            }
            ex.getResponseHeaders().set("Content-Type", img.length > 0 && img[0] == (byte) 0xFF ? "image/jpeg"
                    : img.length > 0 && img[0] == '<' ? "text/html; charset=utf-8" : "image/png");
            ex.sendResponseHeaders(200, img.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(img);
            }
            return;
        }
        try {
            String raw = ex.getRequestURI().getRawPath();
            String path = raw.replaceFirst("^/(api/v1|v1|v2|api)/", "").replaceFirst("^/", "");
            JsonObject p = new JsonObject(), json = new JsonObject();
            String q = ex.getRequestURI().getRawQuery();
            parseQuery(q, p, false);
            byte[] body = readAll(ex.getRequestBody());
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            List<byte[]> files = new ArrayList<>();
            if (ct.startsWith("multipart")) {
                // each part after "--boundary": its headers, a blank line, its bytes, CRLF
                String all = new String(body, StandardCharsets.ISO_8859_1);
                for (String part : all.split("--" + java.util.regex.Pattern.quote(ct.replaceFirst(".*boundary=\"?([^\";]+).*", "$1")))) {
                    int at = part.indexOf("\r\n\r\n");
                    if (at < 0 || !part.substring(0, at).contains("filename=")) continue;
                    files.add(part.substring(at + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
                }
            } else if (body.length > 0) {
                String b = new String(body, StandardCharsets.UTF_8).trim();
                if (b.startsWith("{")) {
                    try {
                        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(b).getAsJsonObject().entrySet()) {
                            p.add(e.getKey(), e.getValue());
                            json.add(e.getKey(), e.getValue());
                        }
                    } catch (RuntimeException ignored) {
                        // not JSON after all: keep the query parameters
                    }
                } else {
                    parseQuery(b, p, ct.contains("x-www-form-urlencoded"));
                }
            }
            String token = p.has("token") ? p.get("token").getAsString() : ex.getRequestHeaders().getFirst("token");
            synchronized (this) {
                JsonObject user = token == null ? null : byId("users", tokens.get(token));
                Req r = new Req(path, ex.getRequestMethod(), JSON_BODY_ONLY.contains(path) ? json : p, user);
                r.auth = java.util.Objects.toString(ex.getRequestHeaders().getFirst("Authorization"), "");
                r.body = json;
                r.files.addAll(files);
                out = dispatch(r).toString();
                headers.putAll(r.outHeaders);
            }
            log(ex.getRequestMethod() + " " + path + " " + p + " -> " + (out.length() > 300 ? out.substring(0, 300) + "..." : out));
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = fail("SYS00001", String.valueOf(e)).toString();
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    JsonObject dispatch(Req r) {
        try {
            Handler h = routes.get(r.path);
            if (h == null) {
                for (Map.Entry<String, Handler> e : routes.entrySet()) {
                    if (e.getKey().endsWith("*") && r.path.startsWith(e.getKey().substring(0, e.getKey().length() - 1))) {
                        h = e.getValue();
                    }
                }
            }
            if (h == null && seed.getAsJsonObject("paths").has(r.path)) {
                JsonObject env = ok(null);
                for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("paths").getAsJsonObject(r.path).entrySet()) {
                    env.add(e.getKey(), e.getValue().deepCopy());
                }
                return env;
            }
            if (h == null) {
                if (r.user == null && !isPublic(r.path)) throw new Fail(LOGOUT, "Please log in again");
                return generic(r);
            }
            if (r.user == null && !isPublic(r.path)) throw new Fail(LOGOUT, "Please log in again");
            return h.handle(r);
        } catch (Fail f) {
            return fail(f.code, f.getMessage());
        }
    }

    /** Paths answered without a token: sign-in, SMS, captcha, catalogue, guest cart, read-only config. */
    static final List<String> PUBLIC = Arrays.asList("customer/login", "customer/registandlogin", "customer/regist",
            "customer/forgetpasswd", "customer/sendsms", "customer/third/login", "new/customer/phone/registered",
            "new/customer/email/registered", "new/customer/phone/verifyCode", "new/customer/phone/passwd",
            "new/customer/email/verifyCode", "new/customer/email/passwd", "new/customer/passwd/set",
            "new/customer/phone/set", "new/customer/email/set", "sms/", "email/secure", "send/email", "verify/",
            "other/", "launch/", "carousel/", "category/", "newcategory/", "threelevelcategory/", "activity/",
            "product/", "tag/", "secondhand/", "catalog/", "appraise/querybyproduct", "appraise/countbyproduct",
            "shoppingcarttmp/", "address/queryprovince", "address/querycity", "address/queryregion",
            "address/querykyc", "address/queryshopaddress", "forceupdate/", "check/apk", "upload/", "firebaseUser/",
            "haitao/taobao/", "haitao/channel", "haitao/hot", "haitao/recommend", "haitao/config", "haitao/url",
            "haitao/product", "page/query", "company/", "notify/", "cashier/paylogolist", "loan/",
            "norraren/", "RestEngine/", "sandbox/RestEngine/");

    static boolean isPublic(String path) {
        for (String p : PUBLIC) if (path.startsWith(p)) return true;
        return false;
    }

    // ---- generic list store for the endpoints no group handles

    static final List<String> VERBS = Arrays.asList("add", "create", "new", "modify", "edit", "update", "save",
            "change", "set", "remove", "delete", "hide", "query", "list", "get", "queryall", "detail", "info", "by", "default");
    static final List<String> ARRAY_DATA = Arrays.asList("notify/list", "other/customer/service",
            "haitao/favorite/mine/add", "haitao/favorite/mine/remove", "master/card/send/email/code");

    static String group(String path) {
        StringBuilder g = new StringBuilder();
        for (String s : path.split("/")) {
            if (VERBS.contains(s)) continue;
            s = s.replaceFirst("^(add|modify|query|remove)(?=[a-z]{4,})", "").replaceFirst("(byid|byuser)$", "");
            g.append(g.length() == 0 ? "" : "/").append(s);
        }
        return g.length() == 0 ? path : g.toString();
    }

    static String action(String path) {
        String a = "get";
        for (String s : path.split("/")) {
            if (s.matches("(add|create|new|set|open).*")) a = s.startsWith("set") ? "set" : "add";
            else if (s.matches("(modify|moify|edit|update|save|change).*")) a = "mod";
            else if (s.matches("(remove|delete|hide|terminate).*")) a = "del";
            else if (s.matches("(query|list|get|detail).*")) a = "get";
        }
        return a;
    }

    JsonObject generic(Req r) {
        String owner = r.user == null ? "guest" : r.uid();
        List<JsonObject> rows = table(owner + "|" + group(r.path));
        JsonObject hit = findByIdParam(rows, r);
        switch (action(r.path)) {
            case "add":
            case "set":
            case "mod": {
                if (hit == null && "mod".equals(action(r.path)) && hasIdParam(r)) throw new Fail("REC00001", "Record not found");
                if (hit == null && !"add".equals(action(r.path)) && !rows.isEmpty()) hit = rows.get(0);
                JsonObject rec = hit;
                if (rec == null) {
                    rec = newRecord(rows);
                    if (r.path.contains("order/")) {
                        rec.addProperty("status", "WP");
                        rec.addProperty("orderId", rec.get("id").getAsString());
                        if (r.p.has("topupAmount")) rec.add("amount", r.p.get("topupAmount"));
                    }
                    String g = group(r.path);
                    rec.addProperty(g.substring(g.lastIndexOf('/') + 1) + "Id", rec.get("id").getAsString());
                }
                for (Map.Entry<String, JsonElement> e : r.p.entrySet()) {
                    if (!e.getKey().equals("token") && !e.getKey().equals("id")) rec.add(e.getKey(), e.getValue());
                }
                return ARRAY_DATA.contains(r.path) ? list(toArray(rows)) : obj(rec);
            }
            case "del":
                if (hit == null && hasIdParam(r)) throw new Fail("REC00001", "Record not found");
                if (hit != null) rows.remove(hit);
                if (ARRAY_DATA.contains(r.path)) return list(toArray(rows));
                return obj(hit == null ? new JsonObject() : hit);
            default:
                if (ARRAY_DATA.contains(r.path)) return list(toArray(rows));
                JsonObject data = hit != null ? hit.deepCopy() : rows.isEmpty() ? new JsonObject() : rows.get(0).deepCopy();
                data.add("list", page(toArray(rows), r));
                data.addProperty("total", rows.size());
                JsonObject env = ok(data);
                env.add("list", data.get("list"));
                return env;
        }
    }

    JsonObject newRecord(List<JsonObject> rows) {
        JsonObject rec = new JsonObject();
        String id = nextId();
        rec.addProperty("id", id);
        rec.addProperty("createTime", now());
        rows.add(0, rec);
        return rec;
    }

    static boolean hasIdParam(Req r) {
        for (String k : r.p.keySet()) if (k.toLowerCase().endsWith("id") && !r.str(k).isEmpty()) return true;
        return false;
    }

    static JsonObject findByIdParam(List<JsonObject> rows, Req r) {
        for (Map.Entry<String, JsonElement> e : r.p.entrySet()) {
            if (!e.getKey().toLowerCase().endsWith("id") || !e.getValue().isJsonPrimitive()) continue;
            for (JsonObject row : rows) {
                if (row.get("id").getAsString().equals(e.getValue().getAsString())) return row;
            }
        }
        return null;
    }

    // ---- helpers shared by the groups

    List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    JsonObject byId(String table, String id) {
        if (id == null) return null;
        for (JsonObject o : table(table)) if (id.equals(o.get("id").getAsString())) return o;
        return null;
    }

    String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    JsonArray seedList(String key) {
        JsonElement e = seed.get(key);
        return e == null || !e.isJsonArray() ? new JsonArray() : e.getAsJsonArray().deepCopy();
    }

    /** other/query/kv?key=K: the seed's value for K under "data" (a list also under "list"). */
    JsonObject kv(Req r) {
        JsonElement v = seed.getAsJsonObject("kv").get(r.need("key"));
        if (v == null) v = new JsonObject();
        if (v.isJsonPrimitive()) return ok(v);
        if (v.isJsonPrimitive()) return ok(v);
        return v.isJsonArray() ? list(v.getAsJsonArray().deepCopy()) : obj(v.getAsJsonObject().deepCopy());
    }

    static JsonArray toArray(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) a.add(o.deepCopy());
        return a;
    }

    /** One page of a list, by beginrow/beginRow (row offset), beginpage (page number) and rowsize. */
    static JsonArray page(JsonArray all, Req r) {
        int size = (int) r.num("rowsize", r.num("rowSize", r.num("pageSize", r.num("take", 1000))));
        int from = (int) r.num("beginrow", r.num("beginRow", r.num("from", -1)));
        if (from < 0) {
            int pg = (int) r.num("beginpage", r.num("beginPage", r.num("pageNum", r.num("page", 1))));
            from = Math.max(0, pg - 1) * size;
        }
        JsonArray out = new JsonArray();
        for (int i = from; i < all.size() && i < from + size; i++) out.add(all.get(i));
        return out;
    }

    static JsonObject ok(JsonElement data) {
        JsonObject env = new JsonObject();
        env.addProperty("code", 0);
        env.addProperty("message", "success");
        if (data != null) env.add("data", data);
        return env;
    }

    /** An object answer under "data" (and its inner list, if any, under "list" too). */
    static JsonObject obj(JsonObject data) {
        JsonObject env = ok(data);
        if (data.has("list")) env.add("list", data.get("list"));
        return env;
    }

    /** A list answer under both "list" and "data", as callers read it from either key. */
    static JsonObject list(JsonArray a) {
        JsonObject env = ok(a);
        env.add("list", a);
        env.addProperty("total", a.size());
        return env;
    }

    static JsonObject fail(String code, String message) {
        JsonObject env = new JsonObject();
        env.addProperty("code", code);
        env.addProperty("message", message);
        return env;
    }

    static JsonObject json(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static String money(double v) {
        return String.format(java.util.Locale.US, "%.2f", v);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String digits(String phone) {
        String d = phone == null ? "" : phone.replaceAll("\\D", "");
        return d.replaceFirst("^0+", "");
    }

    String code6() {
        return String.valueOf(100000 + random.nextInt(900000));
    }

    static void log(String s) {
        System.out.println("[mallserver] " + s);
    }

    private static void parseQuery(String q, JsonObject p, boolean form) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i <= 0) continue;
            // the app's GET URLs are not form-encoded: a '+' there is a plus sign (country codes); in a form body it is a space
            p.addProperty(decode(kv.substring(0, i)), decode(form ? kv.substring(i + 1) : kv.substring(i + 1).replace("+", "%2B")));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    /** seed.json as text; "{base}" in it stands for this server's address. */
    private static String loadSeed() {
        InputStream in = MallServer.class.getResourceAsStream("/mallserver/seed.json");
        if (in == null) throw new IllegalStateException("mallserver/seed.json is not on the class path");
        try (InputStream i = in) {
            return new String(i.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
