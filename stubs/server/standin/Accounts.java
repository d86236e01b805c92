// Stand-in for the app's cloud API, accounts: SMS codes, the RSA public key, register, login
// (password or SMS code), reset/set password, WeChat login and phone binding, profile, and the
// device-cloud (WeLink) tokens. The encrypted bodies are opened the way the app seals them:
// RSA(PKCS1, 117-byte chunks, Base64) around {"data": AES-ECB(JSON with HMAC-SHA256 "sign"),
// "aesKey"}; replies carry the UserInfo AES-encrypted with the request's aesKey.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.mockwebserver.MockResponse;

/**
 * Routes the account endpoints to handlers that keep users, SMS codes and tokens in the shared
 * Store. Sealed bodies go through open before any handler reads them: it RSA-decrypts with the
 * private half of a key pair made once per process, AES-decrypts the inner JSON and checks its
 * HMAC sign. signIn then answers with the UserInfo AES-encrypted under the request's aesKey. A
 * client must fetch the public key from getPublicKey before it can seal a body. An SMS code works
 * once: useCode removes it when it matches, and a new getVerifyCode replaces the stored one.
 */
final class Accounts {

    private static final KeyPair RSA = rsaKeyPair();
    private static final long CODE_LIFE = 5 * 60 * 1000L;
    private static final long TOKEN_LIFE = 30L * 24 * 3600 * 1000;

    private Accounts() {
    }

    static void register() {
        StandInServer.route("/user/getVerifyCode", Accounts::getVerifyCode);
        StandInServer.route("/user/getPublicKey", Accounts::getPublicKey);
        StandInServer.route("/user/userRegister", Accounts::userRegister);
        StandInServer.route("/user/userLogin", Accounts::userLogin);
        StandInServer.route("/user/resetPassword", Accounts::resetPassword);
        StandInServer.route("/user/setPassword", Accounts::setPassword);
        StandInServer.route("/user/weChatLogin", Accounts::weChatLogin);
        StandInServer.route("/user/weChatBindTelephone", Accounts::bindTelephone);
        StandInServer.route("/user/getUser", Accounts::getUser);
        StandInServer.route("/user/updateUserInfo", Accounts::updateUserInfo);
        StandInServer.route("/user/getAccessToken", Accounts::getAccessToken);
    }

