// Stand-in for the account and pay SDK of FishSdkAdapter and SdkCenterAdapter (exit callback): not the real SDK.
package com.fishyoo.sdk.api;

public interface ExitCallBack {

    void onFinish(String msg, int code);
}
