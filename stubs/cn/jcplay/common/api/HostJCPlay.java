// Stand-in for the JCPLAY flavour's server addresses (HostKKK's shape, hosts under jcplay.example): not the real hosts.
package cn.jcplay.common.api;

public class HostJCPlay {

    public static String NOTIFI_URL_360 = "https://pay.jcplay.example/?channel=360&ac=notify";
    public static String NOTIFI_URL_ANFAN = "https://pay.jcplay.example/?channel=anfan&ac=notify";
    public static String NOTIFI_URL_UC = "https://pay.jcplay.example/?channel=uc&ac=notify";
    public static String NOTIFI_URL_WANDOUJIA = "https://pay.jcplay.example/?channel=wandou&ac=notify&api_type=uc";
    public static String NOTIFY_URL_LENOVO = "https://pay.jcplay.example/lenovo_notify.php";
    public static String NOTIFY_URL_htc = "https://pay.jcplay.example/?channel=jolo&ac=notify";
    public static String NOTIFY_URL_LEWAN = "https://pay.jcplay.example/?channel=lewan&ac=notify";
    public static String NOTIFY_URL_MOMO = "https://pay.jcplay.example/?channel=momo&ac=notify";
    public static String NOTIFY_URL_samsungyx = "https://pay.jcplay.example/samsungyx_notify.php";
    public static String NOTIFY_URL_samsung = "https://pay.jcplay.example/samsung_notify.php";
    public static String NOTIFY_URL_letv = "https://pay.jcplay.example/letv_notify.php";
    public static String NOTIFI_URL_CHECK_BIND_PHONE = "https://user.jcplay.example/?ct=user&ac=check_bind_phone";
    public static String NOTIFI_URL_BIND_PHONE = "https://user.jcplay.example/?ct=user&ac=bind_phone";
    public static String BASIC_URL_ORDER, BASIC_URL_ORDER_INCOME_WAY, BASIC_URL_USER_LOGIN, BASIC_URL_ROLD_ADD,
            BASIC_URL_ROLD_LOGIN, BASIC_URL_ROLD_LEVEL, BASIC_URL_ERRORAPI, BASIC_URL_REFRESH_TOKEN, BASIC_URL_INIT_SDK,
            BASIC_URL_DOWNTIME, BASIC_URL_TX_PAY, NOTIFI_URL_KKK, BASIC_URL_TX_HUNHE_3K_PAY, BASIC_URL_YYB_HUNHE_3K_PAY,
            NOTIFI_URL_BAIDU_3K_CPS;

    public static void changeJCPlayHostDemo() {
        setHosts("http://", "-demo.jcplay.example:82", ".demo");
    }

    public static void changeJCPlayHostTest() {
        setHosts("http://", "-test.jcplay.example", ".test");
    }

    public static void changeJCPlayHostOnline() {
        setHosts("https://", ".jcplay.example", "");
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
        BASIC_URL_DOWNTIME = scheme + "file.jcplay.example/notice" + notice + ".json";
        BASIC_URL_TX_PAY = pay + "ct=pay&ac=notify";
        NOTIFI_URL_KKK = pay + "ct=notify&channel=jc";
        BASIC_URL_TX_HUNHE_3K_PAY = pay + "ct=notify&channel=qqjc&income_way=jc";
        BASIC_URL_YYB_HUNHE_3K_PAY = pay + "ct=notify&channel=yybjc&income_way=jc";
        NOTIFI_URL_BAIDU_3K_CPS = pay + "channel=bdcps&ac=notify";
    }
}
