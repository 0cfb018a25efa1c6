// Stand-in for the platform's own account and pay SDK (init, login, pay, exit): not the real SDK.
package cn.draritro.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import cn.draritro.sdk.api.Common3KCallBack;
import cn.draritro.sdk.api.ExitCallBack;
import cn.draritro.sdk.api.InitCallBack;
import cn.draritro.sdk.api.LoginCallBack;
import cn.draritro.sdk.entry.KkkPayInfo;
import cn.draritro.sdk.entry.KkkinitInfo;
import cn.draritro.sdk.entry.RoleData;
import standin.StandIn;

public class SdkCenterManger {
    private static final SdkCenterManger instance = new SdkCenterManger();
    private String gameId;

    public static SdkCenterManger getInstance() {
        return instance;
    }

    public void init(Activity activity, KkkinitInfo info, InitCallBack callBack) {
        gameId = info.gameId;
        StandIn.record("3k", "init", info.gameId, info.getFromId());
        callBack.callback(0, "");
    }

    public void showloginView(Activity activity, LoginCallBack callBack) {
        String uid = StandIn.account("3k", gameId);
        String time = System.currentTimeMillis() / 1000 + "";
        callBack.callback(0, uid, time, Integer.toHexString((uid + time).hashCode()), uid);
    }

    public void showReloginView(Activity activity, LoginCallBack callBack) {
        showloginView(activity, callBack);
    }

    /** Answers through the pay broadcast: "result" 0 when paid, 1 otherwise. */
    public void showChargeView(Activity activity, KkkPayInfo info) {
        boolean paid = StandIn.pay("3k", info.uid, info.amount, info.callbackInfo, info.callbackURL);
        activity.sendBroadcast(new Intent("cn.draritro.sdk.pay.action").putExtra("result", paid ? 0 : 1));
    }

    public void showExitView(Activity activity, ExitCallBack callBack) {
        callBack.onFinish("3k", StandIn.exit("3k") ? 0 : 1);
    }

    public void showPersonView(Activity activity) {
        StandIn.record("3k", "showPersonView");
    }

    public void setCommon3KSdkCallBack(Common3KCallBack callBack) {
        StandIn.record("3k", "setCommon3KSdkCallBack");
    }

    public boolean isRealName() {
        return false;
    }

    public int getUserAge() {
        return 0;
    }

    public String getUserPhone() {
        return "";
    }

    public String getVersion() {
        return "1.0";
    }

    public void initPluginInApplication(Application application) {
        StandIn.record("3k", "initPluginInApplication");
    }

    public void submitExtendDataRoleLogin(Activity activity, RoleData role) {
        StandIn.record("3k", "roleLogin", role.roleId, role.roleName, role.roleLevel, role.serverId);
    }

    public void sendExtendDataRoleCreate(Activity activity, RoleData role) {
        StandIn.record("3k", "roleCreate", role.roleId, role.roleName, role.roleLevel, role.serverId);
    }

    public void controlFlowView(Activity activity, boolean show) {
        StandIn.record("3k", "controlFlowView", show);
    }

    public void DoRelease(Activity activity) {
        StandIn.record("3k", "DoRelease");
    }

    public void setDebuggable(boolean debuggable) {
        StandIn.record("3k", "setDebuggable", debuggable);
    }
}
