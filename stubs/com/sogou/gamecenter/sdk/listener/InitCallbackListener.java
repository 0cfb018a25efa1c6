// Stand-in for the channel 76 SDK: not the real SDK.
package com.sogou.gamecenter.sdk.listener;

public interface InitCallbackListener {
    void initSuccess();

    void initFail(int status, String msg);
}
