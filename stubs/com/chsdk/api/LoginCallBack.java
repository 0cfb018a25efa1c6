// Stand-in for the CH channel SDK's login listener: not the real SDK.
package com.chsdk.api;

public interface LoginCallBack {
    void success(String oriData, String userId, String token);

    void failed(String message);

    void exit();
}
