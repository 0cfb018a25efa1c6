// Stand-in for the channel 11 game center SDK (login, pay, exit) and its push SDK: not the real SDK.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import standin.StandIn;

public class MiPushClient {
    public static void registerPush(Context context, String appId, String appKey) {
        // Nothing registers here and no registration result ever reaches a receiver, unlike
        // MiPush.
        StandIn.record("mipush", "registerPush", appId);
    }

    public static void unregisterPush(Context context) {
        StandIn.record("mipush", "unregisterPush");
    }
}
