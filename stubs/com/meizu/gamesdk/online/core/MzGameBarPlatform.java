// Stand-in for the channel 32 phone-maker game SDK (login, pay, exit): not the real SDK.
package com.meizu.gamesdk.online.core;

import android.app.Activity;

import standin.StandIn;

public class MzGameBarPlatform {
    public MzGameBarPlatform(Activity activity, int position) {
        StandIn.record("mz", "gameBar", position);
    }

    public void showGameBar() {
        StandIn.record("mz", "showGameBar");
    }

    public void hideGameBar() {
        StandIn.record("mz", "hideGameBar");
    }

    public void onActivityResume() {
        StandIn.record("mz", "barResume");
    }

    public void onActivityPause() {
        StandIn.record("mz", "barPause");
    }

    public void onActivityDestroy() {
        StandIn.record("mz", "barDestroy");
    }
}
