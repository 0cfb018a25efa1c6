// Stand-in for the channel 75 SDK: not the real SDK.
package com.sandglass.game.interf;

import com.sandglass.game.model.SGResult;

public interface SGPayCallBackInf {
    void onPay(SGResult result);
}
