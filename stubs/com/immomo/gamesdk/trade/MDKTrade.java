// Stand-in for the channel 48 social-app game SDK (login, pay, share): not the real SDK.
package com.immomo.gamesdk.trade;

import android.app.Activity;
import android.content.Intent;

import com.immomo.gamesdk.exception.MDKException;

import standin.StandIn;

public class MDKTrade {
    private static final MDKTrade instance = new MDKTrade();

    public static MDKTrade getInstance() {
        return instance;
    }

    /** An order without a product id is refused with MDKException. */
    public void gotoPay(String productId, String orderId, MDKTradeType type, TradeIntentCallBack callBack,
            Activity activity) throws MDKException {
        if (productId == null || productId.isEmpty()) {
            throw new MDKException();
        }
        if (StandIn.pay("momo", orderId, productId)) {
            callBack.doSuccess(0, new Intent(), activity);
        } else {
            callBack.doCancel(activity);
        }
    }
}
