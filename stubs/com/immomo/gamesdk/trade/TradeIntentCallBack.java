// Stand-in for the channel 48 social-app game SDK (login, pay, share): not the real SDK.
package com.immomo.gamesdk.trade;

import android.content.Context;
import android.content.Intent;

public interface TradeIntentCallBack {
    void doSuccess(int orderStatus, Intent intent, Context context);

    void doFail(int orderStatus, String orderId, Context context);

    void doCancel(Context context);
}
