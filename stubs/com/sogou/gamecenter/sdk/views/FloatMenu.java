// Stand-in for the channel 76 SDK: not the real SDK.
package com.sogou.gamecenter.sdk.views;

import com.sogou.gamecenter.sdk.listener.SwitchUserListener;
import standin.StandIn;

public class FloatMenu {
    public void setParamsXY(int x, int y) {
        StandIn.record("ch76", "FloatMenu.setParamsXY", x, y);
    }

    public void setSwitchUserListener(SwitchUserListener listener) {
        StandIn.record("ch76", "FloatMenu.setSwitchUserListener");
    }

    public void show() {
        StandIn.record("ch76", "FloatMenu.show");
    }

    public void hide() {
        StandIn.record("ch76", "FloatMenu.hide");
    }
}
