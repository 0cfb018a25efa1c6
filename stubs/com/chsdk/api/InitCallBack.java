// Stand-in for the CH channel SDK's init listener: not the real SDK.
package com.chsdk.api;

public interface InitCallBack {
    void initFinished(boolean ok);

    void updateDialogClosed();

    void exit();
}
