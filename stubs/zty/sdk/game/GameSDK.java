// Stand-in for the channel 84 SDK (init, login, switch, pay, exit, float): not the real SDK.
package zty.sdk.game;

import android.app.Activity;

import standin.StandIn;
import zty.sdk.listener.ChangeUsnListener;
import zty.sdk.listener.ExitListener;
import zty.sdk.listener.ExitQuitListener;
import zty.sdk.listener.GameSDKLoginListener;

public class GameSDK {
    private static final GameSDK instance = new GameSDK();
    private static Activity activity;
    private static GameSDKLoginListener listener;

    public static GameSDK getInstance(Activity activity) {
        return instance;
    }

    public static void initSDK(Activity activity, GameSDKLoginListener listener, boolean landscape) {
        GameSDK.activity = activity;
        GameSDK.listener = listener;
        StandIn.record("ch84", "initSDK", landscape);
        listener.onLoginSucess(null, null, 0, null);
    }

    public static void Login() {
        String account = StandIn.account("ch84", activity.getPackageName());
        int id = Integer.parseInt(account.substring(account.lastIndexOf('-') + 1));
        listener.onLoginSucess(account, account, id, "session-" + account);
    }

    public static void ChangeUsn(Activity activity, ChangeUsnListener listener, boolean flag) {
        StandIn.record("ch84", "ChangeUsn");
        listener.changeUsnSucc(true);
    }

    public static void ChangeLogin(Activity activity) {
        Login();
    }

    public static void startPay(Activity activity, String serverId, String roleId, int roleLevel, String serverName,
            String roleName, String orderId, int amount, int type, String description, Object extra) {
        StandIn.pay("ch84", orderId, amount, description, serverId, roleId);
    }

    public static void afdfOut(Activity activity, ExitListener exit, ExitQuitListener quit, Object extra) {
        StandIn.exit("ch84");
        exit.onExit(null);
    }

    public static void afdf2Self(String serverId, String serverName, String roleName, int roleLevel) {
        StandIn.record("ch84", "afdf2Self", serverId, roleName, roleLevel);
    }

    public static void showFloat(Activity activity) {
        StandIn.record("ch84", "showFloat");
    }

    public static void onResume() {
        StandIn.record("ch84", "onResume");
    }

    public static void onPause() {
        StandIn.record("ch84", "onPause");
    }
}
