// Stand-in for the channel 78 SDK: not the real SDK.
package com.zhangyue.game;

public enum ZyGameEventLocation {
    ByStart
}
