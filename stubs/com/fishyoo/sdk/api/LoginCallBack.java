// Stand-in for the account and pay SDK of FishSdkAdapter and SdkCenterAdapter (login callback): not the real SDK.
package com.fishyoo.sdk.api;

public interface LoginCallBack {

    void callback(int code, String uid, String time, String sign, String isRealName);
}
