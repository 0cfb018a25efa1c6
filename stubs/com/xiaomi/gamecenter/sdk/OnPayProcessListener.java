// Stand-in for the channel 11 game center SDK (login, pay, exit) and its push SDK: not the real SDK.
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
    void finishPayProcess(int code);
}
