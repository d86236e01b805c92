// Stand-in for the app's cloud API, content served at start and in settings: page texts
// (agreement, privacy, about, device-add help), app update config and history, WeChat config.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

final class Info {

    private Info() {
    }

    static void register() {
        StandInServer.route("/other/getPageInfo", Info::getPageInfo);
        StandInServer.route("/appUpdateConfig/getAppUpdateConfig", Info::getAppUpdateConfig);
        StandInServer.route("/appUpdateConfig/getAppUpdateHistory", Info::getAppUpdateHistory);
        StandInServer.route("/other/getWxConfig", Info::getWxConfig);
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
