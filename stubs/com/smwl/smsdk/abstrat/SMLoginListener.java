// Stand-in for the channel 145 SDK: not the real SDK.
package com.smwl.smsdk.abstrat;

import com.smwl.smsdk.bean.SMUserInfo;

public interface SMLoginListener {
    void onLoginSuccess(SMUserInfo userInfo);

    void onLoginFailed(String errorMessage);

    void onLoginCancell(String status);

    void onLogoutSuccess();
}
