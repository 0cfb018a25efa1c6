// Stand-in for the channel 75 SDK: not the real SDK.
package com.sandglass.game.interf;

import com.sandglass.game.model.SGResult;

public interface SGRoleOptCallBackInf {
    void onUpgrade(SGResult result);

    void onCreate(SGResult result);
}
