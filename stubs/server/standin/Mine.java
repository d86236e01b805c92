// Stand-in for the app's cloud API, the "mine" area: picture store upload config (Qiniu token and
// zone query), the picture upload and the uploaded pictures, user feedback and the FAQ. Profile,
// password and version data live in Accounts/Info. The data of this area belongs to the current
// Store, so it starts over with every reset.
package standin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;

public final class Mine {

    /**
     * Where uploaded pictures are served: domain + key, the key read from the query.
     */
    static final String PICTURE_DOMAIN = "https://api.public.prod.example/other/picture?key=";
    static final String BUCKET = "wln-public";
    static final String ACCESS_KEY = "standinAccessKey";
    /**
     * The host the zone query names for uploads (one of the stand-in's hosts).
     */
    static final String UPLOAD_HOST = "api.public.prod.example";

    private static final Map<Store, Data> DATA = new WeakHashMap<>();

    private Mine() {
    }

    static final class Picture {
        String key;
        String ownerId;
        String contentType;
        byte[] bytes;
    }

    static final class Feedback {
        String userId;
        String content;
        long time;
    }

    static final class Category {
        int id;
        String name;
        final List<String[]> questions = new ArrayList<>();
    }

    /**
     * What this area holds for one store.
     */
    static final class Data {
        final Map<String, String> uploadTokens = new LinkedHashMap<>();
        final Map<String, Picture> pictures = new LinkedHashMap<>();
        final List<Feedback> feedback = new ArrayList<>();
        final List<Category> faq = new ArrayList<>();

        Data() {
            category(1, "账号问题",
                    "如何修改密码？", "<p>进入“我的-设置-修改密码”，输入原密码和新密码后确认即可。</p>",
                    "忘记密码怎么办？", "<p>在登录页点击“忘记密码”，通过手机验证码重新设置密码。</p>");
            category(2, "设备问题",
                    "设备离线怎么办？", "<p>1. 检查设备是否通电。</p><p>2. 检查路由器是否正常联网。</p>"
                            + "<p>3. 将设备重新配网。</p>",
                    "设备支持5GHz Wi-Fi吗？", "<p>设备仅支持2.4GHz Wi-Fi。</p>");
            category(3, "服务费问题",
                    "服务费到期后会怎样？", "<p>到期后设备无法远程控制，续费后即可恢复使用。</p>");
        }

        private void category(int id, String name, String... qa) {
            Category c = new Category();
            c.id = id;
            c.name = name;
            for (int i = 0; i + 1 < qa.length; i += 2) {
                c.questions.add(new String[]{qa[i], qa[i + 1]});
            }
            faq.add(c);
        }
    }

    static Data data() {
        synchronized (DATA) {
            return DATA.computeIfAbsent(Store.get(), s -> new Data());
        }
    }

    static void register() {
        StandInServer.route("/other/getQiNiuConfig", Mine::getQiNiuConfig);
        StandInServer.route("uc.qbox.me", "/v2/query", Mine::zoneQuery);
        StandInServer.route(UPLOAD_HOST, "/", Mine::upload);
        StandInServer.route("/other/picture", Mine::picture);
        StandInServer.route("/user/submitSuggestion", Mine::submitSuggestion);
        StandInServer.route("/question/index", Mine::questionIndex);
        StandInServer.route("/question/list", Mine::questionList);
    }

    /**
     * An upload token (access key : sign : base64 put policy) and the domain the uploaded
     * pictures are read from.
     */
    static MockResponse getQiNiuConfig(Call c) {
        Store.User u = Store.get().userByToken(c.str("token"));
        String policy = Reply.GSON.toJson(Reply.map("scope", BUCKET,
                "deadline", System.currentTimeMillis() / 1000 + 3600));
        String encoded = Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        String sign = Base64.getUrlEncoder().encodeToString(Store.get().randomHex(20).getBytes(StandardCharsets.UTF_8));
        String token = ACCESS_KEY + ":" + sign + ":" + encoded;
        data().uploadTokens.put(token, u == null ? null : u.id);
        return Reply.ok(Reply.map("token", token, "domain", PICTURE_DOMAIN));
    }

