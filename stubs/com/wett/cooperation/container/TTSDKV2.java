// Stand-in for the channel 182 (tt) SDK (login, pay, exit, roles): not the real SDK.
package com.wett.cooperation.container;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.wett.cooperation.container.bean.GameInfo;
import com.wett.cooperation.container.bean.PayInfo;
import standin.StandIn;

public class TTSDKV2 {
    private static final TTSDKV2 instance = new TTSDKV2();
    private String uid;
    private SdkCallback<String> logoutListener;

    public static TTSDKV2 getInstance() { return instance; }

    public void prepare(Application application) { StandIn.record("tt", "prepare"); }

    public void init(Activity activity, GameInfo info, boolean debug, int orientation, SdkCallback<String> callback) {
        StandIn.record("tt", "init", orientation);
        callback.onResult(0, "");
    }

    public void setLogoutListener(SdkCallback<String> listener) { logoutListener = listener; }

    public void login(Activity activity, String type, SdkCallback<String> callback) {
        // Signs in at once with no login screen, unlike the real SDK.
        uid = StandIn.account("tt", type);
        callback.onResult(0, uid);
    }

    /**
     * Always null here, where the real SDK gives the game's id.
     */
    public String getGameId() { return null; }
    public String getUid() { return uid; }
    public String getSession() { return "session-" + uid; }
    public boolean isLogin() { return uid != null; }

    /** Logs out and tells the logout listener, as a switch from the SDK's own view would. */
    public void logout(Activity activity) {
        StandIn.record("tt", "logout", uid);
        uid = null;
        logoutListener.onResult(0, "");
    }

    public void pay(Activity activity, PayInfo info, SdkCallback<String> callback) {
        // Settles at once with no payment screen, unlike the real SDK.
        callback.onResult(StandIn.pay("tt", info.cpTradeNo, info.cpFee, info.exInfo) ? 0 : -1, "");
    }

    public void uninit(Activity activity, SdkCallback<String> callback) { callback.onResult(StandIn.exit("tt") ? 0 : -1, ""); }

    public void submitGameRoleInfo(Activity activity, String scene, int serverId, String serverName, String roleId,
            String roleName, int roleLevel, int vipLevel, long power, String extend) {
        StandIn.record("tt", "submitGameRoleInfo", scene, serverId, roleId, roleLevel);
    }

    public void showFloatView(Activity activity) { StandIn.record("tt", "showFloatView"); }
    public void hideFloatView(Activity activity) { StandIn.record("tt", "hideFloatView"); }
    public void onCreate(Activity activity) { StandIn.record("tt", "onCreate"); }
    public void onStart(Activity activity) { StandIn.record("tt", "onStart"); }
    public void onRestart(Activity activity) { StandIn.record("tt", "onRestart"); }
    public void onResume(Activity activity) { StandIn.record("tt", "onResume"); }
    public void onPause(Activity activity) { StandIn.record("tt", "onPause"); }
    public void onStop(Activity activity) { StandIn.record("tt", "onStop"); }
    public void onDestroy(Activity activity) { StandIn.record("tt", "onDestroy"); }
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) { StandIn.record("tt", "onActivityResult", requestCode, resultCode); }
    public void onNewIntent(Intent intent) { StandIn.record("tt", "onNewIntent"); }
}
