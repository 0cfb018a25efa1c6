// Stand-in for the Cheetah game channel SDK's logout result: not the real SDK.
package com.cmcm.game.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public class CMLogoutResult implements Parcelable {
    private final boolean logout;

    CMLogoutResult(boolean logout) {
        this.logout = logout;
    }

    public boolean isLogout() {
        return logout;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
