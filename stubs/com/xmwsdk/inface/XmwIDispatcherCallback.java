// Stand-in for the channel 53 SDK: not the real SDK.
package com.xmwsdk.inface;

public interface XmwIDispatcherCallback {
    void onFinished(int code, String data);
}
