/*
 * Holds the endpoint addresses and version data for one SDK flavor. The constructor keeps the flag
 * and calls setHost, which switches the static host set of HostKKK, HostFish or HostJCPlay by host
 * number and then copies that class's static URL constants into the public fields here through one
 * of the three set...Urls methods. Callers then read the fields directly, while fromId and
 * metaDataUtil are filled in afterwards by SdkFacade. For a flag with no case in setHost, every
 * URL field stays null and sdkVersion stays "0".
 */
package cn.welmefen.control;

import cn.fish.common.api.HostFish;
import cn.welmefen.common.entry.SdkFlag;
import cn.welmefen.common.util.ManifestMetaReader;
import cn.jcplay.common.api.HostJCPlay;
import cn.draritro.commonsdk.api.HostKKK;

public class HostConfig {

    /**
     * Kept from the constructor only; setHost works from its own flag argument and neither reads
     * nor updates this field.
     */
    public SdkFlag flag;

    /**
     * Java runs the field initializers below before this body, so defaults such as sdkVersion "0"
     * are in place first and the values setHost writes are not overwritten by them.
     */
    public HostConfig(SdkFlag flag, int host) {
        this.flag = flag;
        this.setHost(flag, host);
    }

    /**
     * These defaults survive when setHost matches no flag; each of the three flag branches
     * overwrites sdkVersion, and only the KKK branch sets companyName.
     */
    public String sdkVersion = "0";
    public String appKey = "";
    public String clientVersion = "0.0";
    /**
     * Stays -1 until SdkFacade.initSdk copies the caller's fromId3k into it.
     */
    public int fromId = -1;
    public String companyName = "";
    public String sdkName = "";
    public String userAgent = "";

    /**
     * Not set in this class; SdkFacade assigns the reader it built for the same flag right after
     * construction.
     */
    public ManifestMetaReader metaDataUtil;

    /**
     * Each URL field holds the String reference read from a static constant when the matching
     * set...Urls method ran, so a later change to that static field is not seen here until setHost
     * runs again.
     */
    public String notifyUrl360;
    public String notifyUrlAnfan;
    public String notifyUrlUc;
    public String notifyUrlWandoujia;
    public String notifyUrlLenovo;
    public String notifyUrlHtc;
    public String notifyUrlLewan;
    public String notifyUrlMomo;
    public String notifyUrlSamsungYx;
    public String notifyUrlSamsung;
    public String notifyUrlLetv;
    public String notifyUrl3kFish;
    public String notifyUrl3kJcplay;
    public String orderUrl;
    public String orderIncomeWayUrl;
    public String userLoginUrl;
    public String roleAddUrl;
    public String roleLoginUrl;
    public String roleLevelUrl;
    public String errorApiUrl;
    public String refreshTokenUrl;
    public String quxuanSvipUrl;
    public String quxuanWechatStateUrl;
    public String quxuanQrcodeStateUrl;
    public String quxuanInviteStateUrl;
    public String quxuanInviteFuncUrl;
    public String initSdkUrl;
    public String downTimeUrl;
    public String gmUrl;
    public String gameServerUrl;
    public String txPayUrl;
    public String notifyUrlKkk;
    public String txHunhe3kPayUrl;
    public String yybHunhe3kPayUrl;
    public String notifyUrlBaidu3kCps;
    public String bilibiliUrl;
    public String shiyueUrl;
    public String bluestacksUrl;
    public String yeshenUrl;
    public String checkBindPhoneUrl; //检查手机号绑定接口
    public String bindPhoneUrl; //绑定手机号接口
    public String orderStatusUrl; //订单查询接口
    public String downStatisticsUrl; //下载统计接口

    /**
     * Host 1, 2 and 3 call the Demo, Test and Online change methods of the chosen class. Any other
     * number calls none of them, and the URLs are copied from the static fields as they already
     * stand. A null flag throws NullPointerException from the enum switch, and a flag without a
     * case, such as NONE, changes nothing.
     */
    public void setHost(SdkFlag flag, int host) {

        switch (flag) {
        case KKK:
            sdkVersion = "4.7.4.2";
            companyName = "Example Studio Ltd.";
            switch (host) {
            case 1:
                HostKKK.changeHostDemo();
                break;
            case 2:
                HostKKK.changeHostTest();
                break;
            case 3:
                HostKKK.changeHostOnline();
                break;
            }
            // The copy runs after the inner switch, so the fields read the static values as they
            // stand once the host change call has returned.
            setKkkUrls();
            break;
        case FISH:
            sdkVersion = "1.5.0";
            switch (host) {
            case 1:
                HostFish.changeFishHostDemo();
                break;
            case 2:
                HostFish.changeFishHostTest();
                break;
            case 3:
                HostFish.changeFishHostOnline();
                break;
            }
            setFishUrls();
            break;
        case JCPLAY:
            sdkVersion = "1.2.0";
            switch (host) {
            case 1:
                HostJCPlay.changeJCPlayHostDemo();
                break;
            case 2:
                HostJCPlay.changeJCPlayHostTest();
                break;
            case 3:
                HostJCPlay.changeJCPlayHostOnline();
                break;
            }
            setJcplayUrls();
            break;
        }
    }

