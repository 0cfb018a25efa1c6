// Stand-in for the Asyx channel SDK's login listener: not the real SDK.
package com.asyx.jdsdk;

public interface LoginResultListener {
    void loginFail();

    void loginSuccess(String playerId, String sessionToken);
}
