// Stand-in for the account and pay SDK of FishSdkAdapter and SdkCenterAdapter (pay page and real-name callback): not the real SDK.
package com.fishyoo.sdk.api;

public interface CommonFishCallBack {

    void webPayPageClosed();

    void realNameOnFinish(int code);
}