    private static KeyPair rsaKeyPair() {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(1024);
            return g.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * telephone + sign (MD5 of the telephone), as the login presenters send it.
     */
    private static String signedPhone(Call c) {
        String phone = c.need("telephone", "请输入手机号");
        if (!phone.matches("1\\d{10}")) {
            throw Reply.error("请输入正确的手机号");
        }
        if (!md5(phone).equalsIgnoreCase(String.valueOf(c.str("sign")))) {
            throw Reply.error("签名错误");
        }
        return phone;
    }

    static MockResponse getVerifyCode(Call c) {
        String phone = signedPhone(c);
        Store s = Store.get();
        Store.Code code = new Store.Code();
        code.code = s.randomDigits(4);
        code.until = System.currentTimeMillis() + CODE_LIFE;
        s.codes.put(phone, code);
        // The code only goes to the server log; no SMS is sent, although the reply reports it as
        // sent.
        StandInServer.log("SMS code for " + phone + ": " + code.code);
        return Reply.ok(null, "验证码已发送");
    }

    static MockResponse getPublicKey(Call c) {
        signedPhone(c);
        String key = Base64.getEncoder().encodeToString(RSA.getPublic().getEncoded());
        return Reply.ok(Reply.map("data", key));
    }

    static MockResponse userRegister(Call c) throws Exception {
        Map<String, String> in = open(c);
        String phone = in.get("telephone");
        Store s = Store.get();
        if (s.userByPhone(phone) != null) {
            throw Reply.error("该手机号已注册，请直接登录");
        }
        String password = checkPassword(in.get("password"));
        useCode(phone, in.get("verifyCode"));
        Store.User u = s.createUser(phone);
        setPassword(u, password);
        return signIn(u, in.get("aesKey"), "注册成功");
    }

    static MockResponse userLogin(Call c) throws Exception {
        Map<String, String> in = open(c);
        String phone = in.get("telephone");
        Store s = Store.get();
        Store.User u = s.userByPhone(phone);
        if ("password".equals(in.get("loginType"))) {
            if (u == null) {
                throw Reply.error("该手机号未注册");
            }
            if (u.passwordHash == null) {
                throw Reply.error("您还未设置密码，请使用验证码登录");
            }
            if (!u.passwordHash.equals(hash(u.salt, in.get("password")))) {
                throw Reply.error("密码错误");
            }
        } else if ("telephone".equals(in.get("loginType"))) {
            useCode(phone, in.get("verifyCode"));
            if (u == null) {
                u = s.createUser(phone);
            }
        } else {
            throw Reply.error("不支持的登录方式");
        }
        return signIn(u, in.get("aesKey"), "登录成功");
    }

    static MockResponse resetPassword(Call c) {
        Map<String, String> in = open(c);
        Store.User u = Store.get().userByPhone(in.get("telephone"));
        if (u == null) {
            throw Reply.error("该手机号未注册");
        }
        String password = checkPassword(in.get("password"));
        useCode(u.phone, in.get("verifyCode"));
        setPassword(u, password);
        StandInServer.log("password reset for " + u.phone);
        return Reply.ok(null, "密码设置成功");
    }

    static MockResponse setPassword(Call c) {
        Store.User u = c.user();
        String type = c.str("type");
        if ("edit".equals(type)) {
            if (u.passwordHash == null || !u.passwordHash.equals(hash(u.salt, c.str("oldPassword")))) {
                throw Reply.error("原密码错误");
            }
        } else if (!"add".equals(type)) {
            throw Reply.error("参数错误");
        }
        setPassword(u, checkPassword(c.str("password")));
        return Reply.ok(null, "edit".equals(type) ? "密码修改成功" : "密码设置成功");
    }

    /**
     * The WeChat authorisation code stands for the WeChat user: the open id is derived from it.
     */
    static MockResponse weChatLogin(Call c) {
        String code = c.need("code", "微信授权失败");
        String openId = "o" + Base64.getUrlEncoder().withoutPadding()
                .encodeToString(sha256(code.getBytes(StandardCharsets.UTF_8))).substring(0, 27);
        Store.User u = Store.get().userByOpenId(openId);
        if (u == null) {
            return Reply.ok(Reply.map("bindPhone", "unBind", "appWxOpenId", openId), "请绑定手机号");
        }
        newTokens(u);
        StandInServer.log("WeChat login " + u.phone);
        return Reply.ok(userInfo(u), "登录成功");
    }

    static MockResponse bindTelephone(Call c) throws Exception {
        Map<String, String> in = open(c);
        String openId = in.get("openId");
        if (openId == null || openId.isEmpty()) {
            throw Reply.error("微信授权失败");
        }
        Store s = Store.get();
        if (s.userByOpenId(openId) != null) {
            throw Reply.error("该微信已绑定手机号");
        }
        String phone = in.get("telephone");
        useCode(phone, in.get("verifyCode"));
        Store.User u = s.userByPhone(phone);
        if (u == null) {
            u = s.createUser(phone);
        } else if (u.openId != null) {
            throw Reply.error("该手机号已绑定其他微信");
        }
        u.openId = openId;
        return signIn(u, in.get("aesKey"), "绑定成功");
    }

    static MockResponse getUser(Call c) {
        Store.User u = c.user();
        return Reply.ok(Reply.map("head", u.head, "nickName", u.nickName, "passwordFlag", u.passwordHash != null));
    }

    static MockResponse updateUserInfo(Call c) {
        Store.User u = c.user();
        String name = c.str("name");
        String head = c.str("head");
        if (name == null && head == null) {
            throw Reply.error("参数错误");
        }
        if (name != null) {
            name = name.trim();
            if (name.isEmpty() || name.length() > 20) {
                throw Reply.error("昵称长度需为1-20个字符");
            }
            u.nickName = name;
        }
        if (head != null) {
            u.head = head;
        }
        return Reply.ok(null, "修改成功");
    }

    /**
     * The device-cloud tokens of the signed-in user, renewed once they have run out.
     */
    static MockResponse getAccessToken(Call c) {
        Store.User u = c.user();
        if (u.wlnAt == null || System.currentTimeMillis() > u.tokensUntil) {
            newCloudTokens(u);
        }
        return Reply.ok(userInfo(u));
    }

    // ---- sessions

    private static MockResponse signIn(Store.User u, String aesKey, String msg) throws Exception {
        newTokens(u);
        StandInServer.log(msg + ": " + u.phone);
        return Reply.ok(Reply.map("data", aes(Cipher.ENCRYPT_MODE, aesKey, Reply.GSON.toJson(userInfo(u)))), msg);
    }

    /**
     * A new app token replaces the old one (the old session then gets tokenError).
     */
    private static void newTokens(Store.User u) {
        u.token = Store.get().randomHex(32);
        if (u.wlnAt == null || System.currentTimeMillis() > u.tokensUntil) {
            newCloudTokens(u);
        }
    }

    private static void newCloudTokens(Store.User u) {
        Store s = Store.get();
        u.at = s.randomHex(40);
        u.rt = s.randomHex(40);
        u.wlnAt = s.randomHex(40);
        u.wlnRt = s.randomHex(40);
        u.tokensUntil = System.currentTimeMillis() + TOKEN_LIFE;
    }

    static Map<String, Object> userInfo(Store.User u) {
        Catalog cat = Store.get().catalog;
        return Reply.map("token", u.token, "telephone", u.phone, "bindPhone", "bind", "appWxOpenId", u.openId,
                "at", u.at, "rt", u.rt, "apikey", u.apiKey, "appid", cat.wxAppId,
                "wlnAccessToken", u.wlnAt, "wlnRefreshToken", u.wlnRt, "wlnApiKey", u.wlnApiKey,
                "wlnAppId", cat.wlnAppId);
    }

    private static void useCode(String phone, String given) {
        Store.Code code = Store.get().codes.get(phone);
        if (given == null || given.isEmpty()) {
            throw Reply.error("请输入验证码");
        }
        if (code == null || !code.code.equals(given)) {
            throw Reply.error("验证码错误");
        }
        if (System.currentTimeMillis() > code.until) {
            throw Reply.error("验证码已过期，请重新获取");
        }
        Store.get().codes.remove(phone);
    }

    private static String checkPassword(String password) {
        if (password == null || !password.matches("(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{8,16}")) {
            throw Reply.error("密码需为8-16位字母和数字组合");
        }
        return password;
    }

    private static void setPassword(Store.User u, String password) {
        u.salt = Store.get().randomHex(16);
        u.passwordHash = hash(u.salt, password);
    }

    private static String hash(String salt, String password) {
        if (salt == null || password == null) {
            return "";
        }
        return hex(sha256((salt + password).getBytes(StandardCharsets.UTF_8)));
    }

    // ---- the sealed request bodies

    /**
     * Opens {telephone, data}: RSA-decrypts data to {data, aesKey}, AES-decrypts the inner JSON,
     * checks its HMAC "sign" and that it names the same telephone and aesKey.
     */
    private static Map<String, String> open(Call c) {
        String outerPhone = c.need("telephone", "请输入手机号");
        String sealed = c.need("data", "参数错误");
        String aesKey;
        Map<String, String> in;
        try {
            JsonObject outer = JsonParser.parseString(rsaDecrypt(sealed)).getAsJsonObject();
            aesKey = outer.get("aesKey").getAsString();
            String json = aes(Cipher.DECRYPT_MODE, aesKey, outer.get("data").getAsString());
            in = Reply.GSON.fromJson(json, new TypeToken<TreeMap<String, String>>() {
            }.getType());
        } catch (Exception e) {
            throw Reply.error("数据解密失败，请重新获取公钥");
        }
        TreeMap<String, String> signed = new TreeMap<>(in);
        String sign = signed.remove("sign");
        String expected = Base64.getEncoder().encodeToString(hmac(aesKey, Reply.GSON.toJson(signed)));
        if (!expected.equals(sign) || !aesKey.equals(in.get("aesKey")) || !outerPhone.equals(in.get("telephone"))) {
            throw Reply.error("签名校验失败");
        }
        if (!outerPhone.matches("1\\d{10}")) {
            throw Reply.error("请输入正确的手机号");
        }
        return in;
    }

    private static String rsaDecrypt(String base64) throws Exception {
        byte[] data = Base64.getMimeDecoder().decode(base64);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, RSA.getPrivate());
        int block = 128;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int off = 0; off < data.length; off += block) {
            out.write(cipher.doFinal(data, off, Math.min(block, data.length - off)));
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static String aes(int mode, String key, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        if (mode == Cipher.ENCRYPT_MODE) {
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        }
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    private static byte[] hmac(String key, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5(String text) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
