// Stand-in for the Cheetah game channel SDK's pay result: not the real SDK.
package com.cmcm.game.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public class CMPayResult implements Parcelable {
    private final boolean success;
    private final String cpOrderId;
    private final String cmOrderId;

    CMPayResult(boolean success, String cpOrderId, String cmOrderId) {
        this.success = success;
        this.cpOrderId = cpOrderId;
        this.cmOrderId = cmOrderId;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public String getCmOrderId() {
        return cmOrderId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing; the fields reach the adapter only because this Intent is never parceled.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
