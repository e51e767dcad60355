// Stand-in for the app's server: the shop API, the billing host, the UGC host and the analytics and
// tracker hosts of net.galnetor, all on one local port. Routes by path only; data comes from seed.json
// and from what the app sends, kept in memory.
package bami.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class BamiServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final int MEDIA_SIZE = 65536;

    private final JsonObject seed;
    private final List<Object[]> routes = new ArrayList<>();
    private final Random random = new Random();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final List<JsonObject> comments = new ArrayList<>();
    private final List<JsonObject> uploads = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<JsonObject> watchLogs = new ArrayList<>();
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    private final Map<String, JsonArray> topics = new HashMap<>();
    private final List<JsonObject> events = new ArrayList<>();
    private final List<JsonObject> installs = new ArrayList<>();
    private final List<JsonObject> iabPurchases = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();
    private volatile boolean paid;
    private int nextId = 20000;
    private HttpServer http;
    private ExecutorService executor;

    /** What the server keeps for one user. */
    public static final class User {
        public final int id;
        public final String mobile;
        public final int inviteCode;
        public final JsonObject profile = new JsonObject();
        public final Set<Integer> bookmarks = new LinkedHashSet<>();
        public final Set<Integer> purchased = new HashSet<>();
        public final JsonArray accounts = new JsonArray();
        public final Map<Integer, JsonObject> quizzes = new HashMap<>();
        public final Map<String, Integer> scores = new HashMap<>();
        public final Map<String, Integer> achievements = new HashMap<>();
        public String pin = "";
        public int ageLimit;
        public Integer invitedBy;
        public boolean javaneh;
        public int javanehScore;
        public int cash;

        User(int id, String mobile, int inviteCode) {
            this.id = id;
            this.mobile = mobile;
            this.inviteCode = inviteCode;
            for (String k : new String[]{"nickname", "gender", "national_id_number"}) profile.addProperty(k, "");
            profile.add("date_of_birth", JsonNull.INSTANCE);
        }
    }

    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final class Res {
        final int code;
        final String type;
        final byte[] body;
        final JsonElement json;

        Res(int code, JsonElement json) {
            this(code, "application/json; charset=utf-8", null, json);
        }

        Res(int code, String type, byte[] body, JsonElement json) {
            this.code = code;
            this.type = type;
            this.body = body;
            this.json = json;
        }
    }

    private interface Handler {
        Object handle(Req r, String[] a) throws Exception;
    }

    private final class Req {
        final Map<String, String> q = new HashMap<>(), form = new HashMap<>(), names = new HashMap<>();
        final Map<String, byte[]> parts = new HashMap<>();
        JsonElement json = JsonNull.INSTANCE;
        String auth;
        User u;

        String f(String k) {
            String v = form.get(k);
            return v != null ? v : q.getOrDefault(k, "");
        }

        int i(String k, int d) {
            try {
                return Integer.parseInt(f(k).trim());
            } catch (NumberFormatException e) {
                return d;
            }
        }

        User user() {
            if (u == null) throw new Fail(401, "ابتدا وارد حساب شوید");
            return u;
        }

        JsonObject obj() {
            return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        }
    }

    public BamiServer() {
        seed = JsonParser.parseReader(new InputStreamReader(BamiServer.class.getResourceAsStream("seed.json"), UTF_8)).getAsJsonObject();
        for (JsonObject s : list("users")) {
            User u = newUser(str(s, "mobile"), num(s, "invite_code"));
            for (String k : new String[]{"nickname", "date_of_birth", "gender", "national_id_number", "province_id", "city_id"}) if (s.has(k)) u.profile.add(k, s.get(k));
        }
        for (JsonObject c : list("comments")) comments.add(comment(c.get("product").getAsInt(), str(c, "comment_text"), num(c, "score"), str(c, "user"), 0));
        routes();
    }

    public static void main(String[] args) throws IOException {
        BamiServer server = new BamiServer();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("bami.server=" + server.url());
    }

    public void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.start();
    }

    public int port() { return http.getAddress().getPort(); }
    public String url() { return "http://127.0.0.1:" + port() + "/"; }
    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    // State for tests.

    public synchronized String codeFor(String mobile) { return codes.get(mobile); }
    /** Only tests switch purchases to paid. */
    public void setPaid(boolean paid) { this.paid = paid; }
    public synchronized User user(String mobile) { return users.get(mobile); }
    public JsonObject seed() { return seed; }
    public synchronized List<JsonObject> comments() { return new ArrayList<>(comments); }
    public synchronized List<JsonObject> uploads() { return new ArrayList<>(uploads); }
    public synchronized List<JsonObject> watchLogs() { return new ArrayList<>(watchLogs); }
    public synchronized Map<String, JsonObject> devices() { return new LinkedHashMap<>(devices); }
    public synchronized Map<String, JsonArray> topics() { return new HashMap<>(topics); }
    public synchronized List<JsonObject> events() { return new ArrayList<>(events); }
    public synchronized List<JsonObject> installs() { return new ArrayList<>(installs); }
    public synchronized List<JsonObject> iabPurchases() { return new ArrayList<>(iabPurchases); }
    /** Every request received, as "METHOD /path?query". */
    public synchronized List<String> requests() { return new ArrayList<>(requests); }

    // HTTP plumbing.

    private void exchange(HttpExchange ex) throws IOException {
        Res res;
        try {
            Req r = parse(ex);
            synchronized (this) {
                requests.add(ex.getRequestMethod() + " " + ex.getRequestURI());
                r.u = r.auth == null ? null : tokens.get(r.auth.replaceFirst("^(Token|Bearer) ", ""));
                Object out = route(ex.getRequestMethod(), ex.getRequestURI().getPath(), r);
                res = out instanceof Res ? (Res) out : new Res(200, (JsonElement) out);
            }
        } catch (Fail f) {
            res = new Res(f.code, obj("message", f.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            res = new Res(500, obj("message", String.valueOf(e)));
        }
        String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
        byte[] body = res.json != null ? GSON.toJson(res.json).replace("${base}", base).getBytes(UTF_8) : res.body;
        ex.getResponseHeaders().set("Content-Type", res.type);
        ex.sendResponseHeaders(res.code, body.length == 0 ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.auth = ex.getRequestHeaders().getFirst("Authorization");
        decode(ex.getRequestURI().getRawQuery(), r.q);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, UTF_8).trim();
        if (type.contains("multipart/")) {
            String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+).*", "$1");
            for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
                int h = part.indexOf("\r\n\r\n");
                Matcher m = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(part);
                if (h < 0 || !m.find()) continue;
                String data = part.substring(h + 4).replaceFirst("\r\n$", "");
                Matcher fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, h));
                if (fn.find()) {
                    r.parts.put(m.group(1), data.getBytes(ISO_8859_1));
                    r.names.put(m.group(1), fn.group(1));
                } else {
                    r.form.put(m.group(1), new String(data.getBytes(ISO_8859_1), UTF_8));
                }
            }
        } else if (text.startsWith("{") || text.startsWith("[")) {
            r.json = JsonParser.parseString(text);
            for (Map.Entry<String, JsonElement> e : r.obj().entrySet()) {
                if (e.getValue().isJsonPrimitive()) r.form.put(e.getKey(), e.getValue().getAsString());
            }
        } else {
            decode(text, r.form);
        }
        return r;
    }

    private static void decode(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int e = kv.indexOf('=');
            into.put(URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), UTF_8), e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), UTF_8));
        }
    }

    /** Tries the path, then the path without its leading segments, so any base-URL prefix is accepted. */
    private Object route(String method, String path, Req r) throws Exception {
        String[] seg = path.replaceAll("^/+|/+$", "").split("/");
        boolean known = false;
        for (int k = 0; k < seg.length; k++) {
            String sub = String.join("/", Arrays.copyOfRange(seg, k, seg.length));
            for (Object[] rt : routes) {
                Matcher m = ((Pattern) rt[1]).matcher(sub);
                if (!m.matches()) continue;
                known = true;
                if (!rt[0].equals(method)) continue;
                String[] a = new String[m.groupCount()];
                for (int i = 0; i < a.length; i++) a[i] = m.group(i + 1);
                return ((Handler) rt[2]).handle(r, a);
            }
        }
        throw new Fail(known ? 405 : 404, "یافت نشد: " + path);
    }

    private void on(String method, String pattern, Handler h) {
        routes.add(new Object[]{method, Pattern.compile(pattern.replace("{*}", "(.+)").replace("{}", "([^/]+)")), h});
    }

    // Endpoints.

    private void routes() {
        // Sign-in and profile.
        on("POST", "mobile_login_step1/32", (r, a) -> {
            String mobile = r.f("mobile");
            if (!mobile.matches("(\\+98|0)?9\\d{9}")) throw new Fail(400, "شماره موبایل معتبر نیست");
            // No SMS is sent. The five-digit code (10000 to 99999) is only printed and kept for
            // codeFor, where the real sign-in delivers it to the phone. A code stays valid until
            // it is used, unless resend=true draws a new one.
            if (!codes.containsKey(mobile) || r.f("resend").equals("true")) codes.put(mobile, String.valueOf(10000 + random.nextInt(90000)));
            System.out.println("[bami.server] sign-in code for " + mobile + ": " + codes.get(mobile));
            return obj("error", 0, "message", "کد تایید ارسال شد", "is_first_login", !users.containsKey(mobile));
        });
        on("POST", "mobile_login_step2/32", (r, a) -> {
            String mobile = r.f("mobile");
            if (!r.f("verification_code").equals(codes.get(mobile))) throw new Fail(400, "کد تایید اشتباه است");
            codes.remove(mobile);
            boolean first = !users.containsKey(mobile);
            User u = first ? newUser(mobile, 0) : users.get(mobile);
            if (str(u.profile, "nickname").isEmpty()) u.profile.addProperty("nickname", r.f("nickname"));
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, u);
            return obj("error", 0, "message", "ورود انجام شد", "token", token, "user_id", u.id,
                    "nickname", str(u.profile, "nickname"), "avatar", u.profile.get("avatar"), "is_first_login", first);
        });
        on("GET", "profile", (r, a) -> profile(r.user()));
        on("POST", "profile", (r, a) -> {
            User u = r.user();
            String nid = r.form.get("national_id_number");
            if (nid != null && !nid.isEmpty() && !nationalId(nid)) throw new Fail(400, "کد ملی معتبر نیست");
            for (String k : new String[]{"nickname", "date_of_birth", "gender", "national_id_number"}) {
                if (r.form.containsKey(k)) u.profile.addProperty(k, r.form.get(k));
            }
            if (r.form.containsKey("city_id")) {
                JsonObject[] pc = city(r.i("city_id", -1));
                if (pc == null) throw new Fail(400, "شهر معتبر نیست");
                u.profile.addProperty("province_id", id(pc[0]));
                u.profile.addProperty("city_id", id(pc[1]));
            }
            if (r.parts.containsKey("avatar")) u.profile.addProperty("avatar", store(r.parts.get("avatar"), r.names.get("avatar")));
            return obj("message", "اطلاعات ذخیره شد", "data", data(u));
        });
        on("GET", "store_operator/32/{}", (r, a) -> {
            JsonObject o = seed.getAsJsonObject("store_operator").deepCopy();
            o.addProperty("operator", a[0]);
            return o;
        });
        on("GET", "server-time", (r, a) -> obj("server_time",
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'000'Z", Locale.ENGLISH).format(new Date())));
        on("GET", "check-exist-password", (r, a) -> obj("result", !r.user().pin.isEmpty()));
        on("POST", "check-password", (r, a) -> {
            User u = r.user();
            if (u.pin.isEmpty() || !u.pin.equals(r.f("password"))) throw new Fail(400, "رمز عبور اشتباه است");
            return obj("result", true);
        });
        on("POST", "set-password", (r, a) -> {
            User u = r.user();
            String pin = r.f("new_password1");
            if (!pin.equals(r.f("new_password2"))) throw new Fail(400, "رمزها یکسان نیستند");
            if (!pin.isEmpty() && !pin.matches("\\d{4}")) throw new Fail(400, "رمز باید چهار رقم باشد");
            u.pin = pin;
            return obj("result", !pin.isEmpty());
        });
        on("GET", "invitation", (r, a) -> obj("code", r.user().inviteCode, "is_enable", true));
        on("POST", "invitation", (r, a) -> {
            User u = r.user();
            int code = r.i("code", -1);
            User owner = owner(code);
            int status = owner == null ? 404 : owner == u ? 403 : u.invitedBy != null ? 409 : 200;
            if (status == 200) u.invitedBy = owner.id;
            return obj("code", status, "message", status == 200 ? "کد دعوت ثبت شد" : status == 403 ? "این کد دعوت خود شماست"
                    : status == 409 ? "قبلا کد دعوت ثبت کرده‌اید" : "کد دعوت پیدا نشد");
        });
        on("GET", "provinces", (r, a) -> seed.get("provinces"));
        on("GET", "user/user_limit_age", (r, a) -> {
            User u = r.user();
            JsonArray out = new JsonArray();
            for (JsonObject l : list("age_limits")) out.add(ageLimit(u, id(l)));
            return out;
        });
        on("POST", "user/user_limit_age/{}", (r, a) -> {
            User u = r.user();
            if (find("age_limits", num(a[0])) == null) throw new Fail(404, "محدوده سنی پیدا نشد");
            u.ageLimit = num(a[0]);
            return data(u);
        });
        on("GET", "user_avatars", (r, a) -> {
            r.user();
            return seed.get("avatars");
        });
        on("POST", "user_avatars/{}", (r, a) -> {
            User u = r.user();
            JsonObject av = find("avatars", num(a[0]));
            if (av == null) throw new Fail(404, "آواتار پیدا نشد");
            u.profile.add("avatar", av.get("avatar"));
            return data(u);
        });
        on("GET", "user-account-number", (r, a) -> r.user().accounts);
        on("POST", "user-account-number", (r, a) -> {
            User u = r.user();
            String n = r.f("account_number").replace(" ", "");
            if (!n.matches("(IR)?\\d{10,26}")) throw new Fail(400, "شماره حساب معتبر نیست");
            JsonObject acc = obj("id", u.accounts.size() + 1, "account_number", n);
            u.accounts.add(acc);
            return acc;
        });
        on("GET", "get-status-javaneh", (r, a) -> {
            User u = r.user();
            return obj("exists", u.javaneh, "is_deactivate", false, "score", u.javanehScore);
        });
        on("POST", "get-data-javaneh", (r, a) -> {
            User u = r.user();
            for (JsonObject j : list("javaneh")) {
                if (str(j, "username").equals(r.f("username")) && str(j, "password").equals(r.f("password"))) {
                    u.javaneh = true;
                    u.javanehScore = num(j, "score");
                }
            }
            return obj("exists", u.javaneh, "is_deactivate", false, "score", u.javanehScore);
        });

        // Browsing.
        on("GET", "category/32/{}", (r, a) -> array(children(num(a[0]))));
        on("GET", "api/home_main/32", (r, a) -> {
            JsonArray special = new JsonArray();
            for (JsonObject p : products()) if (p.has("is_special")) special.add(product(p, r.u));
            return obj("id", 32, "name", str(seed.getAsJsonObject("store_operator"), "operator"), "parent_categories", array(children(0)),
                    "headeritem", special, "homeitem", array(slice(rows(0, 0, r.u), r.i("row", 0), 0)));
        });
        on("GET", "api/v3/home/32", (r, a) -> {
            int cat = r.i("category_id", 0), limit = r.i("limit", 5), page = Math.max(1, r.i("page", 1)), age = r.i("limit_age", 0);
            List<JsonObject> rows = rows(cat, age, r.u);
            JsonObject home = obj("count", rows.size(), "results", array(slice(rows, limit, (page - 1) * limit)));
            if (page * limit < rows.size()) home.addProperty("next", "${base}api/v3/home/32/?limit_age=" + age
                    + "&category_id=" + cat + "&limit=" + limit + "&page=" + (page + 1));
            return home;
        });
        on("GET", "home_item/{}", (r, a) -> {
            JsonObject row = find("rows", num(a[0]));
            if (row == null) throw new Fail(404, "ردیف پیدا نشد");
            return row(row, r.i("limit_age", 0), r.u, false);
        });
        on("GET", "listproducts/{}", (r, a) -> {
            Set<Integer> cats = descendants(num(a[0]));
            boolean ugc = r.f("is_ugc").equals("true");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject p : products()) if (inCats(p, cats) && (!ugc || p.has("user"))) found.add(p);
            JsonArray out = new JsonArray();
            // A list carries no long description: the apps ask product/{id} for it.
            for (JsonObject p : slice(found, r.i("limit", 0), r.i("offset", 0))) {
                JsonObject o = product(p, r.u);
                o.remove("description");
                out.add(o);
            }
            return out;
        });
        on("GET", "product/{}", (r, a) -> product(product(num(a[0])), r.u));
        on("GET", "related_products/{}", (r, a) -> {
            JsonObject p = product(num(a[0]));
            Set<Integer> cats = new HashSet<>();
            for (JsonElement c : p.getAsJsonArray("categories")) cats.add(c.getAsInt());
            JsonArray out = new JsonArray();
            for (JsonObject o : products()) if (o != p && inCats(o, cats)) out.add(product(o, r.u));
            return out;
        });
        on("POST", "search/32", (r, a) -> {
            String tag = r.f("tag").trim().toLowerCase(Locale.ROOT);
            int cat = r.i("category", 0);
            Set<Integer> cats = cat == 0 ? null : descendants(cat);
            List<JsonObject> found = new ArrayList<>();
            JsonArray categories = new JsonArray();
            if (!tag.isEmpty()) {
                for (JsonObject p : products()) {
                    String text = (str(p, "name") + " " + str(p, "name_english") + " " + str(p, "short_description")).toLowerCase(Locale.ROOT);
                    if ((cats == null || inCats(p, cats)) && text.contains(tag)) found.add(p);
                }
                for (JsonObject c : list("categories")) if (str(c, "title").toLowerCase(Locale.ROOT).contains(tag)) categories.add(category(c));
            }
            JsonArray out = new JsonArray();
            for (JsonObject p : slice(found, r.i("limit", 24), r.i("offset", 0))) out.add(product(p, r.u));
            return obj("products", out, "categories", categories);
        });

        // Comments and bookmarks.
        on("GET", "comment/{}", (r, a) -> {
            List<JsonObject> texts = new ArrayList<>();
            for (JsonObject c : comments(num(a[0]))) if (!str(c, "comment_text").isEmpty()) texts.add(c);
            return array(slice(texts, r.i("limit", 0), r.i("offset", 0)));
        });
        on("POST", "comment/{}", (r, a) -> {
            JsonObject p = product(num(a[0]));
            String text = r.f("comment_text").trim();
            int score = r.i("score", 0);
            if (text.isEmpty() && score <= 0) throw new Fail(400, "متن نظر خالی است");
            if (score > 5) throw new Fail(400, "امتیاز باید بین ۱ تا ۵ باشد");
            JsonObject c = comment(id(p), text, score, r.u == null ? "مهمان" : str(r.u.profile, "nickname"), r.u == null ? 0 : r.u.id);
            c.addProperty("product_name", str(p, "name"));
            comments.add(c);
            return obj("error", 0, "message", "نظر شما ثبت شد");
        });
        on("GET", "comment_user/{}", (r, a) -> {
            User u = r.user();
            List<JsonObject> all = comments(num(a[0]));
            JsonObject mine = all.stream().filter(c -> num(c, "user_id") == u.id).findFirst().orElse(null);
            return obj("user_comment", mine, "last_comments", array(slice(all, 3, 0)));
        });
        on("POST", "update_bookmark_product/{}", (r, a) -> {
            r.user().bookmarks.add(id(product(num(a[0]))));
            return obj("is_bookmarked", true);
        });
        on("DELETE", "update_bookmark_product/{}", (r, a) -> {
            r.user().bookmarks.remove(num(a[0]));
            return obj("is_bookmarked", false);
        });
        on("GET", "get_bookmark_product", (r, a) -> {
            User u = r.user();
            JsonArray out = new JsonArray();
            for (int id : u.bookmarks) out.add(product(product(id), u));
            return out;
        });

        // Purchase, downloads, media and the players' log.
        on("POST", "mobile_purchase/32/{}/{}/{}", (r, a) -> {
            User u = r.user();
            JsonObject p = product(num(a[1]));
            // No payment is taken. A priced product is added only while setPaid(true) is in force,
            // and free ones are always added. A refusal still comes back as HTTP 200 with
            // payment_status 0, where a real shop would charge the buyer first.
            if (paid || num(p, "price") == 0) u.purchased.add(id(p));
            boolean ok = u.purchased.contains(id(p));
            return obj("error", 0, "device_registered", true, "message", ok ? "خرید انجام شد" : "پرداخت انجام نشد",
                    "payment_status", ok ? 1 : 0, "confirmed_payment", ok);
        });
        on("GET", "download_apk/{}", (r, a) -> {
            JsonObject[] pf = file(num(a[0]));
            if (pf == null) throw new Fail(404, "فایل پیدا نشد");
            if (!bought(pf[0], r.u) && num(pf[1], "price") > 0) throw new Fail(402, "ابتدا محصول را خریداری کنید");
            String ext = str(pf[1], "file_ext");
            JsonArray qualities = new JsonArray();
            JsonArray names = pf[1].has("qualities") ? pf[1].getAsJsonArray("qualities") : GSON.toJsonTree(new String[]{"1"}).getAsJsonArray();
            for (JsonElement q : names) {
                String path = id(pf[1]) + "_" + q.getAsString() + ext;
                qualities.add(obj("quality", q.getAsString(), "path", "${base}media/file/" + path, "download_url", "${base}media/file/" + path, "size", MEDIA_SIZE));
            }
            String type = r.f("file_type");
            return type.equals("apk") || type.equals("generic_file") ? qualities.get(0) : qualities;
        });
        on("GET", "media/{*}", (r, a) -> {
            String name = a[0];
            byte[] body = files.get(name);
            // Images that were not uploaded are drawn on the fly as one-colour squares, so every
            // .png path answers, instead of serving real artwork.
            if (body == null && name.endsWith(".png")) body = png(name);
            if (body == null && name.endsWith(".html")) body = ("<html><body><h1>" + name + "</h1></body></html>").getBytes(UTF_8);
            if (body == null && name.endsWith(".m3u8")) body = playlist(name).getBytes(UTF_8);
            if (body == null && name.endsWith(".vtt")) body = subtitle(name).getBytes(UTF_8);
            if (body == null) {
                // Any other unknown name gets 64 KiB of filler bytes, seeded by the name's hash,
                // so repeated requests for one name return identical bytes. They are not playable
                // or openable media.
                body = new byte[MEDIA_SIZE];
                new Random(name.hashCode()).nextBytes(body);
            }
            return new Res(200, mime(name), body, null);
        });
        on("GET", "logger/avfile_audit/{}/{}", (r, a) -> {
            User u = r.user();
            int id = num(a[1]);
            JsonObject[] pf = file(id);
            JsonObject log = obj("user_id", u.id, "type", a[0], "file_id", id, "watched_length", r.i("watched_length", 0), "date", now(),
                    "product", pf != null ? id(pf[0]) : product(id).get("id"), "file_name", pf != null ? str(pf[1], "name") : null);
            watchLogs.add(log);
            return log;
        });
        on("GET", "user/watched_history", (r, a) -> {
            User u = r.user();
            Map<Integer, JsonObject> last = new LinkedHashMap<>();
            for (int i = watchLogs.size() - 1; i >= 0; i--) {
                JsonObject w = watchLogs.get(i);
                if (num(w, "user_id") == u.id && w.has("file_name")) last.putIfAbsent(num(w, "product"), w);
            }
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject w : last.values()) {
                JsonObject p = product(product(num(w, "product")), u);
                p.add("last_checked_file", obj("id", num(w, "file_id"), "name", str(w, "file_name"), "date", str(w, "date"),
                        "watched_length", num(w, "watched_length")));
                items.add(p);
            }
            return page(items, r, "user/watched_history");
        });

        // Quiz.
        on("GET", "quizzes/{}", (r, a) -> {
            JsonObject q = quiz(num(a[0])).deepCopy();
            q.addProperty("questions_count", q.remove("questions").getAsJsonArray().size());
            return q;
        });
        on("POST", "quizzes/{}/participate", (r, a) -> {
            JsonObject q = quiz(num(a[0]));
            JsonObject session = obj("start", System.currentTimeMillis(), "answers", new JsonObject());
            r.user().quizzes.put(num(a[0]), session);
            return obj("next_question_url", "${base}quizzes/" + a[0] + "/questions/1/", "remain_duration", num(q, "max_valid_duration"));
        });
        on("GET", "quizzes/{}/questions/{}", (r, a) -> {
            JsonObject session = session(r.user(), num(a[0]));
            JsonObject quiz = quiz(num(a[0]));
            int n = num(a[1]), count = quiz.getAsJsonArray("questions").size();
            JsonObject q = question(quiz, n).deepCopy();
            q.remove("correct");
            q.addProperty("question_number", n);
            if (n > 1) q.addProperty("prev_question_link", "${base}quizzes/" + a[0] + "/questions/" + (n - 1) + "/");
            if (n < count) q.addProperty("next_question_link", "${base}quizzes/" + a[0] + "/questions/" + (n + 1) + "/");
            int left = num(quiz, "max_valid_duration") - (int) ((System.currentTimeMillis() - session.get("start").getAsLong()) / 1000);
            q.addProperty("quiz_remain_duration", Math.max(0, left));
            q.add("user_answers", session.getAsJsonObject("answers").has(a[1]) ? session.getAsJsonObject("answers").get(a[1]) : new JsonArray());
            return q;
        });
        on("POST", "quizzes/{}/questions/{}", (r, a) -> {
            JsonObject session = session(r.user(), num(a[0]));
            JsonObject q = question(quiz(num(a[0])), num(a[1]));
            JsonArray answers = r.obj().has("answers") ? r.obj().getAsJsonArray("answers") : new JsonArray();
            boolean answered = answered(answers);
            if (!answered && q.has("is_required") && q.get("is_required").getAsBoolean()) throw new Fail(400, "به این سوال باید پاسخ دهید");
            for (JsonElement e : answers) e.getAsJsonObject().addProperty("is_answered", true);
            session.getAsJsonObject("answers").add(a[1], answers);
            return obj("is_answered", answered);
        });
        on("POST", "quizzes/{}/finish", (r, a) -> {
            JsonObject session = session(r.user(), num(a[0]));
            JsonArray questions = quiz(num(a[0])).getAsJsonArray("questions");
            Map<Integer, int[]> stats = new LinkedHashMap<>();
            int grade = 0, total = 0;
            for (int i = 0; i < questions.size(); i++) {
                JsonObject q = questions.get(i).getAsJsonObject();
                JsonArray given = session.getAsJsonObject("answers").has("" + (i + 1)) ? session.getAsJsonObject("answers").getAsJsonArray("" + (i + 1)) : new JsonArray();
                Set<Integer> chosen = new HashSet<>(), right = new HashSet<>();
                for (JsonElement e : given) if (e.getAsJsonObject().has("answer")) chosen.add(e.getAsJsonObject().get("answer").getAsInt());
                if (q.has("correct")) for (JsonElement e : q.getAsJsonArray("correct")) right.add(e.getAsInt());
                boolean correct = !right.isEmpty() && right.equals(chosen);
                int[] s = stats.computeIfAbsent(num(q, "answer_type"), t -> new int[3]);
                s[0]++;
                if (answered(given)) s[1]++;
                if (correct) s[2]++;
                if (!right.isEmpty()) total++;
                if (correct) grade++;
            }
            JsonArray answerStats = new JsonArray();
            stats.forEach((t, s) -> answerStats.add(obj("answer_type", t, "total_questions_count", s[0],
                    "total_questions_user_answered", s[1], "total_questions_user_answered_correctly", s[2])));
            JsonObject result = obj("grade", grade, "total_grade", total, "answer_stats", answerStats,
                    "start_time", Instant.ofEpochMilli(session.get("start").getAsLong()).toString(), "finish_time", Instant.ofEpochMilli(System.currentTimeMillis()).toString());
            session.add("result", result);
            return result;
        });

        // User-generated content.
        on("POST", "ugc/v2/{}", (r, a) -> {
            User u = r.user();
            byte[] image = r.parts.get("generic_file");
            if (image == null || image.length == 0) throw new Fail(400, "فایلی ارسال نشده");
            String url = store(image, r.names.get("generic_file"));
            JsonObject p = obj("id", nextId++, "name", r.f("name"), "price", 0, "categories", GSON.toJsonTree(new int[]{num(a[0])}),
                    "avatar", dpi(url), "feature_avatar", dpi(url), "user_id", u.id, "date_added", now(),
                    "user", obj("nickname", str(u.profile, "nickname"), "avatar", u.profile.get("avatar")));
            // The UGC lists show a product's images from its promotional containers.
            p.add("promotionalContainers", array(List.of(obj("id", id(p), "img", url, "priority", 1, "product", id(p)))));
            uploads.add(p);
            return product(p, u);
        });
        on("GET", "user/ugc", (r, a) -> {
            User u = r.user();
            List<JsonObject> mine = new ArrayList<>();
            for (int i = uploads.size() - 1; i >= 0; i--) if (num(uploads.get(i), "user_id") == u.id) mine.add(product(uploads.get(i), u));
            return page(mine, r, "user/ugc");
        });

        // Billing and game services for other apps.
        on("POST", "sdk/get_sku_details", (r, a) -> {
            JsonArray wanted = r.obj().has("list_sku") ? r.obj().getAsJsonArray("list_sku") : new JsonArray();
            JsonArray skus = new JsonArray();
            for (JsonElement w : wanted) {
                JsonObject s = sku(r.f("package_name"), w.getAsString());
                if (s != null) skus.add(s);
            }
            return obj("skus", skus);
        });
        on("POST", "sdk/_purchase", (r, a) -> {
            User u = r.user();
            String pkg = r.f("package_name"), sku = r.f("game_server_sku");
            if (sku(pkg, sku) == null) throw new Fail(404, "کالا پیدا نشد");
            // Credit is neither checked nor charged. The paid flag alone decides between this 406
            // and a recorded purchase.
            if (!paid) return new Res(406, obj("message", "اعتبار شما کافی نیست", "result", obj("code", 25)));
            String token = UUID.randomUUID().toString();
            String data = obj("orderId", "BAMI." + nextId++, "packageName", pkg, "productId", sku, "purchaseTime", System.currentTimeMillis(),
                    "purchaseState", 0, "developerPayload", r.f("developerPayload"), "purchaseToken", token).toString();
            JsonObject info = obj("message", "خرید انجام شد", "result", obj("code", 0), "purchase_data", data,
                    "data_signature", Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(data.getBytes(UTF_8))),
                    "item_type", r.f("product_type"), "sku", sku, "package_name", pkg, "purchase_token", token, "user_id", u.id);
            iabPurchases.add(info);
            return info;
        });
        on("POST", "sdk/get_purchases", (r, a) -> {
            User u = r.user();
            JsonArray out = new JsonArray();
            for (JsonObject p : iabPurchases) {
                if (num(p, "user_id") == u.id && str(p, "package_name").equals(r.f("package_name")) && !p.has("consumed")
                        && (r.f("type").isEmpty() || r.f("type").equals(str(p, "item_type")))) out.add(p);
            }
            return obj("unconsumed_list", out);
        });
        on("POST", "sdk/consume", (r, a) -> {
            User u = r.user();
            for (JsonObject p : iabPurchases) {
                if (num(p, "user_id") == u.id && str(p, "purchase_token").equals(r.f("purchase_token")) && !p.has("consumed")) {
                    p.addProperty("consumed", true);
                    return obj("success", true);
                }
            }
            return obj("success", false);
        });
        on("POST", "sdk/submit_score", (r, a) -> {
            User u = r.user();
            String key = r.f("package_name") + "/" + r.f("score_id");
            u.scores.merge(key, r.i("score", 0), Math::max);
            return obj("score_id", r.f("score_id"), "score", r.i("score", 0), "best", u.scores.get(key));
        });
        on("POST", "sdk/leaderboard", (r, a) -> {
            String key = r.f("package_name") + "/" + r.f("score_id");
            List<JsonObject> board = new ArrayList<>();
            for (User u : users.values()) if (u.scores.containsKey(key)) board.add(obj("nickname", str(u.profile, "nickname"), "score", u.scores.get(key)));
            board.sort((x, y) -> num(y, "score") - num(x, "score"));
            return array(board);
        });
        on("POST", "sdk/achievements", (r, a) -> {
            User u = r.user();
            JsonArray out = new JsonArray();
            for (JsonObject ach : list("achievements")) if (str(ach, "package_name").equals(r.f("package_name"))) out.add(achievement(u, ach));
            return out;
        });
        on("POST", "sdk/update_achievement", (r, a) -> {
            User u = r.user();
            JsonObject ach = list("achievements").stream().filter(x -> str(x, "package_name").equals(r.f("package_name"))
                    && str(x, "id").equals(r.f("achievement_id"))).findFirst().orElseThrow(() -> new Fail(404, "دستاورد پیدا نشد"));
            String key = r.f("package_name") + "/" + r.f("achievement_id");
            int total = num(ach, "total_steps");
            int steps = r.form.containsKey("steps") ? u.achievements.getOrDefault(key, 0) + r.i("steps", 0) : total;
            u.achievements.put(key, Math.min(total, steps));
            return achievement(u, ach);
        });

        // Analytics and install tracking (net.galnetor).
        on("POST", "devices/register", (r, a) -> {
            if (r.auth == null) throw new Fail(401, "app token required");
            String dev = r.f("dev_uid");
            JsonObject d = devices.values().stream().filter(x -> !dev.isEmpty() && str(x, "device_uid").equals(dev)).findFirst().orElse(null);
            if (d == null) {
                d = obj("generated_uuid", UUID.randomUUID().toString(), "device_uid", dev);
                devices.put(str(d, "generated_uuid"), d);
            }
            for (Map.Entry<String, JsonElement> e : r.obj().entrySet()) d.add(e.getKey(), e.getValue());
            d.addProperty("app_token", r.auth);
            return d;
        });
        on("PUT", "devices/update/{}", (r, a) -> {
            JsonObject d = devices.get(a[0]);
            if (d == null) throw new Fail(404, "device not found");
            for (Map.Entry<String, JsonElement> e : r.obj().entrySet()) d.add(e.getKey(), e.getValue());
            return d;
        });
        on("POST", "devices/logger", (r, a) -> {
            JsonArray data = r.obj().getAsJsonArray("event_data");
            if (data == null) throw new Fail(400, "event_data required");
            for (JsonElement e : data) {
                JsonObject event = e.getAsJsonObject();
                event.addProperty("device_uuid", r.f("device_uuid"));
                events.add(event);
            }
            return obj("saved", data.size());
        });
        on("GET", "push/device-topics/{}", (r, a) -> topics.computeIfAbsent(a[0], k -> seed.getAsJsonArray("topics").deepCopy()));
        on("POST", "push/device-topics/{}", (r, a) -> {
            if (!r.json.isJsonArray()) throw new Fail(400, "a list of topics is required");
            topics.put(a[0], r.json.getAsJsonArray());
            return r.json;
        });
        on("POST", "trackers", (r, a) -> {
            installs.add(r.obj());
            return obj("success", true);
        });
        on("GET", "trackers", (r, a) -> {
            installs.add(GSON.toJsonTree(r.q).getAsJsonObject());
            return new Res(200, "text/html; charset=utf-8", "<html><body>ok</body></html>".getBytes(UTF_8), null);
        });
    }

    // Answers built from the seed and the state.

    private User newUser(String mobile, int inviteCode) {
        while (inviteCode == 0 || owner(inviteCode) != null) inviteCode = 10000 + random.nextInt(90000);
        User u = new User(users.size() + 1, mobile, inviteCode);
        users.put(mobile, u);
        return u;
    }

    private User owner(int inviteCode) {
        for (User u : users.values()) if (u.inviteCode == inviteCode) return u;
        return null;
    }

    private JsonObject profile(User u) {
        JsonObject p = u.profile.deepCopy();
        p.addProperty("id", u.id);
        p.addProperty("mobile", u.mobile);
        p.add("credit", obj("price_unit", "تومان", "cash", u.cash, "gem", 0, "coin", 0));
        JsonObject[] pc = city(num(p, "city_id"));
        if (pc != null) {
            p.addProperty("state", str(pc[0], "name"));
            p.addProperty("city", str(pc[1], "name"));
        }
        return p;
    }

    private JsonObject data(User u) {
        JsonObject d = profile(u);
        d.add("limit_age", ageLimit(u, u.ageLimit));
        return d;
    }

    private JsonObject ageLimit(User u, int id) {
        JsonObject l = find("age_limits", id);
        if (l == null) return null;
        l = l.deepCopy();
        l.addProperty("is_set", u.ageLimit == id);
        return l;
    }

    private JsonObject[] city(int id) {
        for (JsonObject p : list("provinces")) {
            for (JsonElement c : p.getAsJsonArray("cities")) if (id(c.getAsJsonObject()) == id) return new JsonObject[]{p, c.getAsJsonObject()};
        }
        return null;
    }

    private static boolean nationalId(String s) {
        if (!s.matches("\\d{10}")) return false;
        int sum = 0;
        for (int i = 0; i < 9; i++) sum += (s.charAt(i) - '0') * (10 - i);
        int r = sum % 11, check = s.charAt(9) - '0';
        return r < 2 ? check == r : check == 11 - r;
    }

    private List<JsonObject> children(int parent) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : list("categories")) if (num(c, "parent") == parent) out.add(category(c));
        return out;
    }

    private static JsonObject category(JsonObject c) {
        JsonObject o = c.deepCopy();
        if (!o.has("avatar")) o.addProperty("avatar", "${base}media/img/c" + id(c) + ".png");
        if (!o.has("feature_avatar")) o.add("feature_avatar", o.get("avatar"));
        return o;
    }

    private Set<Integer> descendants(int id) {
        Set<Integer> ids = new HashSet<>(List.of(id));
        for (int size = 0; size != ids.size(); ) {
            size = ids.size();
            for (JsonObject c : list("categories")) if (ids.contains(num(c, "parent"))) ids.add(id(c));
        }
        return ids;
    }

    private static boolean inCats(JsonObject p, Set<Integer> cats) {
        for (JsonElement c : p.getAsJsonArray("categories")) if (cats.contains(c.getAsInt())) return true;
        return false;
    }

    private List<JsonObject> products() {
        List<JsonObject> all = new ArrayList<>(list("products"));
        all.addAll(uploads);
        return all;
    }

    private JsonObject product(int id) {
        for (JsonObject p : products()) if (id(p) == id) return p;
        throw new Fail(404, "محصول پیدا نشد");
    }

    private boolean bought(JsonObject p, User u) {
        return num(p, "price") == 0 || u != null && u.purchased.contains(id(p));
    }

    private JsonObject product(JsonObject src, User u) {
        JsonObject p = src.deepCopy();
        int id = id(p);
        boolean bought = bought(p, u);
        p.addProperty("is_purchased", bought);
        p.addProperty("is_bookmarked", u != null && u.bookmarks.contains(id));
        if (!p.has("avatar")) {
            p.add("avatar", dpi("${base}media/img/p" + id + ".png"));
            p.add("feature_avatar", p.get("avatar"));
        }
        int[] scores = new int[6];
        int texts = 0, sum = 0, scored = 0;
        for (JsonObject c : comments(id)) {
            int s = num(c, "score");
            if (s > 0) {
                scores[s]++;
                sum += s;
                scored++;
            }
            if (!str(c, "comment_text").isEmpty()) texts++;
        }
        JsonArray summary = new JsonArray();
        for (int s = 1; s <= 5; s++) if (scores[s] > 0) summary.add(obj("score", s, "count", scores[s]));
        p.addProperty("comments", texts);
        p.add("comments_summery", summary);
        p.addProperty("rank", scored > 0 ? sum / (double) scored : 0);
        if (!p.has("total_view")) p.addProperty("total_view", 0);
        JsonArray categories = new JsonArray();
        for (JsonElement c : p.getAsJsonArray("categories")) {
            JsonObject cat = find("categories", c.getAsInt());
            if (cat != null) categories.add(category(cat));
        }
        p.add("category_model", categories);
        for (String k : new String[]{"files", "generic_files"}) {
            JsonArray fs = p.has(k) ? p.getAsJsonArray(k) : new JsonArray();
            for (JsonElement e : fs) {
                JsonObject f = e.getAsJsonObject();
                String ext = str(f, "file_ext");
                // Videos and audio play as HLS streams; downloads get the file itself.
                int type = num(f, "file_type");
                if (!f.has("file")) f.addProperty("file", "${base}media/file/" + id(f) + (type == 1 || type == 2 ? ".m3u8" : ext));
                if (k.equals("generic_files")) f.addProperty("mime_type", mime(ext));
                f.addProperty("size", MEDIA_SIZE);
                f.addProperty("is_purchased", bought || num(f, "price") == 0);
                f.addProperty("product_id", id);
                f.addProperty("product_name", str(p, "name"));
            }
            p.add(k, fs);
        }
        if (!p.has("promotionalContainers")) p.add("promotionalContainers", new JsonArray());
        if (p.has("products")) {
            JsonArray bundle = new JsonArray();
            for (JsonElement e : src.getAsJsonArray("products")) bundle.add(product(product(e.getAsInt()), u));
            p.add("products", bundle);
        }
        return p;
    }

    private static JsonObject dpi(String url) {
        return obj("xxxdpi", url, "xxhdpi", url, "xhdpi", url, "hdpi", url, "mdpi", url);
    }

    /** HLS playlists: a video's master names a variant per quality; a variant (or audio) lists 10 s segments over the file's length. */
    private String playlist(String name) {
        Matcher m = Pattern.compile("file/(\\d+)(_\\d+)?\\.m3u8").matcher(name);
        JsonObject[] pf = m.matches() ? file(num(m.group(1))) : null;
        if (pf == null) throw new Fail(404, "فایل پیدا نشد");
        StringBuilder s = new StringBuilder("#EXTM3U\n");
        if (m.group(2) == null && num(pf[1], "file_type") == 1) {
            for (JsonElement q : pf[1].getAsJsonArray("qualities")) {
                int h = q.getAsInt();
                s.append("#EXT-X-STREAM-INF:BANDWIDTH=").append(h * h * 5 / 2).append(",RESOLUTION=").append(h * 16 / 9).append('x').append(h)
                        .append('\n').append(m.group(1)).append('_').append(h).append(".m3u8\n");
            }
            return s.toString();
        }
        // Segment names come from the seconds still left. For example, a length of 25 gives
        // seg25.ts (10 s), seg15.ts (10 s) and seg5.ts (5 s). Fetching them returns only the
        // filler bytes from media/, not decodable video.
        for (int t = num(pf[1], "length"); t > 0; t -= 10) s.append("#EXTINF:").append(Math.min(t, 10)).append(",\nseg").append(t).append(".ts\n");
        return s.append("#EXT-X-ENDLIST\n").toString();
    }

    /** A video's subtitle file (WebVTT): the lines its seed subtitle holds, five seconds each. */
    private String subtitle(String name) {
        Matcher m = Pattern.compile("sub/(\\d+)_\\w+\\.vtt").matcher(name);
        JsonObject[] pf = m.matches() ? file(num(m.group(1))) : null;
        for (JsonElement e : pf != null && pf[1].has("subtitles") ? pf[1].getAsJsonArray("subtitles") : new JsonArray()) {
            JsonObject sub = e.getAsJsonObject();
            if (!str(sub, "source").endsWith(name)) continue;
            StringBuilder s = new StringBuilder("WEBVTT\n");
            JsonArray lines = sub.getAsJsonArray("lines");
            for (int i = 0; i < lines.size(); i++) {
                // The timing is made up. Line i is shown from 5i to 5i+5 seconds, e.g. the third
                // line (i = 2) from 00:00:10.000 to 00:00:15.000, rather than following any real
                // speech.
                s.append(String.format("\n00:00:%02d.000 --> 00:00:%02d.000\n%s\n", i * 5, i * 5 + 5, lines.get(i).getAsString()));
            }
            return s.toString();
        }
        throw new Fail(404, "فایل پیدا نشد");
    }

    private JsonObject[] file(int id) {
        for (JsonObject p : products()) {
            for (String k : new String[]{"files", "generic_files"}) {
                if (!p.has(k)) continue;
                for (JsonElement f : p.getAsJsonArray(k)) if (id(f.getAsJsonObject()) == id) return new JsonObject[]{p, f.getAsJsonObject()};
            }
        }
        return null;
    }

    private boolean ageOk(JsonObject p, int limitId) {
        JsonObject limit = find("age_limits", limitId);
        return limit == null || num(limit, "age") <= 0 || num(p, "approved_age") <= num(limit, "age");
    }

    /** A category's home rows: its seed rows, or else one row per child category (or for itself). */
    private List<JsonObject> rows(int cat, int age, User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : list("rows")) if (num(row, "category") == cat) out.add(row(row, age, u, row.has("lazy")));
        if (out.isEmpty()) {
            List<JsonObject> sources = children(cat);
            if (sources.isEmpty() && find("categories", cat) != null) sources.add(find("categories", cat));
            for (JsonObject c : sources) {
                JsonArray items = new JsonArray();
                Set<Integer> cats = descendants(id(c));
                for (JsonObject p : products()) if (inCats(p, cats) && ageOk(p, age)) items.add(product(p, u));
                if (items.size() > 0) out.add(obj("id", id(c), "title", str(c, "title"), "row_mode", 2, "row_type", "product", "products", items));
            }
        }
        for (int i = 0; i < out.size(); i++) {
            out.get(i).addProperty("position", i);
            out.get(i).addProperty("row_number", i);
        }
        return out;
    }

    private JsonObject row(JsonObject src, int age, User u, boolean lazy) {
        JsonObject row = src.deepCopy();
        if (lazy) {
            row.remove("products");
            row.addProperty("url_data", "${base}home_item/" + id(src) + "/?limit_age=" + age);
        } else if (src.has("products")) {
            JsonArray items = new JsonArray();
            for (JsonElement e : src.getAsJsonArray("products")) {
                JsonObject p = product(e.getAsInt());
                if (ageOk(p, age)) items.add(product(p, u));
            }
            row.add("products", items);
        }
        return row;
    }

    private JsonObject page(List<JsonObject> all, Req r, String path) {
        int limit = r.i("limit", 10), offset = r.i("offset", 0);
        JsonObject page = obj("count", all.size(), "results", array(slice(all, limit, offset)));
        if (limit > 0 && offset + limit < all.size()) page.addProperty("next", "${base}" + path + "?limit=" + limit + "&offset=" + (offset + limit));
        if (offset > 0) page.addProperty("previous", "${base}" + path + "?limit=" + limit + "&offset=" + Math.max(0, offset - limit));
        return page;
    }

    private List<JsonObject> comments(int product) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) if (num(comments.get(i), "product") == product) out.add(comments.get(i));
        return out;
    }

    private JsonObject comment(int product, String text, int score, String user, int userId) {
        String now = now();
        return obj("id", comments.size() + 1, "product", product, "comment_text", text, "score", score, "user", user, "user_id", userId,
                "likes", 0, "dislikes", 0, "date_added", now, "date_modify", now, "is_approved", true, "comment_reply", new JsonArray());
    }

    private JsonObject quiz(int id) {
        for (JsonObject q : list("quizzes")) if (num(q, "pk") == id) return q;
        throw new Fail(404, "آزمون پیدا نشد");
    }

    private static JsonObject question(JsonObject quiz, int n) {
        JsonArray qs = quiz.getAsJsonArray("questions");
        if (n < 1 || n > qs.size()) throw new Fail(404, "سوال پیدا نشد");
        return qs.get(n - 1).getAsJsonObject();
    }

    private static JsonObject session(User u, int quiz) {
        JsonObject s = u.quizzes.get(quiz);
        if (s == null) throw new Fail(400, "ابتدا در آزمون شرکت کنید");
        return s;
    }

    private static boolean answered(JsonArray answers) {
        for (JsonElement e : answers) if (e.getAsJsonObject().has("answer") || !str(e.getAsJsonObject(), "text").trim().isEmpty()) return true;
        return false;
    }

    private JsonObject sku(String pkg, String id) {
        for (JsonObject s : list("skus")) if (str(s, "package_name").equals(pkg) && str(s, "id").equals(id)) return s;
        return null;
    }

    private static JsonObject achievement(User u, JsonObject ach) {
        JsonObject o = ach.deepCopy();
        int steps = u.achievements.getOrDefault(str(ach, "package_name") + "/" + str(ach, "id"), 0);
        o.addProperty("current_steps", steps);
        o.addProperty("unlocked", steps >= num(ach, "total_steps"));
        return o;
    }

    /** A 96x96 PNG of one colour taken from the file's name, so that different images look different. */
    private static byte[] png(String name) {
        // the hue comes from the name, mixed so that names one letter apart differ; red, green and blue as in HSV
        int h = name.hashCode() * 0x9E3779B9;
        float hue = Math.floorMod(h ^ h >>> 16, 360) / 60f;
        byte[] row = new byte[1 + 96 * 3];
        for (int i = 1; i < row.length; i++) {
            float k = (5 - 2 * ((i - 1) % 3) + hue) % 6;
            row[i] = (byte) (230 - 140 * Math.max(0, Math.min(1, Math.min(k, 4 - k))));
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < 96; y++) z.write(row);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(96).putInt(96).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(ISO_8859_1));
        crc.update(data);
        ByteBuffer b = ByteBuffer.allocate(12 + data.length).putInt(data.length).put(type.getBytes(ISO_8859_1)).put(data).putInt((int) crc.getValue());
        out.write(b.array(), 0, b.capacity());
    }

    /** Keeps uploaded bytes and answers the URL they are served at. */
    private String store(byte[] bytes, String fileName) {
        String name = "upload/" + (files.size() + 1) + (fileName != null && fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : "");
        files.put(name, bytes);
        return "${base}media/" + name;
    }

    private static String mime(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "html": return "text/html";
            case "mp4": return "video/mp4";
            case "mp3": return "audio/mpeg";
            case "pdf": return "application/pdf";
            case "vtt": return "text/vtt";
            case "apk": return "application/vnd.android.package-archive";
            default: return "application/octet-stream";
        }
    }

    // JSON helpers.

    private List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject find(String key, int id) {
        for (JsonObject o : list(key)) if (id(o) == id) return o;
        return null;
    }

    private static <T> List<T> slice(List<T> l, int limit, int offset) {
        int from = Math.min(Math.max(offset, 0), l.size());
        return l.subList(from, limit <= 0 ? l.size() : Math.min(l.size(), from + limit));
    }

    private static JsonArray array(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(o);
        return a;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    private static int id(JsonObject o) { return num(o, "id"); }

    private static int num(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : 0;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new Fail(404, "شناسه نامعتبر: " + s);
        }
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).format(new Date());
    }
}
