// Stand-in for the channel 129 SDK: not the real SDK.
package com.qq5sdk.api;

public interface PayCallBack {
    void success(String status);

    void failed(String msg);

    void cancel();
}
