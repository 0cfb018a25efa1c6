// Stand-in for the channel 75 SDK: not the real SDK.
package com.sandglass.game.interf;

public interface SGExitCallbackInf {
    void onExit();

    void onNo3rdExiterProvide();
}
