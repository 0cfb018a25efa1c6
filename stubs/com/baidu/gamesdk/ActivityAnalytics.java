// Stand-in for the Baidu game channel SDK's analytics hooks: not the real SDK.
package com.baidu.gamesdk;

import android.app.Activity;

import standin.StandIn;

public class ActivityAnalytics {
    public ActivityAnalytics(Activity activity) {
        StandIn.record("baidu", "analytics");
    }

    public void onPause() {
        StandIn.record("baidu", "analytics.onPause");
    }

    public void onResume() {
        StandIn.record("baidu", "analytics.onResume");
    }
}
