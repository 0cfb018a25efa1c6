// Stand-in for the channel 75 SDK: not the real SDK.
package com.sandglass.game.interf;

import android.os.Bundle;

import com.sandglass.game.model.SGResult;

public interface SGCommonResult {
    void onComplete(SGResult result, Bundle params);
}
