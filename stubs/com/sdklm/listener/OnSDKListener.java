// Stand-in for the channel 97 SDK: not the real SDK.
package com.sdklm.listener;

import com.sdklm.entity.CallbackInfo;

public interface OnSDKListener {
    void onPay(int state);

    void onLogout(int state);

    void onLogin(CallbackInfo info, int state);

    void onInit(int state);

    void onExit(int state);
}
