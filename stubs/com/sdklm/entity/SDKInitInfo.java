// Stand-in for the channel 97 SDK: not the real SDK.
package com.sdklm.entity;

import android.content.Context;

import com.sdklm.listener.OnSDKListener;

public class SDKInitInfo {
    public Context context;
    public boolean debug;
    public OnSDKListener sdkListener;
    public String extStr;

    public void setContext(Context context) { this.context = context; }
    public void setDebug(boolean debug) { this.debug = debug; }
    public void setSdkListener(OnSDKListener sdkListener) { this.sdkListener = sdkListener; }
    public void setExtStr(String extStr) { this.extStr = extStr; }
}
