// Stand-in for the channel 25 SDK: not the real SDK.
package net.ouwan.umipay.android.api;

public interface AccountCallbackListener {
    void onLogout(int code, Object arg);

    void onLogin(int code, GameUserInfo info);
}
