// Stand-in for the channel 76 SDK: not the real SDK.
package com.sogou.gamecenter.sdk.listener;

import android.app.Activity;

public abstract class OnExitListener {
    public OnExitListener(Activity activity) {
    }

    public abstract void onCompleted();
}