    /**
     * Copies the fullest set: besides the URLs shared with the other flavors it also fills the 3k
     * cross-notify URLs, download statistics, GM, game server, the quxuan endpoints and the
     * remaining extra notify URLs. It never assigns orderStatusUrl.
     */
    public void setKkkUrls() {
        notifyUrl360 = HostKKK.NOTIFI_URL_360;
        notifyUrlAnfan = HostKKK.NOTIFI_URL_ANFAN;
        notifyUrlUc = HostKKK.NOTIFI_URL_UC;
        notifyUrlWandoujia = HostKKK.NOTIFI_URL_WANDOUJIA;
        notifyUrlLenovo = HostKKK.NOTIFY_URL_LENOVO;
        notifyUrlHtc = HostKKK.NOTIFY_URL_htc;
        notifyUrlLewan = HostKKK.NOTIFY_URL_LEWAN;
        notifyUrlMomo = HostKKK.NOTIFY_URL_MOMO;
        notifyUrlSamsungYx = HostKKK.NOTIFY_URL_samsungyx;
        notifyUrlSamsung = HostKKK.NOTIFY_URL_samsung;
        notifyUrlLetv = HostKKK.NOTIFY_URL_letv;
        notifyUrl3kFish = HostKKK.NOTIFI_URL_3K_FISH;
        notifyUrl3kJcplay = HostKKK.NOTIFI_URL_3K_JCPlay;
        orderUrl = HostKKK.BASIC_URL_ORDER;
        orderIncomeWayUrl = HostKKK.BASIC_URL_ORDER_INCOME_WAY;
        userLoginUrl = HostKKK.BASIC_URL_USER_LOGIN;
        roleAddUrl = HostKKK.BASIC_URL_ROLD_ADD;
        roleLoginUrl = HostKKK.BASIC_URL_ROLD_LOGIN;
        roleLevelUrl = HostKKK.BASIC_URL_ROLD_LEVEL;
        errorApiUrl = HostKKK.BASIC_URL_ERRORAPI;
        refreshTokenUrl = HostKKK.BASIC_URL_REFRESH_TOKEN;
        initSdkUrl = HostKKK.BASIC_URL_INIT_SDK;
        downTimeUrl = HostKKK.BASIC_URL_DOWNTIME;
        txPayUrl = HostKKK.BASIC_URL_TX_PAY;
        notifyUrlKkk = HostKKK.NOTIFI_URL_KKK;
        txHunhe3kPayUrl = HostKKK.BASIC_URL_TX_HUNHE_3K_PAY;
        yybHunhe3kPayUrl = HostKKK.BASIC_URL_YYB_HUNHE_3K_PAY;
        notifyUrlBaidu3kCps = HostKKK.NOTIFI_URL_BAIDU_3K_CPS;
        checkBindPhoneUrl = HostKKK.NOTIFI_URL_CHECK_BIND_PHONE;
        bindPhoneUrl = HostKKK.NOTIFI_URL_BIND_PHONE;
        downStatisticsUrl = HostKKK.BASIC_URL_DOWN_STATISTICS;
        gmUrl = HostKKK.BASIC_URL_GM_URL;
        gameServerUrl = HostKKK.BASIC_URL_GAME_SERVER_URL;
        bilibiliUrl = HostKKK.NOTIFI_URL_BILIBILI;
        shiyueUrl = HostKKK.NOTIFI_URL_SHIYUE;
        bluestacksUrl = HostKKK.NOTIFI_URL_BLUESTACKS;
        quxuanSvipUrl = HostKKK.BASIC_URL_QUXUAN_SVIP;
        quxuanWechatStateUrl = HostKKK.BASIC_URL_QUXUAN_WECHAT_STATE;
        quxuanQrcodeStateUrl = HostKKK.BASIC_URL_QUXUAN_QRCODE_STATE;
        quxuanInviteStateUrl = HostKKK.BASIC_URL_QUXUAN_INVITE_STATE;
        quxuanInviteFuncUrl = HostKKK.BASIC_URL_QUXUAN_INVITE_FUNC;
        yeshenUrl = HostKKK.NOTIFI_URL_YESHEN;
    }