    /**
     * The picture store's zone query: every upload host is the stand-in.
     */
    static MockResponse zoneQuery(Call c) {
        if (!ACCESS_KEY.equals(c.str("ak")) || !BUCKET.equals(c.str("bucket"))) {
            return Reply.json(400, Reply.map("error", "no such bucket"));
        }
        Map<String, Object> hosts = Reply.map("main", new String[]{UPLOAD_HOST}, "backup", new String[0]);
        return Reply.json(200, Reply.map("ttl", 86400, "up", Reply.map("acc", hosts, "src", hosts,
                "old_acc", hosts, "old_src", hosts)));
    }

    /**
     * The picture store's form upload (multipart: token, key, file).
     */
    static MockResponse upload(Call c) {
        String type = String.valueOf(c.request.getHeader("Content-Type"));
        int b = type.indexOf("boundary=");
        if (!"POST".equals(c.request.getMethod()) || b < 0) {
            return Reply.json(400, Reply.map("error", "bad request"));
        }
        String boundary = "--" + type.substring(b + 9).replace("\"", "").trim();
        Map<String, String> fields = new LinkedHashMap<>();
        Picture p = new Picture();
        // One char a byte, so the file part keeps its bytes.
        String raw = new String(c.request.getBody().clone().readByteArray(), StandardCharsets.ISO_8859_1);
        for (String part : raw.split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            String body = part.substring(head + 4);
            if (body.endsWith("\r\n")) {
                body = body.substring(0, body.length() - 2);
            }
            String name = headers.replaceFirst("(?s).*name=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=")) {
                p.bytes = body.getBytes(StandardCharsets.ISO_8859_1);
                p.contentType = headers.contains("Content-Type:")
                        ? headers.replaceFirst("(?s).*Content-Type: *([^\\r\\n]*).*", "$1") : "image/jpeg";
            } else {
                fields.put(name, new String(body.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        String token = fields.get("token");
        if (token == null || !data().uploadTokens.containsKey(token)) {
            return Reply.json(401, Reply.map("error", "bad token"));
        }
        p.key = fields.get("key");
        p.ownerId = data().uploadTokens.get(token);
        if (p.key == null || p.bytes == null || p.bytes.length == 0) {
            return Reply.json(400, Reply.map("error", "no file"));
        }
        data().pictures.put(p.key, p);
        StandInServer.log("picture uploaded: " + p.key + " (" + p.bytes.length + " bytes)");
        // The hash here is worked out from the key alone, unlike Qiniu, whose hash is an etag of
        // the uploaded file's bytes, so two different files saved under one key get the same hash.
        return Reply.json(200, Reply.map("key", p.key, "hash", Accounts.md5(p.key)));
    }

    /**
     * An uploaded picture, by its key: the bytes and type that were uploaded.
     */
    static MockResponse picture(Call c) {
        Picture p = data().pictures.get(c.str("key"));
        if (p == null) {
            return Reply.json(404, Reply.map("error", "not found"));
        }
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", p.contentType)
                .setBody(new okio.Buffer().write(p.bytes));
    }

    /**
     * Feedback text, with the user when the request names one.
     */
    static MockResponse submitSuggestion(Call c) {
        String content = c.need("content", "请输入反馈内容");
        if (content.length() > 500) {
            throw Reply.error("反馈内容不能超过500字");
        }
        Feedback f = new Feedback();
        Store.User u = Store.get().userByToken(c.str("token"));
        f.userId = u == null ? null : u.id;
        f.content = content;
        f.time = System.currentTimeMillis();
        data().feedback.add(f);
        StandInServer.log("feedback: " + content);
        return Reply.ok(null, "提交成功，感谢您的反馈");
    }

    static MockResponse questionIndex(Call c) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Category cat : data().faq) {
            list.add(Reply.map("id", cat.id, "name", cat.name));
        }
        return Reply.ok(list);
    }

    static MockResponse questionList(Call c) {
        int id = c.integer("categoryId", -1);
        for (Category cat : data().faq) {
            if (cat.id == id) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (String[] qa : cat.questions) {
                    list.add(Reply.map("title", qa[0], "content", qa[1]));
                }
                return Reply.ok(Reply.map("categoryName", cat.name, "questionList", list));
            }
        }
        throw Reply.error("分类不存在");
    }

