// Stand-in for the CH channel SDK's pay listener: not the real SDK.
package com.chsdk.api;

public interface PayCallBack {
    void success(String paySuccInfo);

    void failed(String message);
}
