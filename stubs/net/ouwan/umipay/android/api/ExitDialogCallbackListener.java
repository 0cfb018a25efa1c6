// Stand-in for the channel 25 SDK: not the real SDK.
package net.ouwan.umipay.android.api;

public interface ExitDialogCallbackListener {
    void onExit(int code);
}
