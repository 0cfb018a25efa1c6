// Stand-in for the channel 137 SDK: not the real SDK.
package com.songshu.sdk;

import android.view.KeyEvent;

import com.songshu.sdk.verify.UToken;

public interface IYHActivitySDKListener {
    void onResult(int code, String msg);

    void onKeyDowns(int keyCode, KeyEvent event);

    void onLoginResult(String result);

    void onLogout();

    void onPayResult(YHPayResult result);

    void onInitResult(InitResult result);

    void onSwitchAccount();

    void onSwitchAccount(String result);

    void onAuthResult(UToken token);

    void onSureQuitResult();

    void onCancelQuitResult();
}
