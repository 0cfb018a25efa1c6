// Stand-in for the FISH flavour's server addresses (HostKKK's shape, hosts under fish.example): not the real hosts.
package cn.fish.common.api;

public class HostFish {

    public static String NOTIFI_URL_360 = "https://pay.fish.example/?channel=360&ac=notify";
    public static String NOTIFI_URL_ANFAN = "https://pay.fish.example/?channel=anfan&ac=notify";
    public static String NOTIFI_URL_UC = "https://pay.fish.example/?channel=uc&ac=notify";
    public static String NOTIFI_URL_WANDOUJIA = "https://pay.fish.example/?channel=wandou&ac=notify&api_type=uc";
    public static String NOTIFY_URL_LENOVO = "https://pay.fish.example/lenovo_notify.php";
    public static String NOTIFY_URL_htc = "https://pay.fish.example/?channel=jolo&ac=notify";
    public static String NOTIFY_URL_LEWAN = "https://pay.fish.example/?channel=lewan&ac=notify";
    public static String NOTIFY_URL_MOMO = "https://pay.fish.example/?channel=momo&ac=notify";
    public static String NOTIFY_URL_samsungyx = "https://pay.fish.example/samsungyx_notify.php";
    public static String NOTIFY_URL_samsung = "https://pay.fish.example/samsung_notify.php";
    public static String NOTIFY_URL_letv = "https://pay.fish.example/letv_notify.php";
    public static String NOTIFI_URL_CHECK_BIND_PHONE = "https://user.fish.example/?ct=user&ac=check_bind_phone";
    public static String NOTIFI_URL_BIND_PHONE = "https://user.fish.example/?ct=user&ac=bind_phone";
    public static String NOTIFI_URL_ORDER_STATUS;
    public static String BASIC_URL_ORDER, BASIC_URL_ORDER_INCOME_WAY, BASIC_URL_USER_LOGIN, BASIC_URL_ROLD_ADD,
            BASIC_URL_ROLD_LOGIN, BASIC_URL_ROLD_LEVEL, BASIC_URL_ERRORAPI, BASIC_URL_REFRESH_TOKEN, BASIC_URL_INIT_SDK,
            BASIC_URL_DOWNTIME, BASIC_URL_TX_PAY, NOTIFI_URL_KKK, BASIC_URL_TX_HUNHE_3K_PAY, BASIC_URL_YYB_HUNHE_3K_PAY,
            NOTIFI_URL_BAIDU_3K_CPS;

    public static void changeFishHostDemo() {
        setHosts("http://", "-demo.fish.example:82", ".demo");
    }

    public static void changeFishHostTest() {
        setHosts("http://", "-test.fish.example", ".test");
    }

    public static void changeFishHostOnline() {
        setHosts("https://", ".fish.example", "");
    }

    private static void setHosts(String scheme, String domain, String notice) {
        String pay = scheme + "pay" + domain + "/?";
        String role = scheme + "role" + domain + "/?ct=role&ac=";
        String init = scheme + "init" + domain + "/?ct=init";
        BASIC_URL_ORDER = pay + "ct=pay&ac=make_order";
        BASIC_URL_ORDER_INCOME_WAY = pay + "ct=pay&ac=income_way";
        BASIC_URL_USER_LOGIN = scheme + "user" + domain + "/?ct=user&ac=login";
        BASIC_URL_ROLD_ADD = role + "add";
        BASIC_URL_ROLD_LOGIN = role + "login";
        BASIC_URL_ROLD_LEVEL = role + "level";
        BASIC_URL_ERRORAPI = scheme + "log" + domain + "/?ct=monitor&ac=error";
        BASIC_URL_REFRESH_TOKEN = init + "&ac=refresh_token";
        BASIC_URL_INIT_SDK = init;
        BASIC_URL_DOWNTIME = scheme + "file.fish.example/notice" + notice + ".json";
        BASIC_URL_TX_PAY = pay + "ct=pay&ac=notify";
        NOTIFI_URL_KKK = pay + "ct=notify&channel=fish";
        BASIC_URL_TX_HUNHE_3K_PAY = pay + "ct=notify&channel=qqfish&income_way=fish";
        BASIC_URL_YYB_HUNHE_3K_PAY = pay + "ct=notify&channel=yybfish&income_way=fish";
        NOTIFI_URL_BAIDU_3K_CPS = pay + "channel=bdcps&ac=notify";
        NOTIFI_URL_ORDER_STATUS = pay + "ct=pay&ac=order_status";
    }
}
