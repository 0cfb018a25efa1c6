// Stand-in for the channel 32 phone-maker game SDK (login, pay, exit): not the real SDK.
package com.meizu.gamesdk.model.callback;

import com.meizu.gamesdk.model.model.MzAccountInfo;

public interface MzLoginListener {
    void onLoginResult(int code, MzAccountInfo accountInfo, String msg);
}
