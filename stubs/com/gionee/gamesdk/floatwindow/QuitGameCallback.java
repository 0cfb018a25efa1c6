// Stand-in for the Gionee channel SDK's exit listener: not the real SDK.
package com.gionee.gamesdk.floatwindow;

public interface QuitGameCallback {
    void onQuit();

    void onCancel();
}
