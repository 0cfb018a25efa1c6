// Stand-in for the CH channel SDK's exit listener: not the real SDK.
package com.chsdk.api;

public interface ExitCallBack {
    void exit();
}
