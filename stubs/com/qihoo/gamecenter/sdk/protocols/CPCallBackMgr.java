// Stand-in for the channel 3 game center SDK (login, pay, exit): not the real SDK.
package com.qihoo.gamecenter.sdk.protocols;

import android.content.Context;

public class CPCallBackMgr {
    public interface MatrixCallBack {
        void execute(Context context, int functionCode, String arg);
    }
}
