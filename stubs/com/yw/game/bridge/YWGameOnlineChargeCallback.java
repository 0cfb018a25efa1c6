// Stand-in for the channel 203 SDK: not the real SDK.
package com.yw.game.bridge;

public interface YWGameOnlineChargeCallback {
    void rechargeCallBack(int code);
}
