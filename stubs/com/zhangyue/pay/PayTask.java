// Stand-in for the channel 78 SDK (pay; its listener has only an error path): not the real SDK.
package com.zhangyue.pay;

import android.app.Activity;

import standin.StandIn;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public void pay(String order, PayListener listener) {
        if (!StandIn.pay("ch78", order)) {
            listener.onPayError(-1, "unpaid");
        }
    }
}