    // ---- for tests and launchers (they run in another class loader: see StandInServer.HOME)

    private static boolean away() {
        return Mine.class.getClassLoader() != ClassLoader.getSystemClassLoader();
    }

    private static Object atHome(String name, Class<?>[] types, Object... args) {
        try {
            return Class.forName(Mine.class.getName(), true, ClassLoader.getSystemClassLoader())
                    .getMethod(name, types).invoke(null, args);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A new account (with a password when one is given) signed in as after a login: the JSON of
     * the UserInfo the app keeps in LoginInfo.
     */
    public static String signedInUser(String phone, String password) {
        if (away()) {
            return (String) atHome("signedInUser", new Class<?>[]{String.class, String.class}, phone, password);
        }
        synchronized (Store.LOCK) {
            Store s = Store.get();
            Store.User u = s.createUser(phone);
            if (password != null) {
                u.salt = s.randomHex(16);
                u.passwordHash = sha256Hex(u.salt + password);
            }
            u.token = s.randomHex(32);
            u.at = s.randomHex(40);
            u.rt = s.randomHex(40);
            u.wlnAt = s.randomHex(40);
            u.wlnRt = s.randomHex(40);
            u.tokensUntil = System.currentTimeMillis() + 30L * 24 * 3600 * 1000;
            return Reply.GSON.toJson(Accounts.userInfo(u));
        }
    }

    /**
     * The user's name and portrait as the server holds them: "name|head".
     */
    public static String profile(String phone) {
        if (away()) {
            return (String) atHome("profile", new Class<?>[]{String.class}, phone);
        }
        synchronized (Store.LOCK) {
            Store.User u = Store.get().userByPhone(phone);
            return u == null ? null : u.nickName + "|" + u.head;
        }
    }

    /**
     * The feedback texts held, oldest first, each as "phone: text" ("-" without a user).
     */
    @SuppressWarnings("unchecked")
    public static List<String> feedback() {
        if (away()) {
            return (List<String>) atHome("feedback", new Class<?>[0]);
        }
        synchronized (Store.LOCK) {
            List<String> list = new ArrayList<>();
            for (Feedback f : data().feedback) {
                Store.User u = f.userId == null ? null : Store.get().users.get(f.userId);
                list.add((u == null ? "-" : u.phone) + ": " + f.content);
            }
            return list;
        }
    }

    /**
     * Keys of the pictures uploaded.
     */
    @SuppressWarnings("unchecked")
    public static List<String> pictures() {
        if (away()) {
            return (List<String>) atHome("pictures", new Class<?>[0]);
        }
        synchronized (Store.LOCK) {
            return new ArrayList<>(data().pictures.keySet());
        }
    }

    /**
     * The bytes of an uploaded picture, null when none has this key.
     */
    public static byte[] pictureBytes(String key) {
        if (away()) {
            return (byte[]) atHome("pictureBytes", new Class<?>[]{String.class}, key);
        }
        synchronized (Store.LOCK) {
            Picture p = data().pictures.get(key);
            return p == null ? null : p.bytes.clone();
        }
    }

    /**
     * A new Android release the server then holds.
     */
    public static void release(String version) {
        if (away()) {
            atHome("release", new Class<?>[]{String.class}, version);
            return;
        }
        synchronized (Store.LOCK) {
            Catalog.Version v = new Catalog.Version();
            v.appType = "android";
            v.version = version;
            v.date = "2021-06-01";
            v.content = "<p>新版本" + version + "</p>";
            v.url = "https://api.app.example/download/wlnPublic-" + version + ".apk";
            Store.get().catalog.versions.add(v);
        }
    }

    private static String sha256Hex(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", x & 0xff));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
