// Stand-in for the channel 78 SDK (game events): not the real SDK.
package com.zhangyue.game;

import android.app.Activity;

import standin.StandIn;

public class ZyGameManager {
    private static final ZyGameManager instance = new ZyGameManager();

    public static ZyGameManager getInstance() {
        return instance;
    }

    public void setGameParams(String key, String value) {
        StandIn.record("ch78", "setGameParams", key, value);
    }

    public void init(Activity activity) {
        StandIn.record("ch78", "init");
    }

    public void showEvent(Activity activity, ZyGameEventLocation location, IZyGameEventsListener listener) {
        StandIn.record("ch78", "showEvent", location);
    }

    public void onResumeEvent(Activity activity, String appId, String openUid) {
        StandIn.record("ch78", "onResumeEvent", appId, openUid);
    }
}
