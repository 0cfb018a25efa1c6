// Stand-in for the MTA analytics SDK (configuration, events, lifecycle): not the real SDK.
package com.tencent.stat;

import android.content.Context;

import standin.StandIn;

public class StatConfig {
    public static void setAppKey(Context context, String appKey) { StandIn.record("mta", "setAppKey", appKey); }
    public static void setDebugEnable(boolean enable) { StandIn.record("mta", "setDebugEnable", enable); }
    public static void setAutoExceptionCaught(boolean caught) { StandIn.record("mta", "setAutoExceptionCaught", caught); }
    public static void setStatSendStrategy(StatReportStrategy strategy) { StandIn.record("mta", "setStatSendStrategy", strategy); }
}
