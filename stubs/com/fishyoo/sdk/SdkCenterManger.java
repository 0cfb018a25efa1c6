// Stand-in for the account and pay SDK of FishSdkAdapter and SdkCenterAdapter (login, pay, exit): not the real SDK.
package com.fishyoo.sdk;

import android.app.Activity;
import android.app.Application;

import com.fishyoo.sdk.api.CommonFishCallBack;
import com.fishyoo.sdk.api.ExitCallBack;
import com.fishyoo.sdk.api.InitCallBack;
import com.fishyoo.sdk.api.LoginCallBack;
import com.fishyoo.sdk.entry.FishInitInfo;
import com.fishyoo.sdk.entry.FishPayInfo;
import com.fishyoo.sdk.entry.RoleData;

import standin.StandIn;

public class SdkCenterManger {

    private static final SdkCenterManger instance = new SdkCenterManger();
    private String gameId;
    private CommonFishCallBack commonCallBack;

    public static SdkCenterManger getInstance() {
        return instance;
    }

    public void initPluginInApplication(Application application) {
        StandIn.record("sdkcenter", "initPluginInApplication");
    }

    public void setDebuggable(boolean debug) {
        StandIn.record("sdkcenter", "setDebuggable", debug);
    }

    public void init(Activity activity, FishInitInfo info, InitCallBack callBack) {
        gameId = info.gameId;
        StandIn.record("sdkcenter", "init", info.fromId, gameId);
        callBack.callback(0, "init");
    }

    public void setCommonFishSdkCallBack(CommonFishCallBack callBack) {
        commonCallBack = callBack;
    }

    public boolean isRealName() {
        return false;
    }

    public String getUserPhone() {
        return "";
    }

    public void showloginView(Activity activity, LoginCallBack callBack) {
        String uid = StandIn.account("sdkcenter", gameId);
        String time = System.currentTimeMillis() / 1000 + "";
        callBack.callback(0, uid, time, Integer.toHexString((uid + time).hashCode()), "0");
    }

    public void showReloginView(Activity activity, LoginCallBack callBack) {
        showloginView(activity, callBack);
    }

    /** The SDK answers a pay only by closing its page: either way the adapter then asks the server for the order's status. */
    public void showChargeView(Activity activity, FishPayInfo info) {
        StandIn.pay("sdkcenter", info.callbackInfo, info.amount);
        commonCallBack.webPayPageClosed();
    }

    public void showExitView(Activity activity, ExitCallBack callBack) {
        callBack.onFinish("退出游戏", StandIn.exit("sdkcenter") ? 0 : 1);
    }

    public void showPersonView(Activity activity) {
        StandIn.record("sdkcenter", "showPersonView");
    }

    public void controlFlowView(Activity activity, boolean show) {
        StandIn.record("sdkcenter", "controlFlowView", show);
    }

    public void submitExtendDataRoleLogin(Activity activity, RoleData role) {
        StandIn.record("sdkcenter", "submitExtendDataRoleLogin", role.roleId, role.serverId);
    }

    public void sendExtendDataRoleCreate(Activity activity, RoleData role) {
        StandIn.record("sdkcenter", "sendExtendDataRoleCreate", role.roleId, role.serverId);
    }

    public void DoRelease(Activity activity) {
        StandIn.record("sdkcenter", "DoRelease");
    }
}
