// Stand-in for the Gionee channel SDK (init, login, exit, float): not the real SDK.
package com.gionee.gamesdk.floatwindow;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.gionee.gsp.GnEFloatingBoxPositionModel;

import standin.StandIn;

public class GamePlatform {
    public interface LoginListener {
        void onSuccess(AccountInfo accountInfo);

        void onError(Object error);

        void onCancel();
    }

    private static String apiKey;

    public static void init(Application application, String apiKey) {
        GamePlatform.apiKey = apiKey;
        StandIn.record("gionee", "init");
    }

    public static void requestFloatWindowsPermission(Activity activity) {
        StandIn.record("gionee", "requestFloatWindowsPermission");
    }

    public static void setFloatingBoxOriginPosition(GnEFloatingBoxPositionModel position) {
        StandIn.record("gionee", "setFloatingBoxOriginPosition", position);
    }

    public static void loginAccount(Activity activity, boolean auto, LoginListener listener) {
        AccountInfo info = new AccountInfo();
        info.mUserId = StandIn.account("gionee", apiKey);
        info.mPlayerId = info.mUserId;
        info.mNickName = info.mUserId;
        info.mToken = info.mUserId + "-token";
        listener.onSuccess(info);
    }

    public static void quitGame(Activity activity, QuitGameCallback callback) {
        StandIn.exit("gionee");
        callback.onQuit();
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        StandIn.record("gionee", "onActivityResult", requestCode, resultCode);
    }
}
