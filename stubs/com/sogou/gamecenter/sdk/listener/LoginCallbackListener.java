// Stand-in for the channel 76 SDK: not the real SDK.
package com.sogou.gamecenter.sdk.listener;

import com.sogou.gamecenter.sdk.bean.UserInfo;

public interface LoginCallbackListener {
    void loginSuccess(int userId, UserInfo userInfo);

    void loginFail(int status, String msg);
}
