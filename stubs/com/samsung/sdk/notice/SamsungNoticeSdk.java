// Stand-in for the device store's pay and notice SDK (notices): not the real SDK.
package com.samsung.sdk.notice;

import android.app.Activity;

import com.samsung.sdk.notice.callback.SamsungNoticeLoginCallback;
import com.samsung.sdk.notice.callback.SamsungNoticeQuitCallback;
import standin.StandIn;

public class SamsungNoticeSdk {
    public static void showLoginNotice(Activity activity, String appId, String signData, SamsungNoticeLoginCallback callback) {
        StandIn.record("samsung", "showLoginNotice", appId);
    }

    /** Code 2 = quit, 1 = keep playing. */
    public static void showQuitNotice(Activity activity, SamsungNoticeQuitCallback callback) {
        callback.noticeQuitCallBack(StandIn.exit("samsung") ? 2 : 1, "");
    }
}
