/*
 * Adapts the ASGameSDK channel library to the shared SdkProxy interface, so the game's common
 * layer can call init, login, charge, exit and role reporting in the same way for every channel.
 * init reads three manifest credentials that every later SDK call needs. A successful login stores
 * the player id and session token, and charge and submitExtendData then send them back to the SDK.
 * Results go back asynchronously, through the EventCallback for init and exit and through the
 * ChargeCallback for login and pay. init must run before any other call, and login must succeed
 * before charge.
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
import cn.welmefen.common.util.DeviceInfo;
import cn.welmefen.common.util.ManifestMetaReader;

import com.asyx.jdsdk.ASGameSDK;
import com.asyx.jdsdk.ExitGameListener;
import com.asyx.jdsdk.LoadingListener;
import com.asyx.jdsdk.LoginResultListener;
import com.asyx.jdsdk.PayResultListener;
import com.asyx.jdsdk.RoleData;

import org.json.JSONException;
import org.json.JSONObject;

public class AsyxSdkAdapter implements SdkProxy {
    private Activity activity;

    /**
     * Filled by init from the manifest reader and passed as credentials to login, pay and
     * submitRoleMessage; they stay null until init runs.
     */
    private String cpId;
    private String gameId;
    private String appKey;
    private EventCallback resultListener;
    private ManifestMetaReader metaDataUtil;

    /**
     * Set only in loginSuccess; charge and submitExtendData pass them unchanged, so they are null
     * if no login has succeeded yet.
     */
    private String playerId;
    private String sessionToken;
    ChargeCallback loginCallback;

    public AsyxSdkAdapter() {
        super();
        cpId = null;
        gameId = null;
        appKey = null;

    }

    @Override
    public void init(final Activity activity, final SdkInitInfo sdkInitInfo, final EventCallback callback,
                      final ChargeCallback loginCallback) {
        this.activity = activity;
        this.resultListener = callback;
        this.loginCallback = loginCallback;
        metaDataUtil = sdkInitInfo.getMetaDataUtil();
        cpId = metaDataUtil.getCpIdString(this.activity);
        gameId = metaDataUtil.getAppIdString(this.activity);
        appKey = metaDataUtil.getAppKey(this.activity);
        // The init success result is sent only when the loading listener fires, not when init
        // returns.
        ASGameSDK.loadGame(this.activity, new LoadingListener() {

            @Override
            public void loadingFinsh() {
                resultListener.onInitResult("初始化成功", 0);
            }
        });

        // Missing credentials are reported with code -1 through the callback parameter.
        if (TextUtils.isEmpty(cpId) || TextUtils.isEmpty(gameId) || TextUtils.isEmpty(appKey)) {
            callback.onInitResult("初始化失败,获取参数失败", -1);
            return;
        }
    }

    @Override
    public void login(final Activity activity, final SdkLoginInfo sdkLoginInfo) {
        this.activity = activity;
        ASGameSDK.login(cpId, gameId, appKey, this.activity, new LoginResultListener() {

            @Override
            public void loginFail() {
                // The SDK gives no reason for a failure, so every failure reaches the common layer
                // as -1.
                loginCallback.onLoginFailed(-1);

            }

            @Override
            public void loginSuccess(String playerId, String sessionToken) {
                AsyxSdkAdapter.this.playerId = playerId;
                AsyxSdkAdapter.this.sessionToken = sessionToken;
                // extRaw carries the identifiers the common layer needs with the login result; the
                // app key is read from the manifest again through the stored activity.
                JSONObject extRaw = new JSONObject();
                try {
                    extRaw.put("3KWAN_Appkey", metaDataUtil.getAppKey(AsyxSdkAdapter.this.activity));
                    extRaw.put("cpId", cpId);
                    extRaw.put("PlayerId", AsyxSdkAdapter.this.playerId);
                    extRaw.put("gameId", gameId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The session token goes in the second slot, where other adapters pass a user
                // name.
                loginCallback.onLoginSuccess(AsyxSdkAdapter.this.playerId, AsyxSdkAdapter.this.sessionToken, extRaw, null, null);

            }
        });
    }

    @Override
    public void charge(final Activity activity, final SdkChargeInfo payInfo) {
        this.activity = activity;
        String appName = DeviceInfo.getAppName(activity);
        // The amount is divided by 100 with integer division before it is turned into a string, so
        // 650 is sent as "6" and 99 is sent as "0".
        ASGameSDK.pay(cpId, gameId, appKey, playerId, sessionToken, payInfo.getAmount() / 100 + "", payInfo.getProductName(),
                appName, payInfo.getCallBackInfo(), payInfo.getRoleId(), payInfo.getRoleName(),
                payInfo.getServerId(), payInfo.getServerName(), payInfo.getCallBackInfo(), this.activity,
                new PayResultListener() {

                    @Override
                    public void paySuccess() {
                        // Pay results use 0 for success and -2 for failure.
                        loginCallback.onPayResult(0);
                    }

                    @Override
                    public void payFail() {
                        loginCallback.onPayResult(-2);
                    }
                });
    }

    @Override
    public boolean showExitView(Activity activity) {
        // Returning true tells the caller that the channel shows its own exit dialog; the choice
        // comes back later, 0 to quit and -1 to keep playing.
        ASGameSDK.exitGame(activity, new ExitGameListener() {

            @Override
            public void exitGameSuccess() {
                resultListener.onExitResult("游戏退出", 0);

            }

            @Override
            public void exitGameFail() {
                resultListener.onExitResult("继续游戏", -1);

            }
        });
        return true;
    }

    @Override
    public void doRelease(Activity activity) {

    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
        this.activity = activity;
        // Logs in again with the same stored credentials and the same result handling as a first
        // login.
        login(this.activity, loginInfo);
    }

    @Override
    public String getChannelName() {
        return "jdkj";
    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }

    @Override
    public boolean hasExitView() {
        return true;
    }

    @Override
    public void submitExtendData(Activity activity, SdkExtendData extendData) {
        // Copies the role fields one by one into the SDK's RoleData; the numeric fields are turned
        // into strings with + "", so a power of 1200 becomes "1200".
        RoleData roleData = new RoleData();
        roleData.setRoleID(extendData.getRoleId());
        roleData.setRoleName(extendData.getRoleName());
        roleData.setRoleLevel(extendData.getRoleLevel());
        roleData.setServerID(extendData.getServceId());
        roleData.setServerName(extendData.getServceName());
        roleData.setMoneyNum(extendData.getUserMoney());
        roleData.setRoleCreateTime(extendData.getRoleCTime());
        roleData.setRoleLevelUpTime(extendData.getRoleLevelMTime());

        roleData.setVip(extendData.getVipLevel());
        roleData.setRoleGender(extendData.getGender());
        roleData.setProfessionID(extendData.getProfessionid() + "");
        roleData.setProfessionName(extendData.getProfession());
        roleData.setPower(extendData.getPower() + "");
        roleData.setPartyID(extendData.getPartyid());
        roleData.setPartyName(extendData.getPartyname());
        roleData.setPartyMasterID(extendData.getPartyroleid() + "");
        roleData.setPartyMasterName(extendData.getPartyrolename());

        // Sent with the playerId from the last successful login.
        ASGameSDK.submitRoleMessage(cpId, gameId, appKey, playerId, roleData);
    }

    @Override
    public void controlFlowView(Activity activity, boolean show) {
        this.activity = activity;

    }

    @Override
    public ResultInfo createOrder(SdkChargeInfo payInfo, Activity activity) {
        return null;
    }

    @Override
    public String getSdkVersion() {
        return "3.0.4";
    }

    @Override
    public String getUserId() {
        // Reads the shared login singleton, not the playerId field stored here.
        return CommonBackLoginInfo.getInstance().userId;
    }

}
