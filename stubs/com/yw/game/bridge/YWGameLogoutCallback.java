// Stand-in for the channel 203 SDK: not the real SDK.
package com.yw.game.bridge;

public interface YWGameLogoutCallback {
    void logoutSuccessed();

    void logoutError(String msg);

    void logoutCanceled();
}
