// Stand-in for the app's cloud API, content served at start and in settings: page texts
// (agreement, privacy, about, device-add help), app update config, history and download, WeChat
// config.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

final class Info {

    private static final int APK_SIZE = 512 * 1024;

    private Info() {
    }

    static void register() {
        StandInServer.route("/other/getPageInfo", Info::getPageInfo);
        StandInServer.route("/appUpdateConfig/getAppUpdateConfig", Info::getAppUpdateConfig);
        StandInServer.route("/appUpdateConfig/getAppUpdateHistory", Info::getAppUpdateHistory);
        StandInServer.route("/other/getWxConfig", Info::getWxConfig);
        for (Catalog.Version v : new Catalog().versions) {
            StandInServer.route(Call.normalise(HttpUrl.get(v.url).encodedPath()), Info::download);
        }
    }

    /**
     * The apk of a listed release (a package stand-in of APK_SIZE bytes, named after the version).
     */
    static MockResponse download(Call c) {
        for (Catalog.Version v : Store.get().catalog.versions) {
            if (Call.normalise(HttpUrl.get(v.url).encodedPath()).equals(c.path)) {
                byte[] apk = new byte[APK_SIZE];
                byte[] name = ("wlnPublic " + v.version).getBytes(StandardCharsets.UTF_8);
                // The body repeats the UTF-8 bytes of "wlnPublic " plus the version until it fills
                // APK_SIZE (512 KiB), so the download has the right size but is not a zip archive
                // that an installer could open, unlike a real apk.
                for (int i = 0; i < apk.length; i++) {
                    apk[i] = name[i % name.length];
                }
                return new MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive")
                        .setBody(new Buffer().write(apk)).throttleBody(64 * 1024, 20, TimeUnit.MILLISECONDS);
            }
        }
        return Reply.json(404, Reply.map("status", "error", "msg", "文件不存在"));
    }

    static MockResponse getPageInfo(Call c) {
        String type = c.need("type", "参数错误");
        String content = Store.get().catalog.pages.get(type);
        if (content == null) {
            throw Reply.error("页面不存在");
        }
        return Reply.ok(Reply.map("pageType", type, "content", content));
    }

    /**
     * The newest release for the app type.
     */
    static MockResponse getAppUpdateConfig(Call c) {
        String appType = c.need("appType", "参数错误");
        Catalog.Version latest = null;
        for (Catalog.Version v : Store.get().catalog.versions) {
            if (v.appType.equals(appType) && (latest == null || Catalog.compare(v.version, latest.version) > 0)) {
                latest = v;
            }
        }
        if (latest == null) {
            throw Reply.error("暂无版本信息");
        }
        return Reply.ok(Reply.map("version", latest.version, "content", latest.content, "url", latest.url,
                "forcedUpgrade", latest.forced));
    }

    /**
     * Releases up to the version the app runs, newest first.
     */
    static MockResponse getAppUpdateHistory(Call c) {
        String appType = c.need("appType", "参数错误");
        String current = c.str("currentVersion");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Catalog.Version v : Store.get().catalog.versions) {
            if (v.appType.equals(appType) && (current == null || current.isEmpty()
                    || Catalog.compare(v.version, current) <= 0)) {
                list.add(0, Reply.map("title", "V" + v.version, "operateDate", v.date, "content", v.content,
                        "show", false));
            }
        }
        return Reply.ok(list);
    }

    static MockResponse getWxConfig(Call c) {
        Catalog cat = Store.get().catalog;
        return Reply.ok(Reply.map("appid", cat.wxAppId, "originalId", cat.wxOriginalId, "androidAppId", cat.wxAppId));
    }
}
