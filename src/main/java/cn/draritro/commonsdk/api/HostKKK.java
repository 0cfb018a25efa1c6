/*
 * Holds the SDK's server addresses as public static strings that the rest of the program reads
 * directly. Version constants, channel payment callback addresses, phone-binding addresses and
 * partner addresses are fixed when the class loads. The twenty-two fields declared without a value
 * stay null until changeHostDemo, changeHostTest or changeHostOnline runs. Each of these assigns
 * the same twenty-two fields for its environment, so whichever ran last decides all of them.
 * Callers must pick an environment before building any order, login, role, logging or init
 * request.
 */
package cn.draritro.commonsdk.api;

public class HostKKK {

    /**
     * Being static final String literals, both versions are compile-time constants, so Java copies
     * their values into the classes that read them; a change here needs those classes recompiled
     * too.
     */
    public static final String SDK_VERSION = "4.7.4.2";  //sdk版本
    public static final String SERVER_VERSION = "1.2.3";  //服务器版本

    public static final String HUAWEI_COMPANY_NAME = "Example Studio";//华为的公司名字

    /*
     回调地址
     */
    public static String NOTIFI_URL_360 = "https://pay.host.example/?channel=360&ac=notify";//360
    /**
     * These channel callback addresses, and the one above, are not final and no changeHost method
     * touches them, so they keep the production pay host whatever environment is chosen unless
     * other code reassigns them.
     */
    public static String NOTIFI_URL_ANFAN = "https://pay.host.example/?channel=anfan&ac=notify";//安锋
    public static String NOTIFI_URL_UC = "https://pay.host.example/?channel=uc&ac=notify";//uc
    public static String NOTIFI_URL_WANDOUJIA = "https://pay.host.example/?channel=wandou&ac=notify&api_type=uc";//豌豆荚
    /**
     * The lenovo, samsungyx, samsung and letv callbacks use a separate script path per channel,
     * while the rest pass channel and ac as query parameters on the root path.
     */
    public static String NOTIFY_URL_LENOVO = "https://pay.host.example/lenovo_notify.php";  //联想
    public static String NOTIFY_URL_htc = "https://pay.host.example/?channel=jolo&ac=notify";  //htc
    public static String NOTIFY_URL_LEWAN = "https://pay.host.example/?channel=lewan&ac=notify";  //乐玩
    public static String NOTIFY_URL_MOMO = "https://pay.host.example/?channel=momo&ac=notify";  //陌陌
    public static String NOTIFY_URL_samsungyx = "https://pay.host.example/samsungyx_notify.php";	//三星（应用商店）
    public static String NOTIFY_URL_samsung = "https://pay.host.example/samsung_notify.php";	//三星
    public static String NOTIFY_URL_letv = "https://pay.host.example/letv_notify.php";	//乐视
    public static String NOTIFI_URL_3K_FISH = "https://pay.host.example/?channel=fish&ac=notify";//fish
    public static String NOTIFI_URL_3K_JCPlay = "https://pay.host.example/?channel=jc&ac=notify";//JCPlay
    /**
     * From here to NOTIFI_URL_YESHEN the fields have no initial value and are null until a
     * changeHost method runs; any field added to this group must be assigned in all three methods,
     * or it keeps the value from an earlier call or stays null.
     */
    public static String BASIC_URL_ORDER;
    public static String BASIC_URL_ORDER_INCOME_WAY;
    public static String BASIC_URL_USER_LOGIN;
    public static String BASIC_URL_ROLD_ADD;
    public static String BASIC_URL_ROLD_LOGIN;
    public static String BASIC_URL_ROLD_LEVEL;
    public static String BASIC_URL_ERRORAPI;
    public static String BASIC_URL_REFRESH_TOKEN;
    public static String BASIC_URL_INIT_SDK;
    public static String BASIC_URL_DOWN_STATISTICS;
    public static String BASIC_URL_DOWNTIME;
    public static String BASIC_URL_GM_URL;
    public static String BASIC_URL_GAME_SERVER_URL;
    public static String BASIC_URL_TX_PAY;
    /**
     * Despite the NOTIFI prefix this one belongs to the switched group, unlike the fixed
     * NOTIFI_URL fields above.
     */
    public static String NOTIFI_URL_KKK;
    public static String BASIC_URL_TX_HUNHE_3K_PAY;
    public static String BASIC_URL_YYB_HUNHE_3K_PAY;
    public static String NOTIFI_URL_BAIDU_3K_CPS;
    public static String NOTIFI_URL_BILIBILI;
    public static String NOTIFI_URL_SHIYUE;
    public static String NOTIFI_URL_BLUESTACKS;
    public static String NOTIFI_URL_YESHEN;
    /**
     * The phone-binding addresses are fixed to the production user host, and no environment switch
     * changes them.
     */
    public static String NOTIFI_URL_CHECK_BIND_PHONE = "https://user.host.example/?ct=user&ac=check_bind_phone";
    public static String NOTIFI_URL_BIND_PHONE = "https://user.host.example/?ct=user&ac=bind_phone";
    /*
     曲选
     */
    public static String BASIC_URL_QUXUAN_SVIP = "http://support.partner.example/api/check_svip.php";
    /**
     * The partner addresses from here down are plain http on hosts outside the switched set, and
     * no method in this class changes them.
     */
    public static String BASIC_URL_QUXUAN_WECHAT_STATE = "http://wechat.partner.example/api/check_subscribe.php";
    public static String BASIC_URL_QUXUAN_QRCODE_STATE = "http://wechat.partner.example/api/create_qrcode.php";
    public static String BASIC_URL_QUXUAN_INVITE_STATE = "http://common.partner.example/api/check_invite_status.php";
    public static String BASIC_URL_QUXUAN_INVITE_FUNC = "http://common.partner.example/account_invite/index.php";

