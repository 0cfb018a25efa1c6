// Stand-in for the channel 32 phone-maker game SDK (login, pay, exit): not the real SDK.
package com.meizu.gamesdk.model.callback;

import android.os.Bundle;

public interface MzPayListener {
    void onPayResult(int code, Bundle info, String msg);
}
