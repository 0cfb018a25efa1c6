// Stand-in for the account and pay SDK of FishSdkAdapter and SdkCenterAdapter (init callback): not the real SDK.
package com.fishyoo.sdk.api;

public interface InitCallBack {

    void callback(int code, String desc);
}
