// Stand-in for the channel 76 SDK: not the real SDK.
package com.sogou.gamecenter.sdk.listener;

import com.sogou.gamecenter.sdk.bean.UserInfo;

public interface SwitchUserListener {
    void switchSuccess(int userId, UserInfo userInfo);

    void switchFail(int status, String msg);
}
