// Stand-in for the channel 11 game center SDK (login, pay, exit) and its push SDK: not the real SDK.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

import standin.StandIn;

public class Logger {
    public static void setLogger(Context context, LoggerInterface logger) {
        // The logger is ignored, unlike MiPush, which passes its own log lines to it.
        StandIn.record("mipush", "setLogger");
    }
}
