// Stand-in for the Splus channel SDK's login listener: not the real SDK.
package com.android.splus.sdk.apiinterface;

public interface LoginCallBack {
    void loginSuccess(UserAccount userAccount);

    void loginFaile(int errorCode, String message);
}
