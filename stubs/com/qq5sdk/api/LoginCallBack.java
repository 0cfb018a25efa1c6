// Stand-in for the channel 129 SDK: not the real SDK.
package com.qq5sdk.api;

public interface LoginCallBack {
    void success(String userId, String userName, String token);

    void failed(String msg);
}
