// Stand-in for the channel 25 SDK: not the real SDK.
package net.ouwan.umipay.android.api;

public interface InitCallbackListener {
    void onSdkInitFinished(int code, String msg);
}
