// Stand-in for the app's cloud API: the content the cloud holds and serves (page texts, app
// versions, WeChat and device-cloud configuration, service plans), set up at start.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Catalog {

    /**
     * Page texts by the "type" the app asks getPageInfo for.
     */
    final Map<String, String> pages = new LinkedHashMap<>();
    /**
     * Released app versions, oldest first.
     */
    final List<Version> versions = new ArrayList<>();
    final List<MealGroup> meals = new ArrayList<>();
    final Map<String, String> mealTips = new LinkedHashMap<>();

    final String wxAppId = "wx5f3c2a9d1e7b4a60";
    final String wxOriginalId = "gh_4b1e9c7d2a35";
    final String wxMchId = "1601234567";
    final String wxPayKey = "7c2f9e41b8d35a60e1f4c9b27d8a3e56";
    final String wlnAppId = "Wq7nX2kR9pLm4Tz8";
    final String defaultFamilyName = "我的家";
    final List<String> defaultRooms = Arrays.asList("客厅", "主卧", "次卧", "厨房");
    final List<String> operations = Arrays.asList("on", "off", "pause");

    static final class Version {
        String appType;
        String version;
        String date;
        String content;
        String url;
        boolean forced;
    }

    static final class MealGroup {
        String name;
        /**
         * How many devices a plan of this group covers; 0 means no limit.
         */
        int deviceLimit;
        final List<Meal> items = new ArrayList<>();
    }

    static final class Meal {
        int id;
        String name;
        String price;
        MealGroup group;
    }

    Catalog() {
        pages.put("userAgreement", "<h3>用户协议</h3><p>欢迎使用智能家居App。您注册、登录或使用本App即表示您同意本协议。</p>"
                + "<p>1. 您应妥善保管账号和密码，因您自身原因导致的账号泄露由您自行承担。</p>"
                + "<p>2. 您添加的设备、家庭、场景等数据仅用于为您提供设备控制服务。</p>"
                + "<p>3. 部分设备服务需支付服务费，到期后需续费方可继续使用。</p>");
        pages.put("privacyPolicy", "<h3>隐私政策</h3><p>我们仅在提供服务所必需的范围内收集您的手机号、设备信息和位置信息。</p>"
                + "<p>手机号用于账号登录和验证码校验；位置信息用于添加设备时获取Wi-Fi名称；设备信息用于设备控制和消息推送。</p>"
                + "<p>未经您同意，我们不会向第三方提供您的个人信息。</p>");
        pages.put("about", "<h3>关于我们</h3><p>智能家居App让您随时随地控制家中的开关、灯光、窗帘、门控和摄像机。</p>"
                + "<p>客服电话：555-0100-000</p>");
        pages.put("wifiConfig", "<h3>路由器设置说明</h3><p>1. 设备仅支持2.4GHz Wi-Fi，请在路由器中开启2.4GHz频段。</p>"
                + "<p>2. Wi-Fi名称和密码请勿包含特殊字符。</p><p>3. 请关闭路由器的AP隔离和访客模式。</p>");
        pages.put("networkFail", "<h3>配网失败怎么办</h3><p>1. 确认设备已进入配网模式（指示灯快闪）。</p>"
                + "<p>2. 确认手机连接的是2.4GHz Wi-Fi，且密码输入正确。</p>"
                + "<p>3. 将手机和设备尽量靠近路由器后重试。</p>");

        version("1.0.0", "2020-09-15", "<p>首个版本发布：账号登录、设备控制、家庭管理。</p>");
        version("1.0.1", "2020-11-02", "<p>新增定时和循环定时；修复部分机型闪退。</p>");
        version("1.0.2", "2021-01-20", "<p>新增设备分享和操作日志；优化配网流程。</p>");
        version("1.0.3", "2021-04-08", "<p>新增智能场景和设备服务套餐；优化首页设备列表。</p>");

        MealGroup one = group("套餐1（单台设备）", 1);
        meal(one, 1, "1年", "30.00");
        meal(one, 2, "2年", "55.00");
        MealGroup all = group("套餐2（不限设备数量）", 0);
        meal(all, 3, "1年", "98.00");
        meal(all, 4, "2年", "180.00");
        mealTips.put("freeExpired", "您的免费试用已到期，请支付服务费后继续使用");
        mealTips.put("mealExpired", "您的设备服务费已到期，请续费后继续使用");
        mealTips.put("overLimit", "当前套餐使用数量有限，请购买套餐2继续使用");
        mealTips.put("normal", "请选择设备服务套餐");
    }

    private void version(String name, String date, String content) {
        Version v = new Version();
        v.appType = "android";
        v.version = name;
        v.date = date;
        v.content = content;
        v.url = "https://api.app.example/download/wlnPublic-" + name + ".apk";
        versions.add(v);
    }

    private MealGroup group(String name, int limit) {
        MealGroup g = new MealGroup();
        g.name = name;
        g.deviceLimit = limit;
        meals.add(g);
        return g;
    }

    private void meal(MealGroup g, int id, String name, String price) {
        Meal m = new Meal();
        m.id = id;
        m.name = name;
        m.price = price;
        m.group = g;
        g.items.add(m);
    }

    Meal meal(int id) {
        for (MealGroup g : meals) {
            for (Meal m : g.items) {
                if (m.id == id) {
                    return m;
                }
            }
        }
        return null;
    }

    /**
     * Compares dotted version names numerically: "1.0.10" is after "1.0.9".
     */
    static int compare(String a, String b) {
        String[] x = a.replaceFirst("^[vV]", "").split("\\.");
        String[] y = b.replaceFirst("^[vV]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? leading(x[i]) : 0;
            long q = i < y.length ? leading(y[i]) : 0;
            if (p != q) {
                return Long.compare(p, q);
            }
        }
        return 0;
    }

    private static long leading(String s) {
        String digits = s.replaceFirst("^(\\d*).*$", "$1");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }
}
