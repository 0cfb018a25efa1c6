// Stand-in for the channel 75 SDK (login, pay, exit, roles): not the real SDK.
package com.sandglass.game;

import android.app.Activity;
import android.content.Intent;

import com.sandglass.game.interf.SGCommonResult;
import com.sandglass.game.interf.SGExitCallbackInf;
import com.sandglass.game.interf.SGPayCallBackInf;
import com.sandglass.game.interf.SGReportDataBackInf;
import com.sandglass.game.interf.SGRoleOptCallBackInf;
import com.sandglass.game.interf.SGUserListenerInf;
import com.sandglass.game.model.SGGameConfig;
import com.sandglass.game.model.SGResult;
import java.util.HashMap;
import standin.StandIn;

public class SGGameProxy {
    private static final SGGameProxy instance = new SGGameProxy();
    private String productId;
    private SGUserListenerInf userListener;

    public static SGGameProxy instance() {
        return instance;
    }

    public void initWithConfig(Activity activity, SGGameConfig config, SGCommonResult result) {
        productId = config.productId;
        StandIn.record("ch75", "initWithConfig", config.productId, config.location);
        result.onComplete(new SGResult(true, ""), null);
    }

    public void setUserListener(Activity activity, SGUserListenerInf listener) {
        userListener = listener;
    }

    /** Set by a test: the player cancels the sign-in. */
    public static volatile boolean cancelLogin = false;

    public void login(Activity activity, Object extra) {
        userListener.onLogin(cancelLogin ? new SGResult(false, "") : new SGResult(true, StandIn.account("ch75", productId)));
    }

    public void logout(Activity activity, Object extra) {
        StandIn.record("ch75", "logout");
        userListener.onLogout(new SGResult(true, ""));
    }

    public boolean isSupportChangeAccount(Activity activity, Object extra) {
        return false;
    }

    public void changeAccount(Activity activity, Object extra) {
        StandIn.record("ch75", "changeAccount");
    }

    public void payFixed(Activity activity, String goodsName, String goodsId, int price, int count, String cpOrder,
            SGPayCallBackInf callBack) {
        callBack.onPay(new SGResult(StandIn.pay("ch75", cpOrder, price, goodsId, goodsName), ""));
    }

    public void payUnFixed(Activity activity, String goodsName, String goodsId, int price, int count, String cpOrder,
            SGPayCallBackInf callBack) {
        payFixed(activity, goodsName, goodsId, price, count, cpOrder, callBack);
    }

    public void exit(Activity activity, SGExitCallbackInf callBack) {
        StandIn.exit("ch75");
        callBack.onExit();
    }

    public boolean has3rdExitView(Activity activity) {
        return true;
    }

    public void initServer(Activity activity, String serverName, SGCommonResult result) {
        StandIn.record("ch75", "initServer", serverName);
    }

    public void setUid(String uid) {
        StandIn.record("ch75", "setUid", uid);
    }

    public void setUName(String name) {
        StandIn.record("ch75", "setUName", name);
    }

    public void showFloatMenu(Activity activity) {
        StandIn.record("ch75", "showFloatMenu");
    }

    public void hideFloatMenu(Activity activity) {
        StandIn.record("ch75", "hideFloatMenu");
    }

    public void submitExtendData(Activity activity, HashMap<String, String> data) {
        StandIn.record("ch75", "submitExtendData", data);
    }

    public void reportOptData(Activity activity, String roleName, String roleId, String roleLevel, String type,
            String ext1, String ext2, SGReportDataBackInf callBack) {
        StandIn.record("ch75", "reportOptData", roleId, roleLevel, type);
    }

    public void createRole(Activity activity, String roleName, String ext1, String ext2, SGRoleOptCallBackInf callBack) {
        StandIn.record("ch75", "createRole", roleName);
    }

    public void upgradeRole(Activity activity, String roleName, String roleLevel, String ext1, String ext2,
            SGRoleOptCallBackInf callBack) {
        StandIn.record("ch75", "upgradeRole", roleName, roleLevel);
    }

    public void applicationInit(Activity activity) {
        StandIn.record("ch75", "applicationInit");
    }

    public void onCreate(Activity activity) {
        StandIn.record("ch75", "onCreate");
    }

    public void onStart(Activity activity) {
        StandIn.record("ch75", "onStart");
    }

    public void onRestart(Activity activity) {
        StandIn.record("ch75", "onRestart");
    }

    public void onResume(Activity activity) {
        StandIn.record("ch75", "onResume");
    }

    public void onPause(Activity activity) {
        StandIn.record("ch75", "onPause");
    }

    public void onStop(Activity activity) {
        StandIn.record("ch75", "onStop");
    }

    public void onDestroy(Activity activity) {
        StandIn.record("ch75", "onDestroy");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        StandIn.record("ch75", "onActivityResult", requestCode, resultCode);
    }

    public void onNewIntent(Intent intent) {
        StandIn.record("ch75", "onNewIntent");
    }
}
