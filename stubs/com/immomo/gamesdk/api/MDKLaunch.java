// Stand-in for the channel 48 social-app game SDK (login, pay, share): not the real SDK.
package com.immomo.gamesdk.api;

import android.app.Activity;
import android.content.Intent;

import standin.StandIn;

public class MDKLaunch {
    public Intent getPersionalCenterActivityIntet(Activity activity) {
        StandIn.record("momo", "personalCenter");
        return new Intent();
    }
}
