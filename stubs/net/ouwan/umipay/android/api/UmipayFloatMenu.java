// Stand-in for the channel 25 SDK (float menu): not the real SDK.
package net.ouwan.umipay.android.api;

import android.app.Activity;

import standin.StandIn;

public class UmipayFloatMenu {
    private static final UmipayFloatMenu instance = new UmipayFloatMenu();

    public static UmipayFloatMenu getInstance() {
        return instance;
    }

    public void create(Activity activity) {
        StandIn.record("ch25", "UmipayFloatMenu.create");
    }

    public void show(Activity activity) {
        StandIn.record("ch25", "UmipayFloatMenu.show");
    }

    public void cancel(Activity activity) {
        StandIn.record("ch25", "UmipayFloatMenu.cancel");
    }
}