    /**
     * Demo addresses spell out port 82 and mostly use http; each URL is a full literal rather than
     * a shared base plus path, so moving the demo host means editing every line.
     */
    public static void changeHostDemo() { //demo环境
        BASIC_URL_ORDER = "http://pay-demo.host.example:82?ct=pay&ac=make_order";
        BASIC_URL_ORDER_INCOME_WAY = "http://pay-demo.host.example:82/?ct=pay&ac=income_way";
        BASIC_URL_USER_LOGIN = "http://user-demo.host.example:82/?ct=user&ac=login";
        BASIC_URL_ROLD_ADD = "http://role-demo.host.example:82/?ct=role&ac=add";
        BASIC_URL_ROLD_LOGIN = "http://role-demo.host.example:82/?ct=role&ac=login";
        BASIC_URL_ROLD_LEVEL = "http://role-demo.host.example:82/?ct=role&ac=level";
        BASIC_URL_ERRORAPI = "http://log-demo.host.example:82/?ct=monitor&ac=error";
        // The init address is the init base with no ac parameter, while the refresh-token address
        // adds ac=refresh_token to that same base; the other two environments follow the same
        // pattern.
        BASIC_URL_REFRESH_TOKEN = "http://init-demo.host.example:82/?ct=init&ac=refresh_token";
        BASIC_URL_INIT_SDK = "http://init-demo.host.example:82/?ct=init";
        BASIC_URL_DOWN_STATISTICS = "http://log-demo.host.example:82/?ct=monitor&ac=sdk_update";
        // The downtime notice is a static JSON file on the file host, named notice.demo.json here,
        // notice.test.json in the test set and notice.json online.
        BASIC_URL_DOWNTIME = "https://file.host.example/yisdk/notice.demo.json";
        BASIC_URL_GM_URL = "http://role-demo.host.example:82/?ct=role&ac=csc";
        BASIC_URL_GAME_SERVER_URL = "http://role-demo.host.example:82/?ct=role&ac=get_channel_server_id";
        BASIC_URL_TX_PAY = "http://pay-demo.host.example:82/?ct=pay&ac=notify";
        NOTIFI_URL_KKK = "http://pay-demo.host.example:82/?ct=notify&channel=3k";
        // Both mixed-payment callbacks carry income_way=3k and differ only in their channel value,
        // qq3k versus yyb3k; the same pair recurs in the other two environments.
        BASIC_URL_TX_HUNHE_3K_PAY = "http://pay-demo.host.example:82/?ct=notify&channel=qq3k&income_way=3k"; //腾讯混合
        BASIC_URL_YYB_HUNHE_3K_PAY = "http://pay-demo.host.example:82/?ct=notify&channel=yyb3k&income_way=3k";//应用宝混合
        NOTIFI_URL_BAIDU_3K_CPS = "http://pay-demo.host.example:82/?channel=bdcps&ac=notify";//百度商城
        NOTIFI_URL_BILIBILI = "http://pay-demo.host.example:82/?channel=bilibili&ct=notify"; //b站
        NOTIFI_URL_SHIYUE = "https://pay-demo.host.example:82/?channel=shiyue&ct=notify";   //shiyue
        NOTIFI_URL_BLUESTACKS = "http://pay-demo.host.example:82/?channel=bluestacks&ct=notify";  //蓝叠
        NOTIFI_URL_YESHEN = "http://pay-demo.host.example:82/?channel=yeshen&ct=notify";  //夜神
    }

