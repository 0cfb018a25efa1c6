// Stand-in for the channel 78 SDK: not the real SDK.
package com.zhangyue.game;

public interface IZyGameEventsListener {
    void onJoin();

    void onExit(int state);
}
