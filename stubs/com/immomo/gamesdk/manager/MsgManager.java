// Stand-in for the channel 48 social-app game SDK (login, pay, share): not the real SDK.
package com.immomo.gamesdk.manager;

import android.app.Activity;
import android.content.Context;

import com.immomo.gamesdk.util.MDKLogoPlaceType;

import standin.StandIn;

public class MsgManager {
    private static final MsgManager instance = new MsgManager();

    public static MsgManager getDefaultMsgManager(Context context) {
        return instance;
    }

    public void showDropzone(Activity activity, MDKLogoPlaceType place) {
        StandIn.record("momo", "showDropzone", place);
    }

    public void hideDropzone() {
        StandIn.record("momo", "hideDropzone");
    }
}