    /**
     * Test addresses use the -test hosts on the default port; most are http, but the game-server,
     * bilibili and shiyue lines use https, so the scheme has to be checked line by line.
     */
    public static void changeHostTest() { //测试环境
        BASIC_URL_ORDER = "http://pay-test.host.example?ct=pay&ac=make_order";
        BASIC_URL_ORDER_INCOME_WAY = "http://pay-test.host.example/?ct=pay&ac=income_way";
        BASIC_URL_USER_LOGIN = "http://user-test.host.example/?ct=user&ac=login";
        BASIC_URL_ROLD_ADD = "http://role-test.host.example/?ct=role&ac=add";
        BASIC_URL_ROLD_LOGIN = "http://role-test.host.example/?ct=role&ac=login";
        BASIC_URL_ROLD_LEVEL = "http://role-test.host.example/?ct=role&ac=level";
        BASIC_URL_ERRORAPI = "http://log-test.host.example/?ct=monitor&ac=error";
        BASIC_URL_REFRESH_TOKEN = "http://init-test.host.example/?ct=init&ac=refresh_token";
        BASIC_URL_INIT_SDK = "http://init-test.host.example/?ct=init";
        BASIC_URL_DOWN_STATISTICS = "http://log-test.host.example/?ct=monitor&ac=sdk_update";
        BASIC_URL_DOWNTIME = "http://file.host.example/yisdk/notice.test.json";
        BASIC_URL_GM_URL = "http://role-test.host.example/?ct=role&ac=csc";
        BASIC_URL_GAME_SERVER_URL = "https://role-test.host.example/?ct=role&ac=get_channel_server_id";
        BASIC_URL_TX_PAY = "http://pay-test.host.example/?ct=pay&ac=notify";
        NOTIFI_URL_KKK = "http://pay-test.host.example/?ct=notify&channel=3k";
        BASIC_URL_TX_HUNHE_3K_PAY = "http://pay-test.host.example/?ct=notify&channel=qq3k&income_way=3k"; //腾讯混合
        BASIC_URL_YYB_HUNHE_3K_PAY = "http://pay-test.host.example/?ct=notify&channel=yyb3k&income_way=3k";//应用宝混合
        NOTIFI_URL_BAIDU_3K_CPS = "http://pay-test.host.example/?channel=bdcps&ac=notify";//百度商城
        NOTIFI_URL_BILIBILI = "https://pay-test.host.example/?channel=bilibili&ct=notify"; //b站
        NOTIFI_URL_SHIYUE = "https://pay-test.host.example/?channel=shiyue&ct=notify";   //shiyue
        NOTIFI_URL_BLUESTACKS = "http://pay-test.host.example/?channel=bluestacks&ct=notify";  //蓝叠
        NOTIFI_URL_YESHEN = "http://pay-test.host.example/?channel=yeshen&ct=notify";  //夜神
    }

    /**
     * Production addresses are all https on the default port, on host names without the -demo or
     * -test suffix; the pay host here is the same one the fixed channel callbacks above use.
     */
    public static void changeHostOnline() {
        BASIC_URL_ORDER = "https://pay.host.example/?ct=pay&ac=make_order";
        BASIC_URL_ORDER_INCOME_WAY = "https://pay.host.example/?ct=pay&ac=income_way";
        BASIC_URL_USER_LOGIN = "https://user.host.example/?ct=user&ac=login";
        BASIC_URL_ROLD_ADD = "https://role.host.example/?ct=role&ac=add";
        BASIC_URL_ROLD_LOGIN = "https://role.host.example/?ct=role&ac=login";
        BASIC_URL_ROLD_LEVEL = "https://role.host.example/?ct=role&ac=level";
        BASIC_URL_ERRORAPI = "https://log.host.example/?ct=monitor&ac=error";
        BASIC_URL_REFRESH_TOKEN = "https://init.host.example/?ct=init&ac=refresh_token";
        BASIC_URL_INIT_SDK = "https://init.host.example/?ct=init";
        BASIC_URL_DOWN_STATISTICS = "https://log.host.example/?ct=monitor&ac=sdk_update";
        BASIC_URL_DOWNTIME = "https://file.host.example/yisdk/notice.json";
        BASIC_URL_GM_URL = "https://role.host.example/?ct=role&ac=csc";
        BASIC_URL_GAME_SERVER_URL = "https://role.host.example/?ct=role&ac=get_channel_server_id";
        BASIC_URL_TX_PAY = "https://pay.host.example/?ct=pay&ac=notify";
        // In every environment NOTIFI_URL_KKK and the mixed-payment callbacks use ct=notify with a
        // channel value, while BASIC_URL_TX_PAY uses ct=pay with ac=notify.
        NOTIFI_URL_KKK = "https://pay.host.example/?ct=notify&channel=3k";
        BASIC_URL_TX_HUNHE_3K_PAY = "https://pay.host.example/?ct=notify&channel=qq3k&income_way=3k"; //腾讯混合
        BASIC_URL_YYB_HUNHE_3K_PAY = "https://pay.host.example/?ct=notify&channel=yyb3k&income_way=3k";//应用宝混合
        NOTIFI_URL_BAIDU_3K_CPS = "https://pay.host.example/?channel=bdcps&ac=notify";//百度商城
        NOTIFI_URL_BILIBILI = "https://pay.host.example/?channel=bilibili&ct=notify"; //b站
        NOTIFI_URL_SHIYUE = "https://pay.host.example/?channel=shiyue&ct=notify";  //shiyue
        NOTIFI_URL_BLUESTACKS = "https://pay.host.example/?channel=bluestacks&ct=notify";  //蓝叠
        NOTIFI_URL_YESHEN = "https://pay.host.example/?channel=yeshen&ct=notify";  //夜神
    }
}
