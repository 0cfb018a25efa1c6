// Stand-in for the CH channel SDK's account switch listener: not the real SDK.
package com.chsdk.api;

public interface SwitchAccountCallBack {
    void finish();
}
