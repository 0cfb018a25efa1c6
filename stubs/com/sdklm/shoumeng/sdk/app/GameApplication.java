// Stand-in for the channel 97 SDK: not the real SDK.
package com.sdklm.shoumeng.sdk.app;

import android.app.Application;

import standin.StandIn;

public class GameApplication {
    public static void init(Application app) {
        StandIn.record("ch97", "GameApplication.init");
    }
}
