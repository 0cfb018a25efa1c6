// Stand-in for the Baidu game channel SDK's ad page hooks: not the real SDK.
package com.baidu.gamesdk;

import android.app.Activity;

import standin.StandIn;

public class ActivityAdPage {
    public interface Listener {
        void onClose();
    }

    public ActivityAdPage(Activity activity, Listener listener) {
        StandIn.record("baidu", "adPage");
    }

    public void onPause() {
        StandIn.record("baidu", "adPage.onPause");
    }

    public void onResume() {
        StandIn.record("baidu", "adPage.onResume");
    }

    public void onStop() {
        StandIn.record("baidu", "adPage.onStop");
    }
}
