// Stand-in for the CH channel SDK's role entry listener: not the real SDK.
package com.chsdk.api;

public interface EnterGameCallBack {
    void success();

    void exit();
}