    /**
     * Fills the shared notify and basic URLs plus orderStatusUrl, the one field that only this
     * method sets. notifyUrl3kFish, notifyUrl3kJcplay, gmUrl, gameServerUrl, downStatisticsUrl and
     * the quxuan fields keep their previous values, which are null on a fresh instance.
     */
    public void setFishUrls() {
        notifyUrl360 = HostFish.NOTIFI_URL_360;
        notifyUrlAnfan = HostFish.NOTIFI_URL_ANFAN;
        notifyUrlUc = HostFish.NOTIFI_URL_UC;
        notifyUrlWandoujia = HostFish.NOTIFI_URL_WANDOUJIA;
        notifyUrlLenovo = HostFish.NOTIFY_URL_LENOVO;
        notifyUrlHtc = HostFish.NOTIFY_URL_htc;
        notifyUrlLewan = HostFish.NOTIFY_URL_LEWAN;
        notifyUrlMomo = HostFish.NOTIFY_URL_MOMO;
        notifyUrlSamsungYx = HostFish.NOTIFY_URL_samsungyx;
        notifyUrlSamsung = HostFish.NOTIFY_URL_samsung;
        notifyUrlLetv = HostFish.NOTIFY_URL_letv;
        orderUrl = HostFish.BASIC_URL_ORDER;
        orderIncomeWayUrl = HostFish.BASIC_URL_ORDER_INCOME_WAY;
        userLoginUrl = HostFish.BASIC_URL_USER_LOGIN;
        roleAddUrl = HostFish.BASIC_URL_ROLD_ADD;
        roleLoginUrl = HostFish.BASIC_URL_ROLD_LOGIN;
        roleLevelUrl = HostFish.BASIC_URL_ROLD_LEVEL;
        errorApiUrl = HostFish.BASIC_URL_ERRORAPI;
        refreshTokenUrl = HostFish.BASIC_URL_REFRESH_TOKEN;
        initSdkUrl = HostFish.BASIC_URL_INIT_SDK;
        downTimeUrl = HostFish.BASIC_URL_DOWNTIME;
        txPayUrl = HostFish.BASIC_URL_TX_PAY;
        notifyUrlKkk = HostFish.NOTIFI_URL_KKK;
        txHunhe3kPayUrl = HostFish.BASIC_URL_TX_HUNHE_3K_PAY;
        yybHunhe3kPayUrl = HostFish.BASIC_URL_YYB_HUNHE_3K_PAY;
        notifyUrlBaidu3kCps = HostFish.NOTIFI_URL_BAIDU_3K_CPS;
        checkBindPhoneUrl = HostFish.NOTIFI_URL_CHECK_BIND_PHONE;
        bindPhoneUrl = HostFish.NOTIFI_URL_BIND_PHONE;
        orderStatusUrl = HostFish.NOTIFI_URL_ORDER_STATUS;
    }

    /**
     * Assigns the same fields as setFishUrls except orderStatusUrl, so on a fresh instance
     * orderStatusUrl also stays null.
     */
    public void setJcplayUrls() {
        notifyUrl360 = HostJCPlay.NOTIFI_URL_360;
        notifyUrlAnfan = HostJCPlay.NOTIFI_URL_ANFAN;
        notifyUrlUc = HostJCPlay.NOTIFI_URL_UC;
        notifyUrlWandoujia = HostJCPlay.NOTIFI_URL_WANDOUJIA;
        notifyUrlLenovo = HostJCPlay.NOTIFY_URL_LENOVO;
        notifyUrlHtc = HostJCPlay.NOTIFY_URL_htc;
        notifyUrlLewan = HostJCPlay.NOTIFY_URL_LEWAN;
        notifyUrlMomo = HostJCPlay.NOTIFY_URL_MOMO;
        notifyUrlSamsungYx = HostJCPlay.NOTIFY_URL_samsungyx;
        notifyUrlSamsung = HostJCPlay.NOTIFY_URL_samsung;
        notifyUrlLetv = HostJCPlay.NOTIFY_URL_letv;
        orderUrl = HostJCPlay.BASIC_URL_ORDER;
        orderIncomeWayUrl = HostJCPlay.BASIC_URL_ORDER_INCOME_WAY;
        userLoginUrl = HostJCPlay.BASIC_URL_USER_LOGIN;
        roleAddUrl = HostJCPlay.BASIC_URL_ROLD_ADD;
        roleLoginUrl = HostJCPlay.BASIC_URL_ROLD_LOGIN;
        roleLevelUrl = HostJCPlay.BASIC_URL_ROLD_LEVEL;
        errorApiUrl = HostJCPlay.BASIC_URL_ERRORAPI;
        refreshTokenUrl = HostJCPlay.BASIC_URL_REFRESH_TOKEN;
        initSdkUrl = HostJCPlay.BASIC_URL_INIT_SDK;
        downTimeUrl = HostJCPlay.BASIC_URL_DOWNTIME;
        txPayUrl = HostJCPlay.BASIC_URL_TX_PAY;
        notifyUrlKkk = HostJCPlay.NOTIFI_URL_KKK;
        txHunhe3kPayUrl = HostJCPlay.BASIC_URL_TX_HUNHE_3K_PAY;
        yybHunhe3kPayUrl = HostJCPlay.BASIC_URL_YYB_HUNHE_3K_PAY;
        notifyUrlBaidu3kCps = HostJCPlay.NOTIFI_URL_BAIDU_3K_CPS;
        checkBindPhoneUrl = HostJCPlay.NOTIFI_URL_CHECK_BIND_PHONE;
        bindPhoneUrl = HostJCPlay.NOTIFI_URL_BIND_PHONE;
    }
}
