// Stand-in for the channel 3 game center SDK (login, pay, exit): not the real SDK.
package com.qihoo.gamecenter.sdk.common;

public interface IDispatcherCallback {
    void onFinished(String data);
}
