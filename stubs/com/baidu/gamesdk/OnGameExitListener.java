// Stand-in for the Baidu game channel SDK's exit listener: not the real SDK.
package com.baidu.gamesdk;

public interface OnGameExitListener {
    void onGameExit();
}
