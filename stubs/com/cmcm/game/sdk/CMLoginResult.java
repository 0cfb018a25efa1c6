// Stand-in for the Cheetah game channel SDK's login result: not the real SDK.
package com.cmcm.game.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public class CMLoginResult implements Parcelable {
    private final boolean success;
    private final String token;

    CMLoginResult(boolean success, String token) {
        this.success = success;
        this.token = token;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getToken() {
        return token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
