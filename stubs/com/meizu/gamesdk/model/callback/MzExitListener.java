// Stand-in for the channel 32 phone-maker game SDK (login, pay, exit): not the real SDK.
package com.meizu.gamesdk.model.callback;

public interface MzExitListener {
    void callback(int code, String msg);
}
