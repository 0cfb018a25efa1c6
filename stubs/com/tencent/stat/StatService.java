// Stand-in for the MTA analytics SDK (configuration, events, lifecycle): not the real SDK.
package com.tencent.stat;

import android.content.Context;

import standin.StandIn;

public class StatService {
    public static void startStatService(Context context, String appKey, String version) { StandIn.record("mta", "startStatService", appKey, version); }
    /**
     * The extra args are dropped here, unlike MTA, which sends them along with the event.
     */
    public static void trackCustomBeginEvent(Context context, String event, String... args) { StandIn.record("mta", "trackCustomBeginEvent", event); }
    public static void trackCustomEndEvent(Context context, String event, String... args) { StandIn.record("mta", "trackCustomEndEvent", event); }
    public static void onResume(Context context) { StandIn.record("mta", "onResume"); }
    public static void onPause(Context context) { StandIn.record("mta", "onPause"); }
}
