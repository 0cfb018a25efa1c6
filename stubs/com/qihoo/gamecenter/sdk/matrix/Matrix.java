// Stand-in for the channel 3 game center SDK (login, pay, exit): not the real SDK.
package com.qihoo.gamecenter.sdk.matrix;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.protocols.CPCallBackMgr;

import java.util.HashMap;

import standin.StandIn;

public class Matrix {
    public static void initInApplication(Application application) {
        StandIn.record("360", "initInApplication");
    }

    public static void setActivity(Activity activity, CPCallBackMgr.MatrixCallBack callBack, boolean debug) {
        StandIn.record("360", "setActivity");
        callBack.execute(activity, 2091, "");
    }

    /** Answers by the intent's function_code: 257/258 sign-in, 1025 pay, 2050 exit; others are recorded. */
    public static void invokeActivity(Context context, Intent intent, IDispatcherCallback callback) {
        int code = intent.getIntExtra("function_code", 0);
        if (code == 257 || code == 258) {
            String account = StandIn.account("360", context.getPackageName());
            callback.onFinished("{\"errno\":0,\"data\":{\"access_token\":\"token-" + account + "\"}}");
        } else if (code == 1025) {
            boolean paid = StandIn.pay("360", intent.getStringExtra("app_order_id"), intent.getStringExtra("amount"));
            callback.onFinished("{\"error_code\":" + (paid ? 0 : -1) + "}");
        } else if (code == 2050 && StandIn.exit("360")) {
            callback.onFinished("{\"which\":2}");
        } else {
            StandIn.record("360", "invoke", code);
        }
    }

    public static void execute(Context context, Intent intent, IDispatcherCallback callback) {
        invokeActivity(context, intent, callback);
    }

    public static void statEventInfo(Context context, HashMap map) {
        StandIn.record("360", "statEventInfo", map.get("type"), map.get("roleid"));
    }

    public static void destroy(Context context) {
        StandIn.record("360", "destroy");
    }

    public static void onStart(Activity activity) {
        StandIn.record("360", "onStart");
    }

    public static void onRestart(Activity activity) {
        StandIn.record("360", "onRestart");
    }

    public static void onResume(Activity activity) {
        StandIn.record("360", "onResume");
    }

    public static void onPause(Activity activity) {
        StandIn.record("360", "onPause");
    }

    public static void onStop(Activity activity) {
        StandIn.record("360", "onStop");
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        StandIn.record("360", "onActivityResult", requestCode, resultCode);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        StandIn.record("360", "onNewIntent");
    }
}
