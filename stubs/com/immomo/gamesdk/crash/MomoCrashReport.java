// Stand-in for the channel 48 social-app game SDK (login, pay, share): not the real SDK.
package com.immomo.gamesdk.crash;

import android.content.Context;

import standin.StandIn;

public class MomoCrashReport {
    private static final MomoCrashReport instance = new MomoCrashReport();

    public static MomoCrashReport getInstance() {
        return instance;
    }

    public void initCrashReport(Context context) {
        StandIn.record("momo", "initCrashReport");
    }
}
