// Stand-in for the channel 122 SDK: not the real SDK.
package com.pptv.vassdk.agent.listener;

import com.pptv.vassdk.agent.model.LoginResult;

public interface LoginListener {
    void onLoginCancel();

    void onLoginSuccess(LoginResult result);
}
