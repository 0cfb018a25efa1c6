// Stand-in for the channel 129 SDK: not the real SDK.
package com.qq5sdk.api;

public interface ExitCallBack {
    void exit();
}
