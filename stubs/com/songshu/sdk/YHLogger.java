// Stand-in for the channel 137 SDK: not the real SDK.
package com.songshu.sdk;

import standin.StandIn;

public class YHLogger {
    public static boolean DEBUG_MODES = true;
    private static final YHLogger instance = new YHLogger();

    public static YHLogger getInstance() {
        return instance;
    }

    public void i(String msg) {
        StandIn.record("ch137", "log", msg);
    }
}
