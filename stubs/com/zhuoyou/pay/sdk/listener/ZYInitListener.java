// Stand-in for the app store pay SDK of channel 83: not the real SDK.
package com.zhuoyou.pay.sdk.listener;

public interface ZYInitListener {
    void iniSuccess();

    void iniFail(String errmsg);
}
