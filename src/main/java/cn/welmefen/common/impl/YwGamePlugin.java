/*
 * Adapts the common SdkProxy interface onto the static YWGameSDK. init passes the app id from the
 * manifest and reports success or failure from the SDK's boolean. login and charge each pass a
 * one-off callback that turns the SDK result into ChargeCallback calls, and reLogin chains logout
 * into login. Exit and personal-center views are not offered, and controlFlowView and doRelease
 * drive the SDK's resume, pause and destroy calls.
 */
package cn.welmefen.common.impl;

import android.app.Activity;
import android.text.TextUtils;

import cn.welmefen.common.callback.ChargeCallback;
import cn.welmefen.common.callback.EventCallback;
import cn.welmefen.common.callback.SdkProxy;
import cn.welmefen.common.entry.CommonBackLoginInfo;
import cn.welmefen.common.entry.ResultInfo;
import cn.welmefen.common.entry.SdkChargeInfo;
import cn.welmefen.common.entry.SdkExtendData;
import cn.welmefen.common.entry.SdkInitInfo;
import cn.welmefen.common.entry.SdkLoginInfo;
import cn.welmefen.common.util.ManifestMetaReader;

import com.yw.game.bridge.IInitCallback;
import com.yw.game.bridge.YWGameLoginCallback;
import com.yw.game.bridge.YWGameLogoutCallback;
import com.yw.game.bridge.YWGameOnlineChargeCallback;
import com.yw.game.bridge.YWGameSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class YwGamePlugin implements SdkProxy {

    private Activity activity;
    private EventCallback callback;
    protected ChargeCallback resultCallback;
    private ManifestMetaReader metaDataUtil;

    @Override
    public void init(Activity activity, SdkInitInfo initInfo, EventCallback eventCallback, ChargeCallback chargeCallback) {
        this.activity = activity;
        this.callback = eventCallback;
        this.resultCallback = chargeCallback;
        metaDataUtil = initInfo.getMetaDataUtil();
        // Appending an empty string turns whatever getAppId returns into a String.
        String appId = metaDataUtil.getAppId(activity)+"";

        YWGameSDK.initSDK(activity, appId, new IInitCallback() {
            @Override
            public void initCompleted(boolean b) {
                if (b) {
                    // Uses the callback field, which is set above from eventCallback before the
                    // SDK is started.
                    callback.onInitResult("初始化成功", 0);
                } else {
                    callback.onInitResult("初始化失败", -1);
                }
            }
        });
    }

    @Override
    public void login(Activity activity, SdkLoginInfo loginInfo) {
        // The activity argument is neither stored nor passed on; the SDK call takes only the
        // callback.
        YWGameSDK.login(new YWGameLoginCallback() {
            @Override
            public void loginResultCallBack(String accesstoken) {
                // Any non-empty token counts as success, and null or empty reports
                // onLoginFailed(-1); the user id argument is empty and the token goes into the
                // JSON under accessToken.
                if (!TextUtils.isEmpty(accesstoken)) {
                    JSONObject data = new JSONObject();
                    try {
                        data.put("accessToken", accesstoken);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    YwGamePlugin.this.resultCallback.onLoginSuccess("", "", data, null, null);
                } else {
                    YwGamePlugin.this.resultCallback.onLoginFailed(-1);
                }
            }
        });
    }

    @Override
    public void charge(Activity activity, SdkChargeInfo chargeInfo) {
        // An empty string is passed in this slot of the charge call.
        String cno = "";
        // The amount is divided by 100 in integer arithmetic, so 600 becomes 6, and the request's
        // own order id is passed on because createOrder is not used.
        YWGameSDK.charge(chargeInfo.getServerId(), chargeInfo.getAmount() / 100, cno, chargeInfo.getProductName(), chargeInfo.getOrderId(),   new YWGameOnlineChargeCallback(){

            @Override
            public void rechargeCallBack(int code) {

                // Only code 1 maps to payment success (0); every other code becomes -2.
                switch (code) {
                    case 1: // 充值成功
                        YwGamePlugin.this.resultCallback.onPayResult(0);
                        break;
                    default:
                        YwGamePlugin.this.resultCallback.onPayResult(-2);
                        break;
                }
            }
        });
    }

    @Override
    public ResultInfo createOrder(SdkChargeInfo chargeInfo, Activity activity) {
        return null;
    }

    /**
     * showExitView, showPersonView and hasExitView all return false, so none of these views is
     * offered.
     */
    @Override
    public boolean showExitView(Activity activity) {
        return false;
    }

    @Override
    public void reLogin(final Activity activity, final SdkLoginInfo loginInfo) {
        // Login starts only after the SDK confirms the logout; on error or cancel nothing is
        // called, so the caller gets no login result.
        YWGameSDK.logout(new YWGameLogoutCallback() {
            @Override
            public void logoutSuccessed() {
                YwGamePlugin.this.login(activity, loginInfo);
            }

            @Override
            public void logoutError(String s) {

            }

            @Override
            public void logoutCanceled() {

            }
        });
    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }

    @Override
    public void controlFlowView(Activity activity, boolean show) {
        // The flag drives the SDK lifecycle: true calls onResume and false calls onPause.
        if (show) {
            // true maps to onResume and false to onPause.
            YWGameSDK.onResume();
        } else {
            YWGameSDK.onPause();
        }
    }

    @Override
    public boolean hasExitView() {
        return false;
    }

    @Override
    public String getUserId() {
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public String getSdkVersion() {
        return "2.8.0-44";
    }

    @Override
    public String getChannelName() {
        return "ywgame";
    }

    @Override
    public void submitExtendData(Activity activity, SdkExtendData extendData) {
        // The user id comes from the shared CommonBackLoginInfo singleton; the other role fields
        // in extendData are not sent.
        YWGameSDK.setServerId(extendData.getServceId(), this.getUserId());
    }

    @Override
    public void doRelease(Activity activity) {
        YWGameSDK.onDestroy();
    }

}
