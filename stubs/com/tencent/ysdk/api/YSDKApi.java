// Stand-in for the YSDK app-store channel SDK (login, pay, share): not the real SDK.
package com.tencent.ysdk.api;

import android.app.Activity;
import android.content.Intent;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.share.impl.IScreenImageCapturer;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import standin.StandIn;

public class YSDKApi {
    private static UserListener userListener;
    private static int platform;

    public static void onCreate(Activity activity) { StandIn.record("ysdk", "onCreate"); }
    public static void setUserListener(UserListener listener) { userListener = listener; }
    /**
     * The listener is dropped, so its crash-report callbacks are never called here, unlike the
     * real SDK.
     */
    public static void setBuglyListener(BuglyListener listener) { StandIn.record("ysdk", "setBuglyListener"); }
    public static void handleIntent(Intent intent) { StandIn.record("ysdk", "handleIntent"); }
    public static void setScreenCapturer(IScreenImageCapturer capturer) { StandIn.record("ysdk", "setScreenCapturer"); }

    /** Signs in at once: platform 1 is QQ, 2 is WeChat; tokens derive from the account. */
    public static void login(ePlatform p) {
        // Calls OnLoginNotify before returning, with no sign-in step; the real SDK reports later
        // through the listener.
        platform = p == ePlatform.QQ ? 1 : 2;
        UserLoginRet ret = new UserLoginRet();
        ret.platform = platform;
        ret.open_id = StandIn.account("ysdk", p);
        ret.pf = "pf-" + ret.open_id;
        ret.pf_key = "pfkey-" + ret.open_id;
        userListener.OnLoginNotify(ret);
    }

    public static void logout() { StandIn.record("ysdk", "logout"); }
    public static void getLoginRecord(UserLoginRet ret) { StandIn.record("ysdk", "getLoginRecord", ret.open_id); }
    public static void queryUserInfo(ePlatform p) { StandIn.record("ysdk", "queryUserInfo", p); }

    /** Paid: ret 0, payState 0; otherwise the cancel flag 4001. */
    public static void recharge(String zoneId, String saveValue, boolean isCanChange, byte[] appResData, String ysdkExt,
            PayListener listener) {
        PayRet ret = new PayRet();
        ret.platform = platform;
        // Settles at once with no payment screen, unlike the real SDK.
        if (StandIn.pay("ysdk", zoneId, saveValue, ysdkExt)) {
            ret.realSaveNum = Integer.parseInt(saveValue);
            ret.ysdkExtInfo = ysdkExt;
        } else {
            ret.ret = 1;
            ret.flag = 4001;
        }
        listener.OnPayNotify(ret);
    }

    public static void onRestart(Activity activity) { StandIn.record("ysdk", "onRestart"); }
    public static void onResume(Activity activity) { StandIn.record("ysdk", "onResume"); }
    public static void onPause(Activity activity) { StandIn.record("ysdk", "onPause"); }
    public static void onStop(Activity activity) { StandIn.record("ysdk", "onStop"); }
    public static void onDestroy(Activity activity) { StandIn.record("ysdk", "onDestroy"); }
    public static void onActivityResult(int requestCode, int resultCode, Intent data) { StandIn.record("ysdk", "onActivityResult", requestCode, resultCode); }
}
