// Stand-in for the FISH flavour's SDK manager (init, login, pay, exit), FishPlugin's channel SDK: not the real SDK.
package cn.fish.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import cn.fish.common.api.SdkCallBack;
import cn.fish.common.entry.ChargeInfo;
import cn.fish.common.entry.ExtendData;
import cn.fish.common.entry.InitInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import standin.StandIn;

public class FishSdkManger {

    private static final FishSdkManger instance = new FishSdkManger();
    private SdkCallBack callBack;

    public static FishSdkManger getInstance() {
        return instance;
    }

    public void initCommonSdk(Activity activity, InitInfo info, SdkCallBack callBack) {
        this.callBack = callBack;
        StandIn.record("fish", "init", info.getProductName());
        callBack.onInitFinish("初始化成功", 0);
    }

    public void login(Activity activity) {
        String userId = StandIn.account("fish", activity.getPackageName());
        String timestamp = System.currentTimeMillis() / 1000 + "";
        Map<String, String> data = new HashMap<String, String>();
        data.put("userId", userId);
        data.put("guid", "guid-" + userId);
        data.put("timestamp", timestamp);
        data.put("sign", Integer.toHexString((userId + timestamp).hashCode()));
        data.put("cp_ext", "");
        callBack.onLoginFinish(new JSONObject(data).toString(), 0);
    }

    /** A new sign-in, answered like login. */
    public void reLogin(Activity activity) {
        login(activity);
    }

    public void charge(Activity activity, ChargeInfo info) {
        if (StandIn.pay("fish", info.getCallBackInfo(), info.getAmount())) {
            callBack.onChargeFinish("充值流程完成", 0);
        } else {
            callBack.onChargeFinish("充值流程未完成", -2);
        }
    }

    public boolean exitView(Activity activity) {
        callBack.onExitFinish("退出游戏", StandIn.exit("fish") ? 0 : -1);
        return true;
    }

    public boolean hasExitView(Activity activity) {
        return true;
    }

    public void showPersonView(Activity activity) {
        StandIn.record("fish", "showPersonView");
    }

    public void controlFlowButton(Activity activity, boolean show) {
        StandIn.record("fish", "controlFlowButton", show);
    }

    public void roleEnter(Activity activity, ExtendData data) {
        StandIn.record("fish", "roleEnter", data.getRoleId());
    }

    public void roleCreate(Activity activity, ExtendData data) {
        StandIn.record("fish", "roleCreate", data.getRoleId());
    }

    public void roleLevelUpdate(Activity activity, ExtendData data) {
        StandIn.record("fish", "roleLevelUpdate", data.getRoleId(), data.getRoleLevel());
    }

    public void onStart(Activity activity) {
        StandIn.record("fish", "onStart");
    }

    public void onRestart(Activity activity) {
        StandIn.record("fish", "onRestart");
    }

    public void onStop(Activity activity) {
        StandIn.record("fish", "onStop");
    }

    public void onDestroy(Activity activity) {
        StandIn.record("fish", "onDestroy");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        StandIn.record("fish", "onActivityResult", requestCode, resultCode);
    }

    public void onNewIntent(Intent intent) {
        StandIn.record("fish", "onNewIntent");
    }

    public void applicationOnCreate(Application application) {
        StandIn.record("fish", "applicationOnCreate");
    }

    public void applicationAttachBaseContext(Context context) {
        StandIn.record("fish", "applicationAttachBaseContext");
    }
}
