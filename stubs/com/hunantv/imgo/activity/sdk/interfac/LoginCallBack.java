// Stand-in for the Mango TV channel SDK's login listener: not the real SDK.
package com.hunantv.imgo.activity.sdk.interfac;

import com.hunantv.imgo.activity.sdk.bean.UserInfo;

public interface LoginCallBack {
    void loginFailed(int code, String message);

    void loginCancel();

    void loginSuccess(UserInfo userInfo);
}
